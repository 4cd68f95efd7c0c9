/*
 * Renders a chat message that shares an activity. bindContentView parses the attachment JSON,
 * fills in the title, start time, number and image, and makes the container open that activity's
 * detail page. Views are looked up once in inflateContentView and reused for every message bound
 * to this holder.
 */
package com.netease.nim.uikit.session.viewholder;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vellador.xxm.utils.DateUtil;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.pelridor.xchat_framework.util.util.SafeJson;
import com.velnonex.live.ui.page.home.find.activity.ActivityDetailsActivity;

public class MsgViewHolderActivityInvitationFans extends MsgViewHolderBase {

    protected TextView tv_title;
    protected TextView tv_startTime;
    protected TextView tv_erbanNo;
    private ImageView im_image;
    private FrameLayout fr_container;

    public MsgViewHolderActivityInvitationFans(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_activity_share_fans;
    }

    @Override
    protected void inflateContentView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_startTime = (TextView) findViewById(R.id.tv_startTime);
        tv_erbanNo = (TextView) findViewById(R.id.tv_erbanNo);
        im_image = (ImageView) findViewById(R.id.im_image);
        fr_container = (FrameLayout) findViewById(R.id.fr_container);
    }

    @Override
    protected void bindContentView() {
        // The attachment holds a "data" field that is itself a JSON string, so it is parsed twice.
        // Missing keys become "" or -1; for example, a message without erbanNo shows "-1".
        SafeJson object = SafeJson.fromArgs(message.getAttachStr());
        String data = object.getStringOrEmpty("data");
        SafeJson jsonData = SafeJson.fromArgs(data);
        String title = jsonData.getStringOrEmpty("title");
        long startTime = jsonData.getLongOrMinusOne("startTime");
        int erbanNo = jsonData.getIntOrMinusOne("erbanNo");
        String image = jsonData.getStringOrEmpty("image");
        Glide.with(context)
                .load(image)
                .into(im_image);
        tv_title.setText(title);
        tv_startTime.setText(getStartTime(startTime));
        tv_erbanNo.setText(erbanNo + "");
        int id = jsonData.getIntOrMinusOne("id");
        // The listener is replaced on every bind, so a recycled holder opens the id of the message
        // it currently shows.
        fr_container.setOnClickListener((view) -> {
            ActivityDetailsActivity.start(context,id);
        });
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    /**
     * Turns the timestamp into its decimal string and formats it with the pattern yyyy-MM-dd
     * HH:mm:ss.
     */
    public String getStartTime(long startTime) {
        return DateUtil.formatTimestamp(startTime+"", "yyyy-MM-dd HH:mm:ss");
    }
}

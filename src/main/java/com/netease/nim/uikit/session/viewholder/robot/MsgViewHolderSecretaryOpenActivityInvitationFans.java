/*
 * Shows a chat message whose attachment describes an activity: it fills a title, a formatted start
 * time, a number and an image, and tapping the container opens a details screen for the
 * attachment's id. inflateContentView looks up the views that bindContentView later fills, so
 * bindContentView depends on it having run first.
 */
package com.netease.nim.uikit.session.viewholder.robot;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vellador.xxm.utils.DateUtil;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.zalbevia.im.custom.bean.SecretaryOpenActivityAttachment;
import com.velnonex.live.ui.page.home.find.activity.ActivityDetailsActivity;

public class MsgViewHolderSecretaryOpenActivityInvitationFans extends MsgViewHolderBase {

    private FrameLayout fr_container;
    private ImageView im_image;
    protected TextView tv_erbanNo;
    protected TextView tv_startTime;
    protected TextView tv_title;

    public MsgViewHolderSecretaryOpenActivityInvitationFans(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        // The cast throws ClassCastException if the message carries any other attachment type.
        SecretaryOpenActivityAttachment secretaryOpenActivityAttachment = (SecretaryOpenActivityAttachment) message.getAttachment();
        tv_title.setText(secretaryOpenActivityAttachment.getTitle());
        tv_startTime.setText(getStartTime(secretaryOpenActivityAttachment.getStartTime()));
        // Concatenating with an empty string turns the value into text before it is shown.
        tv_erbanNo.setText(""+secretaryOpenActivityAttachment.getErbanNo());
            Glide.with(context)
                    .load(secretaryOpenActivityAttachment.getImage())
                    .into(im_image);

        // The id is read into a local first so the click lambda captures just that value.
        int id = secretaryOpenActivityAttachment.getId();
        fr_container.setOnClickListener(v-> ActivityDetailsActivity.start(context,id));
    }
    public String getStartTime(long time){
        // The timestamp is passed to DateUtil as a string and formatted with a year-month-day,
        // 24-hour-time pattern.
        String dateData = DateUtil.formatTimestamp(time + "", "yyyy-MM-dd HH:mm:ss");
        return dateData;
    }
    @Override
    protected void inflateContentView() {
        tv_title = findViewById(R.id.tv_title);
        tv_startTime = findViewById(R.id.tv_startTime);
        tv_erbanNo = findViewById(R.id.tv_erbanNo);
        im_image = findViewById(R.id.im_image);

        fr_container = findViewById(R.id.fr_container);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_secretary_open_activity;
    }

    @Override
    protected int leftBackground() {
        // This returns the same value as rightBackground, so incoming and outgoing messages get
        // the same background setting.
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }
}

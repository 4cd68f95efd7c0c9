/*
 * Renders a text notice for TextAttachment messages in the chat list. The notice joins string
 * resources with the room name and a number from the attachment. A different prefix is used when
 * the current user is the sender, and only the other-user wording includes a nickname.
 */
package com.vellador.xxm.im.holder;

import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.im.custom.bean.TextAttachment;

public class MsgViewHolderBubble extends MsgViewHolderBase implements View.OnClickListener {

    private static final String TAG = "MsgViewHolderBubble";
    private TextView content;

    public MsgViewHolderBubble(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        // Only messages with a TextAttachment may be bound to this holder; any other attachment
        // makes the cast throw ClassCastException.
        TextAttachment attachment = (TextAttachment) message.getAttachment();
        String tips = "";
        // Both uids are compared as long values, so equal ids in different forms still count as
        // the current user.
        if (Long.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()).longValue() == Long.valueOf(attachment.getUid()).longValue()) {
            tips =
                    context.getString(R.string.msg_01) +
                            attachment.getRoomName() +
                            context.getString(R.string.msg_02) +
                            attachment.getNum();
        } else {
            tips =
                    context.getString(R.string.msg_03) +
                            attachment.getNick() +
                            context.getString(R.string.msg_04) +
                            attachment.getRoomName() +
                            context.getString(R.string.msg_05) +
                            attachment.getNum();
        }

        // inflateContentView must have run first, because it assigns content.
        content.setText(tips);

    }

    @Override
    protected void inflateContentView() {
        content = (TextView) findViewById(com.facebook.R.id.content);
        content.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_lottery;
    }

}

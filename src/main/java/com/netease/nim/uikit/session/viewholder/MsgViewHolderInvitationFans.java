/*
 * Row for an invitation message. It shows a fixed invitation text, and on received messages a
 * click notifies IShareFansCoreClient clients through CoreManager, by method name, with the
 * sender's account as the room uid.
 */
package com.netease.nim.uikit.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.module.IShareFansCoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;

/**
 * An invitation from the sender to join them in their room; a click takes the receiver there.
 */
public class MsgViewHolderInvitationFans extends MsgViewHolderBase {

    private TextView inviteText;

    public MsgViewHolderInvitationFans(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_share_fans;
    }

    @Override
    protected void inflateContentView() {
        inviteText = (TextView) findViewById(R.id.tv_invite_fans);
    }

    @Override
    protected void bindContentView() {
        inviteText.setText(R.string.nim_message_share_fans);
        if (isReceivedMessage()) {
            // The sender account must parse as a long; a non-numeric account throws
            // NumberFormatException during bind.
            final long roomUid = Long.parseLong(message.getFromAccount());
            inviteText.setOnClickListener(v ->
                    CoreManager.notifyClients(IShareFansCoreClient.class, "onShareFansJoin", roomUid));
        } else {
            // Cleared for sent messages, because the row view may have been used for a received
            // one before.
            inviteText.setOnClickListener(null);
        }
    }
}

/*
 * Renders a private red-packet notice in the chat list and opens the sender's room when it is
 * tapped. bindContentView builds the notice text from the sender name in the
 * RedPacketNewP2PAttachment and makes the whole container clickable. onClick reads the same
 * attachment again to find the room.
 */
package com.vellador.xxm.im.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.pelridor.erban.R;
import com.zalbevia.im.custom.bean.RedPacketNewAttachment;
import com.zalbevia.im.custom.bean.RedPacketNewP2PAttachment;
import com.velnonex.live.navigation.Navigator;

public class MsgViewHolderNewRedPacket extends MsgViewHolderBase implements View.OnClickListener {

    private TextView text;
    private LinearLayout container;

    public MsgViewHolderNewRedPacket(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {

        // Only red-packet P2P messages may be bound here; any other attachment type makes the cast
        // throw ClassCastException.
        RedPacketNewP2PAttachment attachment = (RedPacketNewP2PAttachment) message.getAttachment();
        String tips = context.getString(R.string.received_lucky_money_01) + attachment.getUserName() + context.getString(R.string.received_lucky_money_02);
        text.setText(tips);
        // The listener goes on the whole container, not just the text, so a tap anywhere on the
        // row opens the room.
        container.setOnClickListener(this);
    }

    @Override
    protected void inflateContentView() {
        text = (TextView) findViewById(R.id.tip_text);
        container = (LinearLayout) findViewById(R.id.layout_container);
    }

    @Override
    public void onClick(View v) {
        RedPacketNewP2PAttachment redPacketNewP2PAttachment = (RedPacketNewP2PAttachment) message.getAttachment();
        // Copies the P2P attachment's head image, sex, user name, wealth level and red-envelope
        // info into a room-style red-packet attachment built with the two given numbers.
        RedPacketNewAttachment attachment = new RedPacketNewAttachment(46, 461);
        attachment.setHeadImg(redPacketNewP2PAttachment.getHeadImg());
        attachment.setSex(redPacketNewP2PAttachment.getSex());
        attachment.setUserName(redPacketNewP2PAttachment.getUserName());
        attachment.setWeglthlLevel(redPacketNewP2PAttachment.getWeglthlLevel());
        attachment.setRedenvelopeInfo(redPacketNewP2PAttachment.getRedenvelopeInfo());
        // The target room is the room uid inside the copied red-envelope info.
        Navigator.INSTANCE.openRoom(context, attachment.getRedenvelopeInfo().getRoomUid(), null);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_red_packet;
    }
}

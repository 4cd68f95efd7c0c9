/*
 * Shows a room-opened message in the shared notice layout as a fixed string. When the message
 * carries an OpenRoomNotiAttachment, a tap on the text opens that uid's room through Navigator.
 */
package com.vellador.xxm.im.holder;

import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.pelridor.erban.R;
import com.velnonex.live.navigation.Navigator;
import com.zalbevia.im.custom.bean.OpenRoomNotiAttachment;

/**
 * A followed user's room opened; a tap on it goes into that room.
 */
public class MsgViewHolderOnline extends MsgViewHolderBase {

    private TextView content;

    public MsgViewHolderOnline(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_notice;
    }

    @Override
    protected void inflateContentView() {
        // Must run before bindContentView, which sets text and a listener on this view.
        content = (TextView) findViewById(R.id.tv_msg_content);
    }

    @Override
    protected void bindContentView() {
        content.setText(R.string.msg_holder_online);
        // Only this attachment type carries the uid; other attachments give the text no tap action
        // in this call.
        if (message.getAttachment() instanceof OpenRoomNotiAttachment) {
            long roomUid = ((OpenRoomNotiAttachment) message.getAttachment()).getUid();
            // The uid is read at bind time and captured by the listener; null goes as openRoom's
            // extra.
            content.setOnClickListener(v -> Navigator.INSTANCE.openRoom(context, roomUid, null));
        }
    }
}

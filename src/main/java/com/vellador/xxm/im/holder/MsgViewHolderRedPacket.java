/*
 * Shows a red-packet message in the shared notice layout as a single fixed string, without using
 * the message's data.
 */
package com.vellador.xxm.im.holder;

import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.pelridor.erban.R;

/**
 * A red packet was sent to you.
 */
public class MsgViewHolderRedPacket extends MsgViewHolderBase {

    private TextView content;

    public MsgViewHolderRedPacket(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_notice;
    }

    @Override
    protected void inflateContentView() {
        // Has to run before bindContentView, which depends on content being set.
        content = (TextView) findViewById(R.id.tv_msg_content);
    }

    @Override
    protected void bindContentView() {
        // The same resource text for every red-packet message, whatever it holds.
        content.setText(R.string.msg_holder_red_packet);
    }
}

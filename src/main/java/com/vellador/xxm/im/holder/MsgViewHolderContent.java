/*
 * Shows this message type in the shared notice layout as one fixed string, without reading the
 * message itself.
 */
package com.vellador.xxm.im.holder;

import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.pelridor.erban.R;

/**
 * A system notice.
 */
public class MsgViewHolderContent extends MsgViewHolderBase {

    private TextView content;

    public MsgViewHolderContent(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_notice;
    }

    @Override
    protected void inflateContentView() {
        // The lookup has to run before bindContentView, which writes into content.
        content = (TextView) findViewById(R.id.tv_msg_content);
    }

    @Override
    protected void bindContentView() {
        // Every message of this type gets the same resource text, whatever it carries.
        content.setText(R.string.msg_holder_content);
    }
}

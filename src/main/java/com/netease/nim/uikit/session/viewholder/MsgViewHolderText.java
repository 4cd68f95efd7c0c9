package com.netease.nim.uikit.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

/**
 * A text message, and the row of any message no registered holder draws: a picture or an unknown
 * custom message shows its kind.
 */
public class MsgViewHolderText extends MsgViewHolderBase {

    private TextView bodyText;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected void inflateContentView() {
        bodyText = (TextView) findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    protected void bindContentView() {
        if (message.getMsgType() == MsgTypeEnum.text) {
            bodyText.setText(message.getContent());
        } else if (message.getMsgType() == MsgTypeEnum.image) {
            bodyText.setText(R.string.nim_message_picture);
        } else {
            bodyText.setText(R.string.nim_message_unsupported);
        }
    }
}

/*
 * Chat row for lottery messages: it shows the layout's fixed content and opens the lottery
 * activity page in the app's web view when tapped.
 */
package com.vellador.xxm.im.holder;

import android.view.View;
import android.widget.TextView;

import com.facebook.R;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.zalbevia.UriProvider;

public class MsgViewHolderLottery extends MsgViewHolderBase implements View.OnClickListener {

    private TextView content;

    public MsgViewHolderLottery(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {

    }

    @Override
    protected void inflateContentView() {
        // The id comes from the imported com.facebook.R, while the layout below uses the app's own
        // R class.
        content = (TextView) findViewById(R.id.content);
        content.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The page URL comes from UriProvider when the tap happens.
        CommonWebViewActivity.start(context, UriProvider.getLotteryActivityPage());
    }

    @Override
    protected int getContentResId() {
        return com.pelridor.erban.R.layout.layout_msg_view_holder_lottery;
    }
}

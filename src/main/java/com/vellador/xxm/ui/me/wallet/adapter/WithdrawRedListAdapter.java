/*
 * Binds each red-packet withdrawal option: the amount prefixed with "¥", plus a selected flag
 * mirrored onto the check image and both text views.
 */
package com.vellador.xxm.ui.me.wallet.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.erban.R;
import com.zalbevia.redpacket.bean.WithdrawRedListInfo;

public class WithdrawRedListAdapter extends BaseQuickAdapter<WithdrawRedListInfo, BaseViewHolder> {

    public WithdrawRedListAdapter() {
        super(R.layout.withdraw_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawRedListInfo item) {
        if (item == null) {
            return;
        } else {
            // getPacketNum is concatenated as is, so 10 shows "¥10".
            helper.setText(R.id.list_name,"¥" + item.getPacketNum());
            ImageView select = helper.itemView.findViewById(R.id.select_withdraw);
            // tv_wd_money only receives the selected state; its text is not set in this adapter.
            select.setSelected(item.isSelected);
            ((TextView) helper.getView(R.id.list_name)).setSelected(item.isSelected);
            ((TextView) helper.getView(R.id.tv_wd_money)).setSelected(item.isSelected);
        }
    }
}

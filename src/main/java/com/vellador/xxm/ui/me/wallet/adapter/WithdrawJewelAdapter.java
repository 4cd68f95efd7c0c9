package com.vellador.xxm.ui.me.wallet.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.erban.R;
import com.zalbevia.withdraw.bean.WithdrwaListInfo;

/**
 * Binds one diamond withdrawal option.
 */
public class WithdrawJewelAdapter extends BaseQuickAdapter<WithdrwaListInfo, BaseViewHolder> {

    public WithdrawJewelAdapter() {
        super(R.layout.withdraw_itemnew);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrwaListInfo item) {
        if (item == null) {
            return;
        } else {
            try {
                // cashProdName is expected as "<a>钻=<b>", and the text shows "b = a diamonds"; only a
                // is in diamonds. A null name or a missing separator is swallowed, leaving the
                // previous text.
                final String[] split = item.cashProdName.split("钻=");
                helper.setText(R.id.tv_withdraw_text,split[1] + " = " + split[0]+ mContext.getString(R.string.exchange_tips_01));
            } catch (Exception e) {
            }
            ImageView select = helper.itemView.findViewById(R.id.select_withdraw);
            select.setSelected(item.isSelected);
        }
    }

}

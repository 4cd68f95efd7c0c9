/*
 * Binds a recharge package row with its coin amount, dollar price, optional description and bonus,
 * and styles it from the item's selected flag. Every view is set in both branches, so recycled
 * rows never keep another item's state.
 */
package com.vellador.xxm.ui.me.wallet.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.erban.R;
import com.zalbevia.pay.bean.ChargeBean;

import java.util.Objects;

public class ChargeAdapter extends BaseQuickAdapter<ChargeBean, BaseViewHolder> {

    public ChargeAdapter() {
        super(R.layout.list_item_charge);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeBean item) {
        if (item == null) {
            return;
        } else {
            // The literal "金币" is removed from the product name before display. The warning is
            // hidden (INVISIBLE, keeping its space) only when the description is exactly empty, so
            // a null description leaves it visible.
            helper.setText(R.id.item_charge_gold, item.prodName.replace("金币",""))
                    .setText(R.id.item_charge_money, "$" + item.money2)
                    .setText(R.id.item_charge_warning, item.prodDesc)
                    .setVisible(R.id.item_charge_warning, !Objects.equals(item.prodDesc, ""));
            ImageView select = helper.itemView.findViewById(R.id.item_charge_bg);
            select.setSelected(item.isSelected);
            (((TextView) helper.getView(R.id.item_charge_gold))).setSelected(item.isSelected);
            (((TextView) helper.getView(R.id.item_charge_money))).setSelected(item.isSelected);
            TextView tvgive = helper.getView(R.id.tv_giveGoldNum);
            // A bonus of 50 reads "plus 50"; zero or a negative value removes the label with GONE.
            if (item.giveGoldNum > 0) {
                tvgive.setVisibility(View.VISIBLE);
                tvgive.setText("plus " + item.giveGoldNum);
            } else {
                tvgive.setVisibility(View.GONE);
            }
            // Text colours are set explicitly rather than left to the selected state: white on a
            // selected row, color_3e3e3e otherwise.
            if (item.isSelected) {
                helper.setTextColor(R.id.item_charge_gold, mContext.getResources().getColor(R.color.white));
                helper.setTextColor(R.id.item_charge_money, mContext.getResources().getColor(R.color.white));
            } else {
                helper.setTextColor(R.id.item_charge_gold, mContext.getResources().getColor(R.color.color_3e3e3e));
                helper.setTextColor(R.id.item_charge_money, mContext.getResources().getColor(R.color.color_3e3e3e));
            }
        }
    }
}

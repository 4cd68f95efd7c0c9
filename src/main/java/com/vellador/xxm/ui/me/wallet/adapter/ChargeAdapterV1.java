/*
 * Binds recharge packages into square tiles, three per row. Each tile has a coin image chosen by
 * its position, an amount, a price, an optional description and a bonus badge. The tile size is
 * computed once from the screen width when the adapter is built.
 */
package com.vellador.xxm.ui.me.wallet.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hncxco.library_utils.DensityUtil;
import com.pelridor.erban.R;
import com.zalbevia.pay.bean.ChargeBean;

import java.util.Objects;

public class ChargeAdapterV1 extends BaseQuickAdapter<ChargeBean, BaseViewHolder> {
    /**
     * Side length in pixels of every tile, used for both its width and its height.
     */
    int itemWidth;

    public ChargeAdapterV1(Activity activity) {
        super(R.layout.list_item_charge_v1);
        // Example: on a 1080 px wide screen where 30 dp is 90 px, each tile is (1080 − 90) / 3 =
        // 330 px, and integer division drops any remainder.
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Three square items per row
        itemWidth = (dm.widthPixels - DensityUtil.dp2px(activity, 30.0f)) / 3;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeBean item) {
        if (item == null) {
            return;
        } else {
            RelativeLayout rl_big = (RelativeLayout) helper.getView(R.id.rl_big);
            ViewGroup.LayoutParams layoutParams = rl_big.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemWidth;
            rl_big.setLayoutParams(layoutParams);
            // The image is picked by adapter position, not by item: position 2 looks up the mipmap
            // "ic_catch_fish_2", and getIdentifier returns 0 when no resource has that name.
            String imgResRawId = "ic_catch_fish_"+helper.getPosition();
            int imgId = mContext.getResources().getIdentifier(imgResRawId, "mipmap", mContext.getPackageName());
            ((ImageView) helper.getView(R.id.iv_jb)).setImageResource(imgId);
            ImageView tvgive = helper.getView(R.id.im_lb);
            // Both "金币" and the " Coins" suffix are stripped from the name. The description hides
            // (INVISIBLE) only when it is exactly empty.
            helper.setText(R.id.item_charge_gold, item.prodName.replace("金币","").replace(" Coins",""))
                    .setText(R.id.item_charge_money, "$" + item.money2)
                    .setText(R.id.item_charge_warning, item.prodDesc)
                    .setVisible(R.id.item_charge_warning, !Objects.equals(item.prodDesc, ""));
            ImageView select = helper.itemView.findViewById(R.id.item_charge_bg);
            select.setSelected(item.isSelected);
            (((TextView) helper.getView(R.id.item_charge_gold))).setSelected(item.isSelected);
            (((TextView) helper.getView(R.id.item_charge_money))).setSelected(item.isSelected);
            // The bonus badge is an image shown for any positive giveGoldNum; the bonus amount
            // itself is not displayed here.
            if (item.giveGoldNum > 0) {
                tvgive.setVisibility(View.VISIBLE);
            } else {
                tvgive.setVisibility(View.GONE);
            }
        }
    }
}

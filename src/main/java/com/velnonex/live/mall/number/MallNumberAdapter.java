/*
 * Binds each number-library entry into a LibraryItemBinding row on top of SingleLayoutAdapter, and
 * DiffUtil callbacks decide which rows change. convert draws the selected row with a blue-cornered
 * background and picks a level badge drawable by name. It shows either the plain gold price or the
 * discounted price with the original struck through. The isSelect flag that drives the highlight
 * is toggled by the fragment.
 */
package com.velnonex.live.mall.number;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.R;
import com.pelridor.erban.binding.LibraryItemBinding;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.velnonex.live.data.bean.mall.ErbanNoLibraryBean;
import com.velnonex.live.ui.base.SingleLayoutAdapter;

class MallNumberAdapter extends SingleLayoutAdapter<ErbanNoLibraryBean, LibraryItemBinding> {

    public MallNumberAdapter(Context context) {
        super(context, R.layout.adapter_mall_number_item_layout, new DiffUtil.ItemCallback<ErbanNoLibraryBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull ErbanNoLibraryBean oldItem, @NonNull ErbanNoLibraryBean newItem) {
                // Identity is full equals; when it holds, areContentsTheSame compares only id and
                // the select flag, so a selection change counts as a content change.
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull ErbanNoLibraryBean oldItem, @NonNull ErbanNoLibraryBean newItem) {
                return oldItem.getId() == newItem.getId() && oldItem.isSelect() == newItem.isSelect();
            }
        });
    }

    @Override
    protected void convert(LibraryItemBinding binding, ErbanNoLibraryBean item, RecyclerView.ViewHolder holder) {
        binding.setBean(item);
        // The strike-through flag is OR-ed into the existing paint flags on every bind, so
        // repeated binds leave it unchanged; titleText is only visible when there is a discount.
        binding.titleText.getPaint().setFlags(binding.titleText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (item.isSelect()) {
            binding.rootLayout.setBackgroundResource(R.drawable.bg_white_coner_blue);
        } else {
            binding.rootLayout.setBackgroundResource(R.drawable.bg_white);
        }
        LogUtil.logDebugChunked("MallNumberAdapter", ": levle=" + item.getRuleLevel());
        // The drawable name is built from the rule level, e.g. level 3 gives ic_erban_no_level_03;
        // getIdentifier returns 0 when no drawable has that name.
        int resId = binding.imageRight.getResources().getIdentifier("ic_erban_no_level_0" + item.getRuleLevel(), "drawable", binding.imageRight.getContext().getPackageName());
        binding.imageRight.setImageResource(resId);

        // Discount flag 1 puts the discounted gold in countText and the original gold, struck
        // through, in titleText; any other value shows only the regular gold and hides titleText
        // and imageLeft.
        if (item.getDiscountFlag() == 1) {
            binding.countText.setText(item.getDiscountGold() + "");
            binding.titleText.setVisibility(View.VISIBLE);
            binding.imageLeft.setVisibility(View.VISIBLE);
            binding.titleText.setText(item.getGold() + "");
        } else {
            binding.countText.setText(item.getGold() + "");
            binding.titleText.setVisibility(View.GONE);
            binding.imageLeft.setVisibility(View.GONE);
        }

    }
}

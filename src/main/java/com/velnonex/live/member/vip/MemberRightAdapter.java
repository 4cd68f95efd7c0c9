/*
 * Binds each right to an item layout and marks rights whose hasRight is 2 with a hidden name and
 * another description color. Icon clicks are forwarded, with the item's adapter position, to the
 * one listener set through setOnRightClickListener.
 */
package com.velnonex.live.member.vip;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.R;
import com.pelridor.erban.binding.MemberRightItemBinding;
import com.velnonex.live.data.bean.member.MemberRightBean;
import com.velnonex.live.ui.base.SingleLayoutAdapter;
import com.velnonex.live.utils.LogUtils;

public class MemberRightAdapter extends SingleLayoutAdapter<MemberRightBean, MemberRightItemBinding> {
    OnRightClickListener listener;

    public MemberRightAdapter(Context context) {
        // Both callbacks return false, so DiffUtil treats every item of a new list as different
        // from every old one.
        super(context, R.layout.adapter_vip_item_layout, new DiffUtil.ItemCallback<MemberRightBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull MemberRightBean oldItem, @NonNull MemberRightBean newItem) {
                return false;
            }

            @Override
            public boolean areContentsTheSame(@NonNull MemberRightBean oldItem, @NonNull MemberRightBean newItem) {
                return false;
            }
        });
    }


    @Override
    protected void convert(MemberRightItemBinding binding, MemberRightBean item, RecyclerView.ViewHolder holder) {

        binding.setMemberRight(item);
        LogUtils.log("贵族特权图片地址", item.getIconGrayImage());
        // hasRight 2 hides the name with INVISIBLE, which keeps its space; both branches set the
        // color because item views are reused.
        if (item.getHasRight() == 2) {
            binding.tvName.setVisibility(View.INVISIBLE);
            binding.tvDesc.setTextColor(0xff847457);

        } else {
            binding.tvDesc.setTextColor(0xfffbde9d);
            binding.tvName.setVisibility(View.VISIBLE);

        }
        binding.ivIcon.setOnClickListener(v -> onItemClick(item, holder, v));

    }

    private void onItemClick(MemberRightBean item, RecyclerView.ViewHolder holder, View v) {
        // The position is read at click time and is RecyclerView.NO_POSITION if the holder is no
        // longer bound.
        listener.onRightClick(item, holder.getBindingAdapterPosition());

    }

    public void setOnRightClickListener(OnRightClickListener l) {
        listener = l;
    }

    public interface OnRightClickListener {
        void onRightClick(MemberRightBean right, int position);
    }

}

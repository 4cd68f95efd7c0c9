/*
 * Shows AttentionUser entries as supporter rows. All field binding happens in the HomeItemBinding
 * layout expressions once the item is set.
 */
package com.velnonex.live.ui.page.home.find.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.R;
import com.pelridor.erban.binding.HomeItemBinding;
import com.velnonex.live.ui.base.SingleLayoutAdapter;
import com.velnonex.live.ui.page.home.activity.bean.AttentionFeed;

public class SupporterAdapter extends SingleLayoutAdapter<AttentionFeed.AttentionInfo2.AttentionUser,
        HomeItemBinding> {

    public SupporterAdapter(Context context) {
        super(context, R.layout.adapter_activity_supporter_list_item_layout,
                new DiffUtil.ItemCallback<AttentionFeed.AttentionInfo2.AttentionUser>() {
                    @Override
                    public boolean areItemsTheSame(@NonNull AttentionFeed.AttentionInfo2.AttentionUser oldItem,
                                                   @NonNull AttentionFeed.AttentionInfo2.AttentionUser newItem) {
                        // Both checks return false, so any diff run with this callback treats
                        // every item as new.
                        return false;
                    }

                    @Override
                    public boolean areContentsTheSame(@NonNull AttentionFeed.AttentionInfo2.AttentionUser oldItem,
                                                      @NonNull AttentionFeed.AttentionInfo2.AttentionUser newItem) {
                        return false;
                    }
                });
    }

    @Override
    protected void convert(@NonNull HomeItemBinding binding, AttentionFeed.AttentionInfo2.AttentionUser item,
                            RecyclerView.ViewHolder holder) {
        // No view is set by hand; the binding's layout expressions read everything they show from
        // the item.
        binding.setItem(item);
    }
}

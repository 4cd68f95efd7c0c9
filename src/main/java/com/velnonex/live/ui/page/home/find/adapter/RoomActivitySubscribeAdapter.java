/*
 * Binds RoomActivityItem entries through the HomeCardItemBinding data binding. Each row sets the
 * item on the binding, picks the subscription icon from the attention value and shows the user
 * count. When the adapter is built with showSubscribe, tapping the info area sends a subscribe
 * request through SubscribeClickListener. SubscribeCallback later updates the same item and
 * binding.
 */
package com.velnonex.live.ui.page.home.find.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.R;
import com.pelridor.erban.binding.HomeCardItemBinding;
import com.velnonex.live.ui.base.SingleLayoutAdapter;
import com.velnonex.live.ui.page.home.activity.bean.RoomActivityItem;

public class RoomActivitySubscribeAdapter extends SingleLayoutAdapter<RoomActivityItem,
        HomeCardItemBinding> {
    private boolean showSubscribe;

    public RoomActivitySubscribeAdapter(Context context, boolean showSubscribe) {
        super(context, R.layout.adapter_room_activity_list_item_layout,
                new DiffUtil.ItemCallback<RoomActivityItem>() {
                    @Override
                    public boolean areItemsTheSame(@NonNull RoomActivityItem oldItem,
                                                   @NonNull RoomActivityItem newItem) {
                        return false;
                    }

                    @Override
                    public boolean areContentsTheSame(@NonNull RoomActivityItem oldItem,
                                                      @NonNull RoomActivityItem newItem) {
                        return false;
                    }
                });
        this.showSubscribe = showSubscribe;
    }

    @Override
    protected void convert(@NonNull HomeCardItemBinding binding, RoomActivityItem item,
                            RecyclerView.ViewHolder holder) {
        binding.setItem(item);
        // An attention value of 1 shows the subscribed icon; any other value shows the other icon.
        binding.ivAvatar.setImageResource(item.getAttention() == 1 ? R.mipmap.ic_subscription_yes :
                R.mipmap.ic_subscription_num);
        binding.tvDesc.setText(item.getUserNum() + "");

        // The flag is fixed at construction, so either every row of this adapter gets a click
        // listener or none does.
        if (showSubscribe) {
            binding.layoutInfo.setOnClickListener(new SubscribeClickListener(this, item, binding));
        }
    }
}

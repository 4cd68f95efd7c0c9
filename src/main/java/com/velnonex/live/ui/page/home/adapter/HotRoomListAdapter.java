/*
 * Binds each hot room into its item layout through data binding, and uses the shared room diff
 * callback to decide which items changed between lists.
 */
package com.velnonex.live.ui.page.home.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.R;
import com.pelridor.erban.binding.HomeRoomItemBinding;
import com.zalbevia.home.HomeRoom;
import com.velnonex.live.ui.base.SingleLayoutAdapter;

public class HotRoomListAdapter extends SingleLayoutAdapter<HomeRoom, HomeRoomItemBinding> {

    public HotRoomListAdapter(Context context) {
        super(context, R.layout.adapter_hot_list_item, RoomDiffCallbackProvider.getInstance().getCallback());
        // item clicks are ignored
        this.setOnItemClickListener((data, position) -> {});

    }

    @Override
    protected void convert(HomeRoomItemBinding binding, HomeRoom item, RecyclerView.ViewHolder holder) {
        binding.setRoom(item);
    }
}

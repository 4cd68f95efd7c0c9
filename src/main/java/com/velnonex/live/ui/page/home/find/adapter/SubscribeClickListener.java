/*
 * Sends a subscribe request when an activity card's info area is tapped. Only an item whose
 * attention is 2 is sent. The request runs on the io scheduler, and the result is delivered on the
 * Android main thread to a SubscribeCallback that reads this listener's item and binding.
 */
package com.velnonex.live.ui.page.home.find.adapter;

import android.view.View;

import com.pelridor.erban.binding.HomeCardItemBinding;
import com.velnonex.live.room.AttentionApi;
import com.velnonex.live.ui.page.home.activity.bean.RoomActivityItem;

class SubscribeClickListener implements View.OnClickListener {
    final RoomActivitySubscribeAdapter adapter;
    final RoomActivityItem item;
    final HomeCardItemBinding binding;

    SubscribeClickListener(RoomActivitySubscribeAdapter adapter, RoomActivityItem item, HomeCardItemBinding binding) {
        this.adapter = adapter;
        this.item = item;
        this.binding = binding;
    }

    @Override
    public void onClick(View view) {
        // Only an activity that is not subscribed yet can be subscribed
        if (item.getAttention() != 2) {
            return;
        }
        // After the guard the attention is always 2, so the second argument is always 1. The
        // result comes back on the main thread because the callback touches views.
        new AttentionApi().follow(item.getId(), item.getAttention() == 2 ? 1 : 2).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SubscribeCallback(this));

    }
}

/*
 * Hands out one lazily built DiffUtil item callback for HomeRoom, and every caller shares it
 * through the singleton.
 */
package com.velnonex.live.ui.page.home.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.zalbevia.home.HomeRoom;

public class RoomDiffCallbackProvider {

    private static RoomDiffCallbackProvider instance = new RoomDiffCallbackProvider();

    private RoomDiffCallbackProvider(){}

    private DiffUtil.ItemCallback<HomeRoom> callback;

    public static RoomDiffCallbackProvider getInstance(){
        return instance;
    }

    public DiffUtil.ItemCallback<HomeRoom> getCallback() {
        if(callback == null){
            callback = new DiffUtil.ItemCallback<HomeRoom>() {
                @Override
                public boolean areItemsTheSame(@NonNull HomeRoom homeRoom, @NonNull HomeRoom t1) {
                    return homeRoom.equals(t1);
                }

                @Override
                public boolean areContentsTheSame(@NonNull HomeRoom homeRoom, @NonNull HomeRoom t1) {
                    // Contents count as unchanged whenever country codes match, so an item equal
                    // to its old version is rebound only when its country code differs.
                    return homeRoom.getCountryCode().equals(t1.getCountryCode());
                }
            };
        }
        return callback;
    }
}

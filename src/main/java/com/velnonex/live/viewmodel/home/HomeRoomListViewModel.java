/*
 * Binding state for a tabbed room list: the tab titles, the rooms as LiveData, a slot for the tab
 * selection listener, and loading, refreshing, empty, error and content flags. listState is a
 * RoomListState created with the model, and every LiveData reads null until set.
 */
package com.velnonex.live.viewmodel.home;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.material.tabs.TabLayout;
import com.zalbevia.home.HomeRoom;
import com.velnonex.live.room.RoomListState;

import java.util.List;

public class HomeRoomListViewModel extends ViewModel {
    /**
     * Starts as an empty list, not null, and notifies bound views on each add or remove.
     */
    public final ObservableArrayList<String>tabNames=new ObservableArrayList<>();
    public final MutableLiveData<List<HomeRoom>>rooms=new MutableLiveData<>();
    public final ObservableField<TabLayout.OnTabSelectedListener>tab=new ObservableField<>();
    public final MutableLiveData<Boolean>loading=new MutableLiveData<>();
    public final MutableLiveData<Boolean>refreshing=new MutableLiveData<>();
    public final MutableLiveData<Boolean>showEmpty=new MutableLiveData<>();
    public final MutableLiveData<Boolean>showError=new MutableLiveData<>();
    public final MutableLiveData<Boolean>showContent=new MutableLiveData<>();
    public final RoomListState listState=new RoomListState();
}

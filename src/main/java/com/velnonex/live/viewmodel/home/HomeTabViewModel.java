/*
 * Binding state for a home tab page. It exposes country lists, room tags, rooms, banners, rank
 * sections, activity items and recommended rooms as LiveData or ObservableField. It also holds
 * visibility flags for the loading, retry, banner, tab, empty and country views. The constructor
 * seeds only a few flags and texts; every other field reads null until set.
 */
package com.velnonex.live.viewmodel.home;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.material.tabs.TabLayout;
import com.zalbevia.home.BannerInfo;
import com.zalbevia.home.CountryInfo;
import com.zalbevia.home.HomeRoom;
import com.zalbevia.home.RoomTag;
import com.velnonex.live.room.AttentionApi;
import com.velnonex.live.ui.page.home.activity.bean.RoomActivityItem;
import com.velnonex.live.ui.page.home.activity.bean.RoomRankItem;

import java.util.List;

public class HomeTabViewModel extends ViewModel {
    /**
     * Holds com.zalbevia.home.CountryInfo, while currentCountry holds the com.vellador.xxm.model
     * class. The two are not interchangeable.
     */
    public final MutableLiveData<List<CountryInfo>> countryList=new MutableLiveData<>();
    public final MutableLiveData<List<RoomTag>>roomTags=new MutableLiveData<>();
    public final MutableLiveData<List<HomeRoom>>homeRooms=new MutableLiveData<>();
    public final MutableLiveData<Boolean>tabVisible=new MutableLiveData<>();
    public final ObservableField<TabLayout.OnTabSelectedListener>selectedTab=new ObservableField<>();
    public final MutableLiveData<Boolean>showLoading=new MutableLiveData<>();
    public final MutableLiveData<Boolean>showRetry=new MutableLiveData<>();
    public final MutableLiveData<Boolean>showBannerArea=new MutableLiveData<>();
    public final MutableLiveData<Boolean>showTabs=new MutableLiveData<>();
    public final MutableLiveData<Boolean>showEmptyView=new MutableLiveData<>();
    public final MutableLiveData<Boolean>refreshing=new MutableLiveData<>();
    /**
     * hasMoreData and hasMore are separate LiveData; writing one does not change the other.
     */
    public final MutableLiveData<Boolean>hasMoreData=new MutableLiveData<>();
    public final ObservableField<String>title=new ObservableField<>();
    public final ObservableField<List<BannerInfo>>banners=new ObservableField<>();
    /**
     * pageState is an AttentionApi created once with the model; the field is final, so it is never
     * replaced.
     */
    public final AttentionApi pageState=new AttentionApi();
    /**
     * sections holds RoomRankItem and tabItems holds RoomActivityItem, so check the element type
     * when binding.
     */
    public final MutableLiveData<List<RoomRankItem>> sections=new MutableLiveData<>();
    public final MutableLiveData<List<RoomActivityItem>>tabItems=new MutableLiveData<>();
    public final MutableLiveData<Boolean>hasMore=new MutableLiveData<>();
    public final MutableLiveData<List<HomeRoom>>recommendRooms=new MutableLiveData<>();
    public final MutableLiveData<com.vellador.xxm.model.CountryInfo>currentCountry=new MutableLiveData<>();
    public final ObservableField<String>subtitle=new ObservableField<>();
    public final ObservableField<String>footer=new ObservableField<>();
    public final ObservableField<String>hint=new ObservableField<>();
    /** The top three country boards' first avatars, and whether the country strip shows. */
    public final ObservableField<String>firstIconUrl=new ObservableField<>();
    public final ObservableField<String>secondIconUrl=new ObservableField<>();
    public final ObservableField<String>thirdIconUrl=new ObservableField<>();
    public final MutableLiveData<Boolean>countryVisible=new MutableLiveData<>();
    public HomeTabViewModel() {
        // The page starts with the empty view and the tabs shown; showLoading and showRetry stay
        // null until set.
        showEmptyView.setValue(true);
        tabVisible.setValue(true);
        subtitle.set(null);
        footer.set(null);
        hint.set(null);
    }
}

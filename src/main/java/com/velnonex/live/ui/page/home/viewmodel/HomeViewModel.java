/*
 * Screen state for a home page, held as LiveData fields that views observe. The constructor gives
 * values only to visible and releaseText; every other field stays without a value until some
 * caller sets it. It also creates its own AttentionApi instance and exposes it as repository.
 */
package com.velnonex.live.ui.page.home.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.vellador.xxm.ui.widget.ResUtils;
import com.pelridor.erban.R;
import com.velnonex.live.room.AttentionApi;
import com.velnonex.live.ui.page.home.activity.bean.AttentionFeed;
import com.velnonex.live.ui.page.home.activity.bean.RoomActivityItem;

import java.util.List;

public class HomeViewModel extends ViewModel {

    /**
     * A fresh AttentionApi per view model, so its lifetime follows this ViewModel's scope.
     */
    public final AttentionApi repository = new AttentionApi();
    /**
     * The list fields start with no value, so observers receive nothing until a list is set.
     */
    public final MutableLiveData<List<RoomActivityItem>> hostList = new MutableLiveData<>();
    public final MutableLiveData<List<RoomActivityItem>> guestList = new MutableLiveData<>();
    public final MutableLiveData<List<RoomActivityItem>> recommendList = new MutableLiveData<>();
    public final MutableLiveData<AttentionFeed> bannerData = new MutableLiveData<>();
    public final MutableLiveData<List<AttentionFeed.AttentionInfo2.AttentionUser>> tagItems = new MutableLiveData<>();
    public final MutableLiveData<Integer> currentPage = new MutableLiveData<>();
    public final MutableLiveData<Integer> totalCount = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isRefreshing = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isLoadingMore = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isNoMore = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isEmpty = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isError = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isNetworkOk = new MutableLiveData<>();
    public final MutableLiveData<String> title = new MutableLiveData<>();
    public final MutableLiveData<String> subtitle = new MutableLiveData<>();
    public final MutableLiveData<String> hint = new MutableLiveData<>();
    public final MutableLiveData<Long> timestamp = new MutableLiveData<>();
    public final MutableLiveData<Integer> sortType = new MutableLiveData<>();
    public final MutableLiveData<String> nickname = new MutableLiveData<>();
    public final MutableLiveData<String> avatarUrl = new MutableLiveData<>();
    public final MutableLiveData<String> coverUrl = new MutableLiveData<>();
    public final MutableLiveData<String> roomTitle = new MutableLiveData<>();
    public final MutableLiveData<String> releaseText = new MutableLiveData<>();
    public final MutableLiveData<Boolean> visible = new MutableLiveData<>();

    public HomeViewModel() {
        // setValue must run on the main thread, so this constructor must be called there too.
        visible.setValue(Boolean.TRUE);
        // releaseText joins two string resources with the literal 100 between them; if the first
        // read "Top " and the second " rooms", the result would be "Top 100 rooms".
        String release = ResUtils.getString(R.string.release_message_1);
        String publish = "100";
        String release2 = ResUtils.getString(R.string.release_message_2);
        releaseText.setValue(release + publish + release2);
    }
}

/*
 * LiveData state for the ban-mic list screen, written by BanMicListActivity: the loaded items plus
 * flags for refresh, load-more, no-more-data and empty state.
 */
package com.velnonex.live.ui.page.room.banmiclist;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

public class BanMicListViewModel extends ViewModel {
    /**
     * The activity fetches the list through this repository instance.
     */
    public final BanMicRepository repository = new BanMicRepository();
    public final MutableLiveData<Boolean> refreshSucceeded = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadMoreSucceeded = new MutableLiveData<>();
    public final MutableLiveData<Boolean> noMoreData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadFailed = new MutableLiveData<>();
    public final MutableLiveData<Boolean> emptyState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingVisible = new MutableLiveData<>();
    public final MutableLiveData<List<BanMicUser>> banMicItems = new MutableLiveData<>();

    public BanMicListViewModel() {
        // The loading indicator starts visible, before any request has run.
        loadingVisible.setValue(Boolean.TRUE);
    }
}

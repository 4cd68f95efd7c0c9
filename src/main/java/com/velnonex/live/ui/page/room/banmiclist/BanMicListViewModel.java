package com.velnonex.live.ui.page.room.banmiclist;

import androidx.lifecycle.e0;
import androidx.lifecycle.v;

import java.util.List;

/**
 * Only loadingVisible gets a value at construction.
 */
public class BanMicListViewModel extends e0 {
    public final BanMicRepository repository = new BanMicRepository();
    public final v<Boolean> refreshSucceeded = new v();
    public final v<Boolean> loadMoreSucceeded = new v();
    public final v<Boolean> noMoreData = new v();
    public final v<Boolean> loadFailed = new v();
    public final v<Boolean> emptyState = new v();
    public final v<Boolean> loadingVisible = new v();
    public final v<List<BanMicUser>> banMicItems = new v();

    public BanMicListViewModel() {
        loadingVisible.setValue(Boolean.TRUE);
    }
}

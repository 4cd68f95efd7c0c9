package com.velnonex.live.ui.page.home.viewmodel;

import androidx.lifecycle.e0;
import androidx.lifecycle.v;

import com.vellador.xxm.ui.widget.ResUtils;
import com.pelridor.erban.R;
import com.velnonex.live.room.AttentionApi;
import com.velnonex.live.ui.page.home.activity.bean.AttentionFeed;
import com.velnonex.live.ui.page.home.activity.bean.RoomActivity2;

import java.util.List;

/**
 * Only visible and releaseText get values at construction; every other field starts with none.
 */
public class HomeViewModel extends e0 {

    public final AttentionApi repository = new AttentionApi();
    public final v<List<RoomActivity2>> hostList = new v();
    public final v<List<RoomActivity2>> guestList = new v();
    public final v<List<RoomActivity2>> recommendList = new v();
    public final v<AttentionFeed> bannerData = new v();
    public final v<List<AttentionFeed.AttentionInfo2.AttentionUser>> tagItems = new v();
    public final v<Integer> currentPage = new v();
    public final v<Integer> totalCount = new v();
    public final v<Boolean> isRefreshing = new v();
    public final v<Boolean> isLoadingMore = new v();
    public final v<Boolean> isEmpty = new v();
    public final v<Boolean> isError = new v();
    public final v<Boolean> isNetworkOk = new v();
    public final v<String> title = new v();
    public final v<String> subtitle = new v();
    public final v<String> hint = new v();
    public final v<Long> timestamp = new v();
    public final v<Integer> sortType = new v();
    public final v<String> nickname = new v();
    public final v<String> avatarUrl = new v();
    public final v<String> coverUrl = new v();
    public final v<String> roomTitle = new v();
    public final v<String> releaseText = new v();
    public final v<Boolean> visible = new v();

    public HomeViewModel() {
        visible.setValue(Boolean.TRUE);
        // releaseText is the first resource string, the literal "100" unchanged, then the second
        // resource string. With resources "A " and " B" it reads "A 100 B". Both strings are
        // looked up once, so a later locale change does not rebuild it.
        String release = ResUtils.getString(R.string.release_message_1);
        String publish = "100";
        String release2 = ResUtils.getString(R.string.release_message_2);
        releaseText.setValue(release + publish + release2);
    }
}

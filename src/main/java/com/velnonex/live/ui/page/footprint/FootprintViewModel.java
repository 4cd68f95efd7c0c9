/*
 * Holds the footprint list and paging flags that FootprintFragment writes after each load, plus
 * the repository it loads through. removeByUid takes one user's entry out of the list in place and
 * sets the same list back so observers redraw.
 */
package com.velnonex.live.ui.page.footprint;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.ObjectUtils;
import com.velnonex.live.data.bean.FootPrintBean;
import com.velnonex.live.room.RoomCollectModel;

import java.util.List;

public class FootprintViewModel extends ViewModel {
    RoomCollectModel repository = new RoomCollectModel();
    public final MutableLiveData<List<FootPrintBean>> footprints = new MutableLiveData<>();
    public final MutableLiveData<Boolean> refreshEnd = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadMoreEnd = new MutableLiveData<>();
    public final MutableLiveData<Boolean> noMoreData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<Boolean> firstLoad = new MutableLiveData<>();

    public FootprintViewModel() {
        // firstLoad starts as true; the other flags start with no value.
        firstLoad.setValue(true);
    }

    public void removeByUid(long uid) {
        List<FootPrintBean> footPrintBeans = footprints.getValue();
        if (ObjectUtils.isNotEmpty(footPrintBeans)) {
            // Uid 0 removes nothing, and an empty or missing list returns at once.
            if (uid == 0) return;
            FootPrintBean rb = null;
            // Only the first entry with a matching uid is removed. For example, with two entries
            // for uid 42, the second stays in the list.
            for (FootPrintBean bean : footPrintBeans) {
                if (bean.getUid() == uid) {
                    rb = bean;
                    break;
                }
            }
            if (ObjectUtils.isNotEmpty(rb)) {
                footPrintBeans.remove(rb);
                // Sets the same mutated list back so LiveData observers are notified.
                footprints.setValue(footPrintBeans);
            }
        }
    }
}

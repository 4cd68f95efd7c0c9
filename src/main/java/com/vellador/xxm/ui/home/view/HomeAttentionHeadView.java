/*
 * Builds a header with a banner and a row of up to six recommended rooms, and hides each part when
 * its data is empty. setListData caps the rooms at six, passes them to the existing
 * HomeAttentionAdapter, and shows or hides the list and its container together. setTopBannerData
 * makes a new banner adapter and indicator on each call. Lifecycle events are only logged.
 */
package com.vellador.xxm.ui.home.view;

import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.vellador.xxm.ui.home.adpater.HomeAttentionAdapter;
import com.vellador.xxm.ui.home.adpater.RecommendBannerAdapter;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.home.IHomeCoreClient;
import com.zalbevia.user.bean.RecommendAllInfo;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class HomeAttentionHeadView extends LinearLayout implements LifecycleEventObserver {
    private HomeAttentionAdapter adapter;
    private RecyclerView recyclerView;
    private FrameLayout container;

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Only logs the owner and the event; no view or data changes on any lifecycle event.
        Log.d("HomeAttentionHeadView", "onStateChanged: LifecycleOwner =" + source + ", event =" + event);
    }

    private Banner banner;

    public void setListData(List<RecommendAllInfo.RecommendRoomsBean> attentionHotAdapterData) {
        // Rooms show only when an adapter exists and the list is non-empty; otherwise the else
        // branch hides the list.
        if (adapter != null && !CollectionUtils.isEmpty(attentionHotAdapterData)) {
            if (recyclerView.getVisibility() == GONE) {
                recyclerView.setVisibility(VISIBLE);
                container.setVisibility(VISIBLE);
            }
            // A list of 10 rooms is cut to indexes 0 to 5. Copying the subList into a new
            // ArrayList gives the adapter a list that is not a view over the caller's list.
            if (attentionHotAdapterData.size() > 6) {
                attentionHotAdapterData = new ArrayList<>(attentionHotAdapterData.subList(0, 6));
            }
            Log.e("RoomsBean=====>>", "" + attentionHotAdapterData.size());
            adapter.setNewData(attentionHotAdapterData);
        } else {
            if (recyclerView.getVisibility() == VISIBLE) {
                recyclerView.setVisibility(GONE);
                container.setVisibility(GONE);
            }
        }
    }

    public void setTopBannerData(List<RecommendAllInfo.BannerBean> bannerBeans) {
        // An empty list hides the banner if it exists; with no banner the call does nothing.
        if (CollectionUtils.isEmpty(bannerBeans) || banner == null) {
            if (banner != null) {
                banner.setVisibility(GONE);
            }
            return;
        }
        banner.setVisibility(VISIBLE);
        RecommendBannerAdapter recommendBannerAdapter = new RecommendBannerAdapter(bannerBeans, getContext());
        banner.setAdapter(recommendBannerAdapter);
        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setIndicatorGravity(1);
        // Banner clicks are not handled here: the clicked item is passed to IHomeCoreClient
        // listeners through CoreManager.notifyClients under the name onAutoJump2.
        recommendBannerAdapter.setOnBannerClickListener(
                bannerBean -> CoreManager.notifyClients(IHomeCoreClient.class, "onAutoJump2", bannerBean));
    }

    protected HomeAttentionHeadView() {
        super(null);
    }
}

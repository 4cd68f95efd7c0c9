/*
 * Data binding adapters that drive a SmartRefreshLayout from layout expressions. Three boolean
 * attributes end a refresh or a load-more when they become true. Three more pass listeners and the
 * load-more switch straight to the layout.
 */
package com.velnonex.live.binding;

import androidx.databinding.BindingAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshBindings {

    @BindingAdapter("refreshFinished")
    public static void refreshFinished(SmartRefreshLayout refreshLayout, boolean refreshFinished) {
        // A false value does nothing, so this flag only ends a running refresh and never starts
        // one. The two flags below follow the same rule.
        if (refreshFinished) {
            refreshLayout.finishRefresh();
        }
    }

    @BindingAdapter("loadMoreFinished")
    public static void loadMoreFinished(SmartRefreshLayout refreshLayout, boolean loadMoreFinished) {
        if (loadMoreFinished) {
            refreshLayout.finishLoadMore();
        }
    }

    @BindingAdapter("noMoreDataFinished")
    public static void noMoreDataFinished(SmartRefreshLayout refreshLayout, boolean noMoreDataFinished) {
        if (noMoreDataFinished) {
            // Ends the load-more and also marks that no more data exists, unlike loadMoreFinished,
            // which only ends it.
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @BindingAdapter("onRefresh")
    public static void setRefreshListener(SmartRefreshLayout refreshLayout, OnRefreshListener refreshListener) {
        refreshLayout.setOnRefreshListener(refreshListener);
    }

    @BindingAdapter("onLoadMore")
    public static void setLoadMoreListener(SmartRefreshLayout refreshLayout, OnLoadMoreListener loadMoreListener) {
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }

    @BindingAdapter("enableLoadMore")
    public static void setLoadMoreEnabled(SmartRefreshLayout refreshLayout, boolean enableLoadMore) {
        // Unlike the finish flags, false is passed through here and turns load-more off.
        refreshLayout.setEnableLoadMore(enableLoadMore);
    }

}

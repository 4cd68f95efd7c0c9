/*
 * Data-binding adapters that pass a page's bound state and listeners to a SmartRefreshLayout, one
 * attribute per method.
 */
package com.velnonex.live.binding.adapter;

import androidx.databinding.BindingAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Binds a list page's loading state to its SmartRefreshLayout: a finished refresh or load-more
 * closes the header or footer, an empty list or no more data stops loading more.
 */
public class RefreshLayoutBindings {

    @BindingAdapter("refreshing")
    public static void setRefreshing(SmartRefreshLayout refreshLayout, boolean refreshing) {
        // Only false acts, closing the header; binding true leaves the layout as it is.
        if (!refreshing) {
            refreshLayout.finishRefresh();
        }
    }

    @BindingAdapter("loadingMore")
    public static void setLoadingMore(SmartRefreshLayout refreshLayout, boolean loadingMore) {
        // Only false acts, closing the footer; true changes nothing.
        if (!loadingMore) {
            refreshLayout.finishLoadMore();
        }
    }

    @BindingAdapter("noMoreData")
    public static void setNoMoreData(SmartRefreshLayout refreshLayout, boolean noMoreData) {
        // Only true acts; binding false afterwards does not undo an earlier no-more-data state
        // here.
        if (noMoreData) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @BindingAdapter("empty")
    public static void setEmpty(SmartRefreshLayout refreshLayout, boolean empty) {
        // Unlike the others, this acts both ways: an empty list disables load-more, and a
        // non-empty one enables it again.
        refreshLayout.setEnableLoadMore(!empty);
    }

    @BindingAdapter("onRefresh")
    public static void setRefreshListener(SmartRefreshLayout refreshLayout, OnRefreshListener refreshListener) {
        refreshLayout.setOnRefreshListener(refreshListener);
    }

    @BindingAdapter("onLoadMore")
    public static void setLoadMoreListener(SmartRefreshLayout refreshLayout, OnLoadMoreListener loadMoreListener) {
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }
}

package com.velnonex.live.binding;

import androidx.databinding.BindingAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.f.b_2;
import com.scwang.smartrefresh.layout.f.d_2;

public class SmartRefreshBindings {

    /**
     * Each flag adapter here acts only on true. Binding false is a no-op, not a reverse action.
     */
    @BindingAdapter("refreshFinished")
    public static void refreshFinished(SmartRefreshLayout refreshLayout, boolean refreshFinished) {
        if (refreshFinished) {
            refreshLayout.p();
        }
    }

    @BindingAdapter("loadMoreFinished")
    public static void loadMoreFinished(SmartRefreshLayout refreshLayout, boolean loadMoreFinished) {
        if (loadMoreFinished) {
            refreshLayout.t();
        }
    }

    @BindingAdapter("noMoreDataFinished")
    public static void noMoreDataFinished(SmartRefreshLayout refreshLayout, boolean noMoreDataFinished) {
        if (noMoreDataFinished) {
            refreshLayout.u();
        }
    }

    /**
     * The listener and the flag below are forwarded exactly as bound.
     */
    @BindingAdapter("onRefresh")
    public static void setRefreshListener(SmartRefreshLayout refreshLayout, b_2 refreshListener) {
        refreshLayout.K(refreshListener);
    }

    @BindingAdapter("onLoadMore")
    public static void setLoadMoreListener(SmartRefreshLayout refreshLayout, d_2 loadMoreListener) {
        refreshLayout.L(loadMoreListener);
    }

    @BindingAdapter("enableLoadMore")
    public static void setLoadMoreEnabled(SmartRefreshLayout refreshLayout, boolean enableLoadMore) {
        refreshLayout.G(enableLoadMore);
    }

}

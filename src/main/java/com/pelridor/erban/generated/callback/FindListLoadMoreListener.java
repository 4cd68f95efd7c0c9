package com.pelridor.erban.generated.callback;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * A load-more listener that passes its source id to the binding, so one method of the binding
 * handles the load-more calls of all its refresh layouts.
 */
public final class FindListLoadMoreListener implements OnLoadMoreListener {

    final LoadListener mListener;

    final int mSourceId;

    public FindListLoadMoreListener(LoadListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onLoadMore(RefreshLayout callbackArg_0) {
        mListener.onLoadMore(mSourceId, callbackArg_0);
    }

    public interface LoadListener {
        void onLoadMore(int sourceId, RefreshLayout callbackArg_0);
    }
}

package com.pelridor.erban.generated.callback;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A refresh listener that passes its source id to the binding, so one method of the binding
 * handles the refresh calls of all its refresh layouts.
 */
public final class FindListRefreshListener implements OnRefreshListener {

    final LoadMoreListener mListener;

    final int mSourceId;

    public FindListRefreshListener(LoadMoreListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onRefresh(RefreshLayout callbackArg_0) {
        mListener.onRefresh(mSourceId, callbackArg_0);
    }

    public interface LoadMoreListener {
        void onRefresh(int sourceId, RefreshLayout callbackArg_0);
    }
}

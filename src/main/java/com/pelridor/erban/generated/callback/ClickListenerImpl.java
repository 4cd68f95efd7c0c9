package com.pelridor.erban.generated.callback;

import android.view.View;

/**
 * A click listener that passes its source id to the binding, so one method of the binding
 * handles the clicks of all its views.
 */
public final class ClickListenerImpl implements View.OnClickListener {

    final ClickHandler mListener;

    final int mSourceId;

    public ClickListenerImpl(ClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface ClickHandler {
        void onClick(int sourceId, View callbackArg_0);
    }
}

/*
 * Passes no tip, so the screen shows messageId or the loading text, with the icon only when
 * defaultIcon is above zero.
 */
package com.vellador.xxm.ui.status.fragment;

import com.pelridor.erban.R;

/**
 * Loading state; it has no reload.
 */
public class LoadingFragment extends StatusFragment {

    public static LoadingFragment newInstance(int messageId, int defaultIcon) {
        LoadingFragment fragment = new LoadingFragment();
        fragment.setArguments(args(messageId, defaultIcon, null));
        return fragment;
    }

    @Override
    protected int getDefaultMessageId() {
        return R.string.status_loading;
    }
}

/*
 * Builds its arguments from a remind text and logo; 0 for either falls back to the reload text or
 * hides the icon.
 */
package com.vellador.xxm.ui.status.fragment;

import com.pelridor.erban.R;

/**
 * Load failed; a tap reloads.
 */
public class ReloadFragment extends StatusFragment {

    public static ReloadFragment newInstance(int reloadRemindId, int reloadLogoId) {
        ReloadFragment fragment = new ReloadFragment();
        fragment.setArguments(args(reloadRemindId, reloadLogoId, null));
        return fragment;
    }

    @Override
    protected int getDefaultMessageId() {
        return R.string.status_reload;
    }
}

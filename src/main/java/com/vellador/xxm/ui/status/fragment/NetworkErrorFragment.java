/*
 * Without arguments it shows the network-error text and hides the icon.
 */
package com.vellador.xxm.ui.status.fragment;

import com.pelridor.erban.R;

/**
 * No network; a tap reloads.
 */
public class NetworkErrorFragment extends StatusFragment {

    @Override
    protected int getDefaultMessageId() {
        return R.string.status_network_error;
    }
}

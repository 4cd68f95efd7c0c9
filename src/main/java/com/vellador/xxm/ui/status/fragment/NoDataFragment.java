package com.vellador.xxm.ui.status.fragment;

import com.pelridor.erban.R;

/**
 * Nothing to show; the tip, when given, replaces the remind text.
 */
public class NoDataFragment extends StatusFragment {

    public static NoDataFragment newInstance(int remindId, CharSequence tip) {
        NoDataFragment fragment = new NoDataFragment();
        fragment.setArguments(args(remindId, 0, tip));
        return fragment;
    }

    @Override
    protected int getDefaultMessageId() {
        return R.string.status_no_data;
    }
}

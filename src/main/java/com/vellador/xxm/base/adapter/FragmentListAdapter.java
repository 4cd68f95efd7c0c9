package com.vellador.xxm.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.m;
import androidx.fragment.app.r;

import java.util.List;

public class FragmentListAdapter extends r {

    public List<Fragment> fragments;

    public FragmentListAdapter(m fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment b(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {

        // A null fragment list counts as zero pages, so the adapter can be built before its list
        // exists.
        return fragments == null ? 0 : fragments.size();
    }
}

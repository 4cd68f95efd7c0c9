/*
 * Serves a fixed list of fragments to a ViewPager, one per page, in list order.
 */
package com.vellador.xxm.ui.me.bills.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the withdraw bills screen, one fragment a tab.
 */
public class BillFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public BillFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        // With this behavior only the page on screen reaches RESUMED; the other pages stop at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Needs a non-null list and a position below getCount.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}

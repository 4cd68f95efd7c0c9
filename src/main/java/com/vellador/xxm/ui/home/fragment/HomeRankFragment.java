/*
 * Shows three ranking pages in a ViewPager under a custom tab strip, and swaps the drawable behind
 * them to match the selected page. newInstance stores the country code in the fragment arguments,
 * and onCreate reads it back. The views are bound through ButterKnife in bindView, then
 * onViewCreated runs initTabs to build the pages, adapter, navigator and page listener. Tab
 * clicks, onTabClick and swipes all end in updateBackground, so the backdrop follows the current
 * page. The back icon finishes the host activity.
 */
package com.vellador.xxm.ui.home.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellador.xxm.base.dialog.BaseFragment;
import com.vellador.xxm.ui.home.adpater.TabNavigatorAdapter;
import com.vellador.xxm.ui.view.callback.ViewCallback;
import com.vellador.xxm.ui.ranking.view.RankingTabFragment;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.vellador.xxm.ui.widget.magicindicator.PagerIndicatorHelper;
import com.vellador.xxm.ui.widget.magicindicator.buildins.UiUtil;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.NavigatorAdapter;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.titles.ColorTitleView;
import com.pelridor.erban.R;

public class HomeRankFragment extends BaseFragment implements ViewCallback, TabNavigatorAdapter.OnTabClickListener {
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.ll_my_data)
    LinearLayout llMyData;


    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_big)
    RelativeLayout rlBig;
    /**
     * Pages by pager position, filled once in initTabs; RankPagerAdapter hands out these same
     * instances.
     */
    private RankingTabFragment[] fragments = new RankingTabFragment[3];
    private int pageIndex = -1;
    private int lastPageIndex = -1;
    private RankPagerAdapter pagerAdapter;
    /**
     * Read from the arguments in onCreate and passed unchanged to each ranking page.
     */
    private String countryCode;

    private void initTabs() {
        // The title order must match the fragments array and the positions handled in
        // updateBackground, because all three are indexed by the same position.
        String[] titles = {getString(R.string.rank_money_title), getString(R.string.rank_heart_title), getString(R.string.rank_room_title)};
        // The pager position and the ranking argument differ: position 0 passes 1, position 1
        // passes 0, and position 2 passes 2.
        fragments[0] = (RankingTabFragment) RankingTabFragment.newInstance(1, countryCode);
        fragments[1] = (RankingTabFragment) RankingTabFragment.newInstance(0, countryCode);
        fragments[2] = (RankingTabFragment) RankingTabFragment.newInstance(2, countryCode);
        pagerAdapter = new RankPagerAdapter(getChildFragmentManager());
        // With a limit of length - 1 (here 2), all three pages stay attached, so switching tabs
        // does not rebuild a page.
        viewPager.setOffscreenPageLimit(fragments.length - 1);
        viewPager.setAdapter(pagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new NavigatorAdapter() {
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setRoundRadius(UiUtil.dip2px(context, 3));
                indicator.setLineHeight(UiUtil.dip2px(context, 3));
                indicator.setYOffset(UiUtil.dip2px(context, 10));
                indicator.setColors(Color.WHITE);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ColorTitleView titleView = new ColorTitleView(context);
                // The normal and selected colours are the same, so the title colour alone does not
                // mark the selected tab.
                titleView.setNormalColor(ContextCompat.getColor(getActivity(), R.color.white));
                titleView.setSelectedColor(ContextCompat.getColor(getActivity(), R.color.white));
                titleView.setText(titles[i]);
                titleView.setTextSize(18);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The background is set here as well, because ViewPager calls
                        // onPageSelected only when the current item actually changes, so clicking
                        // the tab that is already current would not trigger it.
                        updateBackground(i);
                        viewPager.setCurrentItem(i);
                    }
                });
                return titleView;
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // With SHOW_DIVIDER_MIDDLE, this drawable appears only between titles. It is used for its
        // 16dp width, which acts as the gap between tabs.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UiUtil.dip2px(getActivity(), 16);
            }
        });
        // The helper animates the indicator to the selected position over 300 ms with an overshoot
        // tension of 2. It is driven only from onPageSelected, not from scroll offsets.
        final PagerIndicatorHelper helper = new PagerIndicatorHelper(mIndicator);
        helper.setInterpolator(new OvershootInterpolator(2));
        helper.setDuration(300);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateBackground(position);
                helper.handlePageSelected(position);
            }
        });
        // Sets the backdrop for position 0 directly, because the listener above does not fire for
        // the initial page.
        rlBig.setBackgroundResource(R.drawable.bg_ranking_wealth);
    }


    /**
     * Puts the country code in the arguments rather than a field, so it is still available when
     * the system recreates the fragment.
     */
    public static Fragment newInstance(String countryCode) {
        HomeRankFragment homeRankFragment = new HomeRankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("countryCode", countryCode);
        homeRankFragment.setArguments(bundle);
        return homeRankFragment;
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    /**
     * Maps positions 0, 1 and 2 to their backdrops. Any other position leaves the current
     * background unchanged.
     */
    private void updateBackground(int position) {
        if (position == 0) {
            rlBig.setBackgroundResource(R.drawable.bg_ranking_wealth);
        } else if (position == 1) {
            rlBig.setBackgroundResource(R.drawable.bg_ranking_charm);
        } else if (position == 2) {
            rlBig.setBackgroundResource(R.drawable.bg_ranking_room);
        }
    }

    @Override
    public void onTabClick(int index) {
        viewPager.setCurrentItem(index);
        updateBackground(index);
    }

    @Override
    public void bindView() {
        super.bindView();
        // Fills the @BindView fields from mView by way of HomeRankFragment_ViewBinding. initTabs
        // needs these fields to be non-null.
        ButterKnife.bind(this, mView);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onViewCreated, since initTabs passes countryCode to every page.
        countryCode = getArguments().getString("countryCode");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTabs();
        ivBack.setOnClickListener(v -> onBackClick(v));
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_home_rank;
    }

    /**
     * Serves the pre-built pages instead of creating them in getItem, so each position always maps
     * to the same fragment instance.
     */
    private class RankPagerAdapter extends FragmentPagerAdapter {

        public RankPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // Returns the page fragment for the given position.
        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            // fragments is allocated at declaration with three slots, so in practice this returns
            // 3.
            return fragments == null ? 0 : fragments.length;
        }
    }
}

/*
 * Shows two rank lists in a ViewPager, one RankFragment per page (types 1 and 2), under a
 * MagicIndicator tab strip. Tab taps arrive through onTabSelected and swipes through the
 * page-change listener. Both paths move the pager or navigator, recolor the tab titles and swap
 * the background drawable of the rl_big layout, which keeps the selected tab, page and background
 * in step. initTabs needs the ButterKnife-bound views and backgroundLayout to be set before it
 * runs.
 */
package com.vellador.xxm.room.avroom.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.base.adapter.FragmentListAdapter;
import com.vellador.xxm.room.avroom.adapter.RoomTabAdapter;
import com.vellador.xxm.room.avroom.fragment.RankFragment;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.vellador.xxm.ui.widget.magicindicator.ViewPagerHelper;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelridor.erban.R;
import com.zalbevia.home.TabInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 富豪榜，魅力榜
 */
public class RoomRankNewActivity extends BaseActivity implements RoomTabAdapter.OnTabSelectedListener {

    @BindView(R.id.magicIndicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private CommonNavigator navigator;
    private RelativeLayout backgroundLayout;

    /**
     * The list order must match the tab order built in initTabs: page 0 pairs with tab id 1 and
     * page 1 with tab id 2.
     */
    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(RankFragment.newInstance(1));
        fragments.add(RankFragment.newInstance(2));
        return fragments;
    }

    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_rank_new);
        ButterKnife.bind(this);
        // This view is looked up by hand because it has no binding. It must be assigned before
        // initTabs, whose final updateBackground(0) call uses it.
        backgroundLayout = findViewById(R.id.rl_big);

        initTabs();
    }

    public void initTabs() {
        List<TabInfo> tabInfoList = new ArrayList<>();
        tabInfoList.add(new TabInfo(1, getString(R.string.rank_money_title)));
        tabInfoList.add(new TabInfo(2, getString(R.string.rank_heart_title)));

        RoomTabAdapter adapter = new RoomTabAdapter(this, tabInfoList);
        adapter.setOnTabSelectedListener(this);
        adapter.setTextSize(14);
        adapter.setSelectedScale(1.0F);
        // Both adapter colors are white here. The visible contrast between selected and unselected
        // titles comes from updateTitleColors.
        adapter.setNormalColor(R.color.white);
        adapter.setSelectedColor(R.color.white);
        navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(adapter);
        indicator.setNavigator(navigator);
        updateTitleColors(0);
        FragmentListAdapter fragmentDataListAdapter = new FragmentListAdapter(getSupportFragmentManager(), createFragments());
        mViewPager.setAdapter(fragmentDataListAdapter);
        // A limit of 2 covers both pages, so neither fragment's page is torn down while the other
        // is shown.
        mViewPager.setOffscreenPageLimit(2);
        ViewPagerHelper.bind(indicator, mViewPager);
        // This listener runs alongside ViewPagerHelper.bind. It forwards scroll events to the
        // navigator itself and, on each page selection, also updates the background and the title
        // colors.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                updateBackground(position);
                navigator.onPageSelected(position);
                updateTitleColors(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                navigator.onPageScrollStateChanged(state);
            }
        });
        updateBackground(0);
    }

    /**
     * Only positions 0 and 1 have a drawable, so any other position keeps the current background.
     */
    private void updateBackground(int position) {
        if (position == 0) {
            backgroundLayout.setBackgroundResource(R.drawable.bg_ranking_wealth);
        } else if (position == 1) {
            backgroundLayout.setBackgroundResource(R.drawable.bg_ranking_charm);
        }
    }

    @Override
    public void onTabSelected(int position) {
        mViewPager.setCurrentItem(position);
        updateTitleColors(position);
        updateBackground(position);
    }

    public void updateTitleColors(int position) {
        // When the navigator has no title container, the method changes nothing.
        LinearLayout titleContainer = navigator.getTitleContainer();
        if (titleContainer != null) {
            for (int j = 0; j < titleContainer.getChildCount(); j++) {
                // Each child is cast to TextView, so any other view type in the title container
                // throws ClassCastException. For example, at position 1, child 0 gets color_A19FB3
                // and child 1 gets white.
                TextView textView = (TextView) titleContainer.getChildAt(j);
                if (position == j) {
                    textView.setTextColor(getResources().getColor(R.color.white));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.color_A19FB3));
                }
            }
        }
    }

}

/*
 * Shows a three-tab ranking screen: each tab holds a RankingTabFragment built for the country code
 * passed in through the launching Intent, and paged by a ViewPager. A MagicIndicator above the
 * pager draws the tab titles and a sliding line. Taps on a title, and onTabClick from a
 * TabNavigatorAdapter, both move the pager. The pager's page-selected callback drives the
 * indicator animation through a PagerIndicatorHelper, so the pager is the single source of the
 * current tab.
 */
package com.vellador.xxm.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellador.xxm.base.activity.BaseActivity;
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

public class HomeRankActivity extends BaseActivity implements ViewCallback, TabNavigatorAdapter.OnTabClickListener {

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
    /**
     * Fixed at three slots, and the slot order is the page order. RankPagerAdapter serves these
     * instances and takes its page count from this array's length.
     */
    private RankingTabFragment[] rankFragments = new RankingTabFragment[3];
    private RankPagerAdapter pagerAdapter;

    /**
     * Read from the Intent in onCreate and passed to every tab fragment. It is null when the
     * activity was started without the extra.
     */
    private String countryCode;

    /**
     * The extra key must match the one onCreate reads, or the fragments receive a null country
     * code.
     */
    public static void start(Context context, String countryCode) {
        Intent intent = new Intent(context, HomeRankActivity.class);
        intent.putExtra("countryCode", countryCode);
        context.startActivity(intent);
    }

    /**
     * Only moves the pager; the indicator follows through the page-change listener registered in
     * setupTabs.
     */
    @Override
    public void onTabClick(int index) {
        viewPager.setCurrentItem(index);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_rank);
        // Must run before setupTabs, which uses viewPager, mIndicator and ivBack; before binding
        // those fields are still null.
        ButterKnife.bind(this);
        // Read before setupTabs because the fragments capture the code when they are created
        // there.
        countryCode = getIntent().getStringExtra("countryCode");
        setupTabs();
        ivBack.setOnClickListener(this::onBackClick);
    }

    private void setupTabs() {
        final String[] titles = {
                getString(R.string.rank_money_title),
                getString(R.string.rank_heart_title),
                getString(R.string.rank_room_title)};
        // The first argument is not the page index: tab 0 passes 1 and tab 1 passes 0. The titles
        // array must be reordered together with these three calls, or titles and contents no
        // longer match.
        rankFragments[0] = (RankingTabFragment) RankingTabFragment.newInstance(1, countryCode);
        rankFragments[1] = (RankingTabFragment) RankingTabFragment.newInstance(0, countryCode);
        rankFragments[2] = (RankingTabFragment) RankingTabFragment.newInstance(2, countryCode);

        pagerAdapter = new RankPagerAdapter(getSupportFragmentManager());
        // With three pages, a limit of 2 keeps all pages alive around whichever one is current, so
        // switching tabs does not rebuild fragment views.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);

        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new NavigatorAdapter() {
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // Line width is fixed at 15dp converted to pixels for the current display.
                indicator.setLineWidth(UiUtil.dip2px(context, 15.0));
                indicator.setColors(ContextCompat.getColor(HomeRankActivity.this, R.color.white));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                ColorTitleView title = new ColorTitleView(context);
                // Normal and selected colors are both white, so the text never changes on
                // selection; only the indicator line marks the current tab.
                title.setNormalColor(ContextCompat.getColor(HomeRankActivity.this, R.color.white));
                title.setSelectedColor(ContextCompat.getColor(HomeRankActivity.this, R.color.white));
                // i runs from 0 to getCount() - 1, so it always indexes within the three titles.
                title.setText(titles[i]);
                title.setTextSize(18);
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only sets the pager page; the indicator animation then comes from
                        // onPageSelected below.
                        viewPager.setCurrentItem(i);
                    }
                });
                return title;
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });

        mIndicator.setNavigator(navigator);

        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no color set is transparent, so this divider only adds 16dp of
        // empty space. SHOW_DIVIDER_MIDDLE places it between titles only, not before the first or
        // after the last.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UiUtil.dip2px(HomeRankActivity.this, 16.0);
            }
        });

        // The helper animates the indicator to the selected tab over 300 ms with an overshoot of
        // tension 2. It is only told about page selection, not scroll offsets, so the line moves
        // after a swipe settles rather than tracking the finger.
        final PagerIndicatorHelper helper = new PagerIndicatorHelper(mIndicator);
        helper.setInterpolator(new OvershootInterpolator(2));
        helper.setDuration(300);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                helper.handlePageSelected(position);
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Hands out the prebuilt fragments by position instead of creating new ones in getItem.
     */
    private class RankPagerAdapter extends FragmentPagerAdapter {
        RankPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return rankFragments[position];
        }

        @Override
        public int getCount() {
            // The array is created with the activity, so in practice this returns 3.
            return rankFragments == null ? 0 : rankFragments.length;
        }
    }

}

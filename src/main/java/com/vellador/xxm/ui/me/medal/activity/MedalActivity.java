/*
 * Shows the user's medals on two swipeable tabs, achievement medals and activity medals, under a
 * title indicator. onCreate shows a loading state and asks the presenter to load medals. The
 * presenter answers through showMedal or showError, and each of these ends by calling initTabs.
 * initTabs builds the navigator, the fragment pager and the page listener from the two list
 * fields. Title colours are kept in step with the current page by updateTitleColors, which runs on
 * tab taps and on page selection.
 */
package com.vellador.xxm.ui.me.medal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.base.adapter.FragmentListAdapter;
import com.vellador.xxm.ui.me.medal.adapter.TabTitleAdapter;
import com.vellador.xxm.ui.me.medal.fragment.AchievementMedalFragment;
import com.vellador.xxm.ui.me.medal.fragment.ActivityMedalFragment;
import com.vellador.xxm.ui.me.medal.model.MedalBean;
import com.vellador.xxm.ui.medal.presenter.MedalPresenter;
import com.vellador.xxm.ui.medal.view.MedalView;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.vellador.xxm.ui.widget.magicindicator.ViewPagerHelper;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.factory.PresenterBinding;
import com.pelridor.xchat_framework.util.util.NetworkUtil;
import com.zalbevia.home.TabInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MedalView so the presenter can deliver results, and OnTabClickListener so taps on
 * indicator titles switch pages.
 */
@PresenterBinding(MedalPresenter.class)
public class MedalActivity extends BaseMvpActivity<MedalView, MedalPresenter>
        implements MedalView, TabTitleAdapter.OnTabClickListener {
    /**
     * These lists feed createFragments. Each keeps its last non-null value and stays null until
     * showMedal supplies one.
     */
    private List<MedalBean.AchievementMedalBean> achievementMedals;
    private List<MedalBean.ActivityMedalBean> activityMedals;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.magicIndicator)
    MagicIndicator indicator;
    /**
     * initTabs replaces this on every call. updateTitleColors reads it, so that method needs
     * initTabs to have run first.
     */
    private CommonNavigator navigator;

    /**
     * List order fixes page positions: index 0 holds achievement medals and index 1 holds activity
     * medals, matching the title order in initTabs.
     */
    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(AchievementMedalFragment.newInstance("MedalActivity", achievementMedals));
        fragments.add(ActivityMedalFragment.newInstance("MedalActivity", activityMedals));
        return fragments;
    }
    @Override
    public void showError(String errorStr) {
        hideStatus();
        Toast.makeText(this, errorStr, Toast.LENGTH_SHORT).show();
        // With a network present, the failure came from the request itself, so the empty state is
        // shown; without one, the network-error state is shown.
        if (NetworkUtil.isNetworkAvailable(this)) {
            showNoData();
        } else {
            showNetworkErr();
        }
        // Tabs are still built on failure, and the fragments get whatever lists are held, which
        // are null if no load has succeeded.
        initTabs();
    }

    @Override
    public void onTabClick(int position) {
        // Moving the pager also fires onPageSelected, and the direct recolour below gives the
        // tapped title its colour straight away.
        mViewPager.setCurrentItem(position);
        updateTitleColors(position);
    }

    @Override
    public void showMedal(MedalBean medalBean) {
        hideStatus();
        // A null bean or a null sub-list leaves the previous value in place instead of overwriting
        // it with null.
        if (medalBean != null && medalBean.getAchievementMedal() != null)
            achievementMedals = medalBean.getAchievementMedal();
        if (medalBean != null && medalBean.getActivityMedal() != null)
            activityMedals = medalBean.getActivityMedal();
        initTabs();
    }


    @OnClick
    public void onClick(View view) {
        // Views are matched by id because the binding class routes both clickable views to this
        // single method.
        switch (view.getId()) {
            case R.id.ll_my_medal:
                startActivity(new Intent(this, MyMedalActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medal);
        ButterKnife.bind(this);
        // The loading state stays until the presenter calls showMedal or showError, and both of
        // these hide it.
        showLoading();
        getMvpPresenter().loadMedal();
    }

    /**
     * Recolours every title in the navigator. For example, position 1 gives child 0 colour A19FB3
     * and child 1 colour E7CDAA. Every child of the container is cast to TextView.
     */
    public void updateTitleColors(int position) {
        LinearLayout titleContainer = navigator.getTitleContainer();
        if (titleContainer != null) {
            for (int i = 0; i < titleContainer.getChildCount(); i++) {
                TextView textView = (TextView) titleContainer.getChildAt(i);
                if (position == i) {
                    textView.setTextColor(getResources().getColor(R.color.color_E7CDAA));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.color_A19FB3));
                }
            }
        }
    }

    public void initTabs() {
        List<TabInfo> titles = new ArrayList<>();
        titles.add(new TabInfo(1, getString(R.string.medal_achievement)));
        titles.add(new TabInfo(2, getString(R.string.medal_activity)));

        TabTitleAdapter roomHeaderTabAdapter = new TabTitleAdapter(this, titles);
        roomHeaderTabAdapter.setOnTabClickListener(this);
        // The adapter receives colour resource ids here, the same two colours that
        // updateTitleColors applies directly to the title views.
        roomHeaderTabAdapter.setTextSize(16);
        roomHeaderTabAdapter.setMinScale(1.0F);
        roomHeaderTabAdapter.setNormalColor(R.color.color_A19FB3);
        roomHeaderTabAdapter.setSelectedColor(R.color.color_E7CDAA);
        navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(roomHeaderTabAdapter);
        indicator.setNavigator(navigator);
        // Page 0 is showing before any selection event arrives, so the first title is coloured
        // here.
        updateTitleColors(0);

        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), createFragments());
        mViewPager.setAdapter(adapter);
        // A limit of 2 with only two pages keeps both fragments alive while the user swipes.
        mViewPager.setOffscreenPageLimit(2);
        ViewPagerHelper.bind(indicator, mViewPager);

        // Forwards each pager event to the navigator, and recolours the titles once a page is
        // selected.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
                navigator.onPageScrollStateChanged(arg0);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                navigator.onPageScrolled(arg0, arg1, arg2);
            }

            @Override
            public void onPageSelected(int arg0) {
                navigator.onPageSelected(arg0);
                updateTitleColors(arg0);
            }
        });
    }
}

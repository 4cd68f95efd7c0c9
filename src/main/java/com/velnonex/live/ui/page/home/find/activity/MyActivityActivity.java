/*
 * Shows the user's activities in two tabs, subscribed and posted, each a fragment in a ViewPager
 * paired with a tab-title navigator. onCreate takes the data binding and then calls initTabs,
 * which builds the titles, the navigator and the pager adapter. initTabs also registers a page
 * listener that forwards scroll events to the navigator. updateTabColors keeps the title colours
 * in step, running after both tab clicks and page selection. ClickHandler is bound into the layout
 * for the back and release actions.
 */
package com.velnonex.live.ui.page.home.find.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.vellador.xxm.base.adapter.FragmentListAdapter;
import com.vellador.xxm.ui.me.medal.adapter.TabTitleAdapter;
import com.vellador.xxm.ui.widget.magicindicator.ViewPagerHelper;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.pelridor.erban.binding.MyActivityBinding;
import com.zalbevia.home.TabInfo;
import com.velnonex.live.ui.base.BaseActivity;
import com.velnonex.live.ui.base.BindingConfig;
import com.velnonex.live.ui.page.home.fragment.ActivityReleaseFragment;
import com.velnonex.live.ui.page.home.fragment.AttentionActivityFragment;
import com.velnonex.live.ui.page.home.viewmodel.HomeViewModel;

import java.util.ArrayList;
import java.util.List;

public class MyActivityActivity extends BaseActivity<MyActivityBinding> implements TabTitleAdapter.OnTabClickListener {

    /**
     * Filled in onCreate before initTabs, which dereferences it.
     */
    private MyActivityBinding binding9;
    private CommonNavigator navigator;
    HomeViewModel viewModel;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyActivityActivity.class);
        context.startActivity(intent);
    }

    /**
     * Walks every child of the navigator's title container, painting the selected index white and
     * the rest white_80_alpha. With two tabs and position 1, child 0 is dimmed and child 1 is
     * white. Each child must be a TextView, or the cast fails.
     */
    public void updateTabColors(int position) {
        LinearLayout linearLayout = navigator.getTitleContainer();
        if (linearLayout != null) {
            int i = 0;
            while (i < linearLayout.getChildCount()) {
                TextView textView = ((TextView) linearLayout.getChildAt(i));
                if (position == i) {
                    textView.setTextColor(getResources().getColor(R.color.white));
                }else {
                    textView.setTextColor(getResources().getColor(R.color.white_80_alpha));
                }
                i++;
            }
        }
    }

    public void initTabs() {
        // Tab order must match createFragments: index 0 is the subscription tab for
        // AttentionActivityFragment, and index 1 is the posted tab for ActivityReleaseFragment.
        List<TabInfo> tabInfoList = new ArrayList<>();
        tabInfoList.add(new TabInfo(1, getString(R.string.my_subscription)));
        tabInfoList.add(new TabInfo(2,  getString(R.string.my_posted)));
        TabTitleAdapter titleAdapter = new TabTitleAdapter(this, tabInfoList);
        titleAdapter.setOnTabClickListener(this);
        titleAdapter.setTextSize(16);
        titleAdapter.setMinScale(1.0F);
        titleAdapter.setNormalColor(R.color.white_80_alpha);
        titleAdapter.setSelectedColor(R.color.white);
        // A fully transparent indicator line, so only the text colour marks the selection.
        titleAdapter.setLineColor("#00000000");
        navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(titleAdapter);
        binding9.indicator.setNavigator(navigator);
        // Marks the first tab as selected before any page event has arrived.
        updateTabColors(0);
        binding9.pager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), createFragments()));
        // A limit of 2 keeps both fragments alive while the user switches tabs.
        binding9.pager.setOffscreenPageLimit(2);
        ViewPagerHelper.bind(binding9.indicator, binding9.pager);
        // Relays the pager's scroll and selection events to the navigator and recolours the titles
        // whenever a page is selected.
        binding9.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
                navigator.onPageScrollStateChanged(i);
            }

            @Override
            public void onPageScrolled(int i, float f, int i2) {
                navigator.onPageScrolled(i, f, i2);
            }

            @Override
            public void onPageSelected(int i) {
                navigator.onPageSelected(i);
                updateTabColors(i);
            }
        });
    }

    @Override
    public void onTabClick(int i) {
        // Moves the pager to the tapped tab and recolours the titles at once.
        binding9.pager.setCurrentItem(i);
        updateTabColors(i);
    }

    @Override
    protected BindingConfig createBindingConfig() {
        // Exposes a ClickHandler to the layout as the click variable.
        return new BindingConfig(R.layout.activity_my_activity, viewModel)
                .addBindingVariable(BR.click, new ClickHandler());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding9 = getBinding();
        initTabs();
    }

    @Override
    protected void initViews() {
        // Gets the shared HomeViewModel from the base class.
        viewModel = getViewModel(HomeViewModel.class);
    }

    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(AttentionActivityFragment.newInstance());
        fragments.add(ActivityReleaseFragment.newInstance());
        return fragments;
    }

    public class ClickHandler {

        public void onBackClick(){
            MyActivityActivity.this.finish();
        }

        /**
         * Opens the screen for publishing a new activity.
         */
        public void onReleaseClick(){
            ReleaseActivityActivity.start(MyActivityActivity.this);
        }
    }

}

/*
 * Hosts the day, week and month rankings for one ranking type and country in a ViewPager with a
 * tab indicator on top. onInitArguments reads type and countryCode. onFindViews builds a
 * three-title navigator, with the selected colour picked by type, and binds it to the pager.
 * lazyLoad later creates three RankingListFragment pages with dateType 0, 1 and 2 in the same
 * order as the titles, so tab index, page index and dateType always match. currentTab changes only
 * through selectTab.
 */
package com.vellador.xxm.ui.ranking.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dld.view.SegmentedControlView;
import com.vellador.xxm.base.adapter.FragmentListAdapter;
import com.vellador.xxm.base.dialog.LazyFragment;
import com.vellador.xxm.ui.view.callback.ViewCallback;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicatorHelper;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.NavigatorAdapter;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.titles.ColorTitleView;
import com.pelridor.erban.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜切换 周月日tab
 */
public class RankingTabFragment extends LazyFragment
    implements SegmentedControlView.OnSegmentSelectedListener{

    /**
     * Set only when the attached context implements ViewCallback; otherwise it stays null.
     */
    private ViewCallback host;
    private ViewPager viewPager;
    private RelativeLayout rankLayout;
    public int type = 0;
    public String countryCode;
    /**
     * Updated only by selectTab, not when the user taps a title or swipes.
     */
    public int currentTab = 0;

    private List<Fragment> fragments;
    private FragmentListAdapter pagerAdapter;
    private MagicIndicator indicator;

    public static Fragment newInstance(int type, String countryCode){
        Bundle bundle = new Bundle();
        Fragment fragment = new RankingTabFragment();
        bundle.putInt("type", type);
        bundle.putString("countryCode", countryCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The tab index doubles as the page index, which is the dateType of that page.
     */
    private void selectTab(int tab){

        currentTab = tab;
        viewPager.setCurrentItem(tab);
    }

    @Override
    protected void lazyLoad() {
        // The page order must match the titles array: index 0 is dateType 0 (day), 1 is week and 2
        // is month.
        fragments = new ArrayList<>();

        fragments.add(RankingListFragment.newInstance(type,0,countryCode));
        fragments.add(RankingListFragment.newInstance(type,1,countryCode));
        fragments.add(RankingListFragment.newInstance(type,2,countryCode));
        pagerAdapter = new FragmentListAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count (3) keeps all three list pages alive, so switching tabs
        // does not rebuild them and trigger a new load.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void onSegmentSelected(com.dld.view.SegmentItem item, int position) {
        // Assumes segment positions map to 0 to 2, the same order as the pages.
        selectTab(position);

    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ViewCallback){
            host = (ViewCallback) context;
        }
    }

    @Override
    public void onFindViews() {
        viewPager = mView.findViewById(R.id.viewPager);
        rankLayout = mView.findViewById(R.id.rl_rank);
        indicator = mView.findViewById(R.id.indicator);

        // The title order sets the tab order and must stay aligned with the dateType order in
        // lazyLoad.
        final String[] titles = new String[]{getString(R.string.rank_day_title), getString(R.string.rank_week_title), getString(R.string.rank_month_title)};
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setBackgroundResource(R.drawable.round_indicator_bg);

        commonNavigator.setAdapter(new NavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ColorTitleView colorTransitionPagerTitleView = new ColorTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(getActivity(),R.color.white));
                // Selected text colour depends on ranking type; for any other type the selected
                // colour is never set.
                if (type == 1){
                    colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#03424A"));
                }else if (type==0){
                    colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#901468"));
                }else if (type==2){
                    colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#185079"));
                }
                colorTransitionPagerTitleView.setText(titles[i]);
                colorTransitionPagerTitleView.setTextSize(18);
                // Tapping a title moves the pager straight to page i, and the indicator then
                // follows through the binding below.
                colorTransitionPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(i));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float navigatorHeight = context.getResources().getDimension(R.dimen.common_navigator_height);
                // A line as tall as the navigator with a radius of half its height gives a pill
                // shape: a 40px height gives a radius of 20px.
                indicator.setLineHeight(navigatorHeight);
                indicator.setRoundRadius(navigatorHeight/2);
                indicator.setColors(Color.parseColor("#FFFFFF"));
                return indicator;
            }
        });

        indicator.setNavigator(commonNavigator);
        // Links the indicator to the pager so that page scrolls and selections move the highlight.
        MagicIndicatorHelper.bind(indicator,viewPager);
    }

    @Override
    protected void onInitArguments(Bundle bundle) {
        if (bundle != null) {
            // A missing type defaults to 0, and countryCode may be null.
            type = bundle.getInt("type", 0);
            countryCode = bundle.getString("countryCode");
        }
    }

    /**
     * Clicks are wired in the navigator adapter inside onFindViews, so nothing is needed here.
     */
    @Override
    public void onSetListener() {

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_ranking_list;
    }

    /**
     * Setup is split between onFindViews and lazyLoad, so initiate has nothing to do.
     */
    @Override
    public void initiate() {

    }

}

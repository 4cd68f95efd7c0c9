/*
 * Shows a rank screen with three pages (day, week and month) in a ViewPager, with a tab strip
 * above it. Each page is a RankingCpFragment built with the same country code. newInstance stores
 * that code in the arguments, onCreate reads it back, and onViewCreated then calls initTabs, which
 * needs both the bound views and countryCode. Title clicks and onTabClick move the pager, and each
 * page selection is passed to a PagerIndicatorHelper that animates the indicator. The back icon
 * finishes the host activity and the tips icon opens CpRuleDialog.
 */
package com.vellador.xxm.ui.home.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.velnonex.live.ui.page.me.cp.CpRuleDialog;

public class HomeCpRankFragment extends BaseFragment implements ViewCallback, TabNavigatorAdapter.OnTabClickListener {
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.ll_my_data)
    LinearLayout llMyData;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_cp_tips)
    ImageView ivCpTips;

    /**
     * Filled by initTabs and read by RankPagerAdapter. A slot's index is both the page position
     * and the rank type passed to RankingCpFragment.newInstance, so slot 0 pairs with the day
     * title.
     */
    private RankingCpFragment[] fragments = new RankingCpFragment[3];

    private RankPagerAdapter pagerAdapter;

    private int selectedIndex = -1;
    private String countryCode;

    private int pendingIndex = -1;

    private void initTabs() {
        String[] titles = new String[]{
                getString(R.string.rank_day_title),
                getString(R.string.rank_week_title),
                getString(R.string.rank_month_title),
        };

        fragments[0] = (RankingCpFragment) RankingCpFragment.newInstance(0, countryCode);
        fragments[1] = (RankingCpFragment) RankingCpFragment.newInstance(1, countryCode);
        fragments[2] = (RankingCpFragment) RankingCpFragment.newInstance(2, countryCode);

        pagerAdapter = new RankPagerAdapter(getChildFragmentManager());
        // With three pages, a limit of 2 keeps all of them alive: from any page the other two are
        // at most two positions away, so switching tabs never rebuilds a page.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new NavigatorAdapter() {
            @Override
            public int getCount() {
                // This count is hard-coded and has to match the length of titles and fragments. A
                // larger value would make getTitleView index past the end of titles.
                return 3;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTitleView simplePagerTitleView = new ColorTitleView(context);
                // Normal and selected colors are both white, so titles do not change color on
                // selection and only the line indicator marks the current tab.
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(getActivity(), R.color.white));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getActivity(),R.color.white));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(18);
                // index is captured per title, so tapping the third title calls setCurrentItem(2).
                simplePagerTitleView.setOnClickListener(View -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // A 15dp line width is converted to pixels for the current screen density.
                indicator.setLineWidth(UiUtil.dip2px(context, 15.0));
                indicator.setColors(ContextCompat.getColor(getActivity(), R.color.white));
                return indicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Only the intrinsic width is overridden, so this drawable serves purely as a 16dp gap
        // between titles; SHOW_DIVIDER_MIDDLE puts it between titles and not at the ends.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UiUtil.dip2px(getActivity(), 16.0);
            }
        });
        // Only onPageSelected is forwarded to the helper, not scroll offsets. The indicator
        // therefore jumps to the new tab in an animated 300 ms move, with an overshoot of tension
        // 2, rather than tracking the finger.
        PagerIndicatorHelper pagerIndicatorHelper = new PagerIndicatorHelper(mIndicator);
        pagerIndicatorHelper.setInterpolator(new OvershootInterpolator(2));
        pagerIndicatorHelper.setDuration(300);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                pagerIndicatorHelper.handlePageSelected(i);
            }
        });
    }


    /**
     * Closes the whole host activity, not just this fragment.
     */
    private void onBackClick(View view) {
        getActivity().finish();

    }


    private void showCpDialog(View view) {
        CpRuleDialog cpRuleDialog = CpRuleDialog.newInstance();
        // The dialog is shown with getFragmentManager(), the manager that holds this fragment,
        // under the tag "cpdialog".
        cpRuleDialog.show(getFragmentManager(), "cpdialog");
    }

    @Override
    public void onTabClick(int index) {
        viewPager.setCurrentItem(index);
    }

    /**
     * The country code goes into the arguments Bundle so that it is still there when the system
     * recreates the fragment, and onCreate reads it back under the same "countryCode" key.
     */
    public static Fragment newInstance(String countryCode) {
        Fragment fragment = new HomeCpRankFragment();
        Bundle args = new Bundle();
        args.putString("countryCode", countryCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void bindView() {
        super.bindView();
        // Binds the @BindView fields against the inflated root view mView; after this
        // HomeCpRankFragment_ViewBinding has filled all five fields.
        ButterKnife.bind(this, mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Requires creation through newInstance: without an arguments Bundle, getArguments()
        // returns null and this line throws.
        countryCode = bundle.getString("countryCode");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTabs();

        ivBack.setOnClickListener(view1 -> onBackClick(view1));
        ivCpTips.setOnClickListener(view1 -> showCpDialog(view1));

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_home_cp_rank;
    }

    /**
     * Serves the pre-built instances from the fragments array instead of creating pages on demand.
     * getCount is 3 here because the array is allocated with the fragment and never reassigned.
     */
    private class RankPagerAdapter extends FragmentPagerAdapter {
        public RankPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.length;
        }
    }

}

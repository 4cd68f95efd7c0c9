package com.vellador.xxm.room.avroom.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dld.view.SegmentItem;
import com.dld.view.SegmentedControlView;
import com.vellador.xxm.base.adapter.FragmentListAdapter;
import com.vellador.xxm.base.dialog.LazyFragment;
import com.vellador.xxm.room.avroom.activity.presenter.RankListPresenter;
import com.vellador.xxm.ui.view.callback.ViewCallback;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * The presenter comes from this annotation. The fragment itself builds a three-page pager of
 * RoomRankFragment lists under a day/week/month tab strip.
 */
@CreatePresenter(RankListPresenter.class)
public class RankFragment extends LazyFragment implements SegmentedControlView.OnSegmentSelectedListener {
    public int rankType = 0;
    public String countryCode;

    /**
     * Only "type" goes into the arguments. onInitArguments reads it back under the same key, so
     * both places must change together.
     */
    public static Fragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        RankFragment fragment = new RankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private ViewPager viewPager;
    private List<Fragment> fragments;
    private FragmentListAdapter pagerAdapter;
    private RelativeLayout rankLayout;
    public int selectedIndex = 0;

    private void selectPage(int index){
        selectedIndex = index;
        viewPager.setCurrentItem(index);
    }

    @Override
    protected void lazyLoad() {
        // Page order must match the title order in onFindViews. The second argument 1, 2, 3
        // follows the day, week, month tabs. viewPager must already be found by onFindViews.
        fragments = new ArrayList<>();
        fragments.add(RoomRankFragment.newInstance(rankType,1));
        fragments.add(RoomRankFragment.newInstance(rankType,2));
        fragments.add(RoomRankFragment.newInstance(rankType,3));
        pagerAdapter = new FragmentListAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 is at least the page count minus one, so every page stays alive and
        // switching tabs never recreates a list.
        viewPager.setOffscreenPageLimit(3);

    }


    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_rich_man_room_rank_list;
    }



    @Override
    public void onSegmentSelected(SegmentItem segmentItem, int tabIndex) {
        selectPage(tabIndex);
    }

    private ViewCallback listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // listener stays null when the host does not implement ViewCallback.
        if (context instanceof ViewCallback)
            listener = (ViewCallback) context;
    }

    @Override
    public void onFindViews() {
        viewPager = mView.findViewById(R.id.viewPager);
        rankLayout = mView.findViewById(R.id.rl_rank);
        magicIndicator = mView.findViewById(R.id.indicator);
        // getCount returns this array's length, so it must stay the same size as the fragment list
        // built in lazyLoad.
        String[] data = {getString(R.string.rank_day_title), getString(R.string.rank_week_title), getString(R.string.rank_month_title)};
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setBackgroundResource(R.drawable.round_indicator_bg);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            /**
             * 获取指示器
             */
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line is as tall as the navigator and its radius is half that, giving a pill
                // that fills the tab.
                float height = context.getResources().getDimension(R.dimen.common_navigator_height);
                indicator.setLineHeight(height);
                indicator.setRoundRadius(height / 2);
                indicator.setColors(Color.parseColor("#FFFFFF"));
                return indicator;
            }

            /**
             * 根据下标 获取标题
             */
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                net.lucode.hackware.magicindicator.e.c.e.a pagerTitleView = new net.lucode.hackware.magicindicator.e.c.e.a(context);
                pagerTitleView.setNormalColor(ContextCompat.getColor(getActivity(), R.color.white));

                // Only types 1 and 2 set a selected color. Any other type keeps the title view's
                // default.
                if (rankType == 1) {
                    pagerTitleView.setSelectedColor(Color.parseColor("#03424A"));
                } else if (rankType == 2) {
                    pagerTitleView.setSelectedColor(Color.parseColor("#901468"));
                }
                pagerTitleView.setText(data[index]);
                pagerTitleView.setTextSize(18);
                pagerTitleView.setOnClickListener(view -> onTabClick(index, view));
                return pagerTitleView;
            }

            private void onTabClick(final int index, final View v) {
                viewPager.setCurrentItem(index);
            }

            /**
             * 获取总的数量
             */
            @Override
            public int getCount() {
                return data.length;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards pager scrolls and selections to the indicator, so it follows swipes as well as
        // taps.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private MagicIndicator magicIndicator;

    @Override
    public void initiate() {

    }

    @Override
    protected void onInitArguments(Bundle b) {
        // A missing bundle leaves rankType at 0 and countryCode null.
        if (null != b) {
            rankType = b.getInt("type", 0);
            countryCode = b.getString("countryCode");
        }
    }

    @Override
    public void onSetListener() {

    }
}

/*
 * Builds a bottom-sheet dialog with a single "my medal" tab whose one page is an
 * AchievementMedalFragment. onCreate restores the bean and the selected id from the arguments.
 * onCreateView merges the general and activity medals into the achievement list by medalId, marks
 * the entry matching selectedId, then wires the tab bar and the ViewPager. Tab taps move the pager
 * through onTabClick, and page changes are forwarded to the navigator; both recolor the titles
 * through updateTabColors.
 */
package com.vellador.xxm.ui.medal.detail;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.vellador.xxm.base.adapter.FragmentListAdapter;
import com.vellador.xxm.base.dialog.BaseDialog;
import com.vellador.xxm.ui.me.medal.adapter.TabTitleAdapter;
import com.vellador.xxm.ui.me.medal.fragment.AchievementMedalFragment;
import com.vellador.xxm.ui.me.medal.model.MedalBean;
import com.vellador.xxm.ui.me.medal.model.MyMedalBean;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicatorHelper;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelridor.erban.R;
import com.zalbevia.home.TabInfo;
import com.velnonex.live.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 我的徽章 dialog
 */
public class MyMedalDialog extends BaseDialog implements TabTitleAdapter.OnTabClickListener{

    // 成就徽章/ 活动 / 普通徽章 3个集合数据
    private List<MedalBean.AchievementMedalBean> achievementMedals;
    /**
     * Activity and general medals are read only as sources for the merge into achievementMedals.
     */
    private List<MedalBean.ActivityMedalBean> activityMedals;
    private List<MedalBean.AchievementMedalBean> generMedals;
    /**
     * Numeric medal id held as a string. onCreateView turns an empty value into "-1" and parses it
     * with Integer.parseInt, so any other non-numeric value throws.
     */
    private String selectedId;
    private MyMedalBean medalBean;

    ViewPager viewPager;
    MagicIndicator magicIndicator;
    private CommonNavigator commonNavigator;

    /**
     * Lets the framework re-create the dialog. Such an instance gets its fields from the saved
     * arguments in onCreate.
     */
    public MyMedalDialog() {
    }

    /**
     * The bean and the id travel in the arguments too, so a dialog re-created after rotation has them.
     */
    public MyMedalDialog(MyMedalBean medalBean, String selectedId) {
        this.medalBean = medalBean;
        this.selectedId = selectedId;
        Bundle bundle = new Bundle();
        bundle.putSerializable("medalBean", medalBean);
        bundle.putString("selectedId", selectedId);
        setArguments(bundle);
    }

    /**
     * Only the merged achievementMedals list is handed to the single page. It must be filled
     * before this runs, which onCreateView does.
     */
    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        AchievementMedalFragment achievementMedalFragment = AchievementMedalFragment.newInstance("MyMedalDialog",achievementMedals);
        fragments.add(achievementMedalFragment);
        return fragments;
    }

    public void updateTabColors(int selectedPosition) {
        // Each title child is cast to TextView, so the tab adapter must create TextViews. The
        // chosen index gets the selected color and the rest get the normal one.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        if (titleContainer != null) {
            for (int i = 0; i < titleContainer.getChildCount(); i++) {
                TextView textView = (TextView) titleContainer.getChildAt(i);
                if (selectedPosition == i) {
                    textView.setTextColor(getResources().getColor(R.color.color_E7CDAA));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.color_A19FB3));
                }
            }
        }
    }

    /**
     * Updates both the field and the arguments so a re-created dialog keeps the value, and it
     * needs arguments to exist, as the two-argument constructor sets them. The marking runs in
     * onCreateView, so a change shows only when the view is built again.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        getArguments().putString("selectedId", selectedId);
    }

    @Override
    public void onTabClick(int index) {
        viewPager.setCurrentItem(index);
        updateTabColors(index);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read back here so instances from the two-argument constructor and re-created instances
        // end up in the same state.
        medalBean = (MyMedalBean) getArguments().getSerializable("medalBean");
        selectedId = getArguments().getString("selectedId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        ViewGroup viewGroup = window.findViewById(android.R.id.content);
        View view = inflater.inflate(R.layout.dialog_my_medal, viewGroup, false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Full width and content height, pinned to the bottom with its own window animation.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.myMedalstyle);
        // 点击空白处让 Dialog 取消
        setCancelable(true);
        achievementMedals = medalBean.getAchievementMedal();
        activityMedals = medalBean.getActivityMedal();
        generMedals = medalBean.getGenerMedal();

        if (TextUtils.isEmpty(selectedId)) {
            selectedId = "-1";
        }

        LogUtils.log("合并前---generMedal", medalBean.getGenerMedal().size());
        LogUtils.log("合并前---achievementMedalBeanList", achievementMedals.size());
        LogUtils.log("合并后---activityMedalBeanList", activityMedals.size());


        // Each general medal whose id is absent from achievementMedals is copied in with only its
        // id, image and three names. Copies are appended before the next lookup, so a repeated id
        // adds one entry, and running the merge again adds nothing new.
        for (MedalBean.AchievementMedalBean medalBean : generMedals) {
            boolean result = false;
            for (MedalBean.AchievementMedalBean medalBean2 : achievementMedals) {
                if (medalBean2.getMedalId() == medalBean.getMedalId()) {
                    result = true;
                    break;
                }
            }
            if (!result) {
                MedalBean.AchievementMedalBean bean = new MedalBean.AchievementMedalBean();
                bean.setMedalId(medalBean.getMedalId());
                bean.setImageUrl(medalBean.getImageUrl());
                bean.setMedalName(medalBean.getMedalName());
                bean.setMedalNameAr(medalBean.getMedalNameAr());
                bean.setMedalNameEn(medalBean.getMedalNameEn());
                achievementMedals.add(bean);
            }
        }
        // Same merge for activity medals, checked against the list that now holds the added
        // general ones. For example, general medal 5 is added first, and activity medal 5 is then
        // skipped.
        for (MedalBean.ActivityMedalBean activityMedalBean : activityMedals) {
            boolean result = false;
            for (MedalBean.AchievementMedalBean medalBean : achievementMedals) {
                if (medalBean.getMedalId() == activityMedalBean.getMedalId()) {
                    result = true;
                    break;
                }
            }
            if (!result) {
                MedalBean.AchievementMedalBean bean = new MedalBean.AchievementMedalBean();
                bean.setMedalId(activityMedalBean.getMedalId());
                bean.setImageUrl(activityMedalBean.getImageUrl());
                bean.setMedalName(activityMedalBean.getMedalName());
                bean.setMedalNameAr(activityMedalBean.getMedalNameAr());
                bean.setMedalNameEn(activityMedalBean.getMedalNameEn());
                achievementMedals.add(bean);
            }
        }

        LogUtils.log("合并后---achievementMedalBeanList", achievementMedals.size());

        // Marks only the entry whose id equals selectedId. With the "-1" default, none match
        // unless a medal has id -1.
        for (MedalBean.AchievementMedalBean achievementMedalBean : achievementMedals) {
            achievementMedalBean.isSelected = (achievementMedalBean.getMedalId() == Integer.parseInt(selectedId));
        }
        viewPager = view.findViewById(R.id.viewPager);
        magicIndicator = view.findViewById(R.id.magicIndicator);
        List<TabInfo> titles = new ArrayList<>();
        titles.add(new TabInfo(1, getString(R.string.my_medal)));
        //初始化tab适配器
        TabTitleAdapter tabTitleAdapter = new TabTitleAdapter(getContext(), titles);
        tabTitleAdapter.setOnTabClickListener(this);
        tabTitleAdapter.setTextSize(16);
        tabTitleAdapter.setMinScale(1.0F);
        tabTitleAdapter.setNormalColor(R.color.color_A19FB3);
        tabTitleAdapter.setSelectedColor(R.color.color_E7CDAA);
        commonNavigator = new CommonNavigator(getContext());
        //平分
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(tabTitleAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Title colors are set once for the first tab, before any page change is reported.
        updateTabColors(0);
        viewPager.setAdapter(new FragmentListAdapter(getChildFragmentManager(), createFragments()));

        // 初始化 tab
        viewPager.setOffscreenPageLimit(2);
        MagicIndicatorHelper.bind(magicIndicator, viewPager);
        // Scroll and selection events are forwarded to the navigator, and each selection recolors
        // the titles.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                commonNavigator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                commonNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                commonNavigator.onPageSelected(position);
                updateTabColors(position);
            }
        });


        return view;
    }
}

/*
 * Builds a four-page bill screen: a ViewPager holding send, income, charge and exchange record
 * fragments, with a tab strip above it that lists the same four titles in the same order. onCreate
 * inflates the layout, turns off swipe-back, then calls initViews to create the pages and the
 * tabs. setupListeners runs after that, because it uses tabAdapter and toolBar, which initViews
 * assigns. Tapping a tab moves the pager through onTabClick, and MagicIndicatorHelper.bind links
 * the indicator to the pager.
 */
package com.vellador.xxm.ui.me.bills.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.base.adapter.FragmentListAdapter;
import com.vellador.xxm.ui.home.adpater.TabNavigatorAdapter;
import com.vellador.xxm.ui.redbag.bills.ChargeRecordFragment;
import com.vellador.xxm.ui.redbag.bills.ExchangeRecordFragment;
import com.vellador.xxm.ui.redbag.bills.IncomeRecordFragment;
import com.vellador.xxm.ui.redbag.bills.SendRecordFragment;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicatorHelper;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.hncxco.library_ui.widget.AppToolBar;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.util.util.LanguageUtils;
import com.zalbevia.home.TabInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单
 */
public class BillActivity extends BaseActivity implements TabNavigatorAdapter.OnTabClickListener {
    private MagicIndicator magicIndicator;
    private AppToolBar toolBar;
    private ViewPager viewPager;
    private TabNavigatorAdapter tabAdapter;

    /**
     * Must run after initViews, because tabAdapter and toolBar are null until then and calling
     * this first would throw a NullPointerException.
     */
    private void setupListeners() {
        tabAdapter.setOnTabClickListener(this);
        back(toolBar);
    }

    private void initViews() {
        magicIndicator = findViewById(R.id.mi_bill_indicator);
        toolBar = findViewById(R.id.toolbar);
        viewPager = findViewById(R.id.vp_bill);
        // The order of these fragments sets page indices 0 to 3. It has to match the tab order
        // below, because onTabClick passes the tab position straight to the pager.
        List<Fragment> fragmentList = new ArrayList<>(4);
        fragmentList.add(new SendRecordFragment());
        fragmentList.add(new IncomeRecordFragment());
        fragmentList.add(new ChargeRecordFragment());
        fragmentList.add(new ExchangeRecordFragment());

        List<TabInfo> stringList = new ArrayList<>();
        stringList.add(new TabInfo(1, getString(R.string.bill_send_record)));
        stringList.add(new TabInfo(2, getString(R.string.bill_income_record)));
        stringList.add(new TabInfo(3, getString(R.string.bill_charge_record)));
        stringList.add(new TabInfo(4, getString(R.string.bill_exchange_record)));
        tabAdapter = new TabNavigatorAdapter(this, stringList, 0);
        tabAdapter.setSelectedColor(R.color.color_7674F0);
        tabAdapter.setTextSize(17);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Only an exact "zh" turns adjust mode on. Any other value, including a longer code such
        // as "zh-CN", takes the else branch.
        if (LanguageUtils.getCurrentLanguage().equals("zh")) {
            commonNavigator.setAdjustMode(true);
        } else {
            commonNavigator.setAdjustMode(false);
        }
        commonNavigator.setAdapter(tabAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Dividers appear only between tab titles, not before the first title or after the last.
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragmentList));
        // Keeps two pages on each side of the current page alive. From page 0, pages 1 and 2 are
        // kept, but page 3 is outside the limit.
        viewPager.setOffscreenPageLimit(2);
        MagicIndicatorHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void onTabClick(int position) {
        // The position is used as a pager index, so tab i opens fragmentList entry i.
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        setSwipeBackEnable(false);
        // initViews has to come before setupListeners; see setupListeners.
        initViews();
        setupListeners();

    }

}

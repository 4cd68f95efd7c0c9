/*
 * Builds a withdraw-bill screen with three pager pages: income records, exchange records and
 * red-bag bills, under tabs whose titles come from a string array resource. start() launches it
 * with no extras. onCreate finds the views, then initData fills the pager and calls
 * setupIndicator, and setupBack comes last. That order is required, because each step uses views
 * or the adapter set by the step before. Tapping a tab moves the pager through onTabClick.
 */
package com.vellador.xxm.ui.me.bills.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.ui.home.adpater.TabNavigatorAdapter;
import com.vellador.xxm.ui.me.bills.adapter.BillFragmentAdapter;
import com.vellador.xxm.ui.redbag.bills.ExchangeRecordFragment;
import com.vellador.xxm.ui.redbag.bills.IncomeRecordFragment;
import com.vellador.xxm.ui.redbag.bills.RedBagBillsFragment;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicatorHelper;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.hncxco.library_ui.widget.AppToolBar;
import com.pelridor.erban.R;
import com.zalbevia.home.TabInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现账单
 */
public class WithdrawBillsActivity extends BaseActivity implements View.OnClickListener, TabNavigatorAdapter.OnTabClickListener {
    private MagicIndicator magicIndicator;
    private AppToolBar toolBar;
    private ViewPager viewPager;

    /**
     * Opens the screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, WithdrawBillsActivity.class));
    }

    private void initData() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new IncomeRecordFragment());
        fragmentList.add(new ExchangeRecordFragment());
        fragmentList.add(new RedBagBillsFragment());
        viewPager.setAdapter(new BillFragmentAdapter(getSupportFragmentManager(), fragmentList));
        // The limit equals the page count, 3, so every page stays alive once it has been created.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        setupIndicator();
    }

    private void setupIndicator() {
        // The number of tabs comes from the array's length, not from the fragment count. Tab
        // positions have to line up with the fragment order, because onTabClick uses the position
        // as a pager index.
        String[] withdrawTitles = getResources().getStringArray(R.array.bill_withdraw_titles);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        List<TabInfo> stringList = new ArrayList<>(2);
        for (int i = 0; i < withdrawTitles.length; i++) {
            // Tab ids here start at 0 and match the array index.
            stringList.add(new TabInfo(i, withdrawTitles[i]));
        }
        TabNavigatorAdapter tabAdapter = new TabNavigatorAdapter(this, stringList, 0);
        tabAdapter.setSelectedColor(R.color.color_6E42D2);
        tabAdapter.setTextSize(18);
        tabAdapter.setOnTabClickListener(this);
        commonNavigator.setAdapter(tabAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Needs viewPager to already have its adapter, which initData sets before calling this.
        MagicIndicatorHelper.bind(magicIndicator, viewPager);
    }

    private void initViews() {
        // Has to run before initData, because the pager and indicator fields are null until these
        // lookups run.
        magicIndicator = findViewById(R.id.magic_indicator2);
        toolBar = findViewById(R.id.toolbar);
        viewPager = findViewById(R.id.vPager);
    }

    private void setupBack() {
        back(toolBar);
    }

    @Override
    public void onTabClick(int position) {
        // The position is used directly as a page index, so tab i opens fragment i.
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_bills);
        initViews();
        initData();
        setupBack();
    }
}

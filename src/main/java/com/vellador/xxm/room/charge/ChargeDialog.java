/*
 * Shows a bottom-anchored recharge dialog with two ChargeFragment pages, a tab indicator above
 * them, and a title and coin count that change when TextHolder events arrive. The lifecycle sets
 * the order of work. onCreate registers with CoreManager and EventBus, and onCreateView inflates
 * the layout and shapes the window. onViewCreated looks up the views, builds the pages, calls
 * initIndicator and binds indicator and pager. onStart adjusts dimming, and onDestroyView undoes
 * the registrations and detaches the pager. The viewPager field is shared by onTabClick, the title
 * click listeners and teardown.
 */
package com.vellador.xxm.room.charge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.vellador.xxm.base.adapter.FragmentListAdapter;
import com.vellador.xxm.base.dialog.BaseDialog;
import com.vellador.xxm.ui.home.adpater.TabNavigatorAdapter;
import com.vellador.xxm.ui.me.wallet.fragment.ChargeFragment;
import com.vellador.xxm.ui.wallet.presenter.WalletPresenter;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicatorHelper;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.NavigatorAdapter;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.factory.PresenterBinding;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.ChannelUtils;
import com.hncxco.library_utils.DisplayUtils;
import com.zalbevia.user.UserCoreImpl;
import com.zalbevia.user.bean.UserInfo;
import com.velnonex.live.ui.page.room.event.TextHolder;
import com.velnonex.live.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@PresenterBinding(value = WalletPresenter.class)
public class ChargeDialog extends BaseDialog implements View.OnClickListener,
    TabNavigatorAdapter.OnTabClickListener {
    /**
     * Outer layout whose height is raised to 446dp in onViewCreated when the cached user's
     * first-charge flag is 0.
     */
    private LinearLayout bigLayout;
    private ViewPager viewPager;
    /**
     * titleText switches between the not-enough-coins and recharge strings; goldText shows the raw
     * value of each TextHolder event.
     */
    private TextView titleText,goldText;
    private MagicIndicator indicator;

    /**
     * Builds the two tab labels and installs the navigator on the indicator, so it must run after
     * onViewCreated has assigned indicator. The first label depends on the install channel:
     * "huawei" in any letter case gives the Huawei label and every other channel gives the Google
     * label. The second label is always the "other" string, matching the second ChargeFragment
     * page.
     */
    private void initIndicator() {
        final List<String> mDataList = new ArrayList<>();
        if (ChannelUtils.getChannel(BasicConfig.INSTANCE.getAppContext())
                .equalsIgnoreCase("huawei")) {
            mDataList.add(getString(R.string.huawei_play));
        } else {
            mDataList.add(getString(R.string.google_play));
        }
        mDataList.add(getString(R.string.other));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new NavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                // A fully transparent fill means the indicator draws nothing behind the selected
                // title, so selection shows only through the title colours below.
                indicator.setFillColor(Color.parseColor("#00000000"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setTypeface(
            Typeface.SANS_SERIF, Typeface.BOLD);
                simplePagerTitleView.setNormalColor(Color.parseColor("#B1B3B7"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#1D1D1D"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title selects the page at the same index, and the bind made in
                        // onViewCreated then moves the indicator to match.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });
        indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers go only between titles, not before the first or after the last.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onTabClick(int position) {
        viewPager.setCurrentItem(position);
    }

    /**
     * 金币数量更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goldNumUpdateEvent(TextHolder textHolder) {
            // Runs on the main thread because it writes to views. The value is shown exactly as
            // received.
            goldText.setText(textHolder.getValue());
        LogUtils.log("=====游戏充值=======" + textHolder.getValue());
        // The check is an exact string match: "0" gives the not-enough-coins title, while "120" or
        // even "0.0" gives the recharge title.
        if (textHolder.getValue().equals("0")) {
            titleText.setText(getString(R.string.not_enough_coins ));
        } else {
            titleText.setText(getString(R.string.recharge));
        }
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These registrations are paired with the removals in onDestroyView.
        CoreManager.addClient(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The dialog window already exists at this point in a DialogFragment, so window changes
        // can be made alongside inflation. The content view is passed only for layout params, with
        // attachToRoot false, so the fragment attaches the returned view itself.
        Window window = getDialog().getWindow();
        final View view = inflater.inflate(R.layout.activity_charge_dialog,
            (ViewGroup) window.findViewById(android.R.id.content), false);

        // A transparent window background leaves only the inflated layout's own background
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // The window spans the full width, takes its height from the content and sits at the
        // bottom of the screen with the given enter and exit animation.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.myMedalstyle);
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
        // The indicator is unbound while the pager still exists, before the adapter is cleared and
        // the field is nulled.
        MagicIndicatorHelper.unbind(viewPager);
        viewPager.setAdapter(null);
        viewPager = null;
        CoreManager.removeClient(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        // FLAG_DIM_BEHIND stays set but with zero strength, so the content behind the dialog is
        // not darkened.
        params.dimAmount = 0.0f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.view_pager);
        indicator = view.findViewById(R.id.indicator);
        titleText = view.findViewById(R.id.tv_title);
        goldText = view.findViewById(R.id.tv_gold_dialog);
        bigLayout = view.findViewById(R.id.ll_big);
        // Both pages use the same fragment class and differ only in the isDialogRecharge argument.
        // Value 0 belongs to the first, store-channel tab and value 1 to the second, "other" tab,
        // so the order here must match the label order in initIndicator.
        List<Fragment> fragments = new ArrayList<>(2);
        ChargeFragment fragment = new ChargeFragment();
        Bundle arguments = new Bundle();//Bundle Fragment之间的传值
        arguments.putInt("isDialogRecharge", 0);
        fragment.setArguments(arguments);
        fragments.add(fragment);
        //第二个充值
        ChargeFragment fragment2 = new ChargeFragment();
        Bundle arguments2 = new Bundle();
        arguments2.putInt("isDialogRecharge", 1);
        fragment2.setArguments(arguments2);
        fragments.add(fragment2);
        // Called only after indicator has been assigned above, because initIndicator calls
        // indicator.setNavigator.
        initIndicator();
        viewPager.setAdapter(new FragmentListAdapter(getChildFragmentManager(), fragments));

        //缓存Fragment
        viewPager.setOffscreenPageLimit(3);
        //指示器与ViewPager联动
        MagicIndicatorHelper.bind(indicator, viewPager);
        // A null cached user, or a flag other than 0, leaves the height from the XML. The new
        // height is written into the existing params before the first layout pass.
        UserInfo cacheLoginUserInfo = new UserCoreImpl().getCacheLoginUserInfo();
        if (cacheLoginUserInfo != null && cacheLoginUserInfo.getIsFirstCharge() == 0) {
            bigLayout.getLayoutParams().height = DisplayUtils.dp2px(getActivity(), 446);
        }
    }



}

/*
 * Shows the wallet screen: a tab strip over a ViewPager with a charge page and, unless opened for
 * in-app recharge only, a withdraw page. onCreate reads the isInsideRecharge extra, starts the
 * wallet-info request, and builds the tab adapter and navigator before the pager. It then wires
 * pager events back into the navigator and the tab colours. The insideRecharge flag decides the
 * tab count, the page count and whether the charge_menu text stays visible. Activity results
 * carrying the stored request code, and launches through a URI scheme, are passed on over
 * EventBus.
 */
package com.vellador.xxm.ui.me.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.base.adapter.FragmentListAdapter;
import com.vellador.xxm.ui.me.bills.activity.BillActivity;
import com.vellador.xxm.ui.me.wallet.adapter.WalletTabAdapter;
import com.vellador.xxm.ui.me.wallet.fragment.ChargeFragment;
import com.vellador.xxm.ui.me.wallet.fragment.WithDrawFragment;
import com.vellador.xxm.ui.wallet.data.ActivityResultBean;
import com.vellador.xxm.ui.module.wallet.data.SchemeResultBean;
import com.vellador.xxm.ui.wallet.presenter.WalletInfoPresenter;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.vellador.xxm.ui.widget.magicindicator.ViewPagerHelper;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.factory.PresenterBinding;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.home.TabInfo;
import com.zalbevia.pay.bean.WalletInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@PresenterBinding(WalletInfoPresenter.class)
public class WalletActivity extends BaseActivity implements View.OnClickListener, WalletTabAdapter.OnTabClickListener {
    private CommonNavigator navigator;
    @BindView(R.id.charge_menu)
    TextView tvCharge;
    /**
     * onActivityResult forwards a result only when its code equals this value; results with any
     * other code are not posted.
     */
    public int requestCode = 4002;
    /**
     * Set from the intent in onCreate; it stays false when the extra is absent, as after start().
     */
    private boolean insideRecharge = false;
    @BindView(R.id.magicIndicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private Unbinder unbinder;

    /**
     * Page order must match the tab order built in onCreate: position 0 is charge and position 1
     * is withdraw, and with insideRecharge both lists hold a single entry.
     */
    private List<Fragment> createFragments() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(ChargeFragment.newInstance(Boolean.valueOf(this.insideRecharge)));
        if (!this.insideRecharge) {
            arrayList.add(WithDrawFragment.newInstance());
        }
        return arrayList;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, WalletActivity.class));
    }

    /**
     * Passing true limits the screen to the charge tab and hides charge_menu.
     */
    public static void startInsideRecharge(Context context, boolean z) {
        Intent intent = new Intent(context, WalletActivity.class);
        intent.putExtra("isInsideRecharge", z);
        context.startActivity(intent);
    }

    /**
     * A tap moves the pager and recolours at once; onPageSelected recolours too, so colours follow
     * both taps and swipes.
     */
    @Override
    public void onTabClick(int i) {
        this.mViewPager.setCurrentItem(i);
        updateTabColors(i);
    }

    /**
     * Needs navigator to be set in onCreate, else getTitleContainer throws NullPointerException.
     * Each child of the title container is cast to TextView; the selected index turns white and
     * the rest color_F8F8F8, e.g. i = 1 with two tabs colours only the second white.
     */
    public void updateTabColors(int i) {
        LinearLayout titleContainer = this.navigator.getTitleContainer();
        if (titleContainer != null) {
            for (int i2 = 0; i2 < titleContainer.getChildCount(); i2++) {
                TextView textView = (TextView) titleContainer.getChildAt(i2);
                if (i == i2) {
                    textView.setTextColor(getResources().getColor(R.color.white));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.color_F8F8F8));
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // A result with null data is dropped even when the code matches.
        if (i == this.requestCode && intent != null) {
            EventBus.getDefault().post(new ActivityResultBean(i, i2, intent));
        }
    }

    @Override
    @OnClick
    public void onClick(View view) {
        int id = view.getId();
        // Dispatches by view id: charge_menu opens BillActivity, iv_back finishes the screen, and
        // any other id is ignored.
        if (id != R.id.charge_menu) {
            if (id != R.id.iv_back) {
                return;
            }
            finish();
            return;
        }
        startActivity(new Intent(this, BillActivity.class));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_wallet);
        // Binding must come before any use of tvCharge, indicator or mViewPager below.
        this.unbinder = ButterKnife.bind(this);
        this.insideRecharge = getIntent().getBooleanExtra("isInsideRecharge", false);
        // Its callback also hides tvCharge when insideRecharge is true, so the outcome agrees with
        // the branch below whichever runs last.
        loadWalletInfo();
        ArrayList arrayList = new ArrayList();
        arrayList.add(new TabInfo(1, getString(R.string.charge)));
        if (!this.insideRecharge) {
            arrayList.add(new TabInfo(2, getString(R.string.exchange)));
        } else {
            // 8 is View.GONE; only the charge tab is shown in this mode.
            this.tvCharge.setVisibility(8);
        }
        WalletTabAdapter walletTabAdapter = new WalletTabAdapter(this, arrayList);
        walletTabAdapter.setOnTabClickListener(this);
        walletTabAdapter.setTextSize(17);
        walletTabAdapter.setMinScale(1.0f);
        walletTabAdapter.setNormalColor(R.color.color_F8F8F8);
        walletTabAdapter.setSelectedColor(R.color.white);
        this.navigator = new CommonNavigator(this);
        this.navigator.setAdjustMode(true);
        this.navigator.setAdapter(walletTabAdapter);
        this.indicator.setNavigator(this.navigator);
        // Marks tab 0 as selected because the pager starts on page 0.
        updateTabColors(0);
        this.mViewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), createFragments()));
        // A limit of 2 keeps both pages alive, so neither fragment is recreated when swiping
        // between them.
        this.mViewPager.setOffscreenPageLimit(2);
        ViewPagerHelper.bind(this.indicator, this.mViewPager);
        // Forwards each pager event to the navigator and recolours the tabs on selection, e.g.
        // swiping to page 1 turns the exchange tab white.
        this.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
                WalletActivity.this.navigator.onPageScrollStateChanged(i);
            }

            @Override
            public void onPageScrolled(int i, float f, int i2) {
                WalletActivity.this.navigator.onPageScrolled(i, f, i2);
            }

            @Override
            public void onPageSelected(int i) {
                WalletActivity.this.navigator.onPageSelected(i);
                WalletActivity.this.updateTabColors(i);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder stays null if onCreate never reached ButterKnife.bind, hence the check;
        // unbinding nulls tvCharge, which the wallet-info callback tests before touching it.
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opened through a URI scheme: notify listeners and close
        if (!TextUtils.isEmpty(getIntent().getScheme())) {
            EventBus.getDefault().post(new SchemeResultBean());
            finish();
        }
    }

    /**
     * Sends default params plus uid and ticket from the auth core and a no-cache entry as a GET to
     * the wallet-info URI; on error the screen is left unchanged.
     */
    public void loadWalletInfo() {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("Cache-Control", "no-cache");
        OkHttpManager.getInstance().getRequest(UriProvider.getWalletInfos(), params, new OkHttpManager.ResponseCallback<ServiceResult<WalletInfo>>() {
            @Override
            public void onError(Exception exc) {
            }

            @Override
            public void onResponse(ServiceResult<WalletInfo> serviceResult) {
                // A null, failed or empty response, or one arriving after unbind, leaves tvCharge as it is.
                if (serviceResult == null || !serviceResult.isSuccess() || serviceResult.getData() == null
                        || WalletActivity.this.tvCharge == null) {
                    return;
                }
                // Checked again here because the response may arrive after onCreate has already
                // set the visibility.
                if (WalletActivity.this.insideRecharge) {
                    WalletActivity.this.tvCharge.setVisibility(8);
                } else {
                    // 0 is View.VISIBLE and 8 is View.GONE: a diamondNum of 0.0 or more shows
                    // charge_menu, e.g. 12.5 shows it and -1 hides it.
                    WalletActivity.this.tvCharge.setVisibility(serviceResult.getData().diamondNum >= 0.0d ? 0 : 8);
                }
            }
        });
    }
}

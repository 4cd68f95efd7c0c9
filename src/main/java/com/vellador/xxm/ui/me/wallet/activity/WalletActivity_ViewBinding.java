/*
 * Connects WalletActivity's views and click handling. The constructor looks up the pager, the
 * indicator and the charge_menu text by id, and attaches debouncing listeners to charge_menu and
 * iv_back that call the activity's onClick. Both clicked views are kept so unbind() can detach
 * their listeners while nulling the activity fields.
 */
package com.vellador.xxm.ui.me.wallet.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.pelridor.erban.R;

public class WalletActivity_ViewBinding implements Unbinder {
    private View backView;
    private View chargeMenuView;
    private WalletActivity target;

    public WalletActivity_ViewBinding(final WalletActivity walletActivity, View view) {
        this.target = walletActivity;
        walletActivity.mViewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        walletActivity.indicator = Utils.findRequiredViewAsType(view, R.id.magicIndicator, "field 'indicator'", MagicIndicator.class);
        // One lookup serves both the tvCharge field and the click handler; castView throws if the
        // view is not a TextView.
        View chargeMenu = Utils.findRequiredView(view, R.id.charge_menu, "field 'tvCharge' and method 'onClick'");
        walletActivity.tvCharge = Utils.castView(chargeMenu, R.id.charge_menu, "field 'tvCharge'", TextView.class);
        this.chargeMenuView = chargeMenu;
        // DebouncingOnClickListener drops clicks that come right after one already handled, so a
        // quick double tap opens BillActivity once.
        chargeMenu.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                walletActivity.onClick(view2);
            }
        });
        // iv_back has no field; the view is kept only so unbind can remove its listener.
        View back = Utils.findRequiredView(view, R.id.iv_back, "method 'onClick'");
        this.backView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                walletActivity.onClick(view2);
            }
        });
    }

    @Override
    public void unbind() {
        WalletActivity walletActivity = this.target;
        // A second call throws IllegalStateException because target is already null.
        if (walletActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        walletActivity.mViewPager = null;
        walletActivity.indicator = null;
        walletActivity.tvCharge = null;
        // Removing the listeners drops the references the anonymous listeners hold to the
        // activity.
        this.chargeMenuView.setOnClickListener(null);
        this.chargeMenuView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}

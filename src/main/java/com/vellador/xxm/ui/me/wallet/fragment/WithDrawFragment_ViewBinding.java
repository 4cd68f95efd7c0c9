/*
 * Binds the five views of WithDrawFragment's layout to its fields by id and clears them again in
 * unbind. Each lookup fails with IllegalStateException if its id is absent, and unbind throws if
 * called twice.
 */
package com.vellador.xxm.ui.me.wallet.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hncxco.library_ui.widget.DrawableTextView;
import com.pelridor.erban.R;

public class WithDrawFragment_ViewBinding implements Unbinder {
    private WithDrawFragment target;

    public WithDrawFragment_ViewBinding(WithDrawFragment target, View source) {
        this.target = target;

        target.diamondMenu = Utils.findRequiredViewAsType(source, R.id.diamond_menu, "field 'diamondMenu'", ImageView.class);
        // withDrawGold and withDraw are cast to DrawableTextView, so those ids must be views of
        // that type in the layout.
        target.withDrawGold = Utils.findRequiredViewAsType(source, R.id.withdrawGold, "field 'withDrawGold'", DrawableTextView.class);
        target.withDraw = Utils.findRequiredViewAsType(source, R.id.withdraw, "field 'withDraw'", DrawableTextView.class);
        target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
        // The field named ivWithdraUpdate holds the LinearLayout found by ll_withdraw_update.
        target.ivWithdraUpdate = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_update, "field 'ivWithdraUpdate'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WithDrawFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as spent before the fields are reset.
        this.target = null;

        target.diamondMenu = null;
        target.withDrawGold = null;
        target.withDraw = null;
        target.tvDiamond = null;
        target.ivWithdraUpdate = null;
    }
}

/*
 * Connects a ChargeFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it to the field's type and assigns it, then fills the title string from resources;
 * unbind later clears those view fields. Construction must come before unbind, and unbind may run
 * only once per binding.
 */
package com.vellador.xxm.ui.me.wallet.fragment;

import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.erban.R;

public class ChargeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the binding as cleared.
     */
    private ChargeFragment target;

    public ChargeFragment_ViewBinding(ChargeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing from source, so the layout must contain every one of these ids.
        target.mTv_gold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'mTv_gold'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'",
                RecyclerView.class);
        target.btnWebCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge_web, "field 'btnWebCharge'",
                TextView.class);
        target.llChargeUpdate = Utils.findRequiredViewAsType(source, R.id.ll_charge_update,
                "field 'llChargeUpdate'", LinearLayout.class);
        target.btnOnlyCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge_only, "field 'btnOnlyCharge'",
                TextView.class);
        target.btnCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'btnCharge'", TextView.class);
        target.rl_first_charge = Utils.findRequiredViewAsType(source, R.id.rl_first_charge, "field 'rl_first_charge'",
                RelativeLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
        target.tv_charge_tips = Utils.findRequiredViewAsType(source, R.id.tv_charge_tips, "field 'tv_charge_tips'",
                TextView.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        target.ll_normal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'll_normal'",
                LinearLayout.class);
        target.fl_normal = Utils.findRequiredViewAsType(source, R.id.fl_normal, "field 'fl_normal'",
                FrameLayout.class);

        // Resources come from the source view's context. activityTitle is a plain string, so
        // unbind leaves it set.
        Resources res = source.getContext().getResources();
        target.activityTitle =  res.getString(R.string.charge);
    }

    @Override
    public void unbind() {
        ChargeFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding itself no longer
        // holds the fragment.
        this.target = null;

        // Nulling each view field means the fragment no longer references this layout's views
        // after unbinding, while the fragment object itself lives on.
        target.mTv_gold = null;
        target.mRecyclerView = null;
        target.btnWebCharge = null;
        target.llChargeUpdate = null;
        target.btnOnlyCharge = null;
        target.btnCharge = null;
        target.rl_first_charge = null;
        target.mWebView = null;
        target.tv_charge_tips = null;
        target.tv_tips = null;
        target.ll_normal = null;
        target.fl_normal = null;
    }
}

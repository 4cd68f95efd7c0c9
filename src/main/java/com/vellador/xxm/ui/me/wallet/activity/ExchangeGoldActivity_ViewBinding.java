/*
 * Fills and clears ExchangeGoldActivity's six view fields. The constructor looks up each view by
 * id in source and assigns it with a checked type, and unbind sets them all back to null. source
 * must already contain these views when the constructor runs.
 */
package com.vellador.xxm.ui.me.wallet.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hncxco.library_ui.widget.AppToolBar;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.pelridor.erban.R;

public class ExchangeGoldActivity_ViewBinding implements Unbinder {

    private ExchangeGoldActivity target;

    public ExchangeGoldActivity_ViewBinding(ExchangeGoldActivity target, View source) {
        this.target = target;

        // Each required lookup throws when the id is absent or the view is of another type, naming
        // the field in its message, so these ids must match the views in the layout.
        target.mToolBar = Utils.findRequiredViewAsType(source,R.id.toolbar,"field 'mToolBar'",AppToolBar.class);
        target.inputEditText = Utils.findRequiredViewAsType(source,R.id.et_exchange_gold_diamond_amount,"field 'inputEditText'",EditText.class);
        target.diamondBalanceTextView = Utils.findRequiredViewAsType(source,R.id.tv_exchange_gold_diamond_balance,"field 'diamondBalanceTextView'",TextView.class);
        target.resultTextView = Utils.findRequiredViewAsType(source,R.id.tv_exchange_gold_result,"field 'resultTextView'",TextView.class);
        target.goldBalanceTextView = Utils.findRequiredViewAsType(source,R.id.tv_exchange_gold_gold_balance,"field 'goldBalanceTextView'",TextView.class);
        target.confirmButton = Utils.findRequiredViewAsType(source,R.id.btn_exchange_gold_confirm,"field 'confirmButton'", DrawableTextView.class);
    }

    @Override
    public void unbind() {
        ExchangeGoldActivity target = this.target;
        // A second unbind throws, because the first call sets target to null before clearing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.inputEditText = null;
        target.diamondBalanceTextView = null;
        target.resultTextView = null;
        target.goldBalanceTextView = null;
        target.confirmButton = null;
    }
}

/*
 * Binds the toolbar and view pager of GiveGoodsActivity from a root view and clears them again on
 * unbind.
 */
package com.vellador.xxm.ui.me.shopping.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hncxco.library_ui.widget.AppToolBar;
import com.pelridor.erban.R;

public class GiveGoodsActivity_ViewBinding implements Unbinder {
    private GiveGoodsActivity target;

    public GiveGoodsActivity_ViewBinding(GiveGoodsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or of the wrong type, naming the field in the
        // message.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", AppToolBar.class);
        target.vpGiveGoods = Utils.findRequiredViewAsType(source, R.id.vp_give_goods, "field 'vpGiveGoods'", ViewPager.class);
    }

    @Override
    public void unbind() {
        GiveGoodsActivity target = this.target;
        // A second unbind throws, because target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.vpGiveGoods = null;
    }
}

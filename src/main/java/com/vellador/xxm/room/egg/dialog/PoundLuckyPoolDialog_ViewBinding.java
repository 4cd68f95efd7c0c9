/*
 * Connects PoundLuckyPoolDialog's five view fields to views found by id in its inflated layout,
 * and clears them again on unbind.
 */
package com.vellador.xxm.room.egg.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dld.view.SegmentedControlView;
import com.pelridor.erban.R;

public class PoundLuckyPoolDialog_ViewBinding implements Unbinder {
    private PoundLuckyPoolDialog target;

    /**
     * Looks up each id in source and assigns the view to the matching field of target.
     * findRequiredViewAsType throws, naming the field in its message, when a view is absent or has
     * another type.
     */
    public PoundLuckyPoolDialog_ViewBinding(PoundLuckyPoolDialog target, View source) {
        this.target = target;

        target.rvPayIncomeList = Utils.findRequiredViewAsType(source, R.id.rv_pay_income_list, "field 'rvPayIncomeList'", RecyclerView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.scv = Utils.findRequiredViewAsType(source, R.id.scv, "field 'scv'", SegmentedControlView.class);
        target.llPrizePool = Utils.findRequiredViewAsType(source, R.id.ll_prize_pool, "field 'llPrizePool'", LinearLayout.class);
        target.ivPoolTab = Utils.findRequiredViewAsType(source, R.id.iv_pool_tab, "field 'ivPoolTab'", ImageView.class);
    }

    @Override
    public void unbind() {
        PoundLuckyPoolDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvPayIncomeList = null;
        target.ivClose = null;
        target.scv = null;
        target.llPrizePool = null;
        target.ivPoolTab = null;
    }
}

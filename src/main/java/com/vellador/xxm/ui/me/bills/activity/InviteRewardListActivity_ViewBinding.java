/*
 * Connects InviteRewardListActivity's five @BindView fields to views found by id in the source
 * view. Each lookup throws if the view is missing or has the wrong type. unbind sets all five
 * fields and the stored target to null. A second call throws IllegalStateException, because the
 * target is already null by then.
 */
package com.vellador.xxm.ui.me.bills.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hncxco.library_ui.widget.AppToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelridor.erban.R;

public class InviteRewardListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind. The null value is how a repeated unbind
     * is detected.
     */
    private InviteRewardListActivity target;

    public InviteRewardListActivity_ViewBinding(InviteRewardListActivity target, View source) {
        this.target = target;

        target.appToolBar = Utils.findRequiredViewAsType(source, R.id.app_tool_bar, "field 'appToolBar'", AppToolBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.llEmptyContent = Utils.findRequiredViewAsType(source, R.id.ll_empty_content, "field 'llEmptyContent'", LinearLayout.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_base_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        InviteRewardListActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appToolBar = null;
        target.recyclerView = null;
        target.llContent = null;
        target.llEmptyContent = null;
        target.srlRefresh = null;
    }
}

/*
 * Wires AnchorApplyActivity's views and clicks in the style of ButterKnife's generated bindings.
 * The constructor looks up each required view from the root and stores it in the activity's field.
 * It also routes clicks on the back area, the search button and the search icon to onViewClicked.
 * unbind reverses this once, clearing the activity's fields and detaching the listeners it kept
 * references to.
 */
package com.vellador.xxm.ui.me.guild.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.erban.R;

public class AnchorApplyActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private AnchorApplyActivity target;

    /**
     * Kept only so unbind can remove the click listeners; ll_balck and im_search get no field on
     * the activity.
     */
    private View btnSearchView;
    private View llBackView;
    private View imSearchView;

    public AnchorApplyActivity_ViewBinding(AnchorApplyActivity target, View rootView) {
        this.target = target;
        target.mRecylcerView = Utils.findRequiredViewAsType(rootView, R.id.recyclerView, "field 'mRecylcerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(rootView, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);

        target.actual_name = Utils.findRequiredViewAsType(rootView, R.id.actual_name, "field 'actual_name'", EditText.class);
        //按钮
        View view = Utils.findRequiredView(rootView, R.id.btn_search_u, "field 'btn_search_u' and method 'onViewClicked'");
        // One lookup serves both the btn_search_u field and its click routing; the description
        // string names both in the error raised when the view is missing.
        target.btn_search_u = Utils.castView(view, R.id.btn_search_u, "field 'btn_search_u'", TextView.class);
        btnSearchView = view;
        // DebouncingOnClickListener ignores further taps arriving in quick succession after one is
        // handled, so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(rootView, R.id.ll_balck, "method 'onViewClicked'");
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(rootView, R.id.im_search, "method 'onViewClicked'");
        imSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AnchorApplyActivity target = this.target;
        // A second unbind call fails here instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecylcerView = null;
        target.swipeRefreshLayout = null;

        target.actual_name = null;
        //按钮
        target.btn_search_u = null;

        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
        imSearchView.setOnClickListener(null);
        imSearchView = null;
    }
}

/*
 * Connects MemberDetailDataActivity's fields and click handler to the layout. The constructor
 * finds each required view in source and assigns the list, the refresh layout and the tv_title
 * text view. It then routes clicks on the back and refresh rows to onViewClicked, and unbind
 * reverses all of it.
 */
package com.vellador.xxm.ui.me.guild.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.erban.R;

public class MemberDetailDataActivity_ViewBinding implements Unbinder {
    private MemberDetailDataActivity target;

    private View backView;

    /**
     * Held together with backView so that unbind can remove both click listeners.
     */
    private View refreshView;

    public MemberDetailDataActivity_ViewBinding(final MemberDetailDataActivity target, View source) {
        this.target = target;

        View view;
        target.mRecylcerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecylcerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // findRequiredView fails at bind time if the layout lacks this id, instead of leaving the
        // click unwired.
        view = Utils.findRequiredView(source, R.id.ll_balck, "method 'onViewClicked'");
        backView = view;
        // The debouncing wrapper ignores a repeat click that follows too closely, so one tap
        // reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_flash_data, "method 'onViewClicked'");
        refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MemberDetailDataActivity target = this.target;
        // Clearing target first makes a second unbind throw. The listeners are then removed so the
        // views no longer call into the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecylcerView = null;
        target.swipeRefreshLayout = null;
        target.tvTitle = null;

        backView.setOnClickListener(null);
        backView = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
    }
}

/*
 * Wires RoomRankFragment's views from an inflated layout. It finds the required list, placeholder
 * and three tab buttons, stores them in the fragment's fields, and routes tab clicks through
 * debounced listeners to the fragment's onClick. unbind reverses this by clearing the fields and
 * listeners, and it can run only once.
 */
package com.vellador.xxm.room.avroom.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.erban.R;

public class RoomRankFragment_ViewBinding implements Unbinder {
    private RoomRankFragment target;

    /**
     * The tab views are kept here so unbind can detach their listeners after the fragment's fields
     * are cleared.
     */
    private View rbTabDayView;
    private View rbTabWeekView;
    private View rbTabAllView;

    public RoomRankFragment_ViewBinding(RoomRankFragment target, View source) {
        this.target = target;

        // Each required lookup fails with a message naming the field if the id is missing or has
        // the wrong type, so a layout change breaks here rather than later.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.rl_no_medal = Utils.findRequiredViewAsType(source, R.id.rl_no_medal, "field 'rl_no_medal'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.rb_tab_day, "field 'rb_tab_day' and method 'onClick'");
        target.rb_tab_day = Utils.castView(view, R.id.rb_tab_day, "field 'rb_tab_day'", RadioButton.class);
        rbTabDayView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not
        // start two reloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_tab_week, "field 'rb_tab_week' and method 'onClick'");
        target.rb_tab_week = Utils.castView(view, R.id.rb_tab_week, "field 'rb_tab_week'", RadioButton.class);
        rbTabWeekView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_tab_all, "field 'rb_tab_all' and method 'onClick'");
        target.rb_tab_all = Utils.castView(view, R.id.rb_tab_all, "field 'rb_tab_all'", RadioButton.class);
        rbTabAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RoomRankFragment target = this.target;
        // A second call throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.rl_no_medal = null;
        target.rb_tab_day = null;
        target.rb_tab_week = null;
        target.rb_tab_all = null;

        // Removing the listeners stops the views from keeping the fragment reachable through the
        // click callbacks.
        rbTabDayView.setOnClickListener(null);
        rbTabDayView = null;
        rbTabWeekView.setOnClickListener(null);
        rbTabWeekView = null;
        rbTabAllView.setOnClickListener(null);
        rbTabAllView = null;
    }
}

/*
 * Connects a TaskCenterActivity to its layout. The constructor looks up the recycler view and the
 * coin text view and stores them in the activity's fields, then finds five clickable views and
 * sends each of their clicks to the activity's single onClick. unbind reverses all of this and may
 * run only once per binding object.
 */
package com.vellador.xxm.ui.sign;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.erban.R;

public class TaskCenterActivity_ViewBinding implements Unbinder {
    /**
     * Held so that unbind can clear the activity's fields. unbind nulls it on the first call,
     * which is how a second call is detected and rejected.
     */
    private TaskCenterActivity target;
    /**
     * These five view references are kept only so that unbind can remove the listeners attached to
     * them.
     */
    private View viewPk;
    private View viewLucky;
    private View viewRule;
    private View viewShare;
    private View viewBack;

    public TaskCenterActivity_ViewBinding(final TaskCenterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if source has no view with this id or the view is of
        // another type. The quoted text names the field in that error message.
        target.recyclerViewHead = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerViewHead'", RecyclerView.class);
        target.tvDianDianCoinValue = Utils.findRequiredViewAsType(source, R.id.tv_dian_dian_coin_value, "field 'tvDianDianCoinValue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_pk, "method 'onClick'");
        viewPk = view;
        // DebouncingOnClickListener ignores a click that comes right after one it has just
        // handled, so a fast double tap calls onClick once. All five views share one onClick,
        // which must tell them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_lucky, "method 'onClick'");
        viewLucky = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_task_center_rule, "method 'onClick'");
        viewRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_task_share, "method 'onClick'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_task_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TaskCenterActivity target = this.target;
        // A second unbind fails here before any field or listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewHead = null;
        target.tvDianDianCoinValue = null;

        // Each listener holds the activity through target, so it is removed as well as the view
        // reference being dropped.
        viewPk.setOnClickListener(null);
        viewPk = null;
        viewLucky.setOnClickListener(null);
        viewLucky = null;
        viewRule.setOnClickListener(null);
        viewRule = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}

/*
 * Binds TurntableSettingDialog's list, count and start views from the source view, and sends
 * clicks on the start and rule views to target.onViewClicked through debounced listeners. unbind
 * clears those fields and listeners and may run only once.
 */
package com.vellador.xxm.room.game.Turntable;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.erban.R;

public class TurntableSettingDialog_ViewBinding implements Unbinder {
    private TurntableSettingDialog target;

    private View turntableStartView;
    private View turntableRuleView;

    public TurntableSettingDialog_ViewBinding(final TurntableSettingDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.rvTurntable = Utils.findRequiredViewAsType(source, R.id.rv_turntable, "field 'rvTurntable'", RecyclerView.class);
        target.tvTurntableNum = Utils.findRequiredViewAsType(source, R.id.tv_turntable_num, "field 'tvTurntableNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_turntable_start, "field 'tvTurntableStart' and method 'onViewClicked'");
        target.tvTurntableStart = Utils.castView(view, R.id.tv_turntable_start, "field 'tvTurntableStart'", TextView.class);
        // Kept so unbind can remove the click listener later.
        turntableStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The rule icon gets no field; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.iv_turntable_rule, "method 'onViewClicked'");
        turntableRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TurntableSettingDialog target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTurntable = null;
        target.tvTurntableNum = null;
        target.tvTurntableStart = null;

        // Listeners are removed so the views no longer hold the dialog after unbinding.
        this.turntableStartView.setOnClickListener(null);
        this.turntableStartView = null;
        this.turntableRuleView.setOnClickListener(null);
        this.turntableRuleView = null;
    }
}

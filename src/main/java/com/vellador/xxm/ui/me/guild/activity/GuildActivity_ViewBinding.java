/*
 * Binds GuildActivity's checkbox, submit button and regulations panel to its fields in
 * ButterKnife's generated-binding style, and sends taps on submit and the back area to
 * onViewClicked. unbind undoes this and may run only once.
 */
package com.vellador.xxm.ui.me.guild.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.erban.R;

public class GuildActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private GuildActivity target;

    private View submitView;
    private View llBackView;

    public GuildActivity_ViewBinding(GuildActivity target, View rootView) {
        this.target = target;
        target.selectAll = Utils.findRequiredViewAsType(rootView, R.id.select_all, "field 'selectAll'", CheckBox.class);
        //按钮
        View view = Utils.findRequiredView(rootView, R.id.submit, "field 'submit' and method 'onViewClicked'");
        // The submit view is looked up once and used both as the activity's submit field and as a
        // click source.
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
        submitView = view;
        // Debounced so rapid repeated taps run onViewClicked once rather than launching
        // AnchorApplyActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llRegulations = Utils.findRequiredViewAsType(rootView, R.id.ll_regulations, "field 'llRegulations'", LinearLayout.class);

        view = Utils.findRequiredView(rootView, R.id.ll_balck, "method 'onViewClicked'");
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GuildActivity target = this.target;
        // A second unbind fails here instead of clearing views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectAll = null;
        target.submit = null;
        target.llRegulations = null;
        //按钮
        submitView.setOnClickListener(null);
        submitView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}

/*
 * Connects ApplyToAnchorActivity's five input fields and counter view to its fields, following
 * ButterKnife's generated-binding pattern. Taps on the back area and the submit button are routed
 * to onViewClicked. unbind clears those fields and listeners and may run only once.
 */
package com.vellador.xxm.ui.me.guild.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.erban.R;

public class ApplyToAnchorActivity_ViewBinding implements Unbinder {

    /**
     * Nulled by unbind; a null value means the bindings have already been cleared.
     */
    private ApplyToAnchorActivity target;

    /**
     * Held so unbind can detach the click listeners; these two views have no field on the
     * activity.
     */
    private View llBackView;
    private View submitView;

    public ApplyToAnchorActivity_ViewBinding(ApplyToAnchorActivity target, View rootView) {
        this.target = target;
        // Each findRequiredViewAsType call fails with the quoted field name if the layout lacks
        // the id or the view has the wrong type, so layout mismatches surface at bind time.
        target.actualName = Utils.findRequiredViewAsType(rootView, R.id.actual_name, "field 'actualName'", EditText.class);
        target.identificationNumber = Utils.findRequiredViewAsType(rootView, R.id.identification_number, "field 'identificationNumber'", EditText.class);
        target.phoneNumber = Utils.findRequiredViewAsType(rootView, R.id.phone_number, "field 'phoneNumber'", EditText.class);
        target.whatsApp = Utils.findRequiredViewAsType(rootView, R.id.whatsapp, "field 'whatsApp'", EditText.class);
        target.selfIntroduction = Utils.findRequiredViewAsType(rootView, R.id.self_introduction, "field 'selfIntroduction'", EditText.class);
        target.tvNum = Utils.findRequiredViewAsType(rootView, R.id.tv_num, "field 'tvNum'", TextView.class);
        //按钮
        View view = Utils.findRequiredView(rootView, R.id.ll_balck, "method 'onViewClicked'");
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(rootView, R.id.submit, "method 'onViewClicked'");
        submitView = view;
        // Debounced so a quick double tap on submit opens the confirmation dialog only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ApplyToAnchorActivity target = this.target;
        // Guards against a second unbind after the fields are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actualName = null;
        target.identificationNumber = null;
        target.phoneNumber = null;
        target.whatsApp = null;
        target.selfIntroduction = null;
        target.tvNum = null;
        //按钮
        llBackView.setOnClickListener(null);
        llBackView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}

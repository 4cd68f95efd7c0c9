/*
 * Binds PoundRuleDialog's close button, its only bound view, and clears it on unbind.
 */
package com.vellador.xxm.room.egg.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.erban.R;

public class PoundRuleDialog_ViewBinding implements Unbinder {
    private PoundRuleDialog target;

    public PoundRuleDialog_ViewBinding(PoundRuleDialog target, View source) {
        this.target = target;

        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        PoundRuleDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivClose = null;
    }
}

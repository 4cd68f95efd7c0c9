/*
 * Butter Knife binding for LuDoRuleDialoFragment that binds no fields. It only attaches a
 * debounced click handler on the cancel image, which calls the fragment's onViewClicked, and
 * unbind detaches that handler again.
 */
package com.velnonex.live.ui.page.room.main.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.erban.R;

public final class LuDoRuleDialoFragment_ViewBinding implements Unbinder {
    private LuDoRuleDialoFragment target;

    /**
     * Held only so that unbind can remove the click listener after the fragment reference is gone.
     */
    private View clickView;

    public LuDoRuleDialoFragment_ViewBinding(final LuDoRuleDialoFragment target, View view) {
        this.target = target;

        View clickView1 = Utils.findRequiredView(view, R.id.iv_cancel, "method 'onViewClicked'");
        this.clickView = clickView1;
        clickView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LuDoRuleDialoFragment target = this.target;
        // The first unbind nulls target, so calling it again throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}

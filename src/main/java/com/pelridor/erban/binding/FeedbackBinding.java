/*
 * Binds a feedback form layout. The static table places the toolbar and two text fields in slots 1
 * to 3, and mapBindings fills a 4-slot array from the root. The private constructor hands those
 * views to the superclass and keeps slot 0 as the root LinearLayout. A CloseHandler can be stored
 * through setVariable, while executeBindings only clears the dirty flags.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hncxco.library_ui.widget.AppToolBar;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.velnonex.live.v2.base.viewmodel.CloseHandler;

public class FeedbackBinding extends ActivityFeedbackBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout rootLayout;
    /**
     * Starts at -1, every bit set, so hasPendingBindings is true until the first executeBindings
     * run.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.edt_content, 2);
        sViewsWithIds.put(R.id.edt_contact, 3);
    }

    public FeedbackBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean bound = true;
        // Only BR.click is accepted; any other id returns false.
        if (BR.click == variableId) {
            setViewModel((CloseHandler) variable);
        } else {
            bound = false;
        }
        return bound;
    }

    /**
     * Stores the handler only; no dirty bit is set and no rebind is requested.
     */
    public void setViewModel( CloseHandler viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true; requestRebind then schedules the
            // pass that resets the flags to 0.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private FeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in the order 3, 2, 1, that is, the views mapped from
        // edt_contact, edt_content and toolbar, so the argument order must match the superclass
        // parameters.
        super(bindingComponent, root, 0, (EditText) bindings[3], (EditText) bindings[2], (AppToolBar) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        // Called last so the first scheduled rebind sees every field already assigned.
        invalidateAll();
    }
}

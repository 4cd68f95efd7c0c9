/*
 * Binds a dialog layout's five id-addressed views to the CpItemBinding base and accepts a
 * CpViewModel, but applies no expressions. The public constructor has mapBindings collect the
 * views into an array, and the private one hands them to the parent and tags the root.
 * invalidateAll() and executeBindings() then only set and clear a dirty flag.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelridor.erban.R;
import com.velnonex.live.ui.page.me.cp.CpViewModel;

public class CpRuleDialogBinding extends CpItemBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each entry maps a view id to its slot in the array that mapBindings returns, and the
     * constructor casts by these slots: col_big lands at index 1 and iv_close at index 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.id.col_big, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.cl_cp, 3);
        sViewsWithIds.put(R.id.tv_cp_rule, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
    }
    
    // bit set of bindings that still have to be executed
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout clRoot;
    
    public CpRuleDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size 6 must exceed the highest slot used, 5. Index 0 is the root view read in
        // the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                sIncludes,
                sViewsWithIds));
    }
    
    private CpRuleDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is ever registered, which is why
        // onFieldChange() can always return false. The views go to the parent constructor by
        // position, so their order must match its parameter order; a LinearLayout or TextView swap
        // would compile and still wire the wrong view.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                );
        this.clRoot = (ConstraintLayout) bindings[0];
        this.clRoot.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the single bit 0x2 and schedules a rebind, so the first
        // executeBindings() pass clears it and hasPendingBindings() then reports false.
        invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 30 is accepted. Any other id returns false so the caller can try elsewhere, and
        // a value for id 30 that is not a CpViewModel throws ClassCastException at the cast.
        if (30 == variableId) {
            setCpViewModel((CpViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    /**
     * Stored only. No dirty bit is set, and executeBindings() never reads cpItem.
     */
    public void setCpViewModel(CpViewModel CpViewModel) {
        this.cpItem = CpViewModel;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to apply. Clearing the flags makes hasPendingBindings() report no pending work.
            mDirtyFlags = 0L;
        }
    }
}

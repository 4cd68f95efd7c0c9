/*
 * Binds a layout whose only mapped view is the root and whose single variable, id 30, is a
 * PkMainVM. setPkVM stores the model, sets a dirty bit and requests a rebind, but executeBindings
 * only clears the flags, so the model reaches no view through this class and is just held for
 * getPkVM.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnonex.live.ui.page.room.pk.PkMainVM;

/**
 * Binding of activity_room_pk: the PK screen's frame, which only hosts its navigation graph, with
 * the screen's model as variable 30.
 */
public class ActivityRoomPkBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
    }

    protected PkMainVM pkVM;

    private long mDirtyFlags = -1L;

    public ActivityRoomPkBinding(DataBindingComponent bindingComponent, View root) {
        // One slot, the root, and no view ids are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ActivityRoomPkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so nothing is registered and onFieldChange never reports a change.
        super(bindingComponent, root, 0);
        setRootTag(root);
        // Replaces the initial -1 with bit 0x2, so hasPendingBindings stays true until the first
        // pass clears it.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            setPkVM((PkMainVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPkVM(PkMainVM pkVM) {
        this.pkVM = pkVM;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public PkMainVM getPkVM() {
        return pkVM;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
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
}

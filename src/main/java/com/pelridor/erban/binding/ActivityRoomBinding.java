/*
 * Binding for the room screen layout that maps no child views and binds no expressions.
 * setRoomViewModel stores the model in the inherited roomViewModel field, sets a dirty bit and
 * requests a rebind. executeBindings only takes and clears the mask, so the stored model reaches
 * no view through this class.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelridor.erban.R;
import com.velnonex.live.ui.page.room.main.RoomMainViewModel;

public class ActivityRoomBinding extends RoomMainBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1L;

    public ActivityRoomBinding(DataBindingComponent bindingComponent, View root) {
        // A count of 1 covers only the root, since sViewsWithIds is empty. The private constructor
        // ignores the returned array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ActivityRoomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No views are passed up and the local field count is 0, so nothing is observed.
        super(bindingComponent, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            setRoomViewModel((RoomMainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRoomViewModel(RoomMainViewModel roomViewModel) {
        // roomViewModel is declared in RoomMainBaseBinding and is written here without a lock.
        this.roomViewModel = roomViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the mask is the whole pass, because no expression reads roomViewModel.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies outside the setter's 0x1 bit, so hasPendingBindings reports true until the
            // next executeBindings runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Binds a room PK waiting item: an icon, a container, left and right texts and a MarqueeTextView
 * are pulled from the inflated root into slots 1 to 5 and passed to the parent. A RoomPkInfoBean
 * comes in through variable id 4. The state is a dirty mask guarded by this object's lock, with
 * 0x1 for the info and 0x2 for a full rebind. setPkInfo and invalidateAll set bits and request a
 * rebind, and executeBindings clears them.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelridor.erban.R;
import com.vellador.xxm.ui.widget.MarqueeTextView;
import com.velnonex.live.data.bean.room.RoomPkInfoBean;

public class AdapterRoomPkWaitItemBinding extends PkMarqueeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.constraint_layout, 2);
        sViewsWithIds.put(R.id.left_text, 3);
        sViewsWithIds.put(R.id.right_text, 4);
        sViewsWithIds.put(R.id.marquee, 5);
    }

    private long mDirtyFlags = -1L;

    public AdapterRoomPkWaitItemBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is one more than the highest slot, 5, because slot 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AdapterRoomPkWaitItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's order. A view of another type under one of
        // these ids fails here with ClassCastException.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ConstraintLayout) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (MarqueeTextView) bindings[5]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setPkInfo((RoomPkInfoBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPkInfo(RoomPkInfoBean mPkInfo) {
        this.mPkInfo = mPkInfo;
        // The lock keeps the read-modify-write of the mask atomic against executeBindings copying
        // and clearing it.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Raises the change for id 4 to any property listeners. requestRebind then only queues a
        // pass rather than running executeBindings now.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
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
            // This is an assignment rather than an OR, so earlier bits are dropped. The mask is
            // nonzero either way, so a pass is still pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

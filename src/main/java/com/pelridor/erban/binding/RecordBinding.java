/*
 * Binds a recording screen layout under a RelativeLayout root and passes fourteen of its fifteen
 * mapped views to RoomToolbarBinding. The only variable is a click listener. setVariable routes
 * BR.click to setClickListener, which stores the listener, sets bit 1 and schedules a rebind.
 * executeBindings copies and clears the flags under the lock, then puts that one listener on five
 * views whenever bit 1 or bit 2 is set. invalidateAll sets bit 2, so the first pass after
 * construction already runs that assignment, with a null listener if none has been set.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hncxco.library_ui.widget.AppToolBar;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;

public class RecordBinding extends RoomToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mRoot;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Ids fill slots 6 to 14 and slot 0 is the root, hence the 15 passed to mapBindings. Slots
        // 1 to 5 are absent from this map, so mapBindings fills them from views tagged in the
        // layout itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.tv_chronometer, 8);
        sViewsWithIds.put(R.id.ll_record, 9);
        sViewsWithIds.put(R.id.fl_record, 10);
        sViewsWithIds.put(R.id.iv_try_listen, 11);
        sViewsWithIds.put(R.id.tv_try_listen, 12);
        sViewsWithIds.put(R.id.iv_retry_record, 13);
        sViewsWithIds.put(R.id.tv_state, 14);
    }

    public RecordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private RecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, slot 7
        // goes first, and the root in slot 0 is kept here as mRoot instead of being passed up.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[7]
                , (FrameLayout) bindings[10]
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (ImageView) bindings[13]
                , (ImageView) bindings[11]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[5]
                , (AppToolBar) bindings[6]
                , (LinearLayout) bindings[4]
                , (Chronometer) bindings[8]
                , (TextView) bindings[14]
                , (TextView) bindings[12]);
        this.mDirtyFlags = -1L;
        // Clearing each tag removes the marker mapBindings used to find the view. Of these views,
        // only the root ends up tagged, with the binding itself, through setRootTag below.
        this.avatarImage.setTag(null);
        this.coverImage.setTag(null);
        this.closeImage.setTag(null);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.bottomLayout.setTag(null);
        this.headerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickHandler = clickListener;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        // Observers registered on this binding hear of the change before the rebind is scheduled.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and then zeroed under the lock. Any flag set while the views below
        // are being updated therefore survives for the next pass instead of being cleared.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickHandler;

        // Mask 3 covers bit 1 from setClickListener and bit 2 from invalidateAll. For example,
        // flags of 2 give 2 & 3 = 2, so the current listener, possibly null, goes on all five
        // views. Flags of 0 skip the block.
        if ((dirtyFlags & 3) != 0) {
            this.avatarImage.setOnClickListener(clickListener);
            this.coverImage.setOnClickListener(clickListener);
            this.closeImage.setOnClickListener(clickListener);
            this.bottomLayout.setOnClickListener(clickListener);
            this.headerLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Binds the room activity layout by looking up seven views by id and passing them to the base
 * class. It tracks which inputs changed in a bit mask. Each setter stores its value, sets one bit
 * and asks for a rebind. executeBindings later takes and clears the mask under the lock and, when
 * the adapter bit or the full-invalidate bit is set, hands the stored adapter to the RecyclerView.
 * The presenter and handler bits are recorded, but nothing in executeBindings reads those two
 * values.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.velnonex.live.ui.page.home.find.activity.RoomActivityActivity;
import com.velnonex.live.ui.page.home.find.adapter.RoomActivitySubscribeAdapter;
import com.velnonex.live.ui.page.home.viewmodel.HomeViewModel;

public class ActivityRoomActivityBindingImpl extends ActivityRoomActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id maps to its slot in the array that mapBindings returns. Slot 0 is the root, so
        // seven ids need the array size of 8 passed in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_top, 1);
        sViewsWithIds.put(R.id.iv_bottom, 2);
        sViewsWithIds.put(R.id.pb_loading, 3);
        sViewsWithIds.put(R.id.rv_list, 4);
        sViewsWithIds.put(R.id.tv_first, 5);
        sViewsWithIds.put(R.id.tv_second, 6);
        sViewsWithIds.put(R.id.m_empty_stub, 7);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActivityRoomActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityRoomActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers here must match sViewsWithIds, or a view lands in the wrong field or a
        // cast fails. The ViewStub at slot 7 is wrapped in a ViewStubProxy rather than stored
        // directly.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (ProgressBar) bindings[3], (RecyclerView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[7]));
        setRootTag(root);
        // Setting the 0x8 bit makes the first executeBindings assign the adapter even if
        // setAdapter is never called, in which case the RecyclerView gets null.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An id not listed returns false, telling the caller this layout has no such variable.
        if (20 == variableId) {
            setAdapter((RoomActivitySubscribeAdapter) variable);
        } else if (30 == variableId) {
            setActivityPresenter((HomeViewModel) variable);
        } else if (BR.click == variableId) {
            setActivityHandler((RoomActivityActivity.RoomClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAdapter(RoomActivitySubscribeAdapter mAdapter) {
        this.mAdapter = mAdapter;
        // The flag update is locked because executeBindings reads and clears the mask under the
        // same monitor.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void setActivityPresenter(HomeViewModel mActivityPresenter) {
        this.mActivityPresenter = mActivityPresenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public void setActivityHandler(RoomActivityActivity.RoomClickHandler mActivityHandler) {
        this.mActivityHandler = mActivityHandler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setter running meanwhile sets its bit
            // for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // 0x9 is the adapter bit 0x1 plus the invalidate bit 0x8. For example, after only
        // setActivityPresenter the mask is 0x2, 0x2 & 0x9 is 0, and the RecyclerView is left as it
        // was.
        if ((dirtyFlags & 0x9L) != 0) {
            this.rvList.setAdapter(this.mAdapter);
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
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and there is nothing to react
        // to.
        return false;
    }
}

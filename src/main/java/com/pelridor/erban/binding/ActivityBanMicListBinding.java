/*
 * Data binding for the BanMicList layout. It holds three variables: the click handler, the
 * presenter and a view model stored in the field named adapter. Each setter sets one bit in
 * mDirtyFlags and requests a rebind, and executeBindings applies the pending bits. The presenter
 * becomes the RecyclerView's adapter, and the view model's banMicItems live data is observed
 * through slot 0. A change in that live data sets its own bit, which reloads the list on the next
 * pass.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.velnonex.live.ui.page.room.banmiclist.BanMicListActivity;
import com.velnonex.live.ui.page.room.banmiclist.BanMicListAdapter;
import com.velnonex.live.ui.page.room.banmiclist.BanMicListViewModel;

public class ActivityBanMicListBinding extends BanMicListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots 1 to 6 of the seven-slot array that mapBindings fills; the
        // private constructor reads those slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_empty, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_hint, 5);
        sViewsWithIds.put(R.id.stub_empty, 6);
    }

    /**
     * Bits: 0x1 click handler, 0x2 presenter, 0x4 view model, 0x8 full refresh, 0x10 live data
     * changed. It starts with all bits set until invalidateAll in the constructor sets it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActivityBanMicListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityBanMicListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed slots; slot 0 is the one updateLiveDataRegistration uses
        // below.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (ProgressBar) bindings[2], (RecyclerView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], new ViewStubProxy((ViewStub) bindings[6]));
        // The stub proxy needs its containing binding so that a layout inflated from it is bound
        // along with this one.
        this.stubEmpty.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an id it does not handle; id 30 has no name in BR and is matched as a
        // plain number.
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClickHandler((BanMicListActivity.ClickHandler) variable);
        } else if (BR.adapter == variableId) {
            setPresenter((BanMicListAdapter) variable);
        } else if (30 == variableId) {
            setAdapter((BanMicListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each setter only stores the value and marks its bit under the lock; the views change later,
     * in executeBindings.
     */
    public void setClickHandler(BanMicListActivity.ClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setPresenter(BanMicListAdapter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setAdapter(BanMicListViewModel adapter) {
        this.adapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a bit set by a setter during this
            // pass stays for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // 0xa is presenter (0x2) or full refresh (0x8). A click handler change alone (0x1) matches
        // neither mask, so only the stub below is run.
        if ((dirtyFlags & 0xaL) != 0) {
            this.recyclerView.setAdapter(this.presenter);
        }
        // The seats of the list, as the view model holds them (bit 0x10: they changed).
        if ((dirtyFlags & 0x1eL) != 0) {
            // A null view model gives null items.
            androidx.lifecycle.LiveData<java.util.List<com.velnonex.live.ui.page.room.banmiclist.BanMicUser>> items = this.adapter != null ? this.adapter.banMicItems : null;
            // Moves the slot 0 observer to this live data, or ends observing when it is null.
            updateLiveDataRegistration(0, items);
            // Passes the live data's current value, or null when there is no live data.
            com.velnonex.live.binding.RecyclerViewBindings.bindList(this.recyclerView, this.presenter, items != null ? items.getValue() : null, false, false);
        }
        if (this.stubEmpty.getBinding() != null) {
            executeBindingsOn(this.stubEmpty.getBinding());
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
            // Replaces every pending bit with 0x8, which matches both masks in executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the items live data; returning true has the binding schedule a rebind, in
        // which bit 0x10 reloads the list.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
}

/*
 * Binds the pairs screen. A ListAdapter, a CpViewModel and an exit handler are set as layout
 * variables, and each setter marks a dirty bit and asks for a rebind. executeBindings later takes
 * and clears the bits under the object lock. The view model's LiveData list is observed in slot 0,
 * and a change to it marks bit 0x10 so the next pass copies the list into the adapter. Bits: 0x1
 * adapter, 0x2 view model, 0x4 listener, 0x8 full refresh, 0x10 list change.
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
import androidx.recyclerview.widget.ListAdapter;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velnonex.live.ui.page.me.cp.CpListActivity;
import com.velnonex.live.ui.page.me.cp.CpViewModel;

public class ActivityCpListBinding extends CpListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views are found by id into slots 1 to 8 of the 9 that mapBindings fills, and slot 0 is
        // not mapped by id here.
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.loading, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_hint, 6);
        sViewsWithIds.put(R.id.empty_stub, 7);
        sViewsWithIds.put(R.id.rv_cp, 8);
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    /** The pairs' list inside the refresh layout. */
    private final androidx.recyclerview.widget.RecyclerView rvCp;

    public ActivityCpListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityCpListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 gives the single LiveData slot registered in executeBindings.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (ImageView) bindings[2], (ProgressBar) bindings[3], (SmartRefreshLayout) bindings[4], (TextView) bindings[5], (TextView) bindings[6], new ViewStubProxy((ViewStub) bindings[7]));
        this.rvCp = (androidx.recyclerview.widget.RecyclerView) bindings[8];
        this.rvCp.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(root.getContext()));
        // Links the stub's later binding to this one, so executeBindings can run it at the end of
        // each pass.
        this.emptyStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((ListAdapter) variable);
        } else if (30 == variableId) {
            setCpInfo((CpViewModel) variable);
        } else if (BR.click == variableId) {
            setListener((CpListActivity.ExitHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setCpInfo(CpViewModel cpInfo) {
        this.cpInfo = cpInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public void setListener(CpListActivity.ExitHandler listener) {
        this.listener = listener;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // 0x9 = adapter or full refresh, so a new view model alone does not reattach the adapter.
        if ((dirtyFlags & 0x9L) != 0) {
            this.rvCp.setAdapter(this.adapter);
        }
        // the view model's pairs feed the adapter (slot 0 watches the LiveData)
        if ((dirtyFlags & 0x1BL) != 0) {
            androidx.lifecycle.MutableLiveData<java.util.List<com.velnonex.live.ui.page.me.cp.CpInfoBean>> pairs = cpInfo != null ? cpInfo.getCpListLive() : null;
            // Registering again swaps the observed LiveData when the view model changes, and null
            // is passed when there is no view model.
            updateLiveDataRegistration(0, pairs);
            if (adapter != null && pairs != null && pairs.getValue() != null) {
                // ListAdapter ignores a submit of the list instance it already holds, so a fresh
                // copy lets a list edited in place be diffed again. With no adapter, pairs or
                // value, the shown list is left as it is.
                adapter.submitList(new java.util.ArrayList<>(pairs.getValue()));
            }
        }
        if (this.emptyStub.getBinding() != null) {
            executeBindingsOn(this.emptyStub.getBinding());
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
            // Assigns rather than ORs, because 0x8 is in both masks and the next pass redoes
            // everything anyway.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 with field id 0 counts. It sets bit 0x10, which only the 0x1B mask reads,
        // and returning true asks for a rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
}

/*
 * Binds the hot room list fragment layout, which holds one RecyclerView. Three setters store a
 * click handler, an adapter and a view model; each sets one dirty bit, notifies its property and
 * requests a rebind. executeBindings attaches the stored adapter to the RecyclerView only when the
 * adapter bit or the full-pass bit is set.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.velnonex.live.ui.page.home.HotFragment;
import com.velnonex.live.ui.page.home.adapter.HotRoomListAdapter;
import com.velnonex.live.viewmodel.home.HomeRoomListViewModel;

/**
 * Binding of fragment_hot: the hot room list.
 */
public class HotFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only slot 1 is mapped, and with the root in slot 0 the constructor gives mapBindings a
        // count of 2.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    public final RecyclerView recyclerView;

    protected HotFragment.HotClickHandler clickHandler;

    protected HotRoomListAdapter adapter;

    protected HomeRoomListViewModel viewModel;

    /**
     * Bits are 0x1 click handler, 0x2 adapter, 0x4 view model and 0x8 full invalidation; the
     * constructor's invalidateAll replaces the initial -1 with 0x8.
     */
    private long mDirtyFlags = -1L;

    public HotFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private HotFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.recyclerView = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClickHandler((HotFragment.HotClickHandler) variable);
        } else if (BR.adapter == variableId) {
            setAdapter((HotRoomListAdapter) variable);
        } else if (30 == variableId) {
            setViewModel((HomeRoomListViewModel) variable);
        } else {
            variableSet = false;
        }
        // False means the id belongs to none of the three variables of this layout.
        return variableSet;
    }

    public void setClickHandler(HotFragment.HotClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setAdapter(HotRoomListAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setViewModel(HomeRoomListViewModel viewModel) {
        this.viewModel = viewModel;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Mask 0xa is adapter (0x2) or full pass (0x8). setViewModel alone gives 0x4 & 0xa = 0,
        // and setClickHandler gives 0x1 & 0xa = 0, so neither of them touches the RecyclerView.
        if ((dirtyFlags & 0xaL) != 0) {
            this.recyclerView.setAdapter(adapter);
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
            // Assigns 0x8, which drops any pending per-variable bits; 0x8 alone still causes the
            // adapter to be set again.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Keeps the gift-list RecyclerView of a PK page in step with three bound variables: a navigation
 * holder, an adapter and a view model. Each setter stores its value, sets a bit in a shared dirty
 * mask under the object lock and requests a rebind. executeBindings later takes and clears that
 * mask, and hands the adapter to the RecyclerView when the adapter bit or the full-invalidation
 * bit is set.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.velnonex.live.ui.base.BaseListAdapter;
import com.velnonex.live.ui.page.room.pk.PkGiftListFragment;
import com.velnonex.live.ui.page.room.pk.RoomPkSelGiftViewModel;

/**
 * Binding of fragment_pk_gift_list: the gifts a PK can be played for.
 */
public class FragmentPkGiftListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts the RecyclerView in slot 1 of the array that mapBindings fills, so the slot count
        // of 2 passed in the constructor must stay above this index.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    public final RecyclerView recyclerView;

    protected PkGiftListFragment.BackClickHandler navHolder;

    protected BaseListAdapter adapter;

    protected RoomPkSelGiftViewModel viewModel;

    /**
     * Bits are 0x1 navHolder, 0x2 adapter, 0x4 viewModel and 0x8 full invalidation. The all-ones
     * start value is replaced by 0x8 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentPkGiftListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentPkGiftListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerView = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an id it does not match, which tells the caller the variable does not
        // belong to this layout. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.navHolder == variableId) {
            setNavHolder((PkGiftListFragment.BackClickHandler) variable);
        } else if (BR.adapter == variableId) {
            setAdapter((BaseListAdapter) variable);
        } else if (30 == variableId) {
            setViewModel((RoomPkSelGiftViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setNavHolder(PkGiftListFragment.BackClickHandler navHolder) {
        this.navHolder = navHolder;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public void setAdapter(BaseListAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setViewModel(RoomPkSelGiftViewModel viewModel) {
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
            // Clearing under the same lock means a setter that runs during the binding below marks
            // a fresh bit for the next pass, so its change is not lost.
            mDirtyFlags = 0L;
        }
        // 0xa is 0x2 | 0x8. For example, after setAdapter the mask is 0x2 and the adapter is set,
        // while after setNavHolder alone it is 0x1, and 0x1 & 0xa is 0.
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
            // Assigns rather than ORs, which drops pending bits; the 0x8 bit alone is enough to
            // make the adapter branch run.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Binds a card holding one RecyclerView to a DialogViewModel's item list and to a ListAdapter.
 * setAdapter() and setViewModel() store into the inherited fields adapter and listener and set
 * bits 0x4 and 0x2. Changes to the items LiveData arrive through local slot 0 and set 0x1, and
 * invalidateAll() sets 0x8. executeBindings() walks viewModel, getDialogState() and getItems(),
 * registers that LiveData and passes the adapter and the current list to
 * RecyclerViewBindings.bindList().
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.BR;
import com.velnonex.live.room.menu.DialogState;
import com.velnonex.live.binding.RecyclerViewBindings;
import com.velnonex.live.activity.viewmodel.DialogViewModel;
import com.velnonex.live.data.bean.room.RoomMoreItemBean;

import java.util.List;

public class RoomMoreBinding extends ItemListBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * A null map means no view is looked up by id alone. Both views reach the array through the
     * layout's binding tags, at slots 0 and 1.
     */
    private static final SparseIntArray sViewsWithIds = null;
    
    // bit set of bindings that still have to be executed
    private long mDirtyFlags = -1L;
    // views
    private final CardView cvRoot;
    private final RecyclerView rvList;
    
    public RoomMoreBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // An array size of 2 covers slots 0 and 1, the only slots the constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2,
                sIncludes,
                sViewsWithIds));
    }
    
    private RoomMoreBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, which matches the single case handled in onFieldChange().
        super(bindingComponent, root, 1
                );
        this.cvRoot = (CardView) bindings[0];
        this.cvRoot.setTag(null);
        this.rvList = (RecyclerView) bindings[1];
        this.rvList.setTag(null);
        setRootTag(root);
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
            // 0x8 falls inside the 0xf mask, so the first pass fetches the list and binds it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRoomListLiveData((androidx.lifecycle.MutableLiveData<List<RoomMoreItemBean>>) object, fieldId);
        }
        return false;
    }
    
    private boolean onChangeRoomListLiveData(androidx.lifecycle.MutableLiveData<List<RoomMoreItemBean>> RoomListLiveData, int fieldId) {
        // Only the whole-object change id 0 marks the list dirty; any other fieldId is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unknown id returns false, and a value of the wrong type throws ClassCastException at
        // the cast.
        if (BR.adapter == variableId) {
            setAdapter((ListAdapter) variable);
        } else if (30 == variableId) {
            setViewModel((DialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setAdapter(ListAdapter Adapter) {
        this.adapter = Adapter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    /**
     * Bit 0x2 lies inside 0xf, so on the next pass slot 0 is pointed at the new view model's items
     * LiveData and the list is re-read.
     */
    public void setViewModel(DialogViewModel ViewModel) {
        this.listener = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        DialogViewModel viewModel = this.listener;
        ListAdapter adapter = this.adapter;
        List list = null;
        // 0xf covers all four bits, so any change walks the whole chain again. Example:
        // setAdapter() alone gives 0x4 & 0xf = 0x4, so the list is re-read and rebound together
        // with the new adapter.
        long listDirty = dirtyFlags & 0xfL;
        if (listDirty != 0L) {
            DialogState state;
            if (viewModel != null) {
                state = viewModel.getDialogState();
            } else {
                state = null;
            }
            LiveData data;
            if (state != null) {
                data = state.getItems();
            } else {
                data = null;
            }
            // When the view model or its state is null, data is null, list stays null, and slot 0
            // is updated with null.
            updateLiveDataRegistration(0, data);
            if (data != null) {
                list = (List) data.getValue();
            }
        }
        if (listDirty != 0L) {
            // The list is passed as null whenever the chain breaks; how that is handled is up to
            // RecyclerViewBindings.
            RecyclerViewBindings.bindList(this.rvList, adapter, list, false, false);
        }
    }
}

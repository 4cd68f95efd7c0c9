/*
 * Binds a room settings popup's list. setViewModel and setAdapter store their values and set dirty
 * bits. executeBindings reads the popup state's items LiveData, observes it through observer slot
 * 0, and hands its current list and the adapter to RecyclerViewBindings.bindList. When that
 * LiveData changes, onFieldChange sets bit 1 and the base class schedules a rebind. Bits 1, 2, 4
 * and 8 stand for list, view model, adapter and invalidateAll, and mask 15 tests all of them.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.velnonex.live.binding.RecyclerViewBindings;
import com.velnonex.live.activity.viewmodel.PopupViewModel;
import com.velnonex.live.data.bean.room.RoomSettingItemBean;
import com.velnonex.live.room.menu.PopupState;

import java.util.List;

public class RoomSettingBaseBindingImpl extends RoomSettingBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the two header images are mapped by id; the root and the RecyclerView in slots 0 and 1
     * are found by layout tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    private final RecyclerView recyclerView;


    static {
        sViewsWithIds.put(R.id.dtv_room_edit_top, 2);
        sViewsWithIds.put(R.id.iv_room_setting_back, 3);
    }

    public RoomSettingBaseBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the items LiveData registered in executeBindings; no other
                // local field is registered, so any other id returns false.
                return onListChanged((androidx.lifecycle.MutableLiveData<List<RoomSettingItemBean>>) (androidx.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean bound = true;
        // Id 30 takes a PopupViewModel and BR.adapter a ListAdapter; each cast throws on a value
        // of the wrong type.
        if (30 == variableId) {
            setViewModel((PopupViewModel) variable);
        } else if (BR.adapter == variableId) {
            setAdapter((ListAdapter) variable);
        } else {
            bound = false;
        }
        return bound;
    }

    public void setAdapter( ListAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            // Bit 4 marks the adapter as changed, and the rebind then passes the new adapter to
            // bindList.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setViewModel( PopupViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 marks the view model; the next pass re-reads its popup state and moves the
            // observer to that state's items LiveData.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flag;
        synchronized (this) {
            flag = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        List list = null;
        PopupViewModel viewModel = this.viewModel;
        if ((15 & flag) != 0) {
            PopupState popupState = null;
            if (viewModel != null) {
                popupState = viewModel.getPopupState();
            }
            LiveData<List<RoomSettingItemBean>> items = popupState != null ? popupState.getItems() : null;
            // Replaces the observer on slot 0: the previous LiveData is dropped and the new one is
            // watched, while null just removes the registration. LiveData updates reach the
            // binding only while a lifecycle owner is set on it.
            updateLiveDataRegistration(0, (LiveData<?>) items);
            if (items != null) {
                // getValue returns the current value, which is null before any value has been set;
                // the list then stays null.
                list = (List) items.getValue();
            }
        }
        if ((15 & flag) != 0) {
            // Runs for any dirty bit, so a new adapter alone also re-sends the current list.
            // Example: setAdapter leaves flags 4, and 15 & 4 = 4 triggers this call.
            RecyclerViewBindings.bindList(this.recyclerView, this.adapter, list, false, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 lies outside the three setter and list bits but inside mask 15, so the pass
            // after invalidateAll rebinds everything.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    private RoomSettingBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observer slot used for the items LiveData.
        super(bindingComponent, root, 1, (ImageView) bindings[2], (ImageView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onListChanged(androidx.lifecycle.MutableLiveData<List<RoomSettingItemBean>> liveData, int fieldId) {
        // A fieldId of 0 signals that the LiveData value itself changed, and any other id is
        // ignored; returning true makes the base class schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}

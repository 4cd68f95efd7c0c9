/*
 * Binds the room PK screen: two lists of PK entries (waiting and ongoing), a loading-driven view,
 * four clickable views and an empty/error stub. It observes three LiveData values from the view
 * model in slots 0 to 2, and each change marks its own dirty bit. executeBindings takes the flags
 * under the lock, reloads only the values whose bit or the view model's bit is set, and then
 * updates visibility and list contents. Clicks go through four numbered listeners into
 * _internalCallbackOnClick, which reads the current click handler when the click fires.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.BR;
import com.vellador.xxm.ui.shape.ShapeBindingAdapter;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.OnClickListener;
import com.velnonex.live.data.bean.room.RoomPkInfoBean;
import com.velnonex.live.binding.RecyclerViewBindings;
import com.velnonex.live.binding.ViewBindings;
import com.velnonex.live.ui.page.room.pk.PkMainFragment;
import com.velnonex.live.ui.page.room.pk.RoomPkViewModel;

import java.util.List;

public class RoomPkBinding extends PkMainBinding implements OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Slots 10 to 14 are found by id: the title, the two status texts, the progress bar and the
     * stub container.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_room_pk_title, 10);
        sViewsWithIds.put(R.id.tv_pk_wait, 11);
        sViewsWithIds.put(R.id.tv_pk_ing, 12);
        sViewsWithIds.put(R.id.loading_progress, 13);
        sViewsWithIds.put(R.id.vs_error_or_no_data_container, 14);
    }

    // Dirty bits: 0x1 loading state, 0x2 pk list, 0x4 ongoing pk list, 0x8 view model,
    // 0x10 waiting adapter, 0x20 ongoing adapter, 0x40 click handler, 0x80 full rebind
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;
    /**
     * Each callback carries a fixed source id from 1 to 4 that _internalCallbackOnClick switches
     * on. They are created once and attached only on a full rebind.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;

    public RoomPkBinding(DataBindingComponent bindingComponent, View root) {
        // 15 slots: 0 is the root, 1 to 9 are the bound views, and 10 to 14 are the id-mapped
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private RoomPkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are reserved for the loading, waiting-list and ongoing-list LiveData,
        // matching the slot numbers passed to updateLiveDataRegistration.
        super(bindingComponent, root, 3
                , (TextView) bindings[9]
                , (Group) bindings[8]
                , (Group) bindings[6]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ProgressBar) bindings[13]
                , (RecyclerView) bindings[7]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[12]
                , (TextView) bindings[11]
                , (TextView) bindings[5]
                , (TextView) bindings[10]
                , (TextView) bindings[1]
                , new ViewStubProxy((ViewStub) bindings[14])
        );
        this.textView1.setTag(null);
        this.group1.setTag(null);
        this.group2.setTag(null);
        this.imageView1.setTag(null);
        this.imageView2.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView1.setTag(null);
        this.recyclerView2.setTag(null);
        this.textView4.setTag(null);
        this.textView6.setTag(null);
        // Ties the binding inflated from the stub to this one, so executeBindings can run its
        // pending bindings at the end of each pass.
        this.stubEmpty.setContainingBinding(this);
        setRootTag(root);
        mCallback2 = new OnClickListener(this, 2);
        mCallback4 = new OnClickListener(this, 4);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        // Leaves only bit 0x80 set. That bit is in every mask, so the first pass attaches
        // listeners, sets the shape background and loads all three LiveData values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 30 is compared as a literal; it is the same id setViewModel reports through
        // notifyPropertyChanged. Unknown ids return false, and each accepted value is cast without
        // a check.
        if (30 == variableId) {
            setViewModel((RoomPkViewModel) variable);
        } else if (BR.waitAdapter == variableId) {
            setWaitingAdapter((ListAdapter) variable);
        } else if (BR.ongoAdapter == variableId) {
            setIngAdapter((ListAdapter) variable);
        } else if (BR.click == variableId) {
            setClickHandler((PkMainFragment.ClickProxy) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(RoomPkViewModel ViewModel) {
        // Bit 0x8 is in every value mask (0x89, 0x9a, 0xac), so a new view model makes the next
        // pass re-fetch all three LiveData values.
        this.pkViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public void setWaitingAdapter(ListAdapter WaitingAdapter) {
        // Bit 0x10 re-runs only the waiting list's bindList; the emptiness flag and the group
        // visibility are left as they were.
        this.adapter = WaitingAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public void setIngAdapter(ListAdapter IngAdapter) {
        // Bit 0x20 re-runs only the ongoing list's bindList, through the 0xac mask.
        this.adapter2 = IngAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setClickHandler(PkMainFragment.ClickProxy ClickHandler) {
        // Bit 0x40 is in no mask in executeBindings, so a new handler changes no view; clicks use
        // it because they read the field when they fire.
        this.clickHandler = ClickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 is the loading state, 1 the
        // waiting list, 2 the ongoing list. Any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeLoadingState((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangePkListData((androidx.lifecycle.MutableLiveData<List<RoomPkInfoBean>>) object, fieldId);
            case 2:
                return onChangeIngPkList((androidx.lifecycle.MutableLiveData<List<RoomPkInfoBean>>) object, fieldId);
        }
        return false;
    }

    // field id 0 stands for a change of the whole observed value
    private boolean onChangeLoadingState(androidx.lifecycle.MutableLiveData<Boolean> LoadingState, int fieldId) {
        // Returning true tells the base class a rebind is needed, and bit 0x1 limits the next pass
        // to the loading-state branch.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePkListData(androidx.lifecycle.MutableLiveData<List<RoomPkInfoBean>> PkListData, int fieldId) {
        // Bit 0x2 makes the next pass re-fetch the waiting list and refresh both its group
        // visibility and its list binding.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIngPkList(androidx.lifecycle.MutableLiveData<List<RoomPkInfoBean>> IngPkList, int fieldId) {
        // Bit 0x4 does the same for the ongoing list: group2 visibility and recyclerView2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a bit set by a LiveData change or a setter
            // during this pass survives for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Reads each variable into a local once, so every step of the pass works on the same view
        // model and adapters.
        RoomPkViewModel pkViewModel = this.pkViewModel;
        ListAdapter waitingAdapter = this.adapter;
        ListAdapter ingAdapter = this.adapter2;
        boolean pkViewModelLoadingStateGetValue;
        boolean ingPkListNotEmpty;
        boolean pkListNotEmpty;
        List<RoomPkInfoBean> pkViewModelPkListGetValue;
        List<RoomPkInfoBean> pkViewModelIngPkListGetValue;

        // 0xbf is every bit except 0x40. A pass triggered only by a new click handler therefore
        // skips every LiveData read and leaves all values at their defaults.
        if ((dirtyFlags & 0xbfL) != 0L) {
            if ((dirtyFlags & 0x89L) != 0L) {
                LiveData LoadingState;
                if (pkViewModel != null) {
                    LoadingState = pkViewModel.getLoadingState();
                } else {
                    LoadingState = null;
                }
                // Points observation slot 0 at the current view model's loading LiveData, so
                // replacing the view model moves the observer to the new source.
                updateLiveDataRegistration(0, LoadingState);
                // A null LiveData or a null value unboxes to false, so a missing state reads as
                // not loading.
                pkViewModelLoadingStateGetValue = ViewDataBinding.safeUnbox(LoadingState != null ? (Boolean) LoadingState.getValue() : null);
            } else {
                pkViewModelLoadingStateGetValue = false;
            }
            // 0x9a covers the full rebind, view model, waiting adapter and waiting list bits. The
            // adapter bit is included because bindList needs the current list even when only the
            // adapter changed.
            if ((dirtyFlags & 0x9aL) != 0L) {
                LiveData PkList;
                if (pkViewModel != null) {
                    PkList = pkViewModel.getPkInfoList2();
                } else {
                    PkList = null;
                }
                updateLiveDataRegistration(1, PkList);
                if (PkList != null) {
                    pkViewModelPkListGetValue = (List<RoomPkInfoBean>) PkList.getValue();
                } else {
                    pkViewModelPkListGetValue = null;
                }
                if ((dirtyFlags & 0x8aL) != 0L) {
                    // Null counts as size 0: a null or empty list gives false, and a list of 3
                    // entries gives true.
                    pkListNotEmpty = (pkViewModelPkListGetValue != null ? pkViewModelPkListGetValue.size() : 0) > 0;
                } else {
                    pkListNotEmpty = false;
                }
            } else {
                pkViewModelPkListGetValue = null;
                pkListNotEmpty = false;
            }
            // 0xac mirrors 0x9a for the ongoing list: the full rebind, ongoing adapter, view model
            // and ongoing list bits.
            if ((dirtyFlags & 0xacL) != 0L) {
                LiveData IngPkList;
                if (pkViewModel != null) {
                    IngPkList = pkViewModel.getPkRoomList();
                } else {
                    IngPkList = null;
                }
                updateLiveDataRegistration(2, IngPkList);
                if (IngPkList != null) {
                    pkViewModelIngPkListGetValue = (List<RoomPkInfoBean>) IngPkList.getValue();
                } else {
                    pkViewModelIngPkListGetValue = null;
                }
                // 0x8c leaves out the adapter bit 0x20, so an ongoing-adapter change alone never
                // recomputes the flag or touches group2.
                if ((dirtyFlags & 0x8cL) != 0L) {
                    ingPkListNotEmpty = (pkViewModelIngPkListGetValue != null ? pkViewModelIngPkListGetValue.size() : 0) > 0;
                } else {
                    ingPkListNotEmpty = false;
                }
            } else {
                ingPkListNotEmpty = false;
                pkViewModelIngPkListGetValue = null;
            }
        } else {
            ingPkListNotEmpty = false;
            pkViewModelLoadingStateGetValue = false;
            pkViewModelIngPkListGetValue = null;
            pkViewModelPkListGetValue = null;
            pkListNotEmpty = false;
        }
        // Listeners, item-animation flags and the fixed shape background are applied only on a
        // full rebind, since none of them depend on changing data.
        if ((dirtyFlags & 0x80L) != 0L) {
            this.textView1.setOnClickListener(mCallback4);
            this.imageView1.setOnClickListener(mCallback1);
            this.imageView2.setOnClickListener(mCallback2);
            RecyclerViewBindings.disableItemAnimations(this.recyclerView1, true);
            RecyclerViewBindings.disableItemAnimations(this.recyclerView2, true);
            this.textView4.setOnClickListener(mCallback3);
            ShapeBindingAdapter.setShapeBackground(this.textView6, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -8430082, null,
                    -6272261, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0,
                    null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null,
                    null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0,
                    null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null,
                    null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, null, null, null, null);
        }
        // Example: with only 0x10 set, both this update and the 0x8a computation are skipped, so
        // the false default never reaches group1.
        if ((dirtyFlags & 0x8aL) != 0L) {
            ViewBindings.setVisibleOrGone(this.group1, pkListNotEmpty);
        }
        if ((dirtyFlags & 0x8cL) != 0L) {
            ViewBindings.setVisibleOrGone(this.group2, ingPkListNotEmpty);
        }
        if ((dirtyFlags & 0x9aL) != 0L) {
            RecyclerViewBindings.bindList(this.recyclerView1, waitingAdapter, pkViewModelPkListGetValue, false, false);
        }
        if ((dirtyFlags & 0xacL) != 0L) {
            RecyclerViewBindings.bindList(this.recyclerView2, ingAdapter, pkViewModelIngPkListGetValue, false, false);
        }
        // The loading state is passed as textView4's visibility flag; textView4 is the same view
        // that fires onStartPkClick.
        if ((dirtyFlags & 0x89L) != 0L) {
            ViewBindings.setVisibleOrGone(this.textView4, pkViewModelLoadingStateGetValue);
        }
        // getBinding stays null until the stub inflates; once it has, its pending bindings run in
        // this same pass.
        if (stubEmpty.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(stubEmpty.getBinding());
        }
    }

    /**
     * Each numbered listener lands here. Id 1 is imageView1 and calls finishActivity, 2 is
     * imageView2 and calls openRule, 3 is textView4 and calls onStartPkClick, and 4 is textView1
     * and calls loadMoreWait.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        PkMainFragment.ClickProxy clickHandler = this.clickHandler;

        switch (sourceId) {
            case 1: {
                // A click that arrives while no handler is set does nothing.
                if (clickHandler != null) {
                    clickHandler.finishActivity();
                }
                break;
            }
            case 2: {
                if (clickHandler != null) {
                    clickHandler.openRule();
                }
                break;
            }
            case 3: {
                if (clickHandler != null) {
                    clickHandler.onStartPkClick();
                }
                break;
            }
            case 4: {
                if (clickHandler != null) {
                    clickHandler.loadMoreWait();
                }
                break;
            }
        }
    }
}

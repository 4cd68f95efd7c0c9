/*
 * Binds a pull-to-refresh list screen to a HomeViewModel, a RoomActivityAdapterV1 and an
 * AttentionActivityFragment.AttentionEventHandler. The setters store each value and set a dirty
 * bit. Five LiveData<Boolean> fields of the view model are observed through
 * updateLiveDataRegistration, and their changes arrive in onFieldChange as further bits.
 * executeBindings snapshots and clears the bits, rereads only the LiveData whose bits (or the view
 * model bit) are set, and feeds the values to the SmartRefreshBindings and RecyclerViewBindings
 * helpers. Events from the SmartRefreshLayout come back through onRefresh and onLoadMore, which
 * call the handler stored in itemData at that moment.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.BR;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.FindListLoadMoreListener;
import com.pelridor.erban.generated.callback.FindListRefreshListener;
import com.velnonex.live.binding.RecyclerViewBindings;
import com.velnonex.live.binding.SmartRefreshBindings;
import com.velnonex.live.ui.page.home.fragment.AttentionActivityFragment;
import com.velnonex.live.ui.page.home.find.adapter.RoomActivityAdapterV1;
import com.velnonex.live.ui.page.home.viewmodel.HomeViewModel;

public class RefreshListBinding extends RoomActivityBinding implements FindListLoadMoreListener.LoadListener, FindListRefreshListener.LoadMoreListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 and 4 hold the progress bar and the error-or-empty ViewStub, both found by id. Slot
     * 0 is the root, slot 1 the refresh layout and slot 2 the recycler view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.loading_progress, 3);
        sViewsWithIds.put(R.id.vs_error_or_no_data_container, 4);
    }

    private final ConstraintLayout rootLayout;
    private final SmartRefreshLayout refreshLayout;
    /**
     * Created with callback id 1 and installed in executeBindings through setLoadMoreListener.
     */
    private final com.scwang.smartrefresh.layout.listener.OnLoadMoreListener mRefreshCallback;
    /**
     * Created with callback id 2 and installed in executeBindings through setRefreshListener.
     */
    private final com.scwang.smartrefresh.layout.listener.OnRefreshListener mLoadMoreCallback;
    /**
     * Bits 0x1 to 0x10 track the five LiveData fields (visible, isEmpty, isRefreshing, isError,
     * isLoadingMore). Bit 0x20 tracks the view model, 0x40 the adapter, 0x80 the handler and 0x100
     * a full rebind.
     */
    private long mDirtyFlags = -1L;

    public RefreshListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RefreshListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 5 reserves observable slots 0 to 4 for updateLiveDataRegistration. The
        // ViewStub is wrapped so that the binding it later inflates can be reached.
        super(bindingComponent, root, 5, (ProgressBar) bindings[3], (RecyclerView) bindings[2], new ViewStubProxy((ViewStub) bindings[4]));
        this.rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        refreshLayout.setTag(null);
        recyclerView.setTag(null);
        // Ties the stub proxy to this binding so that a layout inflated from the stub is linked
        // back to it.
        observable.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mRefreshCallback = new FindListLoadMoreListener(this, 1);
        mLoadMoreCallback = new FindListRefreshListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x100 alone is enough, because every mask tested in executeBindings includes
            // it.
            mDirtyFlags = 256L;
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
        if (30 == variableId) {
            setViewModel((HomeViewModel) variable);
        } else if (15 == variableId) {
            setAdapter((RoomActivityAdapterV1) variable);
        } else if (BR.click == variableId) {
            setRefreshHandler((AttentionActivityFragment.AttentionEventHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(HomeViewModel ViewModel) {
        // The view model is kept in the inherited field listener. Bit 0x20 forces all five
        // LiveData fields to be reread and re-registered against the new instance.
        this.listener = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public void setAdapter(RoomActivityAdapterV1 Adapter) {
        this.adapter = Adapter;
        synchronized (this) {
            // Bit 0x40 is tested only by the 0x140 mask, so a new adapter touches nothing but the
            // recycler view.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public void setRefreshHandler(AttentionActivityFragment.AttentionEventHandler RefreshHandler) {
        this.itemData = RefreshHandler;
        synchronized (this) {
            // Bit 0x80 appears in no mask in executeBindings. The handler is read only when an
            // event fires, so replacing it needs no view update.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is visible, 1 isEmpty,
        // 2 isRefreshing, 3 isError and 4 isLoadingMore. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeObservable0((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeObservable1((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeObservable2((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeObservable3((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeObservable4((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObservable0(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Observable, int fieldId) {
        // LiveData changes arrive with fieldId 0. Only then is the bit set and true returned, and
        // that return value is what makes the binding schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeObservable2(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeObservable3(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeObservable4(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeObservable1(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onRefresh(int _id, com.scwang.smartrefresh.layout.api.RefreshLayout _internalCallbackViewArg1) {
        // localize variables for thread safety
        boolean itemDataJavaLangObjectNull = false;
        // The handler is copied once, so a concurrent setRefreshHandler cannot null it between the
        // test and the call. With no handler set, the event is dropped.
        AttentionActivityFragment.AttentionEventHandler itemData = this.itemData;

        itemDataJavaLangObjectNull = (itemData) != (null);
        if (itemDataJavaLangObjectNull) {
            itemData.onLoadMore();
        }
    }

    @Override
    public final void onLoadMore(int _id, com.scwang.smartrefresh.layout.api.RefreshLayout _internalCallbackViewArg1) {
        // localize variables for thread safety
        boolean itemDataJavaLangObjectNull = false;
        // Follows the same null-guarded pattern as onRefresh, reading itemData again for this
        // event.
        AttentionActivityFragment.AttentionEventHandler itemData = this.itemData;

        itemDataJavaLangObjectNull = (itemData) != (null);
        if (itemDataJavaLangObjectNull) {
            itemData.onRefresh();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are snapshotted and cleared under the lock, so a LiveData change during
            // this pass sets a fresh bit for the next one.
            mDirtyFlags = 0;
        }
        HomeViewModel viewModel = this.listener;
        RoomActivityAdapterV1 adapter = this.adapter;
        LiveData viewModelVisible = null;
        LiveData viewModelIsEmpty = null;
        LiveData viewModelIsRefreshing = null;
        LiveData viewModelIsError = null;
        LiveData viewModelIsLoadingMore = null;
        boolean viewModelVisibleValue = false;
        boolean viewModelIsEmptyValue = false;
        boolean viewModelIsRefreshingValue = false;
        boolean viewModelIsErrorValue = false;
        boolean viewModelIsLoadingMoreValue = false;

        // Mask 0x13f is bits 0x1 to 0x20 plus 0x100: any LiveData change, a new view model or a
        // full rebind. For example, a change to isError sets 0x8, which passes this test and the
        // 0x128 test below, so only isError is reread.
        if ((dirtyFlags & 0x13fL) != 0) {
            if ((dirtyFlags & 0x121L) != 0) {
                // Without a view model the LiveData stays null. Registering null drops the
                // observer for that slot, and safeUnbox turns the missing value into false.
                if (viewModel != null) {
                    // read viewModel.visible
                    viewModelVisible = viewModel.visible;
                }
                updateLiveDataRegistration(0, viewModelVisible);
                // safeUnbox maps a null Boolean to false, so a LiveData with no value yet behaves
                // as false.
                viewModelVisibleValue = ViewDataBinding.safeUnbox(viewModelVisible != null ? (Boolean) viewModelVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x122L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isEmpty
                    viewModelIsEmpty = viewModel.isEmpty;
                }
                updateLiveDataRegistration(1, viewModelIsEmpty);
                viewModelIsEmptyValue = ViewDataBinding.safeUnbox(viewModelIsEmpty != null ? (Boolean) viewModelIsEmpty.getValue() : null);
            }
            if ((dirtyFlags & 0x124L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isRefreshing
                    viewModelIsRefreshing = viewModel.isRefreshing;
                }
                updateLiveDataRegistration(2, viewModelIsRefreshing);
                viewModelIsRefreshingValue = ViewDataBinding.safeUnbox(viewModelIsRefreshing != null ? (Boolean) viewModelIsRefreshing.getValue() : null);
            }
            if ((dirtyFlags & 0x128L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isError
                    viewModelIsError = viewModel.isError;
                }
                updateLiveDataRegistration(3, viewModelIsError);
                viewModelIsErrorValue = ViewDataBinding.safeUnbox(viewModelIsError != null ? (Boolean) viewModelIsError.getValue() : null);
            }
            if ((dirtyFlags & 0x130L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isLoadingMore
                    viewModelIsLoadingMore = viewModel.isLoadingMore;
                }
                updateLiveDataRegistration(4, viewModelIsLoadingMore);
                viewModelIsLoadingMoreValue = ViewDataBinding.safeUnbox(viewModelIsLoadingMore != null ? (Boolean) viewModelIsLoadingMore.getValue() : null);
            }
        }
        // Each helper call runs only when its own LiveData bit, the view model bit or the
        // full-rebind bit is set, so an unrelated change leaves that part of the refresh layout
        // alone.
        if ((dirtyFlags & 0x130L) != 0) {
            SmartRefreshBindings.refreshFinished(this.refreshLayout, viewModelIsLoadingMoreValue);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            SmartRefreshBindings.loadMoreFinished(this.refreshLayout, viewModelIsEmptyValue);
        }
        if ((dirtyFlags & 0x124L) != 0) {
            SmartRefreshBindings.noMoreDataFinished(this.refreshLayout, viewModelIsRefreshingValue);
        }
        // Listeners are attached only on a full rebind. They call back into this binding, which
        // looks up the handler when the event fires.
        if ((dirtyFlags & 0x100L) != 0) {
            SmartRefreshBindings.setRefreshListener(this.refreshLayout, mLoadMoreCallback);
            SmartRefreshBindings.setLoadMoreListener(this.refreshLayout, mRefreshCallback);
        }
        if ((dirtyFlags & 0x128L) != 0) {
            SmartRefreshBindings.setLoadMoreEnabled(this.refreshLayout, viewModelIsErrorValue);
        }
        // Mask 0x140 means a new adapter or a full rebind. A null adapter is passed straight to
        // RecyclerView.setAdapter.
        if ((dirtyFlags & 0x140L) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            RecyclerViewBindings.disableItemAnimations(this.recyclerView, viewModelVisibleValue);
        }
        // If the error-or-empty stub has been inflated with a binding, that binding is run now so
        // it stays in step with this pass. Before inflation, getBinding returns null and nothing
        // is done.
        if (this.observable.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.observable.getBinding());
        }
    }
}

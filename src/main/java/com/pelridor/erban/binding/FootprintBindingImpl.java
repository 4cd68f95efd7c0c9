/*
 * Binds a footprint list screen's refresh layout and RecyclerView to six LiveData values of a
 * FootprintViewModel, plus a list adapter and a paging handler. Setters and LiveData change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes those
 * bits and re-reads only the LiveData whose bits are set, or all of them when the view model or
 * full-invalidate bit is set. It re-registers observers on them and pushes the values into
 * SmartRefreshBindings and RecyclerViewBindings. Pull-to-refresh and load-more events come back
 * through onRefresh and onLoadMore, which forward to the paging handler when one is set.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.BR;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.FindListLoadMoreListener;
import com.pelridor.erban.generated.callback.FindListRefreshListener;
import com.velnonex.live.data.bean.FootPrintBean;
import com.velnonex.live.binding.RecyclerViewBindings;
import com.velnonex.live.binding.SmartRefreshBindings;
import com.velnonex.live.ui.page.footprint.FootprintFragment;
import com.velnonex.live.ui.page.footprint.FootprintViewModel;

import java.util.List;

public class FootprintBindingImpl extends FootprintBinding implements FindListRefreshListener.LoadMoreListener, FindListLoadMoreListener.LoadListener  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots of the array mapBindings returns: the progress bar goes to slot 3
     * and the ViewStub to slot 4, while slots 0 to 2 hold the root, the refresh layout and the
     * list, whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.loading_progress, 3);
        sViewsWithIds.put(R.id.vs_error_or_no_data_container, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final SmartRefreshLayout mboundView1;
    // listeners
    private final com.scwang.smartrefresh.layout.listener.OnRefreshListener loadMoreListener;
    /**
     * Both listener objects are created in the constructor and never replaced. loadMoreListener is
     * typed as OnRefreshListener and is installed with setRefreshListener; this field is typed as
     * OnLoadMoreListener and is installed with setLoadMoreListener.
     */
    private final com.scwang.smartrefresh.layout.listener.OnLoadMoreListener refreshListener;

    public FootprintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FootprintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed local fields, matching slots 0 to 5 used by
        // updateLiveDataRegistration and onFieldChange; the ViewStub is wrapped in a ViewStubProxy
        // so its layout can be bound once it inflates.
        super(bindingComponent, root, 6
            , (ProgressBar) bindings[3]
            , (RecyclerView) bindings[2]
            , new ViewStubProxy((ViewStub) bindings[4])
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (SmartRefreshLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rvList.setTag(null);
        // Links the stub proxy to this binding; once the stub is inflated, executeBindings runs
        // the stub's own binding at the end of every pass.
        this.mEmptyStub.setContainingBinding(this);
        setRootTag(root);
        // listeners
        this.loadMoreListener = new FindListRefreshListener(this, 2);
        this.refreshListener = new FindListLoadMoreListener(this, 1);
        // initialize invalidate all
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x200 is the full-invalidate bit and is part of every mask in executeBindings, so the
        // next pass re-reads all LiveData and reinstalls the listeners; the constructor's call
        // replaces the all-ones starting value of mDirtyFlags.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Takes the view model for id 30, the adapter for id 15 and the paging handler for
        // BR.click; any other id returns false, and a value of the wrong type for a matched id
        // fails its cast.
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((FootprintViewModel) variable);
        }
        else if (15 == variableId) {
            setAdapter((ListAdapter) variable);
        }
        else if (BR.click == variableId) {
            setFootprintActions((FootprintFragment.FootprintPagingHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 loading, 1 loadMoreEnd,
        // 2 noMoreData, 3 footprints, 4 firstLoad, 5 refreshEnd; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingVisible((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeRefreshing((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeErrorVisible((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeFootPrintList((androidx.lifecycle.MutableLiveData<List<FootPrintBean>>) object, fieldId);
            case 4 :
                return onChangeLoadMore((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeEmptyVisible((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange method sets only its own bit (0x1 to 0x20 for slots 0 to 5) and returns true
     * so a rebind follows; a fieldId other than 0 is ignored and reports no change.
     */
    private boolean onChangeLoadingVisible(androidx.lifecycle.MutableLiveData<Boolean> LoadingVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeRefreshing(androidx.lifecycle.MutableLiveData<Boolean> Refreshing, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeErrorVisible(androidx.lifecycle.MutableLiveData<Boolean> ErrorVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeFootPrintList(androidx.lifecycle.MutableLiveData<List<FootPrintBean>> FootPrintList, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onChangeLoadMore(androidx.lifecycle.MutableLiveData<Boolean> LoadMore, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    private boolean onChangeEmptyVisible(androidx.lifecycle.MutableLiveData<Boolean> EmptyVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    /**
     * Bit 0x40 is in every LiveData mask, so a new view model makes the next pass re-read and
     * re-register all six LiveData; a null view model unregisters them and binds false or null.
     */
    public void setViewModel(@Nullable FootprintViewModel ViewModel) {
        this.mPresenter = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    /**
     * Bit 0x80 appears only in the list mask 0x2c8, so swapping the adapter re-runs bindList with
     * the current list and touches nothing else.
     */
    public void setAdapter(@Nullable ListAdapter Adapter) {
        this.mListAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * Bit 0x100 is in no mask of executeBindings, because onRefresh and onLoadMore read
     * mAdapterHolder when the event fires.
     */
    public void setFootprintActions(@Nullable FootprintFragment.FootprintPagingHandler FootprintActions) {
        this.mAdapterHolder = FootprintActions;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change arriving during this pass
        // sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FootprintViewModel viewModel = mPresenter;
        ListAdapter adapter = mListAdapter;
        boolean loadingVisibleGetValue = false;
        boolean refreshingGetValue = false;
        boolean errorVisibleGetValue = false;
        List<FootPrintBean> footPrintListValueGetValue = null;
        boolean loadMoreGetValue = false;
        boolean emptyVisibleGetValue = false;

        // 0x2ff covers all six LiveData bits plus the view model, adapter and full-invalidate
        // bits; only the handler bit 0x100 is outside it. Each inner mask is one LiveData bit plus
        // 0x40 and 0x200, and the list mask adds 0x80. Example: dirtyFlags 0x8 after the
        // footprints LiveData changes passes only the 0x2c8 test, so only the list is re-read and
        // bindList runs.
        if ((dirtyFlags & 0x2ffL) != 0) {

            if ((dirtyFlags & 0x241L) != 0) {
                LiveData<?> loadingVisibleValue = null;
                if (viewModel != null) {
                    // read viewModel::loadingVisible
                    loadingVisibleValue = viewModel.loading;
                }
                // Registering slot 0 drops any observer on the LiveData previously in that slot,
                // so a later change to this one calls onFieldChange with localFieldId 0; safeUnbox
                // turns a missing LiveData or null value into false.
                updateLiveDataRegistration(0, loadingVisibleValue);

                // read viewModel::loadingVisible.getValue()
                loadingVisibleGetValue = ViewDataBinding.safeUnbox(loadingVisibleValue != null ? (Boolean) loadingVisibleValue.getValue() : null);
            }
            if ((dirtyFlags & 0x242L) != 0) {
                LiveData<?> refreshingValue = null;
                if (viewModel != null) {
                    // read viewModel::refreshing
                    refreshingValue = viewModel.loadMoreEnd;
                }
                updateLiveDataRegistration(1, refreshingValue);

                // read viewModel::refreshing.getValue()
                refreshingGetValue = ViewDataBinding.safeUnbox(refreshingValue != null ? (Boolean) refreshingValue.getValue() : null);
            }
            if ((dirtyFlags & 0x244L) != 0) {
                LiveData<?> errorVisibleValue = null;
                if (viewModel != null) {
                    // read viewModel::errorVisible
                    errorVisibleValue = viewModel.noMoreData;
                }
                updateLiveDataRegistration(2, errorVisibleValue);

                // read viewModel::errorVisible.getValue()
                errorVisibleGetValue = ViewDataBinding.safeUnbox(errorVisibleValue != null ? (Boolean) errorVisibleValue.getValue() : null);
            }
            if ((dirtyFlags & 0x2c8L) != 0) {
                LiveData<?> footPrintListValue = null;
                if (viewModel != null) {
                    // read viewModel::footPrintList
                    footPrintListValue = viewModel.footprints;
                }
                updateLiveDataRegistration(3, footPrintListValue);

                // Unlike the Boolean reads, a missing LiveData leaves the list null, and bindList
                // receives that null.
                if (footPrintListValue != null) {
                    // read viewModel::footPrintList.getValue()
                    footPrintListValueGetValue = (List<FootPrintBean>) footPrintListValue.getValue();
                }
            }
            if ((dirtyFlags & 0x250L) != 0) {
                LiveData<?> loadMoreValue = null;
                if (viewModel != null) {
                    // read viewModel::loadMore
                    loadMoreValue = viewModel.firstLoad;
                }
                updateLiveDataRegistration(4, loadMoreValue);

                // read viewModel::loadMore.getValue()
                loadMoreGetValue = ViewDataBinding.safeUnbox(loadMoreValue != null ? (Boolean) loadMoreValue.getValue() : null);
            }
            if ((dirtyFlags & 0x260L) != 0) {
                LiveData<?> emptyVisibleValue = null;
                if (viewModel != null) {
                    // read viewModel::emptyVisible
                    emptyVisibleValue = viewModel.refreshEnd;
                }
                updateLiveDataRegistration(5, emptyVisibleValue);

                // read viewModel::emptyVisible.getValue()
                emptyVisibleGetValue = ViewDataBinding.safeUnbox(emptyVisibleValue != null ? (Boolean) emptyVisibleValue.getValue() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x260L) != 0) {

            // Each refresh-layout call runs only when its own bit, the view model bit or the
            // full-invalidate bit is set, so an unchanged value is not re-sent when another
            // LiveData changes.
            SmartRefreshBindings.refreshFinished(this.mboundView1, emptyVisibleGetValue);
        }
        if ((dirtyFlags & 0x242L) != 0) {

            SmartRefreshBindings.loadMoreFinished(this.mboundView1, refreshingGetValue);
        }
        if ((dirtyFlags & 0x244L) != 0) {

            SmartRefreshBindings.noMoreDataFinished(this.mboundView1, errorVisibleGetValue);
        }
        // The listener objects never change after the constructor, so they are installed only on a
        // full-invalidate pass.
        if ((dirtyFlags & 0x200L) != 0) {

            SmartRefreshBindings.setRefreshListener(this.mboundView1, this.loadMoreListener);
            SmartRefreshBindings.setLoadMoreListener(this.mboundView1, this.refreshListener);
        }
        if ((dirtyFlags & 0x250L) != 0) {

            SmartRefreshBindings.setLoadMoreEnabled(this.mboundView1, loadMoreGetValue);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            RecyclerViewBindings.disableItemAnimations(this.rvList, loadingVisibleGetValue);
        }
        if ((dirtyFlags & 0x2c8L) != 0) {

            RecyclerViewBindings.bindList(this.rvList, adapter, footPrintListValueGetValue, false, false);
        }
        // Runs whether or not any dirty bit is set; before the stub inflates, getBinding is null
        // and this step is skipped.
        if (this.mEmptyStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.mEmptyStub.getBinding());
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onRefresh(int Id, com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // localize variables for thread safety
        // adapterHolder != null
        boolean adapterHolderJavaLangObjectNull = false;
        // adapterHolder
        FootprintFragment.FootprintPagingHandler adapterHolder = mAdapterHolder;

        // With no paging handler set, a refresh or load-more event is dropped.
        adapterHolderJavaLangObjectNull = (adapterHolder) != (null);
        if (adapterHolderJavaLangObjectNull) {

            adapterHolder.onRefresh();
        }
    }
    @Override
    public final void onLoadMore(int Id, com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // localize variables for thread safety
        // adapterHolder != null
        boolean adapterHolderJavaLangObjectNull = false;
        // adapterHolder
        FootprintFragment.FootprintPagingHandler adapterHolder = mAdapterHolder;

        adapterHolderJavaLangObjectNull = (adapterHolder) != (null);
        if (adapterHolderJavaLangObjectNull) {

            adapterHolder.onLoadMore();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

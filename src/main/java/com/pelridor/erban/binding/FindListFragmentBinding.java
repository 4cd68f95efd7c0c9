/*
 * Binds a HomeViewModel's five MutableLiveData<Boolean> flags (loading, refreshing, loading more,
 * no more, empty) and a RoomActivityAdapterV1 to a SmartRefreshLayout and a RecyclerView. Each
 * flag is observed through local field slots 0 to 4, and a change sets its dirty bit.
 * executeBindings later reads only the dirty flags, moves the observers onto the current LiveData
 * objects and pushes the values to the views. Refresh and load-more gestures reach the onRefresh
 * and onLoadMore callbacks here through two listener objects built in the constructor, and those
 * callbacks forward to the presenter when one is set. The dirty bits are shared by observers,
 * setters and executeBindings and are only touched under synchronized(this).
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
import com.velnonex.live.binding.adapter.RefreshLayoutBindings;
import com.velnonex.live.ui.page.home.fragment.ActivityReleaseFragment;
import com.velnonex.live.ui.page.home.find.adapter.RoomActivityAdapterV1;
import com.velnonex.live.ui.page.home.viewmodel.HomeViewModel;

public class FindListFragmentBinding extends FindListBinding implements FindListRefreshListener.LoadMoreListener,  FindListLoadMoreListener.LoadListener  {

  @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Gives loading_progress slot 3 and the error/no-data stub slot 4; slots 0 to 2 (root, refresh
   * layout, list) are found through their binding tags.
   */
  @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {sViewsWithIds.put(R.id.loading_progress, 3);
      sViewsWithIds.put(R.id.vs_error_or_no_data_container, 4);
  }
  @androidx.annotation.NonNull
  private final ConstraintLayout rootLayout;
  @androidx.annotation.NonNull
  private final SmartRefreshLayout refreshLayout;
  /**
   * loadMoreListener is the OnRefreshListener and refreshListener is the OnLoadMoreListener;
   * executeBindings installs each on the refresh layout in those roles.
   */
  private final com.scwang.smartrefresh.layout.listener.OnRefreshListener loadMoreListener;
  private final com.scwang.smartrefresh.layout.listener.OnLoadMoreListener refreshListener;

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings, so
    // slot 0 is isLoading and slot 4 is isEmpty; unknown slots return false and cause no rebind.
    switch (localFieldId) {
        case 0 :
            return onLoadingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 1 :
            return onRefreshingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 2 :
            return onLoadMoreChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 3 :
            return onNoMoreChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 4 :
            return onEmptyChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsLoading, int fieldId) {
    // Only fieldId 0, the id a LiveData change is reported with, marks bit 0x1; returning true
    // lets the base class schedule a rebind.
    switch (fieldId) {
      case 0:
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onRefreshingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsRefreshing, int fieldId) {
    switch (fieldId) {
      case 0:
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  private boolean onLoadMoreChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsLoadMore, int fieldId) {
    switch (fieldId) {
      case 0:
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }
  private boolean onNoMoreChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsNoMore, int fieldId) {
    switch (fieldId) {
      case 0:
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }
    return false;
  }
  private boolean onEmptyChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsEmpty, int fieldId) {
    switch (fieldId) {
      case 0:
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        return true;
    }
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Variable id 30 carries the view model, 15 the adapter and BR.click the presenter; any
      // other id returns false.
      if (30 == variableId) {
            setViewModel((HomeViewModel) variable);
      }
      else if (15 == variableId) {
            setAdapter((RoomActivityAdapterV1) variable);
      }
      else if (BR.click == variableId) {
            setPresenter((ActivityReleaseFragment.ReleaseEventHandler) variable);
      }
      else {
        variableSet = false;
      }
      return variableSet;
  }
  public void setViewModel(@androidx.annotation.Nullable HomeViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        // Bit 0x20 is in all five LiveData masks, so replacing the view model re-reads every flag
        // and moves each observer from the old LiveData to the new one.
        dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }
  public void setAdapter(@androidx.annotation.Nullable RoomActivityAdapterV1 adapter) {
    this.adapter = adapter;
    synchronized(this) {
        // Bit 0x40 is only in the 0x140 adapter mask, so this re-runs only setAdapter on the list.
        dirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }
  public void setPresenter(@androidx.annotation.Nullable ActivityReleaseFragment.ReleaseEventHandler presenter) {
    this.presenter = presenter;
    synchronized(this) {
        // Bit 0x80 is in no executeBindings mask, so no view is updated; the presenter is read at
        // gesture time in onRefresh and onLoadMore instead.
        dirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

    public FindListFragmentBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FindListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Local field count 5 reserves the five LiveData observer slots used in executeBindings.
      super(bindingComponent, root, 5
            , (ProgressBar) bindings[3]
            , (RecyclerView) bindings[2]
            , new ViewStubProxy((ViewStub) bindings[4])
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.errorViewStub.setContainingBinding(this);
        setRootTag(root);
            // The listeners are created before invalidateAll so that the first pass, driven by bit
            // 0x100, can install them on the refresh layout.
            this.loadMoreListener = new FindListRefreshListener(this, 2);
            this.refreshListener = new FindListLoadMoreListener(this, 1);
        invalidateAll();
    }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x100 is in every mask of executeBindings, so this one bit forces a full pass: all
        // flags are re-read, the listeners are installed and the adapter is set.
        dirtyFlags = 0x100L;
    }
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
            return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and reset under the lock, so a LiveData change or setter arriving during this pass
    // sets its bit on the cleared field and triggers another pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
        HomeViewModel viewModel = this.viewModel;
        RoomActivityAdapterV1 adapter = this.adapter;
        boolean viewModelIsLoadingGetValue = false;
        boolean viewModelIsRefreshingGetValue = false;
        boolean viewModelIsLoadMoreGetValue = false;
        boolean viewModelIsNoMoreGetValue = false;
        boolean viewModelIsEmptyGetValue = false;

        // 0x13f is bits 0 to 5 plus 0x100, that is any flag, the view model or a full invalidate.
        if((dirtyFlags & 0x13fL) != 0) {
            // For example, isLoading changes and onLoadingChanged sets 0x1. Since 0x1 & 0x121 is
            // nonzero, only this block and the disableItemAnimations call run; the other four
            // checks miss, and their views keep their last state.
            if ((dirtyFlags & 0x121L) != 0) {
                // With no view model the LiveData is null, so updateLiveDataRegistration drops the
                // observer in slot 0 and safeUnbox(null) gives false.
                LiveData viewModelIsLoading = viewModel != null ? viewModel.isLoading : null;
                updateLiveDataRegistration(0, viewModelIsLoading);
                viewModelIsLoadingGetValue = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? (Boolean) viewModelIsLoading.getValue() : null);
            }
            if ((dirtyFlags & 0x122L) != 0) {
                LiveData viewModelIsRefreshing = viewModel != null ? viewModel.isRefreshing : null;
                updateLiveDataRegistration(1, viewModelIsRefreshing);
                viewModelIsRefreshingGetValue = ViewDataBinding.safeUnbox(viewModelIsRefreshing != null ? (Boolean) viewModelIsRefreshing.getValue() : null);
            }
            if ((dirtyFlags & 0x124L) != 0) {
                LiveData viewModelIsLoadMore = viewModel != null ? viewModel.isLoadingMore : null;
                updateLiveDataRegistration(2, viewModelIsLoadMore);
                viewModelIsLoadMoreGetValue = ViewDataBinding.safeUnbox(viewModelIsLoadMore != null ? (Boolean) viewModelIsLoadMore.getValue() : null);
            }
            if ((dirtyFlags & 0x128L) != 0) {
                LiveData viewModelIsNoMore = viewModel != null ? viewModel.isNoMore : null;
                updateLiveDataRegistration(3, viewModelIsNoMore);
                viewModelIsNoMoreGetValue = ViewDataBinding.safeUnbox(viewModelIsNoMore != null ? (Boolean) viewModelIsNoMore.getValue() : null);
            }
            if ((dirtyFlags & 0x130L) != 0) {
                LiveData viewModelIsEmpty = viewModel != null ? viewModel.isEmpty : null;
                updateLiveDataRegistration(4, viewModelIsEmpty);
                viewModelIsEmptyGetValue = ViewDataBinding.safeUnbox(viewModelIsEmpty != null ? (Boolean) viewModelIsEmpty.getValue() : null);
            }
        }
        // Nonzero when the adapter was set or on a full invalidate.
        long adapterDirtyFlags = dirtyFlags & 0x140L;

        if ((dirtyFlags & 0x130L) != 0) {
            RefreshLayoutBindings.setEmpty(this.refreshLayout, viewModelIsEmptyGetValue);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            RefreshLayoutBindings.setRefreshing(this.refreshLayout, viewModelIsRefreshingGetValue);
        }
        if ((dirtyFlags & 0x124L) != 0) {
            RefreshLayoutBindings.setLoadingMore(this.refreshLayout, viewModelIsLoadMoreGetValue);
        }
        // Only a full invalidate installs the listeners; the fields are final, so later passes
        // have nothing new to set.
        if ((dirtyFlags & 0x100L) != 0) {
            RefreshLayoutBindings.setRefreshListener(this.refreshLayout, this.loadMoreListener);
            RefreshLayoutBindings.setLoadMoreListener(this.refreshLayout, this.refreshListener);
        }
        if ((dirtyFlags & 0x128L) != 0) {
            RefreshLayoutBindings.setNoMoreData(this.refreshLayout, viewModelIsNoMoreGetValue);
        }
        if (adapterDirtyFlags != 0) {
            this.recyclerView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            RecyclerViewBindings.disableItemAnimations(this.recyclerView, viewModelIsLoadingGetValue);
        }
        // The error stub's binding exists only once the stub has been inflated; until then there
        // is nothing to run.
        if (this.errorViewStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.errorViewStub.getBinding());
        }
  }

  @Override
  public final void onRefresh(int position, com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        boolean presenterJavaLangObjectNull = false;
        // Reads the field once, so a concurrent setPresenter cannot change it between the null
        // check and the call; with no presenter the gesture does nothing.
        ActivityReleaseFragment.ReleaseEventHandler presenter = this.presenter;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            presenter.onRefresh();
        }
  }
  @Override
  public final void onLoadMore(int position, com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        boolean presenterJavaLangObjectNull = false;
        ActivityReleaseFragment.ReleaseEventHandler presenter = this.presenter;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            presenter.onLoadMore();
        }
  }

  /**
   * Starts with every bit set until the constructor's invalidateAll replaces it with 0x100.
   */
  private  long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel.isLoading
        flag 1 (0x2L): viewModel.isRefreshing
        flag 2 (0x4L): viewModel.isLoadMore
        flag 3 (0x8L): viewModel.isNoMore
        flag 4 (0x10L): viewModel.isEmpty
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): adapter
        flag 7 (0x80L): presenter
        flag 8 (0x100L): null
        flag mapping end*/
}

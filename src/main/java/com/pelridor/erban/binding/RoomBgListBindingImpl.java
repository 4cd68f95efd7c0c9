/*
 * Binds a room-background list: a RoomBgSelectViewModel supplies a LiveData list of
 * ChatSelectBgBean and a LiveData loading flag, and the adapter and a click proxy are set from
 * outside. The setters and the two LiveData observers set bits in a shared, lock-guarded
 * dirty-flag word, and executeBindings rebinds only what those bits cover: the RecyclerView list,
 * the refresh layout's no-more-data state and, on a full pass, the refresh listener. onRefresh,
 * reached through that listener, calls the proxy's loadData when a proxy is set.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.BR;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelridor.erban.generated.callback.FindListRefreshListener;
import com.velnonex.live.binding.RecyclerViewBindings;
import com.velnonex.live.binding.SmartRefreshBindings;
import com.velnonex.live.ui.page.roomEdit.roomBg.RoomBgItemFragment;
import com.velnonex.live.ui.page.roomEdit.roomBg.RoomBgSelectViewModel;
import com.zalbevia.room.bean.ChatSelectBgBean;

import java.util.List;

public class RoomBgListBindingImpl extends RoomBgListBinding implements FindListRefreshListener.LoadMoreListener {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Bits: 0x1 list LiveData changed, 0x2 loading flag changed, 0x4 adapter, 0x8 view model, 0x10
   * click proxy, 0x20 full rebind; invalidateAll in the constructor replaces the initial all-ones
   * value.
   */
  private long dirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  private final com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;

  private final SmartRefreshLayout refreshLayout;

  static {
    sIncludes = null;
    // Both are null because all three views are found by their binding tags and fill the three
    // slots that mapBindings allocates.
    sViewsWithIds = null;
  }

  public RoomBgListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private RoomBgListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 2 reserves the two observer slots that updateLiveDataRegistration
    // uses below, one for the list and one for the loading flag.
    super(bindingComponent, root, 2, (RecyclerView) bindings[2]);
    this.rootLayout = ((ConstraintLayout) bindings[0]);
    this.rootLayout.setTag(null);
    this.refreshLayout = ((SmartRefreshLayout) bindings[1]);
    this.refreshLayout.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    // listeners
    this.refreshListener = new FindListRefreshListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x20L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Ids 3, 30 and BR.click select the adapter, the view model and the click proxy; any other id
    // returns false.
    if (3 == variableId) {
      setAdapter((ListAdapter) variable);
    }
    else if (30 == variableId) {
      setViewModel((RoomBgSelectViewModel) variable);
    }
    else if (BR.click == variableId) {
      setItemCallback((RoomBgItemFragment.RoomBgItemFragmentClickProxy) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItemCallback(RoomBgItemFragment.RoomBgItemFragmentClickProxy presenter) {
    this.presenter = presenter;
    synchronized(this) {
      // Bit 0x10 is in no mask in executeBindings, so setting the proxy redraws nothing; onRefresh
      // reads the field when it fires.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ListAdapter adapter = this.adapter;
    RoomBgSelectViewModel viewModel = this.viewModel;
    List<ChatSelectBgBean> bgListGetValue = null;
    boolean loadingFlagGetValue = false;

    // 0x2f covers every bit except the proxy's 0x10, so a change to the proxy alone skips reading
    // the view model.
    if ((dirtyFlags & 0x2fL) != 0) {
      // 0x2d combines the full, view-model, adapter and list bits; the list is re-read even when
      // only the adapter changes, because bindList needs both.
      if ((dirtyFlags & 0x2dL) != 0) {
        LiveData<List<ChatSelectBgBean>> bgList = null;
        if (viewModel != null) {
          // read viewModel.bgList
          bgList = viewModel.getBgList();
        }
        // Moves observer slot 0 to the current LiveData, so a later value change reaches
        // onFieldChange as local field 0 and sets bit 0x1.
        updateLiveDataRegistration(0, bgList);
        if (bgList != null) {
          bgListGetValue = bgList.getValue();
        }
      }
      if ((dirtyFlags & 0x2aL) != 0) {
        LiveData<Boolean> loadingFlag = null;
        if (viewModel != null) {
          // read viewModel.loadingFlag
          loadingFlag = viewModel.getLoadingFlag();
        }
        updateLiveDataRegistration(1, loadingFlag);
        // read safeUnbox(viewModel.loadingFlag)
        loadingFlagGetValue = ViewDataBinding.safeUnbox(loadingFlag != null ? loadingFlag.getValue() : null);
      }
    }
    if ((dirtyFlags & 0x2aL) != 0) {
      SmartRefreshBindings.noMoreDataFinished(this.refreshLayout, loadingFlagGetValue);
    }
    if ((dirtyFlags & 0x20L) != 0) {
      // The refresh listener and the disabled item animations are set once, on a full rebind.
      SmartRefreshBindings.setRefreshListener(this.refreshLayout, refreshListener);
      RecyclerViewBindings.disableItemAnimations(this.recyclerView, true);
    }
    if ((dirtyFlags & 0x2dL) != 0) {
      RecyclerViewBindings.bindList(this.recyclerView, adapter, bgListGetValue, false, false);
    }
  }
  @Override
  public final void onRefresh(int callbackId, com.scwang.smartrefresh.layout.api.RefreshLayout callbackArg) {
    RoomBgItemFragment.RoomBgItemFragmentClickProxy presenter = this.presenter;
    // presenter != null
    boolean presenterJavaLangObjectNull = false;
    presenterJavaLangObjectNull = (presenter) != (null);
    // Without a proxy the refresh is ignored; the callback id is not checked because this binding
    // creates only one refresh listener.
    if (presenterJavaLangObjectNull) {
      // presenter.loadData()
      presenter.loadData();
    }
  }
  public void setAdapter(ListAdapter Adapter) {
    this.adapter = Adapter;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  public void setViewModel(RoomBgSelectViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes an observer callback by slot: 0 is the background list and 1 the loading flag; an
    // unknown slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelBgList((androidx.lifecycle.MutableLiveData<java.util.List<ChatSelectBgBean>>) object, fieldId);
      case 1 :
        return onChangeViewModelLoadingFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelBgList(androidx.lifecycle.MutableLiveData<java.util.List<ChatSelectBgBean>> ViewModelBgList, int fieldId) {
    // Only field id 0 sets the bit and returns true, which asks for a rebind; other ids are
    // ignored, and the loading-flag handler below works the same way with bit 0x2.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLoadingFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoadingFlag, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
}

/*
 * Abstract binding for a refreshable room list. It holds a SmartRefreshLayout alongside a
 * RecyclerView, an empty-state image, a progress bar and two ViewStubProxy slots named top and
 * bottom, all stored once by the constructor. The protected hotPresenter holds a RoomHotViewModel
 * that this class never assigns.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velnonex.live.ui.page.room.hot.RoomHotViewModel;

public abstract class HotRoomBinding extends ViewDataBinding {

  public final ImageView ivEmpty;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  protected RoomHotViewModel hotPresenter;

  public final SmartRefreshLayout refreshLayout;

  /**
   * A ViewStubProxy has no inflated view until its stub is inflated. Check isInflated() before
   * reading getRoot() or getBinding() from stubTop or stubBottom.
   */
  public final ViewStubProxy stubTop;

  public final ViewStubProxy stubBottom;

  protected HotRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEmpty, ProgressBar progressBar, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, ViewStubProxy stubTop, ViewStubProxy stubBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmpty = ivEmpty;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stubTop = stubTop;
    this.stubBottom = stubBottom;
  }
}

/*
 * Abstract data-binding holder for a list screen. It keeps final references to an empty-state
 * image, a progress bar, a RecyclerView, two text views and a ViewStubProxy, all set once by the
 * constructor. The protected fields clickHandler, presenter and adapter hold a ClickHandler, a
 * BanMicListAdapter and a BanMicListViewModel, in that order, and nothing in this class assigns
 * them.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.velnonex.live.ui.page.room.banmiclist.BanMicListActivity;
import com.velnonex.live.ui.page.room.banmiclist.BanMicListAdapter;
import com.velnonex.live.ui.page.room.banmiclist.BanMicListViewModel;

public abstract class BanMicListBinding extends ViewDataBinding {

  public final ImageView ivEmpty;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  protected BanMicListActivity.ClickHandler clickHandler;

  protected BanMicListAdapter presenter;

  protected BanMicListViewModel adapter;

  public final TextView tvTitle;

  public final TextView tvHint;

  public final ViewStubProxy stubEmpty;

  /**
   * Callers must pass the views in this parameter order. Several of them share a type (tvTitle and
   * tvHint are both TextView), so a swap still compiles but binds the wrong view.
   */
  protected BanMicListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEmpty, ProgressBar progressBar, RecyclerView recyclerView, TextView tvTitle,
      TextView tvHint, ViewStubProxy stubEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmpty = ivEmpty;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.tvHint = tvHint;
    this.stubEmpty = stubEmpty;
  }
}

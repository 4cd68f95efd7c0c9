/*
 * Holds the views of a country room list screen as public final fields set once in the
 * constructor. It also provides two protected slots, a HomeViewModel and a RoomListClickHandler,
 * that subclasses fill in.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.velnonex.live.ui.page.home.find.activity.FirstCounrtyRoomActivity;
import com.velnonex.live.ui.page.home.viewmodel.HomeViewModel;

public abstract class CountryRoomBaseBinding extends ViewDataBinding {
  protected HomeViewModel mP;
  public final ImageView backgroundImage;
  public final ImageView closeImage;
  public final ProgressBar progressBar;
  public final RecyclerView roomRecycler;
  public final TextView emptyText;
  public final TextView titleText;
  /**
   * Wraps a ViewStub, so the views behind it exist only after the stub has been inflated.
   */
  public final ViewStubProxy refreshLayout;
  protected FirstCounrtyRoomActivity.RoomListClickHandler countryRoomPresenter;

  /**
   * localFieldCount is forwarded to the base class, which sizes its table of observable fields
   * from it; the view arguments are stored unchanged.
   */
  protected CountryRoomBaseBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView backgroundImage, ImageView closeImage, ProgressBar progressBar,
      RecyclerView roomRecycler, TextView emptyText, TextView titleText,
      ViewStubProxy refreshLayout) {
    super(bindingComponent, root, localFieldCount);
    this.backgroundImage = backgroundImage;
    this.closeImage = closeImage;
    this.progressBar = progressBar;
    this.roomRecycler = roomRecycler;
    this.emptyText = emptyText;
    this.titleText = titleText;
    this.refreshLayout = refreshLayout;
  }
}

/*
 * Abstract data-binding holder for a room toolbar layout. The constructor passes the binding
 * component, root view and local field count to ViewDataBinding, then stores fourteen views,
 * including the AppToolBar and a Chronometer, in final public fields. Clicks are supplied through
 * the abstract setClickListener, and a protected clickHandler field is declared alongside.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.hncxco.library_ui.widget.AppToolBar;

public abstract class RoomToolbarBinding extends ViewDataBinding {
  public final LinearLayout bottomLayout;

  public final ImageView closeImage;

  public final ImageView coverImage;

  public final FrameLayout contentFrame;

  public final LinearLayout headerLayout;

  public final ImageView moreImage;

  public final LinearLayout topLayout;

  public final ImageView shareImage;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * Not assigned in this class; setClickListener, whose body is left to subclasses, is the
   * declared way to supply a listener.
   */
  protected View.OnClickListener clickHandler;

  public final ImageView avatarImage;

  public final LinearLayout backButton;

  public final Chronometer timerView;

  public final AppToolBar toolBar;

  /**
   * The parameter order differs from the field declaration order, so callers must pass views in
   * the order listed here, not the order the fields appear above.
   */
  protected RoomToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout backButton, FrameLayout contentFrame, ImageView avatarImage,
      ImageView coverImage, ImageView closeImage, ImageView shareImage, ImageView moreImage,
      LinearLayout topLayout, LinearLayout bottomLayout, AppToolBar toolBar,
      LinearLayout headerLayout, Chronometer timerView, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.contentFrame = contentFrame;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.closeImage = closeImage;
    this.shareImage = shareImage;
    this.moreImage = moreImage;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.toolBar = toolBar;
    this.headerLayout = headerLayout;
    this.timerView = timerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Implementations decide how the listener reaches clickHandler and the views.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);
}

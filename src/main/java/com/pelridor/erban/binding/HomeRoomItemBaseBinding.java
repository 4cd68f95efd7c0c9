/*
 * Holds the views of a home room list item as public final fields, each assigned once in the
 * constructor. It also declares a protected HomeRoom slot for subclasses to fill, and adds no
 * behavior beyond keeping these references.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zalbevia.home.HomeRoom;

public abstract class HomeRoomItemBaseBinding extends ViewDataBinding {
  /**
   * Set by subclasses; this class only declares it.
   */
  protected HomeRoom homeRoom;
  public final ImageView coverImage;
  public final ImageView liveImage;
  public final ImageView userTypeImage;
  public final RoundedImageView roundAvatar;
  /**
   * Two fields share one declaration; the constructor assigns them from the fifth and sixth view
   * arguments, in that order.
   */
  public final ImageView countryImage, rankImage;
  public final ImageView medalImage;

  public final ConstraintLayout contentLayout;

  public final TextView titleText;
  public final TextView nameText;
  public final TextView announcementText;
  public final TextView countText;
  public final TextView typeText;

  protected HomeRoomItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView coverImage, ImageView liveImage, ImageView userTypeImage,
      RoundedImageView roundAvatar, ImageView countryImage, ImageView rankImage, ImageView medalImage,
      ConstraintLayout contentLayout, TextView titleText,
      TextView nameText, TextView announcementText, TextView countText, TextView typeText) {
    // The superclass keeps the root and the observable field count; the view fields below are
    // final, so they can only be set here.
    super(bindingComponent, root, localFieldCount);
    this.coverImage = coverImage;
    this.liveImage = liveImage;
    this.userTypeImage = userTypeImage;
    this.roundAvatar = roundAvatar;
    this.countryImage = countryImage;
    this.rankImage = rankImage;
    this.medalImage = medalImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.nameText = nameText;
    this.announcementText = announcementText;
    this.countText = countText;
    this.typeText = typeText;
  }
}

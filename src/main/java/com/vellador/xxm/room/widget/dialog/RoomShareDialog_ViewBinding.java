/*
 * Binds RoomShareDialog's share views from an inflated layout and later undoes that binding. The
 * constructor looks up three required TextViews (download, Facebook and WhatsApp), stores them in
 * the dialog's fields and keeps each view locally. It routes each view's clicks through a
 * DebouncingOnClickListener to the dialog's onViewClicked, passing the clicked view so the handler
 * can tell them apart. The Facebook container RelativeLayout is bound without a click handler.
 * unbind reverses all of this and may be called only once.
 */
package com.vellador.xxm.room.widget.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.erban.R;

public class RoomShareDialog_ViewBinding implements Unbinder {
  private RoomShareDialog target;

  private View downloadView;

  private View fbView;

  private View whatsAppView;

  public RoomShareDialog_ViewBinding(final RoomShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_room_share_download, "field 'ivRoomShareDownload' and method 'onViewClicked'");
    target.ivRoomShareDownload = Utils.castView(view, R.id.iv_room_share_download, "field 'ivRoomShareDownload'", TextView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_room_share_fb, "field 'ivRoomShareFb' and method 'onViewClicked'");
    target.ivRoomShareFb = Utils.castView(view, R.id.iv_room_share_fb, "field 'ivRoomShareFb'", TextView.class);
    fbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the container reference is bound here; it gets no click listener.
    target.rl_room_share_fb = Utils.findRequiredViewAsType(source,  R.id.rl_room_share_fb, "field 'rl_room_share_fb'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_room_share_whatsApp, "field 'ivRoomShareWhatsApp' and method 'onViewClicked'");
    target.ivRoomShareWhatsApp = Utils.castView(view, R.id.iv_room_share_whatsApp, "field 'ivRoomShareWhatsApp'", TextView.class);
    whatsAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoomShareDialog target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRoomShareDownload = null;
    target.ivRoomShareFb = null;
    target.rl_room_share_fb = null;
    target.ivRoomShareWhatsApp = null;

    // Listeners are removed through the views kept locally, since the dialog's fields have already
    // been nulled above.
    downloadView.setOnClickListener(null);
    downloadView = null;
    fbView.setOnClickListener(null);
    fbView = null;
    whatsAppView.setOnClickListener(null);
    whatsAppView = null;
  }
}

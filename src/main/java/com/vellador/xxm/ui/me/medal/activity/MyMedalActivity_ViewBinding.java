/*
 * Connects MyMedalActivity to its layout. The constructor fills the five plus-icon fields and the
 * five slot-image fields, then gives seven views (save, back and five slot frames) debounced click
 * listeners that all call the activity's single onClick. Each clickable view is kept in a field so
 * unbind can detach its listener. unbind nulls the activity's view fields and every kept
 * reference, and may run only once.
 */
package com.vellador.xxm.ui.me.medal.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.erban.R;

public class MyMedalActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null value here marks the binding as already released.
   */
  private MyMedalActivity target;

  private View saveView;

  private View backView;

  /**
   * Slot frames fr_1 to fr_5, one for each wearable position; onClick maps each frame to its plus
   * icon and image view.
   */
  private View slot1View;

  private View slot2View;

  private View slot3View;

  private View slot4View;

  private View slot5View;

  public MyMedalActivity_ViewBinding(final MyMedalActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is missing from source or the view is not an ImageView, so
    // the layout must supply all ten ids.
    target.ic_plus_1 = Utils.findRequiredViewAsType(source, R.id.ic_plus_1, "field 'ic_plus_1'", ImageView.class);
    target.ic_plus_2 = Utils.findRequiredViewAsType(source, R.id.ic_plus_2, "field 'ic_plus_2'", ImageView.class);
    target.ic_plus_3 = Utils.findRequiredViewAsType(source, R.id.ic_plus_3, "field 'ic_plus_3'", ImageView.class);
    target.ic_plus_4 = Utils.findRequiredViewAsType(source, R.id.ic_plus_4, "field 'ic_plus_4'", ImageView.class);
    target.ic_plus_5 = Utils.findRequiredViewAsType(source, R.id.ic_plus_5, "field 'ic_plus_5'", ImageView.class);
    target.im_my_selete_medal_1 = Utils.findRequiredViewAsType(source, R.id.im_my_selete_medal_1, "field 'im_my_selete_medal_1'", ImageView.class);
    target.im_my_selete_medal_2 = Utils.findRequiredViewAsType(source, R.id.im_my_selete_medal_2, "field 'im_my_selete_medal_2'", ImageView.class);
    target.im_my_selete_medal_3 = Utils.findRequiredViewAsType(source, R.id.im_my_selete_medal_3, "field 'im_my_selete_medal_3'", ImageView.class);
    target.im_my_selete_medal_4 = Utils.findRequiredViewAsType(source, R.id.im_my_selete_medal_4, "field 'im_my_selete_medal_4'", ImageView.class);
    target.im_my_selete_medal_5 = Utils.findRequiredViewAsType(source, R.id.im_my_selete_medal_5, "field 'im_my_selete_medal_5'", ImageView.class);
    // Each clickable view gets its own listener, but every listener passes the tapped view to the
    // same onClick, which tells the views apart by id.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    saveView = view;
    // The debouncing listener ignores rapid repeat taps, so one tap on save triggers one upload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The slot frames take the taps, not the plus icons or medal images inside them.
    view = Utils.findRequiredView(source, R.id.fr_1, "method 'onClick'");
    slot1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_2, "method 'onClick'");
    slot2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_3, "method 'onClick'");
    slot3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_4, "method 'onClick'");
    slot4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_5, "method 'onClick'");
    slot5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyMedalActivity target = this.target;
    // this.target is nulled before the fields are cleared, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.ic_plus_1 = null;
    target.ic_plus_2 = null;
    target.ic_plus_3 = null;
    target.ic_plus_4 = null;
    target.ic_plus_5 = null;
    target.im_my_selete_medal_1 = null;
    target.im_my_selete_medal_2 = null;
    target.im_my_selete_medal_3 = null;
    target.im_my_selete_medal_4 = null;
    target.im_my_selete_medal_5 = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity.
    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
    slot1View.setOnClickListener(null);
    slot1View = null;
    slot2View.setOnClickListener(null);
    slot2View = null;
    slot3View.setOnClickListener(null);
    slot3View = null;
    slot4View.setOnClickListener(null);
    slot4View = null;
    slot5View.setOnClickListener(null);
    slot5View = null;
  }
}

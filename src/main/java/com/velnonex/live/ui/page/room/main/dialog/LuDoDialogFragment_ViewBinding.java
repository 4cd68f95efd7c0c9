/*
 * Binds the views of a LuDoDialogFragment layout to the fragment's fields and routes clicks back
 * to it, following ButterKnife's binding pattern. The constructor finds each view in the source
 * view by id, checks its type and stores it on the target. 18 of these views also get a debounced
 * click listener that calls the one method onViewClicked with the clicked view. Each clickable
 * view is also kept in a private field here, because unbind needs it to detach the listener.
 * unbind may run only once: it clears the 33 target fields and the 18 listeners, and a second call
 * throws.
 */
package com.velnonex.live.ui.page.room.main.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.shehuan.niv.NiceImageView;
import com.pelridor.erban.R;

public final class LuDoDialogFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private LuDoDialogFragment target;

  /**
   * Each private View field here holds one clickable view, kept only so unbind can remove its
   * listener. Views bound without a listener, such as ll_type or tv_name1, get no field.
   */
  private View cancelView;

  private View explainView;

  private View putAwayView;

  private View twoPeopleView;

  private View fourPeopleView;

  /**
   * The numbered fields come in six matching slots: for each N from 1 to 6 there is a personnelN
   * view and a kickOutN view, and both are clickable.
   */
  private View personnel1View;

  private View kickOut1View;

  private View personnel2View;

  private View kickOut2View;

  private View personnel3View;

  private View kickOut3View;

  private View personnel4View;

  private View kickOut4View;

  private View personnel5View;

  private View kickOut5View;

  private View personnel6View;

  private View kickOut6View;

  /**
   * startView is the last clickable view bound in the constructor and the last one released in
   * unbind.
   */
  private View startView;

  /**
   * If any id is missing from source, or a view has the wrong class, the ButterKnife lookup throws
   * IllegalStateException with the quoted field description in its message. The target is then
   * left with only the fields assigned before the failure.
   */
  public LuDoDialogFragment_ViewBinding(LuDoDialogFragment target, View source) {
    this.target = target;

    // One reused local holds each clickable view through lookup, cast and listener setup, so the
    // listener goes on the very view stored in the matching field.
    View view;
    // Every clickable view follows the same steps. findRequiredView returns it as a plain View,
    // castView checks it against the field's type, the view is saved for unbind, and then a
    // DebouncingOnClickListener is attached.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel' and method 'onViewClicked'");
    target.iv_cancel = Utils.castView(view, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
    cancelView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has caught up with
    // the previous one, so a fast double tap reaches onViewClicked once. doClick passes the
    // clicked view, so the fragment must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_explain, "field 'iv_explain' and method 'onViewClicked'");
    target.iv_explain = Utils.castView(view, R.id.iv_explain, "field 'iv_explain'", ImageView.class);
    explainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_put_away, "field 'iv_put_away' and method 'onViewClicked'");
    target.iv_put_away = Utils.castView(view, R.id.iv_put_away, "field 'iv_put_away'", ImageView.class);
    putAwayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // iv_two_people and iv_four_people are bound like the views above. They are both ImageViews
    // and share the single onViewClicked entry point.
    view = Utils.findRequiredView(source, R.id.iv_two_people, "field 'iv_two_people' and method 'onViewClicked'");
    target.iv_two_people = Utils.castView(view, R.id.iv_two_people, "field 'iv_two_people'", ImageView.class);
    twoPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_four_people, "field 'iv_four_people' and method 'onViewClicked'");
    target.iv_four_people = Utils.castView(view, R.id.iv_four_people, "field 'iv_four_people'", ImageView.class);
    fourPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The three LinearLayouts use findRequiredViewAsType, which does the lookup and the type check
    // in one call. They take no listener, so nothing is kept for unbind.
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    target.ll_personnel = Utils.findRequiredViewAsType(source, R.id.ll_personnel, "field 'll_personnel'", LinearLayout.class);
    target.ll_personnel2 = Utils.findRequiredViewAsType(source, R.id.ll_personnel2, "field 'll_personnel2'", LinearLayout.class);
    // Slot 1 begins. iv_personnel1 is cast to NiceImageView rather than ImageView, so the layout
    // must use that class or the cast throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.iv_personnel1, "field 'iv_personnel1' and method 'onViewClicked'");
    target.iv_personnel1 = Utils.castView(view, R.id.iv_personnel1, "field 'iv_personnel1'", NiceImageView.class);
    personnel1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // ic_kick_out1 is clickable on its own, apart from the iv_personnel1 next to it. Both report
    // to onViewClicked, so the six slots supply twelve of the 18 listeners.
    view = Utils.findRequiredView(source, R.id.ic_kick_out1, "field 'ic_kick_out1' and method 'onViewClicked'");
    target.ic_kick_out1 = Utils.castView(view, R.id.ic_kick_out1, "field 'ic_kick_out1'", ImageView.class);
    kickOut1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // tv_nameN and svg_personnelN complete each slot and take no listener. svg_personnelN must be
    // an SVGAImageView.
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.svg_personnel1 = Utils.findRequiredViewAsType(source, R.id.svg_personnel1, "field 'svg_personnel1'", SVGAImageView.class);
    // Slots 2 to 6 repeat slot 1, with the number changed in every id, field and description
    // string. A new slot would need the same four bindings here, plus matching lines in unbind.
    view = Utils.findRequiredView(source, R.id.iv_personnel2, "field 'iv_personnel2' and method 'onViewClicked'");
    target.iv_personnel2 = Utils.castView(view, R.id.iv_personnel2, "field 'iv_personnel2'", NiceImageView.class);
    personnel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_kick_out2, "field 'ic_kick_out2' and method 'onViewClicked'");
    target.ic_kick_out2 = Utils.castView(view, R.id.ic_kick_out2, "field 'ic_kick_out2'", ImageView.class);
    kickOut2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tv_name2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name2'", TextView.class);
    target.svg_personnel2 = Utils.findRequiredViewAsType(source, R.id.svg_personnel2, "field 'svg_personnel2'", SVGAImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_personnel3, "field 'iv_personnel3' and method 'onViewClicked'");
    target.iv_personnel3 = Utils.castView(view, R.id.iv_personnel3, "field 'iv_personnel3'", NiceImageView.class);
    personnel3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_kick_out3, "field 'ic_kick_out3' and method 'onViewClicked'");
    target.ic_kick_out3 = Utils.castView(view, R.id.ic_kick_out3, "field 'ic_kick_out3'", ImageView.class);
    kickOut3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tv_name3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tv_name3'", TextView.class);
    target.svg_personnel3 = Utils.findRequiredViewAsType(source, R.id.svg_personnel3, "field 'svg_personnel3'", SVGAImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_personnel4, "field 'iv_personnel4' and method 'onViewClicked'");
    target.iv_personnel4 = Utils.castView(view, R.id.iv_personnel4, "field 'iv_personnel4'", NiceImageView.class);
    personnel4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_kick_out4, "field 'ic_kick_out4' and method 'onViewClicked'");
    target.ic_kick_out4 = Utils.castView(view, R.id.ic_kick_out4, "field 'ic_kick_out4'", ImageView.class);
    kickOut4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tv_name4 = Utils.findRequiredViewAsType(source, R.id.tv_name4, "field 'tv_name4'", TextView.class);
    target.svg_personnel4 = Utils.findRequiredViewAsType(source, R.id.svg_personnel4, "field 'svg_personnel4'", SVGAImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_personnel5, "field 'iv_personnel5' and method 'onViewClicked'");
    target.iv_personnel5 = Utils.castView(view, R.id.iv_personnel5, "field 'iv_personnel5'", NiceImageView.class);
    personnel5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_kick_out5, "field 'ic_kick_out5' and method 'onViewClicked'");
    target.ic_kick_out5 = Utils.castView(view, R.id.ic_kick_out5, "field 'ic_kick_out5'", ImageView.class);
    kickOut5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tv_name5 = Utils.findRequiredViewAsType(source, R.id.tv_name5, "field 'tv_name5'", TextView.class);
    target.svg_personnel5 = Utils.findRequiredViewAsType(source, R.id.svg_personnel5, "field 'svg_personnel5'", SVGAImageView.class);
    // Slot 6 is the last one; the ids stop at iv_personnel6, ic_kick_out6, tv_name6 and
    // svg_personnel6.
    view = Utils.findRequiredView(source, R.id.iv_personnel6, "field 'iv_personnel6' and method 'onViewClicked'");
    target.iv_personnel6 = Utils.castView(view, R.id.iv_personnel6, "field 'iv_personnel6'", NiceImageView.class);
    personnel6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_kick_out6, "field 'ic_kick_out6' and method 'onViewClicked'");
    target.ic_kick_out6 = Utils.castView(view, R.id.ic_kick_out6, "field 'ic_kick_out6'", ImageView.class);
    kickOut6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tv_name6 = Utils.findRequiredViewAsType(source, R.id.tv_name6, "field 'tv_name6'", TextView.class);
    target.svg_personnel6 = Utils.findRequiredViewAsType(source, R.id.svg_personnel6, "field 'svg_personnel6'", SVGAImageView.class);
    // iv_start is bound after all six slots, and its click also goes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_start, "field 'iv_start' and method 'onViewClicked'");
    target.iv_start = Utils.castView(view, R.id.iv_start, "field 'iv_start'", ImageView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local, then clears the field before touching the fragment, so any
    // repeat call fails at the null check.
    LuDoDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 33 fragment fields in the order they were bound. After unbind, the fragment sees
    // null in each of them.
    target.iv_cancel = null;
    target.iv_explain = null;
    target.iv_put_away = null;
    target.iv_two_people = null;
    target.iv_four_people = null;
    target.ll_type = null;
    target.ll_personnel = null;
    target.ll_personnel2 = null;
    target.iv_personnel1 = null;
    target.ic_kick_out1 = null;
    target.tv_name1 = null;
    target.svg_personnel1 = null;
    target.iv_personnel2 = null;
    target.ic_kick_out2 = null;
    target.tv_name2 = null;
    target.svg_personnel2 = null;
    target.iv_personnel3 = null;
    target.ic_kick_out3 = null;
    target.tv_name3 = null;
    target.svg_personnel3 = null;
    target.iv_personnel4 = null;
    target.ic_kick_out4 = null;
    target.tv_name4 = null;
    target.svg_personnel4 = null;
    target.iv_personnel5 = null;
    target.ic_kick_out5 = null;
    target.tv_name5 = null;
    target.svg_personnel5 = null;
    target.iv_personnel6 = null;
    target.ic_kick_out6 = null;
    target.tv_name6 = null;
    target.svg_personnel6 = null;
    target.iv_start = null;

    // Detaches each of the 18 click listeners before dropping the reference. doClick uses the
    // constructor's target parameter, not this.target, so clearing the field alone would not stop
    // taps from reaching the fragment.
    cancelView.setOnClickListener(null);
    cancelView = null;
    explainView.setOnClickListener(null);
    explainView = null;
    putAwayView.setOnClickListener(null);
    putAwayView = null;
    twoPeopleView.setOnClickListener(null);
    twoPeopleView = null;
    fourPeopleView.setOnClickListener(null);
    fourPeopleView = null;
    personnel1View.setOnClickListener(null);
    personnel1View = null;
    kickOut1View.setOnClickListener(null);
    kickOut1View = null;
    personnel2View.setOnClickListener(null);
    personnel2View = null;
    kickOut2View.setOnClickListener(null);
    kickOut2View = null;
    personnel3View.setOnClickListener(null);
    personnel3View = null;
    kickOut3View.setOnClickListener(null);
    kickOut3View = null;
    personnel4View.setOnClickListener(null);
    personnel4View = null;
    kickOut4View.setOnClickListener(null);
    kickOut4View = null;
    personnel5View.setOnClickListener(null);
    personnel5View = null;
    kickOut5View.setOnClickListener(null);
    kickOut5View = null;
    personnel6View.setOnClickListener(null);
    personnel6View = null;
    kickOut6View.setOnClickListener(null);
    kickOut6View = null;
    // startView is released last, matching its place as the last view bound.
    startView.setOnClickListener(null);
    startView = null;
  }
}

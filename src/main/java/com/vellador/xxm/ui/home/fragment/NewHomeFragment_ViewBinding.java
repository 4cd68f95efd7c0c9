/*
 * Binds NewHomeFragment's five header views by id from the given root view, and nulls them on
 * unbind. Each lookup requires the view to exist and have the declared type, otherwise it fails
 * with the field named in the message. Because unbind drops its target, a second call throws
 * IllegalStateException.
 */
package com.vellador.xxm.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.erban.R;

public class NewHomeFragment_ViewBinding implements Unbinder {
  private NewHomeFragment target;

  public NewHomeFragment_ViewBinding(NewHomeFragment target, View source) {
    this.target = target;

    target.tvPeiDui = Utils.findRequiredViewAsType(source, R.id.tv_peidui, "field 'tvPeiDui'", TextView.class);
    target.tvHappy = Utils.findRequiredViewAsType(source, R.id.tv_happy, "field 'tvHappy'", TextView.class);
    target.ivHomeRoom = Utils.findRequiredViewAsType(source, R.id.iv_home_room, "field 'ivHomeRoom'", ImageView.class);
    target.ivHomeRank = Utils.findRequiredViewAsType(source, R.id.iv_home_rank, "field 'ivHomeRank'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding the destroyed views.
    target.tvPeiDui = null;
    target.tvHappy = null;
    target.ivHomeRoom = null;
    target.ivHomeRank = null;
    target.ivSearch = null;
  }
}

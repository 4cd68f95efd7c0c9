/*
 * Binds the achievement medal fragment's grid and empty-state views from the inflated layout, and
 * clears them on unbind.
 */
package com.vellador.xxm.ui.me.medal.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.erban.R;

public class AchievementMedalFragment_ViewBinding implements Unbinder {
  private AchievementMedalFragment target;

  public AchievementMedalFragment_ViewBinding(AchievementMedalFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and names
    // the field in the error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'"
        , RecyclerView.class);
    target.rl_no_medal = Utils.findRequiredViewAsType(source, R.id.rl_no_medal, "field 'rl_no_medal'"
        , RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AchievementMedalFragment target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.rl_no_medal = null;
  }
}

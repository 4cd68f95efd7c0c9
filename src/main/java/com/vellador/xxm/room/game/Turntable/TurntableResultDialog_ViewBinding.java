/*
 * Connects TurntableResultDialog to its inflated layout. The constructor finds each required view
 * by id and stores it in the dialog's field. It attaches debounced click listeners to the relive
 * and close views, and both forward to onViewClicked. unbind reverses this once by clearing the
 * fields and listeners; a second call throws.
 */
package com.vellador.xxm.room.game.Turntable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.R;

public class TurntableResultDialog_ViewBinding implements Unbinder {
    /**
     * Dialog being bound; it becomes null after unbind, which marks the binding as cleared.
     */
    private TurntableResultDialog target;

    /**
     * Kept so unbind can remove the click listeners from these views.
     */
    private View reliveClickView;
    private View closeClickView;

    /**
     * Each lookup throws if the id is missing or the view has another type, and names the field in
     * the message. A layout lacking any of these views therefore fails at bind time rather than
     * later.
     */
    public TurntableResultDialog_ViewBinding(final TurntableResultDialog target, View source) {
        this.target = target;
        target.ivResultHeader = Utils.findRequiredViewAsType(source, R.id.iv_result_header, "field 'ivResultHeader'", ImageView.class);
        target.ivResultHeader1 = Utils.findRequiredViewAsType(source, R.id.iv_result_header1, "field 'ivResultHeader1'", ImageView.class);
        target.tvResultName = Utils.findRequiredViewAsType(source, R.id.tv_result_name, "field 'tvResultName'", TextView.class);
        target.tvResultTips = Utils.findRequiredViewAsType(source, R.id.tv_result_tips, "field 'tvResultTips'", TextView.class);
        target.tvResultWinGold = Utils.findRequiredViewAsType(source, R.id.tv_result_win_gold, "field 'tvResultWinGold'", TextView.class);
        target.tvResultReliveGold = Utils.findRequiredViewAsType(source, R.id.tv_result_relive_gold, "field 'tvResultReliveGold'", TextView.class);
        target.tvResultTime = Utils.findRequiredViewAsType(source, R.id.tv_result_time, "field 'tvResultTime'", TextView.class);
        View view;
        // The relive and close views are looked up once and serve as both the stored field and the
        // click target.
        view = Utils.findRequiredView(source, R.id.tv_result_relive, "field 'tvResultRelive' and method 'onViewClicked'");
        target.tvResultRelive = Utils.castView(view, R.id.tv_result_relive, "field 'tvResultRelive'", TextView.class);
        reliveClickView = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive while an earlier one is
        // still pending. It passes on the tapped view so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_result_close, "field 'tvResultClose' and method 'onViewClicked'");
        target.tvResultClose = Utils.castView(view, R.id.tv_result_close, "field 'tvResultClose'", TextView.class);
        closeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvWinNick = Utils.findRequiredViewAsType(source, R.id.tv_win_nick, "field 'tvWinNick'", TextView.class);
        target.ivResultBg = Utils.findRequiredViewAsType(source, R.id.iv_result_bg, "field 'ivResultBg'", ImageView.class);
        target.iv_coloured_ribbon = Utils.findRequiredViewAsType(source, R.id.iv_coloured_ribbon, "field 'iv_coloured_ribbon'", ImageView.class);
        target.svgaTurntableWin = Utils.findRequiredViewAsType(source, R.id.svga_turntable_win, "field 'svgaTurntableWin'", SVGAImageView.class);
        target.ctl_big = Utils.findRequiredViewAsType(source, R.id.ctl_big, "field 'ctl_big'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        TurntableResultDialog target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field is nulled so the dialog holds no references into the destroyed view tree.
        target.ivResultHeader = null;
        target.ivResultHeader1 = null;
        target.tvResultName = null;
        target.tvResultTips = null;
        target.tvResultWinGold = null;
        target.tvResultReliveGold = null;
        target.tvResultTime = null;
        target.tvResultRelive = null;
        target.tvResultClose = null;
        target.tvWinNick = null;
        target.ivResultBg = null;
        target.iv_coloured_ribbon = null;
        target.svgaTurntableWin = null;
        target.ctl_big = null;

        // The listeners are detached because each one holds the dialog through target.
        reliveClickView.setOnClickListener(null);
        reliveClickView = null;
        closeClickView.setOnClickListener(null);
        closeClickView = null;
    }
}

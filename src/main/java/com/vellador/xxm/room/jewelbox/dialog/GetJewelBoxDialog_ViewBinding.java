/*
 * Connects GetJewelBoxDialog's annotated fields and click handler to views found under source, and
 * undoes that in unbind. The constructor looks up each view and fails if a required one is missing
 * or has the wrong type. It wires rl_empty, tv_get_cancel and iv_close_box to onViewClicked
 * through debouncing listeners. The three clickable views are kept in fields so unbind can detach
 * their listeners after the target's fields are cleared.
 */
package com.vellador.xxm.room.jewelbox.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chad.library.R;

public class GetJewelBoxDialog_ViewBinding implements Unbinder {
    private GetJewelBoxDialog target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View viewRlEmpty;
    private View viewTvGetCancel;
    private View viewIvCloseBox;

    public GetJewelBoxDialog_ViewBinding(final GetJewelBoxDialog target, View source) {
        this.target = target;

        View view;
        target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.pelridor.erban.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Looked up once as a plain View and then cast, because the same view serves both as a
        // field and as a click target.
        view = Utils.findRequiredView(source, com.pelridor.erban.R.id.rl_empty, "field 'rl_empty' and method 'onViewClicked'");
        target.rl_empty = Utils.castView(view, com.pelridor.erban.R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
        viewRlEmpty = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }

        });
        target.ivTop = Utils.findRequiredViewAsType(source, com.pelridor.erban.R.id.iv_top, "field 'ivTop'", TextView.class);
        view = Utils.findRequiredView(source, com.pelridor.erban.R.id.tv_get_cancel, "field 'tvGetCancel' and method 'onViewClicked'");
        target.tvGetCancel = Utils.castView(view, com.pelridor.erban.R.id.tv_get_cancel, "field 'tvGetCancel'", TextView.class);
        viewTvGetCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }

        });
        target.rlWindowLayout = Utils.findRequiredViewAsType(source, com.pelridor.erban.R.id.rl_window_layout, "field 'rlWindowLayout'", RelativeLayout.class);
        // iv_close_box has no field on the dialog and is bound only for its click.
        view = Utils.findRequiredView(source, com.pelridor.erban.R.id.iv_close_box, "method 'onViewClicked'");
        viewIvCloseBox = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }

        });
    }

    @Override
    public void unbind() {
        GetJewelBoxDialog target = this.target;
        // Clearing target first makes a second unbind throw; GetJewelBoxDialog.dismiss reaches
        // this through its unbinder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.loadingProgress = null;
        target.recyclerView = null;
        target.rl_empty = null;
        target.ivTop = null;
        target.tvGetCancel = null;
        target.rlWindowLayout = null;

        // Removing the listeners drops the views' references to the dialog.
        viewRlEmpty.setOnClickListener(null);
        viewRlEmpty = null;
        viewTvGetCancel.setOnClickListener(null);
        viewTvGetCancel = null;
        viewIvCloseBox.setOnClickListener(null);
        viewIvCloseBox = null;

    }

}

/*
 * Binds the webView, mProgressBar and iv_put_away of a FruitMachineDialogFragment from its layout,
 * using ButterKnife's Unbinder pattern. Debounced clicks on iv_put_away are routed to the
 * fragment's onViewClicked. unbind reverses this, and a second call throws IllegalStateException.
 */
package com.velnonex.live.ui.page.room.main.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.erban.R;

public final class FruitMachineDialogFragment_ViewBinding implements Unbinder {
    private FruitMachineDialogFragment target;

    private View putAwayView;

    public FruitMachineDialogFragment_ViewBinding(FruitMachineDialogFragment target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        // mProgressBar is looked up by an id from com.facebook.R, not the app's R. That view must
        // still be in this layout, or the required lookup throws.
        target.mProgressBar = Utils.findRequiredViewAsType(source, com.facebook.R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_put_away, "field 'iv_put_away' and method 'onViewClicked'");
        target.iv_put_away = Utils.castView(view, R.id.iv_put_away, "field 'iv_put_away'", ImageView.class);
        putAwayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        FruitMachineDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.mProgressBar = null;
        target.iv_put_away = null;

        // doClick captured the constructor's target directly, so the listener itself must be
        // removed for taps after unbind to stop reaching the fragment.
        putAwayView.setOnClickListener(null);
        putAwayView = null;
    }
}

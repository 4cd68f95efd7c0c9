/*
 * Butter Knife binding for LuDoDialogWebViewFragment. The constructor finds the web view, progress
 * bar and put-away image in the given root view and stores them in the fragment's fields. It also
 * routes debounced clicks on the image to the fragment's onViewClicked. unbind reverses each step
 * and can run only once.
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

public final class LuDoDialogWebViewFragment_ViewBinding implements Unbinder {
    private LuDoDialogWebViewFragment target;

    private View clickView;

    public LuDoDialogWebViewFragment_ViewBinding(final LuDoDialogWebViewFragment target, View view) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(view, R.id.webview, "field 'webView'", WebView.class);
        // The progress bar id comes from the Facebook R class rather than the app's, so the layout
        // must carry a view with that id or the required lookup throws.
        target.mProgressBar = Utils.findRequiredViewAsType(view, com.facebook.R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);

        View clickView1 = Utils.findRequiredView(view, R.id.iv_put_away, "field 'iv_put_away' and method 'onViewClicked'");
        target.iv_put_away = Utils.castView(clickView1, R.id.iv_put_away, "field 'iv_put_away'", ImageView.class);
        // Kept so that unbind can still reach the clicked view and detach its listener after the
        // fragment fields are cleared.
        this.clickView = clickView1;
        clickView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LuDoDialogWebViewFragment target = this.target;
        // target is nulled on the first call, so a second unbind fails here instead of clearing
        // views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.mProgressBar = null;
        target.iv_put_away = null;

        // Removing the listener drops the anonymous listener's reference to the fragment captured
        // in the constructor.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}

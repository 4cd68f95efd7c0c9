/*
 * Changes one activity's status bar through three independent calls, each reading the activity's
 * window or content view at call time; setFitsSystemWindows does nothing until a content view is
 * set.
 */
package ui.statusbar.tint;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Sets up an activity's status bar: whether the content is laid out under it, whether the content
 * keeps clear of it, and its colour.
 */
public class StatusBarConfig {

    private final Activity activity;

    public StatusBarConfig(Activity activity) {
        this.activity = activity;
    }

    public void setFullScreen(boolean fullScreen) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        int layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Only the two layout bits are added or removed; every other visibility flag the decor
        // view had is kept.
        decor.setSystemUiVisibility(fullScreen ? flags | layoutFlags : flags & ~layoutFlags);
    }

    public void setFitsSystemWindows(boolean fits) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(fits);
            // Asks for insets to be dispatched again so the new setting takes effect now rather
            // than at the next inset change.
            root.requestApplyInsets();
        }
    }

    public void setStatusBarColor(int color) {
        Window window = activity.getWindow();
        // The window paints the colour only with translucent status cleared and system bar
        // backgrounds enabled, hence both flag changes come first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}

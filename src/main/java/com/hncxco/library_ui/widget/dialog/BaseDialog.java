/*
 * Drives a DialogFragment through three hooks: onCreate drops the title bar, onCreateView inflates
 * the subclass layout and passes it to convertView in a fresh ViewHolder, and onStart, once the
 * dialog window exists, stretches it to full width with the subclass height, centred.
 */
package com.hncxco.library_ui.widget.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.hncxco.library_ui.widget.ViewHolder;

/**
 * A dialog fragment that shows the layout of {@link #getLayoutId()}, lets the subclass fill it in
 * {@link #convertView(ViewHolder)} and sizes the window: full width, the height of
 * {@link #getDialogHeight()}.
 */
public abstract class BaseDialog extends DialogFragment {

    public abstract int getLayoutId();

    public abstract void convertView(ViewHolder holder);

    protected int getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; only the title is removed.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        convertView(new ViewHolder(view));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // There is no dialog when the fragment is used as a plain fragment, so sizing is skipped.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = getDialogHeight();
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }
}

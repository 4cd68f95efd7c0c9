/*
 * Shows a dialog fragment whose window type is picked from a level number, committing both show
 * and dismiss while allowing state loss so they do not fail after the host's state is saved.
 */
package com.vellador.xxm.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velnonex.live.utils.LogUtils;

public class LevelDialogFragment extends DialogFragment {

    private int level;

    public void showWithLevel(FragmentManager manager, String tag, int level) {
        this.show(manager, tag);
        // Set after show() yet read in onCreateDialog, which runs only when the committed
        // transaction executes later.
        this.level = level;
    }


    @Override
    public void dismiss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();
        if (context != null) {
            Dialog dialog = new Dialog(context, getTheme());
            Window window = dialog.getWindow();
            if (window != null) {
                LogUtils.log("弹窗等级id", level);

                // Levels other than 0, 1 and 2 leave the dialog's default window type unchanged.
                if (level == 1) {
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION);
                } else if (level == 2) {
                    // 1005: window type placed above application sub-panels
                    window.setType(1005);
                } else if (level == 0) {
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG);
                }
            }
            return dialog;
        } else {
            // With no context attached, the default dialog creation is used and no level applies.
            return super.onCreateDialog(savedInstanceState);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        // Removing this instance before adding it in the same transaction lets an already-added
        // fragment be shown again without a duplicate add.
        ft.remove(this);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}

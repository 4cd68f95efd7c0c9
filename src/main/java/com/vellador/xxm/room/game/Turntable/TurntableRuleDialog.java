/*
 * Dialog that shows the turntable rule layout full width at the bottom of the screen, on a
 * transparent background with its own window animation.
 */
package com.vellador.xxm.room.game.Turntable;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;

import com.vellador.xxm.base.dialog.BaseDialog;
import com.pelridor.erban.R;

public class TurntableRuleDialog extends BaseDialog {

    public static TurntableRuleDialog newInstance() {
        return new TurntableRuleDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog window already exists at this point, so the window setup is done here before
        // the view is returned.
        Window window = getDialog().getWindow();
        // The content view is passed only for layout parameters; attachToRoot is false because the
        // returned view is attached by the dialog itself.
        View view = inflater.inflate(R.layout.dialog_turntable_rule, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 调整dialog背景大小

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.myMedalstyle);
        window.setGravity(Gravity.BOTTOM);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

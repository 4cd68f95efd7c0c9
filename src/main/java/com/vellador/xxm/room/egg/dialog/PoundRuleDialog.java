/*
 * Shows a bottom-anchored dialog with rule text whose wording and background depend on a type
 * passed through the arguments. onCreateView inflates and binds the layout, wires the close
 * button, looks up the rule views, then picks the variant from the type.
 */
package com.vellador.xxm.room.egg.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.vellador.xxm.base.dialog.BaseDialog;
import com.pelridor.erban.R;

public class PoundRuleDialog extends BaseDialog {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    Unbinder unbinder;
    private TextView ruleText;
    private View ruleContainer;

    /**
     * 2 selects the big rule text and background; any other value selects the small one.
     */
    private int type;

    public PoundRuleDialog() {

    }

    /**
     * Stores the type in the arguments so it is restored if the framework re-creates the dialog.
     */
    public static PoundRuleDialog newInstance(int type) {
        PoundRuleDialog dialogFragment = new PoundRuleDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_TYPE", type);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, null);
    }


    private void initView() {
        ivClose.setOnClickListener(v -> onCloseClick(v));
    }

    private void onCloseClick(View v) {
        this.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = this.getDialog().getWindow();
        final View decorView = window.findViewById(android.R.id.content);
        View contentView = inflater.inflate(R.layout.dialog_pound_egg_rule, (ViewGroup) decorView, false);
        this.unbinder = ButterKnife.bind(this, contentView);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        window.setLayout(-1, -2);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.NoAnimationDialog);
        this.setCancelable(true);

        initView();
        // These views are found directly rather than through binding, so they are local to this
        // inflation and are not cleared by unbind.
        ruleText = contentView.findViewById(R.id.tv_rule_content);
        ruleContainer = contentView.findViewById(R.id.fl_rule_container);

        // Without arguments type stays 0, which falls to the small variant.
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("KEY_TYPE");
        }
        if(type == 2){
            ruleText.setText(getResources().getString(R.string.pirze_claw_big_rule));
            ruleContainer.setBackground(getResources().getDrawable(R.drawable.shape_prize_claw_ranking_big_item));
        }else {
            ruleText.setText(getResources().getString(R.string.pirze_claw_small_rule));
            ruleContainer.setBackground(getResources().getDrawable(R.drawable.ic_prize_rule_small));
        }
        return contentView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound close button.
        this.unbinder.unbind();
    }

    @Override
    public int show(FragmentTransaction manager, String tag) {
        // Sets the transition, adds this dialog to the caller's transaction with a back-stack
        // entry, and returns the commit identifier.
        manager.setTransition(0x1001);
        manager.add(this, tag).addToBackStack(null);
        return manager.commit();
    }

}

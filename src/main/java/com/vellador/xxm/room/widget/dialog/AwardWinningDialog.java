/*
 * Shows a bottom-anchored prize notice built from four values. newInstance packs the gift name,
 * dress-up name, remaining period and gift type into the fragment arguments, and onCreate unpacks
 * them, replacing missing strings with empty ones. onCreateView inflates the popup into a
 * transparent wrap-content window. onViewCreated then fills the colored message and wires the
 * accept button, which only dismisses. The arguments must therefore come from newInstance before
 * showing, because the message is built only from the fields that onCreate restores.
 */
package com.vellador.xxm.room.widget.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellador.xxm.base.dialog.BaseDialog;
import com.vellador.xxm.utils.SpanUtil;
import com.pelridor.erban.R;

/**
 * 中奖弹窗
 */
public class AwardWinningDialog extends BaseDialog implements View.OnClickListener {

    private FrameLayout llAccept;

    private TextView tvWinMessage;

    private TextView shoppingMallUse;

    private String giftName;
    private String dressUpName;
    private String remainDate;
    private int giftType;
    /**
     * Each newInstance call overwrites this static reference with the newest dialog.
     */
    private static AwardWinningDialog instance;

    private String rewardText;


    private void bindListeners() {
        llAccept.setOnClickListener(this);
    }

    /**
     * @param giftName  礼物名称
     * @param dressUpName   装扮名称
     * @param remainDate    有效期
     */
    public static AwardWinningDialog newInstance(String giftName, String dressUpName, String remainDate, int giftType) {
        instance = new AwardWinningDialog();

        Bundle bundle = new Bundle();
        bundle.putString("giftName", giftName);
        bundle.putString("dressUpName", dressUpName);
        bundle.putString("remainDate", remainDate);
        bundle.putInt("giftType", giftType);
        instance.setArguments(bundle);
        return instance;
    }


    private void initView(View view) {
        // This runs after the setCancelable(true) in onCreateView, so the dialog ends up not
        // cancelable: Back and outside touches do nothing, and only the accept button closes it.
        setCancelable(false);
        llAccept = (FrameLayout) view.findViewById(R.id.ll_accept);
        tvWinMessage = (TextView) view.findViewById(R.id.tv_win_message);
        shoppingMallUse = (TextView) view.findViewById(R.id.shopping_mall_use);

        shoppingMallUse.setText(getString(R.string.shopping_mall_use));

        // The gift type picks the middle phrase: 1 uses draw_02 and 2 uses draw_04.
        if (giftType == 1){
            rewardText = getString(R.string.draw_02);
        }else if (giftType == 2){
            rewardText = getString(R.string.draw_04);
        }
        // The message is four runs that alternate between two colors: draw_01, the gift name, the
        // reward phrase, then the dress-up line. For dressUpName "Crown" and remainDate "7", the
        // last run reads "Crown x(7" followed by draw_03.
        SpanUtil.create()
                .appendColor(getString(R.string.draw_01), getResources().getColor(R.color.color_676BFF))
                .appendColor(giftName, getResources().getColor(R.color.color_FE9241))
                .appendColor(rewardText, getResources().getColor(R.color.color_676BFF))
                .appendColor(dressUpName + " x(" + remainDate + getString(R.string.draw_03), getResources().getColor(R.color.color_FE9241))
                .applyTo(tvWinMessage);

    }

    @Override
    public void onClick(View v) {
        // Only the accept button is given this listener, so any click here means accept.
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            giftName = getArguments().getString("giftName");
            // Missing strings default to "". For dressUpName and remainDate, this keeps the
            // concatenated last run from containing the text "null".
            giftName = giftName != null?giftName:"";
            dressUpName = getArguments().getString("dressUpName");
            dressUpName = dressUpName != null?dressUpName:"";
            remainDate = getArguments().getString("remainDate");
            remainDate = remainDate != null?remainDate:"";
            giftType = getArguments().getInt("giftType");
            giftType = giftType != 0?giftType:0;
        }
    }

    @SuppressLint("ResourceAsColor")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // The layout is inflated against the window's content view with attachToRoot false, so its
        // root layout parameters are resolved but the view is returned unattached for the fragment
        // to add.
        View view = inflater.inflate(R.layout.dialog_award_winning_popup, (ViewGroup) window.findViewById(android.R.id.content), false);

        // A transparent window background lets the layout's own shape show. The window wraps its
        // content and sits at the bottom of the screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);

        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        bindListeners();
    }
}

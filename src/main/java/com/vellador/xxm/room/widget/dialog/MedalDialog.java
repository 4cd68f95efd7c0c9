/*
 * Shows a bottom-anchored notice for a won medal, reusing the prize popup layout. newInstance
 * stores the gift name, a serializable UserMedalInfo and the medal period in the fragment
 * arguments, and onCreate restores them. onCreateView prepares a transparent wrap-content window.
 * onViewCreated fills the description and the colored message and makes the accept button dismiss
 * the dialog. The medal argument must be non-null, because initView reads its description and name
 * directly.
 */
package com.vellador.xxm.room.widget.dialog;

import android.annotation.SuppressLint;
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
import com.zalbevia.user.bean.UserMedalInfo;

/**
 * 中奖弹窗
 */
public class MedalDialog extends BaseDialog implements View.OnClickListener {

    private FrameLayout llAccept;

    private TextView messageView;

    private TextView descView;
    private String giftName;
    private String medalDay;
    private String descText;
    /**
     * This object supplies both the lower description text and the medal name in the message.
     */
    private UserMedalInfo medal;

    private void bindListeners() {
        llAccept.setOnClickListener(this);
    }

    /**
     * @param medal   勋章信息
     * @param giftName      礼物名称
     * @param medalDay    有效期
     */
    public static MedalDialog newInstance(String giftName,UserMedalInfo medal, String medalDay) {
        MedalDialog instance = new MedalDialog();

        Bundle bundle = new Bundle();
        bundle.putSerializable("medal", medal);
        bundle.putString("medalDay", medalDay);
        bundle.putString("giftName", giftName);
        instance.setArguments(bundle);
        return instance;
    }


    private void initView(View view) {
        // This overrides the setCancelable(true) in onCreateView, which runs earlier, so only the
        // accept button closes the dialog.
        setCancelable(false);
        llAccept = (FrameLayout) view.findViewById(R.id.ll_accept);
        messageView = (TextView) view.findViewById(R.id.tv_win_message);
        descView = (TextView) view.findViewById(R.id.shopping_mall_use);

        // The lower text, which the award dialog fills with a fixed string, shows the medal's own
        // description here.
        descView.setText(medal.getDesc());

        descText = getString(R.string.draw_05);

        // The message uses the same four-run pattern as the award dialog, with draw_05 as the
        // middle phrase. For a medal named "Star" and medalDay "30", the last run is "Star x(30"
        // followed by draw_03.
        SpanUtil.create()
                .appendColor(getString(R.string.draw_01), getResources().getColor(R.color.color_676BFF))
                .appendColor(giftName, getResources().getColor(R.color.color_FE9241))
                .appendColor(descText, getResources().getColor(R.color.color_676BFF))
                .appendColor(medal.getName() + " x(" + medalDay + getString(R.string.draw_03), getResources().getColor(R.color.color_FE9241))
                .applyTo(messageView);

    }


    @Override
    public void onClick(View v) {
        // Only the accept button is given this listener.
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The medal was stored with putSerializable, so it comes back as a Serializable and is
            // cast to UserMedalInfo here.
            medal = (UserMedalInfo) getArguments().getSerializable("medal");
            medalDay = getArguments().getString("medalDay");
            giftName = getArguments().getString("giftName");
        }
    }

    @SuppressLint("ResourceAsColor")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // The view is inflated against the window's content view without attaching, so the
        // fragment adds the returned view itself.
        View view = inflater.inflate(R.layout.dialog_award_winning_popup, (ViewGroup) window.findViewById(android.R.id.content), false);

        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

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

/*
 * Inflates the award layout and fills it from the ExchangeAwardInfo given through setAwardInfo,
 * which must be called before the view is created for anything to show. The open button starts a
 * web page at the award's URL and closes the dialog.
 */
package com.vellador.xxm.ui.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pelridor.erban.R;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.zalbevia.pay.bean.ExchangeAwardInfo;

/**
 * Shows the award an exchange won: its message, and a link to the award page.
 */
public class ExchangeAwardsDialog extends DialogFragment {

    private ExchangeAwardInfo awardInfo;

    public static ExchangeAwardsDialog newInstance() {
        return new ExchangeAwardsDialog();
    }

    public void setAwardInfo(ExchangeAwardInfo awardInfo) {
        this.awardInfo = awardInfo;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_exchange_awards, container, false);
        TextView message = view.findViewById(R.id.tv_exchange_award_msg);
        // Without award info, the message keeps the layout's own text.
        if (awardInfo != null) {
            message.setText(awardInfo.getDrawMsg());
        }
        // With no award info, the button still dismisses the dialog but opens no page.
        view.findViewById(R.id.tv_exchange_award_open).setOnClickListener(v -> {
            if (awardInfo != null) {
                CommonWebViewActivity.start(getActivity(), awardInfo.getDrawUrl());
            }
            dismiss();
        });
        return view;
    }
}

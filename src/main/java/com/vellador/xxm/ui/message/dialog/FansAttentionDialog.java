/*
 * Reads its values from the arguments that newInstance sets, so they survive the dialog being
 * recreated. The title follows the type, and the detail line formats the current limit and the
 * level that raises it. The button text depends on whether the member level is zero.
 */
package com.vellador.xxm.ui.message.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pelridor.erban.R;
import com.velnonex.live.v2.business.ui.commonpage.vip.openmember.OpenMemberActivity;

/**
 * The follow (type 2) or fans (type 1) list has reached the limit of the user's VIP level: says how many
 * the level allows and which level raises it, and offers to open or upgrade VIP.
 */
public class FansAttentionDialog extends DialogFragment {

    /**
     * Argument keys shared by newInstance and onCreateView.
     */
    private static final String MEMBER_LEVEL = "memberLevel";
    private static final String MEMBER_STATUS = "memberStatus";
    private static final String UP_MEMBER_LEVEL = "upMemberLevel";
    private static final String UPPER_LIMIT = "upperLimit";
    private static final String TYPE = "type";

    /**
     * Use this factory, not the constructor: onCreateView calls requireArguments, which throws
     * when no arguments were set.
     */
    public static FansAttentionDialog newInstance(int memberLevel, String memberStatus, int upMemberLevel,
                                                  int upperLimit, int type) {
        FansAttentionDialog dialog = new FansAttentionDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(MEMBER_LEVEL, memberLevel);
        bundle.putString(MEMBER_STATUS, memberStatus);
        bundle.putInt(UP_MEMBER_LEVEL, upMemberLevel);
        bundle.putInt(UPPER_LIMIT, upperLimit);
        bundle.putInt(TYPE, type);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fans_attention, container, false);
        Bundle args = requireArguments();
        int memberLevel = args.getInt(MEMBER_LEVEL);
        // upperLimit and UP_MEMBER_LEVEL fill the details string in that order, for example 100
        // and 3.
        int upperLimit = args.getInt(UPPER_LIMIT);
        // Only type 2 gets the follow title. Type 1 or any other value gets the fans title.
        boolean follow = args.getInt(TYPE) == 2;
        ((TextView) view.findViewById(R.id.tv_title)).setText(follow ? R.string.fans_attention_follow_limit : R.string.fans_attention_fans_limit);
        ((TextView) view.findViewById(R.id.tv_details)).setText(getString(R.string.fans_attention_details,
                upperLimit, args.getInt(UP_MEMBER_LEVEL)));
        TextView openVip = view.findViewById(R.id.btn_open_vip);
        // Level 0 gets the open-VIP text and any other level gets the upgrade text. Both open the
        // same OpenMemberActivity.
        openVip.setText(memberLevel == 0 ? R.string.open_vip : R.string.upgrade_vip);
        openVip.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), OpenMemberActivity.class));
            // Dismissed after the member page starts, so the dialog is gone when the user comes
            // back.
            dismiss();
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        return view;
    }
}

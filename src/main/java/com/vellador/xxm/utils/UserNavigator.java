package com.vellador.xxm.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelridor.erban.R;
import com.vellador.xxm.ui.me.bills.activity.BillActivity;
import com.vellador.xxm.ui.me.user.activity.UserInfoModifyActivity;
import com.vellador.xxm.ui.me.wallet.activity.WalletActivity;
import com.velnonex.live.ui.page.me.UserInfoActivity;
import com.velnonex.live.ui.page.me.cp.CpListActivity;

/**
 * Where the user-related entry points lead: a user's profile, the recharge (wallet) page, the gold
 * bills, the CP relation list and the own-info editor.
 */
public class UserNavigator {

    private UserNavigator() {
    }

    public static void openUserProfile(Context context, long uid) {
        UserInfoActivity.start(context, uid);
    }

    public static void openRecharge(Context context) {
        WalletActivity.start(context);
    }

    public static void openGoldDetail(Context context) {
        context.startActivity(new Intent(context, BillActivity.class));
    }

    public static void openUserRelation(Context context, long uid) {
        Intent intent = new Intent(context, CpListActivity.class);
        intent.putExtra("userId", uid);
        context.startActivity(intent);
    }

    public static void openUserInfoEdit(Context context, long uid) {
        context.startActivity(new Intent(context, UserInfoModifyActivity.class));
    }

    /**
     * The account still lacks its nickname: tells why, then opens the nickname editor.
     */
    public static void openCompleteInfo(Context context, String error) {
        if (!TextUtils.isEmpty(error)) {
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
        }
        openUserInfoEdit(context, 0);
    }
}

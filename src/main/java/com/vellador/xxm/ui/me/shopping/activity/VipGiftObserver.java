/*
 * Handles the result of the VIP gift purchase for GiveGoodsActivity, reaching the activity and VIP
 * level through the confirm listener. Success logs the level and shows the VIP success dialog with
 * the activity's rightNum. Result code 2013 offers a recharge prompt, and other failures toast the
 * server message when it is non-empty. The progress dialog opened by the listener is closed on
 * every outcome.
 */
package com.vellador.xxm.ui.me.shopping.activity;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.vellador.xxm.ui.widget.dialog.ChargeEnterRoom;
import com.vellador.xxm.utils.UserNavigator;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.velnonex.live.member.vip.VipBuySuccessDialog;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class VipGiftObserver implements SingleObserver<ServiceResult> {
    final VipGiftConfirmListener listener;

    VipGiftObserver(VipGiftConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Stored in the activity's shared disposable so onStop can cancel this request; it
        // replaces any subscription stored earlier.
        listener.activity.disposable = d;
    }

    @Override
    public void onSuccess(ServiceResult result) {
        if (result.isSuccess()) {
            LogUtil.logInfoChunked(listener.activity.tag, ":vipLevel=== " + listener.vipLevel);
            VipBuySuccessDialog.newInstance(listener.vipLevel, listener.activity.rightNum, listener.activity.getString(R.string.send_success))
                    .show(listener.activity.getSupportFragmentManager(), "buy");
        } else {
            if (result.getCode() == 2013) {
                ChargeEnterRoom chargeEnterRoom = ChargeEnterRoom.newInstance();
                chargeEnterRoom.showWithLevel(listener.activity.getSupportFragmentManager(), "chargeEnterRoom", 1);
                chargeEnterRoom.setContent(listener.activity.getString(R.string.charm_gold_tips), listener.activity.getString(R.string.recharge));
                chargeEnterRoom.setOnConfirmListener(() -> {
                    openRecharge();
                });
            } else {
                if (!TextUtils.isEmpty(result.getMessage())) {
                    ToastUtils.showShort(result.getMessage());
                }
            }
        }
        // Runs after every branch of the result, so the progress dialog closes whether a dialog,
        // prompt or toast followed.
        listener.activity.getDialogManager().dismissDialog();
    }

    private void openRecharge() {
        UserNavigator.openRecharge(listener.activity);
    }

    @Override
    public void onError(Throwable e) {
        // Errors close the progress dialog without showing any message.
        listener.activity.getDialogManager().dismissDialog();
    }
}

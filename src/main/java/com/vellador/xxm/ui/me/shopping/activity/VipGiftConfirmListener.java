/*
 * Confirm callback for the VIP gift dialog. On confirm it shows a progress dialog and asks the
 * server to buy goodsId as a membership for the target user, then hands the result to
 * VipGiftObserver on the main thread.
 */
package com.vellador.xxm.ui.me.shopping.activity;

import com.vellador.xxm.ui.common.widget.dialog.DialogManager;
import com.pelridor.erban.R;
import com.velnonex.live.room.DataHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;

class VipGiftConfirmListener extends DialogManager.ConfirmCallback {
    final String targetUid;
    final int vipLevel;
    final GiveGoodsActivity activity;

    VipGiftConfirmListener(GiveGoodsActivity activity, String targetUid, int vipLevel) {
        this.activity = activity;
        this.targetUid = targetUid;
        this.vipLevel = vipLevel;
    }

    @Override
    public void onConfirm() {
        activity.getDialogManager().showProgressDialog(activity, activity.getString(R.string.loading_toast_02));
        DataHolder vipGiftApi = new DataHolder();
        // The observer receives this listener rather than the activity so it can read vipLevel
        // along with the activity's fields.
        vipGiftApi.buyMember(activity.goodsId, "4", targetUid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VipGiftObserver(this));
    }

    @Override
    public void onCancel() {
        super.onCancel();
    }
}

/*
 * Dialog listener that, on confirm, passes the stored HugPeopleInfo to
 * RoomFragment.dispatchLuDoInfo, and on cancel hands itself to
 * DialogCallbackHelper.dispatchAction.
 */
package com.velnonex.live.ui.page.room.main;

import com.vellador.xxm.ui.common.widget.dialog.DialogCallbackHelper;
import com.vellador.xxm.ui.common.widget.dialog.DialogManager;
import com.velnonex.live.ui.page.room.bean.HugPeopleInfo;

public final class RoomBeanCancelListener implements DialogManager.ConfirmListener {
    public final HugPeopleInfo roomBean;

    public RoomBeanCancelListener(HugPeopleInfo roomBean) {
        this.roomBean = roomBean;
    }

    @Override
    public final void onConfirm() {
        RoomFragment.dispatchLuDoInfo(roomBean);
    }

    @Override
    public void onCancel() {
        // Cancel passes this listener object, not roomBean, to the helper.
        DialogCallbackHelper.dispatchAction(this);
    }
}

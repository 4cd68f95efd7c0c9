/*
 * Dialog listener holding a RoomFragment: confirm calls the static RoomFragment.onLuDoClosed with
 * it, and cancel hands this listener to DialogCallbackHelper.dispatchAction.
 */
package com.velnonex.live.ui.page.room.main;

import com.vellador.xxm.ui.common.widget.dialog.DialogCallbackHelper;
import com.vellador.xxm.ui.common.widget.dialog.DialogManager;

public final class RoomFragmentAction implements DialogManager.ConfirmListener {
    public final RoomFragment fragment;

    public RoomFragmentAction(RoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {
        RoomFragment.onLuDoClosed(fragment);
    }

    @Override
    public void onCancel() {
        DialogCallbackHelper.dispatchAction(this);
    }
}

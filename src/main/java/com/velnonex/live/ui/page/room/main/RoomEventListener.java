/*
 * Dialog listener that, on confirm, calls the static RoomFragment.onJoinGameEvent2 with the stored
 * GameRoomInfo and fragment, and on cancel hands itself to DialogCallbackHelper.dispatchAction.
 */
package com.velnonex.live.ui.page.room.main;

import com.vellador.xxm.room.avroom.event.GameRoomInfo;
import com.vellador.xxm.ui.common.widget.dialog.DialogCallbackHelper;
import com.vellador.xxm.ui.common.widget.dialog.DialogManager;

public final class RoomEventListener implements DialogManager.ConfirmListener {
    public final GameRoomInfo event;
    public final RoomFragment fragment;

    public RoomEventListener(GameRoomInfo event, RoomFragment fragment) {
        this.event = event;
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {
        // Both values come from the constructor unchanged. The fragment is passed in explicitly
        // because the method called is static.
        RoomFragment.onJoinGameEvent2(event, fragment);
    }

    @Override
    public void onCancel() {
        DialogCallbackHelper.dispatchAction(this);
    }
}

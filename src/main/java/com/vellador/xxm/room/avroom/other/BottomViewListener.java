package com.vellador.xxm.room.avroom.other;

/**
 * Clicks of the room's bottom bar. Every button has an empty default, so a listener overrides
 * only the ones it serves.
 */
public abstract class BottomViewListener {

    public void onMicClick() {
    }

    public void onMsgClick() {
    }

    public void onSendGiftClick() {
    }

    public void onGameClick() {
    }

    public void onMoreClick() {
    }

    public void onSettingClick() {
    }
}

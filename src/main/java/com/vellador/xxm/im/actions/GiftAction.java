/*
 * Chat-input action that opens a gift dialog aimed at the session's peer account and passes gift
 * sends on to IGiftCore. The dialog is built lazily on click and dropped again on dismiss. Each
 * send passes a WeakReference to the container, so the gift core does not hold the container
 * strongly.
 */
package com.vellador.xxm.im.actions;

import com.vellador.xxm.room.giftdialog.GiftDialog;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.gift.GiftInfo;
import com.zalbevia.gift.IGiftCore;

import java.lang.ref.WeakReference;

public class GiftAction extends BaseAction implements GiftDialog.PersonalGiftListener {

    private transient GiftDialog giftDialog;

    public GiftAction() {
        super(R.drawable.icon_gift_action, R.string.gift_action);
    }

    @Override
    public void onClick() {
        if (giftDialog == null) {
            // The account string is parsed with Long.valueOf, so a non-numeric account throws
            // NumberFormatException here.
            giftDialog = new GiftDialog(getActivity(), Long.valueOf(getAccount()), "", "");
            giftDialog.setPersonalGiftListener(this);
            giftDialog.setSendViaNim(true);
            // Clearing the field on dismiss makes the next click build a fresh dialog instead of
            // reusing the old one.
            giftDialog.setOnDismissListener(dialogInterface -> giftDialog = null);
        }
        if (!giftDialog.isShowing() && giftDialog != null) {
            giftDialog.show();
            // Private chat mode is switched on after show().
            giftDialog.setPrivateChatMode();
        }
    }

    public void onSendGiftAll(long roomUid, long roomId) {
        CoreManager.getCore(IGiftCore.class).sendOneKeySendAll(roomUid, roomId, new WeakReference<>(getContainer()));
    }

    @Override
    public void onSendPersonalGiftToNIM(GiftInfo giftInfo, long targetUid, int giftNum, boolean isGiftBanalce) {
        // A null gift is ignored, so nothing is sent.
        if (giftInfo != null) {
            CoreManager.getCore(IGiftCore.class).sendPersonalGiftToNIM(giftInfo.getGiftId(), targetUid, giftNum, giftInfo.getGoldPrice(), new WeakReference<>(getContainer()), isGiftBanalce);
        }
    }
}

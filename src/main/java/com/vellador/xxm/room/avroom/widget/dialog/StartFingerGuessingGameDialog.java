/*
 * Shows a single-choice alert of the three gestures and keeps the pick in choose; the positive
 * button asks the server to start a game staking one gift. A successful reply becomes a
 * FingerGuessingGameAttachment sent as a message to the current room, while failures only show a
 * toast.
 */
package com.vellador.xxm.room.avroom.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ToastUtils;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.bean.ChatRoomMessage;
import com.zalbevia.gift.GiftInfo;
import com.zalbevia.gift.IGiftCore;
import com.zalbevia.im.custom.bean.FingerGuessingGameAttachment;
import com.zalbevia.im.room.IIMRoomCore;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.PkFingerGuessingGameInfo;
import com.zalbevia.room.model.FingerGuessingGameModel;

import java.util.List;

/**
 * 发起猜拳 (from the room's More panel): the starter picks rock, scissors or paper and stakes
 * the first gift of the normal gift group; the game goes to the room as a message that another
 * member takes up (RoomMessageAdapter → PkFingerGuessingGameDialog).
 */
public class StartFingerGuessingGameDialog extends DialogFragment {

    /**
     * The gesture code sent to the server is the list index plus one, so rock is 1, scissors 2 and
     * paper 3; it starts at 1 to match the rock item checked in advance.
     */
    private int choose = 1;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String[] gestures = {getString(R.string.finger_guessing_rock), getString(R.string.finger_guessing_scissors),
                getString(R.string.finger_guessing_paper)};
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.room_game_finger)
                .setSingleChoiceItems(gestures, 0, (dialog, which) -> choose = which + 1)
                .setPositiveButton(R.string.finger_guessing_start, (dialog, which) -> start())
                .setNegativeButton(R.string.charge_cancel, null)
                .create();
    }

    private void start() {
        // An empty group ends the start silently, with no request and no message.
        List<GiftInfo> gifts = CoreManager.getCore(IGiftCore.class).getGiftInfosByGiftGroup(2);
        if (gifts.isEmpty()) {
            return;
        }
        GiftInfo gift = gifts.get(0);
        // choose is read here, at the positive click, so the last gesture tapped is the one sent.
        new FingerGuessingGameModel().startFingerGuessingGame(gift.getGiftId(), 1, choose,
                new OkHttpManager.ResponseCallback<ServiceResult<PkFingerGuessingGameInfo>>() {
                    @Override
                    public void onError(Exception e) {
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onResponse(ServiceResult<PkFingerGuessingGameInfo> response) {
                        // A missing or failed reply shows the server's message and sends nothing
                        // to the room.
                        if (response == null || !response.isSuccess()) {
                            ToastUtils.showShort(response == null ? "" : response.getMessage());
                            return;
                        }
                        sendToRoom(response.getData());
                    }
                });
    }

    /** The game goes to the room as a message (first 34, second 1) the others take up. */
    private static void sendToRoom(PkFingerGuessingGameInfo info) {
        // Static and fed only the reply data, so it needs no attached fragment; it sends nothing
        // when the reply had no data or the user is no longer in a room.
        if (info == null || AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return;
        }
        FingerGuessingGameAttachment attachment = new FingerGuessingGameAttachment(34, 1);
        attachment.setRecordId(info.getRecordId());
        // the starter: the others' rows offer "PK" on a game that is not their own
        attachment.setUid(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        // Nick, avatar and gift come from the server's reply, while the uid above comes from the
        // local session.
        attachment.setNick(info.getNick());
        attachment.setAvatar(info.getAvatar());
        attachment.setGiftUrl(info.getGiftUrl());
        attachment.setGiftNum(info.getGiftNum());
        ChatRoomMessage message = new ChatRoomMessage();
        // The message is addressed to the current room by its id as a string.
        message.setRoom_id(String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId()));
        message.setAttachment(attachment);
        CoreManager.getCore(IIMRoomCore.class).sendMessage(message);
    }
}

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
import com.zalbevia.gift.GiftInfo;
import com.zalbevia.gift.IGiftCore;
import com.zalbevia.room.bean.PkFingerGuessingGameInfo;
import com.zalbevia.room.model.FingerGuessingGameModel;

import java.util.List;

/**
 * 发起猜拳 (from the room's More panel): the starter picks rock, scissors or paper and stakes a
 * gift of the room's first gift group; the game goes to the room as a message that others take
 * up (RoomMessageAdapter → PkFingerGuessingGameDialog).
 */
public class StartFingerGuessingGameDialog extends DialogFragment {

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
        List<GiftInfo> gifts = CoreManager.getCore(IGiftCore.class).getGiftInfosByGiftGroup(1);
        if (gifts.isEmpty()) {
            return;
        }
        GiftInfo gift = gifts.get(0);
        new FingerGuessingGameModel().startFingerGuessingGame(gift.getGiftId(), 1, choose,
                new OkHttpManager.ResponseCallback<ServiceResult<PkFingerGuessingGameInfo>>() {
                    @Override
                    public void onError(Exception e) {
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onResponse(ServiceResult<PkFingerGuessingGameInfo> response) {
                        if (response == null || !response.isSuccess()) {
                            ToastUtils.showShort(response == null ? "" : response.getMessage());
                        }
                    }
                });
    }
}

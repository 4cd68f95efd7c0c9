/*
 * Lets the room owner or an admin edit the current room's play description. The input is prefilled
 * from the room rule stored in AvRoomDataManager. Tapping the toolbar's right title picks an owner
 * or admin update URI and hands the text, the room and that URI to RoomSettingPresenter. The
 * presenter answers through onSaveRoomPlayTipSuccessView or onSaveRoomPlayTipFailView, and both
 * close the progress dialog opened before the request. The remaining IRoomSettingView callbacks
 * are passed straight to RoomSettingViewHelper.
 */
package com.vellador.xxm.room.avroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.hncxco.library_ui.widget.AppToolBar;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.zalbevia.UriProvider;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.room.presenter.RoomSettingPresenter;
import com.zalbevia.room.view.IRoomSettingView;
import com.zalbevia.room.view.RoomSettingViewHelper;

import java.util.List;

@CreatePresenter(RoomSettingPresenter.class)
public class RoomPlayTipActivity extends BaseMvpActivity<IRoomSettingView, RoomSettingPresenter> implements IRoomSettingView {
    private EditText playTipInput;
    private AppToolBar toolbar;

    private void initViews() {
        playTipInput = findViewById(R.id.et_room_play);
        // The field is prefilled only when a rule exists, so a null or empty rule leaves the
        // layout's own default text in place.
        String roomTip = AvRoomDataManager.get().getRoomRule();
        if (!TextUtils.isEmpty(roomTip)) {
            playTipInput.setText(roomTip);
        }

        toolbar = findViewById(R.id.toolbar);
        toolbar.setOnBackBtnListener(this::onBackClick);
        toolbar.setOnRightTitleClickListener(v -> onSaveClick());
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * All checks run before the progress dialog is shown, so every early return leaves no dialog
     * open. A missing current room, or a user who is neither owner nor admin, returns without any
     * message.
     */
    private void onSaveClick() {
        String playTip = playTipInput.getText().toString();
        if (TextUtils.isEmpty(playTip)) {
            toast("房间玩法不能为空");
            return;
        }
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }
        String url = null;
        // Owner status is tested first, so a user who is both owner and admin always goes through
        // updateRoomInfo rather than updateByAdimin.
        if (AvRoomDataManager.get().isRoomOwner()) {
            url = UriProvider.updateRoomInfo();
        } else if (AvRoomDataManager.get().isRoomAdmin()) {
            url = UriProvider.updateByAdimin();
        } else {
            return;
        }
        getDialogManager().showProgressDialog(this);
        getMvpPresenter().saveRoomPlayTip(playTip, roomInfo, url);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, RoomPlayTipActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_play_tip);

        initViews();
        getMvpPresenter().attachMvpView(this);
    }

    @Override
    public void onSaveRoomPlayTipFailView(String message) {
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        toast(message);
    }

    @Override
    public void onSaveRoomPlayTipSuccessView() {
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        // The screen closes only on success. On failure it stays open with the typed text intact
        // so the save can be retried.
        toast(getString(R.string.room_save_success));
        finish();
    }

    @Override
    public void onResultRequestTagAllFail(String message) {
        RoomSettingViewHelper.onResultRequestTagAllFail(this, message);
    }

    @Override
    public void onResultRequestTagAllSuccess(List tagList) {
        RoomSettingViewHelper.onResultRequestTagAllSuccess(this, tagList);
    }

    @Override
    public void onSaveRoomTopicFailView(String message) {
        RoomSettingViewHelper.onSaveRoomTopicFailView(this, message);
    }

    @Override
    public void onSaveRoomTopicSuccessView() {
        RoomSettingViewHelper.onSaveRoomTopicSuccessView(this);
    }

    @Override
    public void updateRoomInfoFail(String error) {
        RoomSettingViewHelper.updateRoomInfoFail(this, error);
    }

    @Override
    public void updateRoomInfoSuccess(RoomInfo roomInfo) {
        RoomSettingViewHelper.updateRoomInfoSuccess(this, roomInfo);
    }
}

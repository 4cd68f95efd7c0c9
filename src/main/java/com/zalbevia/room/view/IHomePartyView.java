/*
 * Screen contract a room presenter drives. It covers the dialogs for clicks on empty seats and
 * seated avatars, the verified dialog with a wallet type and bound Alipay account, and the
 * finger-guessing toggle. It also carries notices after a kick-down, for the bottom buttons, for a
 * full refresh and for a chat-room reconnect.
 */
package com.zalbevia.room.view;

import android.util.SparseArray;

import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.erban.libcommon.widget.ActionSheetItem;
import com.zalbevia.bean.IMChatRoomMember;
import com.zalbevia.bean.RoomMicInfo;
import com.zalbevia.room.bean.RoomInfo;

import java.util.List;

/**
 * 语音房间 (seats and the bottom bar)
 */
public interface IHomePartyView extends MvpView {

    /** 房主/管理员点空麦位 */
    void showOwnerClickDialog(RoomMicInfo roomMicInfo, int position, long userId, boolean shouldEmbraceMic);

    /** 点麦上头像: the sheet for a manager */
    void showMicAvatarClickDialog(List<ActionSheetItem> itemList);

    /**
     * Unlike the show methods, this one returns data. The view supplies the action items for a
     * seated member at the given mic position, as a SparseArray keyed by int.
     */
    SparseArray<ActionSheetItem> getAvatarButtonItemList(int micPosition, IMChatRoomMember member, RoomInfo roomInfo);

    /** 点麦上头像: the member's card for everyone else */
    void showGiftDialog(IMChatRoomMember member);

    void showVerifiedDialog(int walletType, String bingAlipayAccount);

    void showFingerGuessingGame(boolean isShow);

    void kickDownMicroPhoneSuccess();

    void notifyBottomBtnState();

    void notifyRefresh();

    void chatRoomReConnectView();
}

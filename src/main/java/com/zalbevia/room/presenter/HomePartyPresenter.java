/*
 * Presenter behind the voice room's seat panel. It turns clicks on empty seats and on seated
 * avatars into dialogs or seat moves, and sends seat moves, locks and mutes. Seat moves go through
 * SocketActionManager and switch the RTC role. Locks and mutes are HTTP posts; on success they
 * update the cached RoomMicInfo in AvRoomDataManager before the view refreshes. Most actions first
 * need a current room and return quietly without one. View calls check that the view is still
 * attached, since answers can arrive after it is gone.
 */
package com.zalbevia.room.presenter;

import android.content.Context;
import android.util.SparseArray;

import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.erban.libcommon.widget.ActionSheetItem;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.bean.IMChatRoomMember;
import com.zalbevia.bean.RoomMicInfo;
import com.zalbevia.bean.RoomQueueInfo;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.IMSendCallBack;
import com.zalbevia.manager.RtcEngineManager;
import com.zalbevia.manager.SocketActionManager;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.room.view.IHomePartyView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 语音房间: seat clicks, going up and down the mic, locking and muting seats, and text.
 */
public class HomePartyPresenter extends BaseMvpPresenter<IHomePartyView> {

    /**
     * Read again on each use, so it always reflects the account that is logged in now.
     */
    private static long currentUid() {
        return CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }

    /** 点击空麦位: a manager chooses what to do, anyone else goes up. */
    public void microPhonePositionClick(int position) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        RoomQueueInfo queueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(position);
        if (roomInfo == null || getMvpView() == null) {
            return;
        }
        // A seat with no queue entry gets a new RoomMicInfo, so the dialog and the lock check
        // still have an object to work with.
        RoomMicInfo micInfo = queueInfo == null || queueInfo.mRoomMicInfo == null ? new RoomMicInfo() : queueInfo.mRoomMicInfo;
        micInfo.setPosition(position);
        if (AvRoomDataManager.get().isRoomAdminOrOwner()) {
            // The last argument tells the dialog whether this manager holds no seat; it is true
            // when the manager is off the mic.
            getMvpView().showOwnerClickDialog(micInfo, position, currentUid(),
                    !AvRoomDataManager.get().isOnMic(currentUid()));
        } else if (!micInfo.isMicLock()) {
            upMicroPhone(position, String.valueOf(currentUid()), false);
        }
    }

    /** 点击麦上头像 */
    public void avatarClick(int position) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        RoomQueueInfo queueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(position);
        if (roomInfo == null || queueInfo == null || queueInfo.mChatRoomMember == null || getMvpView() == null) {
            return;
        }
        IMChatRoomMember member = queueInfo.mChatRoomMember;
        // The uid is turned into a String, because the member's account is a String.
        boolean self = String.valueOf(currentUid()).equals(member.getAccount());
        if (self) {
            // 自己的麦位: one's own card, or down from the seat
            Context context = BasicConfig.INSTANCE.getAppContext();
            List<ActionSheetItem> list = new ArrayList<>();
            // The view is checked again inside the action, because the action only runs later,
            // when the item is tapped.
            list.add(new ActionSheetItem(context.getString(R.string.room_member_card), () -> {
                if (getMvpView() != null) {
                    getMvpView().showGiftDialog(member);
                }
            }));
            list.add(new ActionSheetItem(context.getString(R.string.room_down_mic), () -> downMicroPhone(position)));
            getMvpView().showMicAvatarClickDialog(list);
            return;
        }
        if (AvRoomDataManager.get().isRoomAdminOrOwner()) {
            // The view decides which manager actions fit this member. If it returns none, the
            // manager falls through to the gift dialog like any other user.
            SparseArray<ActionSheetItem> items = getMvpView().getAvatarButtonItemList(position, member, roomInfo);
            if (items != null && items.size() > 0) {
                List<ActionSheetItem> list = new ArrayList<>();
                // SparseArray is read by index, which gives the items in ascending key order.
                for (int i = 0; i < items.size(); i++) {
                    list.add(items.valueAt(i));
                }
                getMvpView().showMicAvatarClickDialog(list);
                return;
            }
        }
        getMvpView().showGiftDialog(member);
    }

    /** 上麦 (account goes to the seat) */
    public void upMicroPhone(int position, String account, boolean isInviteUpMic) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }
        // Worked out before the request, so the callback knows whether the account being moved is
        // this user. Only then does the role become broadcaster.
        final boolean self = String.valueOf(currentUid()).equals(account);
        long uid;
        try {
            // A non-numeric account such as "abc" ends the call silently.
            uid = Long.parseLong(account);
        } catch (NumberFormatException e) {
            return;
        }
        SocketActionManager.get().updateQueue(String.valueOf(roomInfo.getRoomId()), position, uid, new IMSendCallBack() {
            @Override
            public void onSuccess(String data) {
                if (self) {
                    // The role changes only after the socket confirms the move, so a failed move
                    // leaves the user as audience.
                    RtcEngineManager.get().setRole(RtcEngineManager.ROLE_BROADCASTER);
                }
                if (getMvpView() != null) {
                    getMvpView().notifyBottomBtnState();
                    getMvpView().notifyRefresh();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }

    /** 下麦: the user leaves their own seat */
    public void downMicroPhone(int position) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }
        // Always sends this user's own uid, so this method only ever moves the user themselves.
        // The role drops to audience at once, without waiting for an answer, unlike in
        // upMicroPhone.
        SocketActionManager.get().upMic(position, String.valueOf(currentUid()), String.valueOf(roomInfo.getRoomId()), false);
        RtcEngineManager.get().setRole(RtcEngineManager.ROLE_AUDIENCE);
    }

    /** 抱人上麦 */
    public void inviteMicroPhone(long uid, int position) {
        // Takes the same path as a self move; the role switch in upMicroPhone applies only when
        // uid is the current user.
        upMicroPhone(position, String.valueOf(uid), true);
    }

    /** 排麦的人上到 micPosition */
    public void updataQueueExBySdk(int micPosition, String roomId, long uid) {
        // No current-room check is made here; the caller supplies roomId.
        SocketActionManager.get().updateQueue(roomId, micPosition, uid, new IMSendCallBack() {
            @Override
            public void onSuccess(String data) {
                if (getMvpView() != null) {
                    getMvpView().notifyRefresh();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }

    /** 锁麦 */
    public void lockMicroPhone(int position, long userId) {
        setMicLock(position, true);
    }

    /** 解锁麦位 */
    public void unLockMicroPhone(int position) {
        setMicLock(position, false);
    }

    private void setMicLock(final int position, final boolean lock) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("roomUid", String.valueOf(roomInfo.getUid()));
        params.put("position", String.valueOf(position));
        // "1" locks the seat and "0" unlocks it.
        params.put("state", lock ? "1" : "0");
        OkHttpManager.getInstance().doPostRequest(UriProvider.IM_SERVER_URL + "/room/mic/lockpos", params,
                new OkHttpManager.ResponseCallback<ServiceResult<Object>>() {
                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onResponse(ServiceResult<Object> response) {
                        if (response == null || !response.isSuccess()) {
                            return;
                        }
                        // The cache changes only after the server reports success. The seat is
                        // looked up again here because the queue may have changed while the
                        // request was running.
                        RoomQueueInfo info = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(position);
                        if (info != null && info.mRoomMicInfo != null) {
                            info.mRoomMicInfo.setMicLock(lock);
                            // posState is kept in step with micLock: 1 when locked, 0 when
                            // unlocked.
                            info.mRoomMicInfo.setPosState(lock ? 1 : 0);
                        }
                        if (getMvpView() != null) {
                            getMvpView().notifyRefresh();
                        }
                    }
                });
    }

    /** 开麦 (let the seat speak) */
    public void openMicroPhone(int position) {
        setMicMute(position, false);
    }

    /** 禁麦 */
    public void closeMicroPhone(int position) {
        setMicMute(position, true);
    }

    private void setMicMute(final int position, final boolean mute) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("roomUid", String.valueOf(roomInfo.getUid()));
        params.put("position", String.valueOf(position));
        // The same 1/0 encoding as for locking, but posted to the mute URL.
        params.put("state", mute ? "1" : "0");
        OkHttpManager.getInstance().doPostRequest(UriProvider.IM_SERVER_URL + "/room/mic/lockmic", params,
                new OkHttpManager.ResponseCallback<ServiceResult<Object>>() {
                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onResponse(ServiceResult<Object> response) {
                        if (response == null || !response.isSuccess()) {
                            return;
                        }
                        RoomQueueInfo info = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(position);
                        if (info != null && info.mRoomMicInfo != null) {
                            info.mRoomMicInfo.setMicMute(mute);
                            if (info.mChatRoomMember != null
                                    && String.valueOf(currentUid()).equals(info.mChatRoomMember.getAccount())) {
                                RtcEngineManager.get().setMute(mute);
                            }
                        }
                        if (getMvpView() != null) {
                            getMvpView().notifyRefresh();
                            // The bottom buttons are refreshed as well, because this user's own
                            // mute state may have changed.
                            getMvpView().notifyBottomBtnState();
                        }
                    }
                });
    }

    public void sendTextMsg(String msg) {
        // The text goes out over the socket, with no current-room check here.
        SocketActionManager.get().sendTextMsg(msg);
    }

    /** 重连后 the seats are fetched again. */
    public void chatRoomReConnect(RoomQueueInfo roomQueueInfo) {
        if (getMvpView() != null) {
            // Only tells the view about the reconnect; nothing in this method reads the queue.
            getMvpView().chatRoomReConnectView();
        }
    }
}

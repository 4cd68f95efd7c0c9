package com.zalbevia.manager;

import android.text.TextUtils;
import android.util.SparseArray;

import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.SafeJson;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.bean.IMChatRoomMember;
import com.zalbevia.bean.RoomCharmInfo;
import com.zalbevia.bean.RoomMicInfo;
import com.zalbevia.bean.RoomQueueInfo;
import com.zalbevia.room.bean.RoomInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 当前房间的数据: the room the user is in, its seats (mic queue), the managers and the charm
 * values. One instance for the whole app; release() clears it when the user leaves the room.
 */
public class AvRoomDataManager {

    private static volatile AvRoomDataManager instance;

    /** 当前房间 */
    public RoomInfo mCurrentRoomInfo;

    /** 麦位: position -> seat (a seat without a member has mChatRoomMember null) */
    public SparseArray<RoomQueueInfo> mMicQueueMemberMap = new SparseArray<>();

    /** 排麦列表: key -> the waiting member's fields */
    public Map<String, SafeJson> mMicInListMap = new HashMap<>();

    /** 麦位坐标, for the gift animations */
    public SparseArray<android.graphics.Point> mMicPointMap = new SparseArray<>();

    /** 房间管理员 */
    public List<IMChatRoomMember> mRoomManagerList = new ArrayList<>();

    /** 房主 as a room member */
    public IMChatRoomMember mRoomCreateMember;

    /** 进房后是否需要打开麦克风 */
    public boolean mIsNeedOpenMic = true;

    private final Map<String, RoomCharmInfo> mMicCharmInfo = new HashMap<>();

    private long charmTimestamps;

    private boolean hasCharm;

    private boolean minimize;

    /** uid of the room entered last, to tell a first entry or a change of room */
    private long lastRoomUid;

    public static AvRoomDataManager get() {
        if (instance == null) {
            synchronized (AvRoomDataManager.class) {
                if (instance == null) {
                    instance = new AvRoomDataManager();
                }
            }
        }
        return instance;
    }

    private AvRoomDataManager() {
    }

    private static long currentUid() {
        IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
        return authCore == null ? 0 : authCore.getCurrentUid();
    }

    /** 退出房间时清空 */
    public void release() {
        mCurrentRoomInfo = null;
        mMicQueueMemberMap.clear();
        mMicInListMap.clear();
        mMicPointMap.clear();
        mRoomManagerList.clear();
        mRoomCreateMember = null;
        mIsNeedOpenMic = true;
        mMicCharmInfo.clear();
        charmTimestamps = 0;
        hasCharm = false;
        minimize = false;
    }

    /** Empties every seat but keeps the seats themselves. */
    public void resetMicMembers() {
        for (int i = 0; i < mMicQueueMemberMap.size(); i++) {
            RoomQueueInfo info = mMicQueueMemberMap.valueAt(i);
            if (info != null) {
                info.mChatRoomMember = null;
            }
        }
    }

    public SparseArray<RoomQueueInfo> getMicQueueMemberMap() {
        return mMicQueueMemberMap;
    }

    /**
     * Puts a member on the seat named by micPosition (created when missing).
     */
    public void addRoomQueueInfo(String micPosition, IMChatRoomMember member) {
        int position;
        try {
            position = Integer.parseInt(micPosition);
        } catch (NumberFormatException e) {
            return;
        }
        RoomQueueInfo info = mMicQueueMemberMap.get(position);
        if (info == null) {
            RoomMicInfo micInfo = new RoomMicInfo();
            micInfo.setPosition(position);
            info = new RoomQueueInfo(micInfo, member);
            mMicQueueMemberMap.put(position, info);
        } else {
            info.mChatRoomMember = member;
        }
    }

    /** Puts a whole seat (mic info and member) at micPosition. */
    public void addRoomQueueInfo(String micPosition, RoomQueueInfo queueInfo) {
        try {
            mMicQueueMemberMap.put(Integer.parseInt(micPosition), queueInfo);
        } catch (NumberFormatException ignored) {
        }
    }

    public void addMicInListInfo(String key, SafeJson info) {
        if (!TextUtils.isEmpty(key) && info != null) {
            mMicInListMap.put(key, info);
        }
    }

    public RoomQueueInfo getRoomQueueMemberInfoByMicPosition(int micPosition) {
        return mMicQueueMemberMap.get(micPosition);
    }

    /** 麦位 of the member, -1 when not on a seat (the owner's seat is -1 too) */
    public int getMicPosition(String account) {
        if (TextUtils.isEmpty(account)) {
            return Integer.MIN_VALUE;
        }
        for (int i = 0; i < mMicQueueMemberMap.size(); i++) {
            RoomQueueInfo info = mMicQueueMemberMap.valueAt(i);
            if (info != null && info.mChatRoomMember != null && account.equals(info.mChatRoomMember.getAccount())) {
                return mMicQueueMemberMap.keyAt(i);
            }
        }
        return Integer.MIN_VALUE;
    }

    public int getMicPosition(long uid) {
        return getMicPosition(String.valueOf(uid));
    }

    /** 第一个空麦位 (the owner's seat -1 is never offered), Integer.MIN_VALUE when none */
    public int findFreeMicPosition() {
        for (int i = 0; i < mMicQueueMemberMap.size(); i++) {
            int position = mMicQueueMemberMap.keyAt(i);
            RoomQueueInfo info = mMicQueueMemberMap.valueAt(i);
            if (position != -1 && info != null && info.mChatRoomMember == null
                    && (info.mRoomMicInfo == null || !info.mRoomMicInfo.isMicLock())) {
                return position;
            }
        }
        return Integer.MIN_VALUE;
    }

    public boolean isOnMic(String account) {
        return getMicPosition(account) != Integer.MIN_VALUE;
    }

    public boolean isOnMic(long uid) {
        return isOnMic(String.valueOf(uid));
    }

    /** 自己是否在麦上 */
    public boolean isOwnerOnMic() {
        return isOnMic(currentUid());
    }

    public IMChatRoomMember getChatRoomMember(String account) {
        if (TextUtils.isEmpty(account)) {
            return null;
        }
        for (int i = 0; i < mMicQueueMemberMap.size(); i++) {
            RoomQueueInfo info = mMicQueueMemberMap.valueAt(i);
            if (info != null && info.mChatRoomMember != null && account.equals(info.mChatRoomMember.getAccount())) {
                return info.mChatRoomMember;
            }
        }
        for (IMChatRoomMember member : mRoomManagerList) {
            if (account.equals(member.getAccount())) {
                return member;
            }
        }
        if (mRoomCreateMember != null && account.equals(mRoomCreateMember.getAccount())) {
            return mRoomCreateMember;
        }
        return null;
    }

    /** 该用户是否是房主 */
    public boolean isRoomOwner(String account) {
        return mCurrentRoomInfo != null && !TextUtils.isEmpty(account)
                && account.equals(String.valueOf(mCurrentRoomInfo.getUid()));
    }

    public boolean isRoomOwner(long uid) {
        return isRoomOwner(String.valueOf(uid));
    }

    /** 自己是否是房主 */
    public boolean isRoomOwner() {
        return isRoomOwner(currentUid());
    }

    /** 是否是自己 (the logged-in user; callers flag their own seat with it) */
    public boolean isOwner(String account) {
        return !TextUtils.isEmpty(account) && account.equals(String.valueOf(currentUid()));
    }

    public boolean isOwner(long uid) {
        return isOwner(String.valueOf(uid));
    }

    /** 该用户是否是管理员 */
    public boolean isRoomAdmin(String account) {
        if (TextUtils.isEmpty(account)) {
            return false;
        }
        for (IMChatRoomMember member : mRoomManagerList) {
            if (account.equals(member.getAccount())) {
                return true;
            }
        }
        return false;
    }

    public boolean isRoomAdmin(long uid) {
        return isRoomAdmin(String.valueOf(uid));
    }

    /** 自己是否是管理员 */
    public boolean isRoomAdmin() {
        return isRoomAdmin(currentUid());
    }

    public boolean isRoomAdminOrOwner() {
        return isRoomOwner() || isRoomAdmin();
    }

    /** 游客: neither owner nor manager */
    public boolean isGuess(String account) {
        return !isRoomOwner(account) && !isRoomAdmin(account);
    }

    /**
     * True the first time a room is entered and whenever the room differs from the last one.
     */
    public boolean isFirstEnterRoomOrChangeOtherRoom(long roomUid) {
        boolean changed = lastRoomUid != roomUid;
        lastRoomUid = roomUid;
        return changed;
    }

    /** 房间规则 (the notice of the current room) */
    public String getRoomRule() {
        return mCurrentRoomInfo == null ? "" : mCurrentRoomInfo.getRoomNotice();
    }

    /** 麦上魅力值: account -> charm */
    public Map<String, RoomCharmInfo> getmMicCharmInfo() {
        return mMicCharmInfo;
    }

    public long getCharmTimestamps() {
        return charmTimestamps;
    }

    public void setCharmTimestamps(long charmTimestamps) {
        this.charmTimestamps = charmTimestamps;
    }

    public boolean isHasCharm() {
        return hasCharm;
    }

    public void setHasCharm(boolean hasCharm) {
        this.hasCharm = hasCharm;
    }

    public boolean isMinimize() {
        return minimize;
    }

    public void setMinimize(boolean minimize) {
        this.minimize = minimize;
    }
}

/*
 * Contract for reading the friend list and for checking, adding or removing accounts on the black
 * list, each identified by an account string.
 */
package com.zalbevia.im.friend;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelridor.xchat_framework.coremanager.IBaseCore;

import java.util.List;

/**
 * 好友与黑名单 (IM)
 */
public interface IIMFriendCore extends IBaseCore {

    List<NimUserInfo> getMyFriends();

    boolean isMyFriend(String account);

    void addToBlackList(String account);

    void removeFromBlackList(String account);

    boolean isUserInBlackList(String account);
}

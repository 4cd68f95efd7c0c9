/*
 * Friend and black-list operations delegated to the IM SDK's FriendService; each black-list change
 * then pushes a freshly read friend list to IIMFriendCoreClient clients under onFriendListUpdate.
 */
package com.zalbevia.im.friend;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友与黑名单: read from and written to the IM service; a change of the black list tells the
 * friend-list clients to reload.
 */
public class IMFriendCoreImpl extends AbstractBaseCore implements IIMFriendCore {

    @Override
    public List<NimUserInfo> getMyFriends() {
        // Friend accounts are fetched first and user info is then looked up for them; a null or
        // empty result at either step yields a new empty list, so callers never receive null.
        List<String> accounts = NIMClient.getService(FriendService.class).getFriendAccounts();
        if (accounts == null || accounts.isEmpty()) {
            return new ArrayList<>();
        }
        List<NimUserInfo> users = NIMClient.getService(UserService.class).getUserInfoList(accounts);
        return users == null ? new ArrayList<>() : users;
    }

    @Override
    public boolean isMyFriend(String account) {
        return NIMClient.getService(FriendService.class).isMyFriend(account);
    }

    @Override
    public void addToBlackList(String account) {
        NIMClient.getService(FriendService.class).addToBlackList(account);
        // The SDK call's return value is ignored, so clients are notified right after the request
        // is issued and receive the friend list as it reads at that moment.
        CoreManager.notifyClients(IIMFriendCoreClient.class, IIMFriendCoreClient.METHOD_ON_FRIEND_LIST_UPDATE, getMyFriends());
    }

    @Override
    public void removeFromBlackList(String account) {
        NIMClient.getService(FriendService.class).removeFromBlackList(account);
        CoreManager.notifyClients(IIMFriendCoreClient.class, IIMFriendCoreClient.METHOD_ON_FRIEND_LIST_UPDATE, getMyFriends());
    }

    @Override
    public boolean isUserInBlackList(String account) {
        return NIMClient.getService(FriendService.class).isInBlackList(account);
    }
}

/*
 * Names of the user-info callbacks that cores broadcast. UserCoreImpl sends onRequestUserInfo for
 * every fetched user. It sends onCurrentUserInfoUpdate and its fail counterpart only when the uid
 * is the logged-in one.
 */
package com.zalbevia.user;

import com.pelridor.xchat_framework.coremanager.ICoreClient;

/**
 * Clients of this core mark their callbacks with @CoreClient; notifyClients calls them by these names.
 */
public interface IUserClient extends ICoreClient {
    String METHOD_ON_CURRENT_USER_INFO_COMPLETE = "onCurrentUserInfoComplete";
    /**
     * The value is spelled as it stands, and a listener must use this exact name to be called.
     */
    String METHOD_ON_CURRENT_USER_INFO_COMPLETE_FAITH = "onCurrentUserInfoCompleteFaith";
    String METHOD_ON_CURRENT_USER_INFO_UPDATE = "onCurrentUserInfoUpdate";
    String METHOD_ON_CURRENT_USER_INFO_UPDATE_FAIL = "onCurrentUserInfoUpdateFail";
    String METHOD_ON_INVITE_INFO_FAIL = "onInviteInfoFail";
    String METHOD_ON_INVITE_INFO_SUCCESS = "onInviteInfoSuccess";
    String METHOD_ON_NEED_COMPLETE_INFO = "onNeedCompleteInfo";
    String METHOD_ON_REQUEST_USER_INFO = "onRequestUserInfo";
    String METHOD_ON_SAVE_SHARE_CODE = "onSaveShareCode";
    String METHOD_ON_SAVE_SHARE_CODE_FAIL = "onSaveShareCodeFail";
}

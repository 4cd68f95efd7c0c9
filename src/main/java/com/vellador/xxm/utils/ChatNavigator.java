/*
 * Opens NetEase NIM UIKit chat screens: one-to-one sessions, either directly from a string id
 * while refusing to open one with the signed-in user, or from a numeric uid after making sure the
 * user's profile is in NimUserInfoCache, and team sessions by id. The signed-in uid comes from the
 * IAuthCore fetched through CoreManager. getAppId picks one of two fixed ids depending on whether
 * BasicConfig reports a debuggable build.
 */
package com.vellador.xxm.utils;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.zalbevia.auth.IAuthCore;

/**
 * IM聊天导航工具
 */
public class ChatNavigator {

    /**
     * Returns the first id when BasicConfig says the build is debuggable and the second otherwise;
     * nothing else in this class reads it.
     */
    public static long getAppId() {
        return BasicConfig.INSTANCE.isDebuggable() ? 100711 : 1094274;
    }

    /**
     * 启动 P2P (私聊)
     * 
     * @param context 上下文
     * @param targetPartyId 目标用户ID
     */
    public static void startP2PChat(Context context, String targetPartyId) {
        startP2PSessionChecked(context, targetPartyId, null);
    }

    /**
     * 启动 P2P (私聊)，目标为当前用户本人时不启动
     * 
     * @param context 上下文
     * @param targetPartyId 目标用户ID
     * @param imExtension IM扩展数据
     */
    public static void startP2PSessionChecked(Context context, String targetPartyId, IMMessage imExtension) {
        // The uid is turned into a string so it can be compared with targetPartyId by equals; ids
        // that differ only in format, such as "0123" and "123", count as different users and the
        // session opens.
        String currentUserId = String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        if (!currentUserId.equals(targetPartyId)) {
            NimUIKit.startP2PSession(context, targetPartyId, imExtension);
        }
    }

    /**
     * 启动 P2P (私聊)，本地无用户信息时先从远端获取
     * 
     * @param context 上下文
     * @param targetUid 目标用户ID (long类型)
     */
    public static void startPrivateChat(android.content.Context context, long targetUid) {
        String currentUid = "" + CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // A cached profile lets the session open at once; otherwise the profile is fetched from
        // the server first and the session opens from the callback.
        if (NimUserInfoCache.getInstance().getUserInfo(targetUid + "") != null) {
            NimUIKit.startP2PSession(context, targetUid + "", currentUid);
        } else {
            NimUserInfoCache.getInstance().getUserInfoFromRemote(targetUid + "", new RequestCallbackWrapper<NimUserInfo>() {
                @Override
                public void onResult(int i, NimUserInfo nimUserInfo, Throwable throwable) {
                    // Only result code 200 opens the session; any other code shows a toast and
                    // nothing opens. The captured context and currentUid are used when the
                    // callback runs, after this method has already returned.
                    if (i == 200) {
                        NimUIKit.startP2PSession(context, targetUid + "", currentUid);
                    } else {
                        ToastUtils.showShort("进入私聊失败！");
                    }
                }
            });
        }
    }

    /**
     * 启动群聊
     * 
     * @param context Context
     * @param teamId 群组ID
     */
    public static void startTeamChat(Context context, String teamId) {
        startTeamSession(context, teamId, null);
    }

    /**
     * 启动群聊，带IM扩展
     * 
     * @param context Context
     * @param teamId 群组ID
     * @param imExtension IM扩展数据
     */
    public static void startTeamSession(Context context, String teamId, IMMessage imExtension) {
        NimUIKit.startTeamSession(context, teamId, imExtension);
    }

    // no-op
    public static void init() {}
}

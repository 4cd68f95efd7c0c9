package com.vellador.xxm.ui.guild;

import com.vellador.xxm.ui.me.guild.bean.GuildBean;
import com.zalbevia.user.bean.UserInfo;

/**
 * Static helpers that take a GuildView. Every body is empty, so none of these calls reach the
 * view. Call the view's own methods, such as showKickError, directly.
 */
public final class GuildViewHelper {
    public static void showMessage(GuildView view, String text) {

    }

    public static void showGuildInfo(GuildView view, GuildBean data) {

    }

    public static void showSearchError(GuildView view, String text) {
        //do nothing
    }

    public static void showApplyError(GuildView view, String errorMsg) {
        //do nothing
    }

    public static void showQuitError(GuildView view, String text) {
        //do nothing
    }

    public static void showKickError(GuildView view, String errorMsg) {
        //do nothing
    }

    public static void showJoinError(GuildView view, String text) {
        //do nothing
    }

    public static void showCheckError(GuildView view, String text) {
        //do nothing
    }

    public static void onQuitSuccess(GuildView view) {
        //do nothing
    }

    public static void showMemberInfo(GuildView view, UserInfo info) {
        //do nothing
    }

    public static void onApplyCancelled(GuildView view) {
        //do nothing
    }

    public static void onGuildDismissed(GuildView view) {
        //do nothing
    }

    public static void onCheckSuccess(GuildView view) {
        //do nothing
    }

    public static void onKickSuccess(GuildView view) {
        //do nothing
    }

    public static void onMemberRemoved(GuildView view) {
        //do nothing
    }

    public static void getModifyPhoneSMSCodeFail(GuildView view, String text) {
        //do nothing
    }

    public static void getModifyPhoneSMSCodeSuccess(GuildView view) {
        //do nothing
    }

    public static void onApplySuccess(GuildView view) {
        //do nothing
    }

    public static void onBinderPhone(GuildView view) {
        //do nothing
    }

    public static void onBinderPhoneFail(GuildView view, String text) {
        //do nothing
    }

    public static void onCreateGuild(GuildView view) {
        //do nothing
    }

    public static void onGuildCreated(GuildView view) {
        //do nothing
    }

    public static void onGuildJoined(GuildView view) {
        //do nothing
    }

    public static void onGuildLoaded(GuildView view, GuildBean data) {
        //do nothing
    }

    public static void onUserInfoLoaded(GuildView view, UserInfo info) {
        //do nothing
    }

    public static void showCreateError(GuildView view, String text) {
        //do nothing
    }

    public static void showMemberError(GuildView view, String text) {
        //do nothing
    }
}

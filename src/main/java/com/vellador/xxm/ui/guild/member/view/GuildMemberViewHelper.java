/*
 * Static counterparts of the GuildMemberView callbacks, each taking the view and the value that
 * callback would receive. Every body is empty, so none of them forwards anything to the view,
 * including notifyMemberDetail, whose interface method has no default.
 */
package com.vellador.xxm.ui.guild.member.view;

import com.vellador.xxm.ui.me.guild.bean.BaseBean;
import com.vellador.xxm.ui.me.guild.bean.GuildBean;
import com.vellador.xxm.ui.me.guild.bean.MemberDetailDataBean;
import com.vellador.xxm.ui.me.guild.bean.MyGuildHomeBean;
import com.vellador.xxm.ui.me.guild.bean.PresidentCheckDataBean;

/**
 * No-op callback stubs for {@link GuildMemberView}.
 */
public final class GuildMemberViewHelper {

    /**
     * Takes no value, matching the argument-less showEmptyState.
     */
    public static void notifyEmptyState(GuildMemberView view) {
    }

    public static void notifyFailure(GuildMemberView view, String error) {
    }

    public static void notifyMessage(GuildMemberView view, String message) {
    }

    public static void notifyInfo(GuildMemberView view, String info) {
    }

    public static void notifyWarning(GuildMemberView view, String warning) {
    }

    public static void notifyNotice(GuildMemberView view, String notice) {
    }

    public static void notifyBaseResult(GuildMemberView view, BaseBean bean) {
    }

    public static void notifyGuildHome(GuildMemberView view, MyGuildHomeBean bean) {
    }

    public static void notifyMemberApply(GuildMemberView view, GuildBean guild) {
    }

    /**
     * Empty like the rest, even though showGuildError has no default in the interface.
     */
    public static void notifyGuildError(GuildMemberView view, String error) {
    }

    /**
     * 主播详情
     */
    public static void notifyMemberDetail(GuildMemberView view, MemberDetailDataBean bean) {
    }

    /**
     * 总长实时数据
     */
    public static void notifyPresidentCheck(GuildMemberView view, PresidentCheckDataBean bean) {
    }

}

/*
 * Static methods that mirror each GuildApplyView callback, one per method, taking the view and its
 * value; every body is empty, so calling them never reaches the view.
 */
package com.vellador.xxm.ui.guild.member.view;

import com.vellador.xxm.ui.me.guild.bean.AnchorApplyBean;
import com.vellador.xxm.ui.me.guild.bean.BaseBean;

/**
 * No-op callback stubs for {@link GuildApplyView}.
 */
public final class GuildApplyViewHelper {

    public static void notifyAnchorApply(GuildApplyView view, AnchorApplyBean bean) {
    }

    public static void notifyErrorMessage(GuildApplyView view, String error) {
    }

    public static void notifySuccessMessage(GuildApplyView view, String info) {
    }

    public static void notifyBaseResult(GuildApplyView view, BaseBean bean) {
    }

}

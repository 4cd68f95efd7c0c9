/*
 * Exposes one shared MemberDetailDataItemView.OnMemberItemListener through INSTANCE, and the
 * private constructor stops any other instance from being created.
 */
package com.vellador.xxm.ui.me.guild.activity;

import com.vellador.xxm.ui.guild.member.view.MemberDetailDataItemView;

public final class DefaultGuildNavigator implements MemberDetailDataItemView.OnMemberItemListener {
    public static final DefaultGuildNavigator INSTANCE = new DefaultGuildNavigator();

    private DefaultGuildNavigator() {
    }
}

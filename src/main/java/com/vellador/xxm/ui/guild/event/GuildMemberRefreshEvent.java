package com.vellador.xxm.ui.guild.event;

/** Posted after a guild member was removed, so the guild's member lists load again from page 1. */
public class GuildMemberRefreshEvent {
}

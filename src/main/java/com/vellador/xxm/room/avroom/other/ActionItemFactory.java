package com.vellador.xxm.room.avroom.other;

import android.content.Context;

import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.widget.ActionSheetItem;
import com.vellador.xxm.utils.UserNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the items of the action sheets opened on a user (profile page, room member lists).
 */
public class ActionItemFactory {

    /** One plain item: its text and what a tap on it does. */
    public static ActionSheetItem createItem(String text, ActionSheetItem.OnItemClickListener callback) {
        return new ActionSheetItem(text, callback);
    }

    /** The sheet on a room member: their profile page. */
    public static List<ActionSheetItem> createItems(Context context, String uid, String nick, String avatar, boolean inRoom) {
        List<ActionSheetItem> items = new ArrayList<>();
        items.add(createItem(context.getString(R.string.action_view_profile), () -> UserNavigator.openUserProfile(context, Long.parseLong(uid))));
        return items;
    }
}

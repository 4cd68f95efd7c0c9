package com.vellador.xxm.room.avroom.other;

import com.pelridor.erban.libcommon.widget.ActionSheetItem;

/**
 * Builds the items of the action sheets opened on a user (profile page, room member lists).
 */
public class ActionItemFactory {

    /** One plain item: its text and what a tap on it does. */
    public static ActionSheetItem createItem(String text, ActionSheetItem.OnItemClickListener callback) {
        return new ActionSheetItem(text, callback);
    }
}

package com.netease.nim.uikit.contact;

import android.content.Context;

/**
 * Clicks on a contact in the kit's lists.
 */
public interface ContactEventListener {

    void onItemClick(Context context, String account);

    void onItemLongClick(Context context, String account);

    void onAvatarClick(Context context, String account);
}

/*
 * Registers one contact event listener with NimUIKit for avatar taps, item taps and item long
 * presses on contacts; all three handlers have empty bodies, so init only takes effect as far as
 * installing that listener.
 */
package com.vellador.xxm.utils;

import android.content.Context;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.contact.ContactEventListener;

/**
 * 联系人和通讯录列表点击事件监听
 */
public class ContactListenerUtil {

    /**
     * 设置联系人资料项点击事件监听
     */
    public static void init() {
        registerContactListener();
    }

    private static void registerContactListener() {
        NimUIKit.setContactEventListener(new ContactEventListener() {
            @Override
            public void onAvatarClick(Context context, String account) {

            }

            @Override
            public void onItemClick(Context context, String account) {
            }

            @Override
            public void onItemLongClick(Context context, String account) {
            }
        });
    }

}

package com.zalbevia;

import com.zalbevia.gift.GiftListInfo;

/**
 * 内存缓存: the last gift list the server sent.
 */
public class DemoCache {

    private static GiftListInfo giftListInfo;

    public static GiftListInfo readGiftList() {
        return giftListInfo;
    }

    public static void saveGiftList(GiftListInfo info) {
        giftListInfo = info;
    }
}

package com.zalbevia.gift;

import com.pelridor.xchat_framework.coremanager.ICoreClient;

/**
 * Clients of this core mark their callbacks with @CoreClient; notifyClients calls them by these names.
 */
public interface IGiftCoreClient extends ICoreClient {
    String METHOD_ON_GIFT_MYSTERY_NOT_ENOUGH = "onGiftMysteryNotEnough";
    String METHOD_ON_GIFT_PAST_DUE = "onGiftPastDue";
    String METHOD_ON_REQUEST_GIFT_LIST = "onRequestGiftList";
    String METHOD_ON_SEND_GIFT_FAIL = "onSendGiftFail";
    String METHOD_REFRESH_FREE_GIFT = "refreshFreeGift";
    String METHOD_UPDATE_AVATAR_LIST_DATA = "updateAvatarListData";
}

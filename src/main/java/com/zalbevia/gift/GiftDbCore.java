/*
 * Contract for the local store of gift animation records: clear all of them, save one, or look one
 * up by svga name.
 */
package com.zalbevia.gift;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

public interface GiftDbCore extends IBaseCore {


    void clearDetailGiftInfo();

    void saveDetailGiftInfo(GiftDbInfo detailGiftInfo);

    GiftDbInfo queryDetailGiftInfo(String svgaName);
}

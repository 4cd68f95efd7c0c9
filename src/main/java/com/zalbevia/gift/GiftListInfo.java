package com.zalbevia.gift;

import java.io.Serializable;
import java.util.List;

/**
 * 礼物列表 as the server sends it and DemoCache keeps it.
 */
public class GiftListInfo implements Serializable {

    private List<GiftInfo> gift;

    public List<GiftInfo> getGift() {
        return gift;
    }

    public void setGift(List<GiftInfo> gift) {
        this.gift = gift;
    }
}

/*
 * Immutable wrapper whose constructor picks the form: the constructor used sets one info and
 * leaves the other null, and isMulti tells which one to read.
 */
package com.velnonex.live.ui.widget.livefloatflag;

import com.zalbevia.gift.GiftReceiveInfo;
import com.zalbevia.gift.MultiGiftReceiveInfo;

/**
 * A gift received in the room, to one target (singleInfo) or to several (multiInfo).
 */
public class GiftReceiveEvent {

    /**
     * Fixed by the constructor and true only for the MultiGiftReceiveInfo one. Check it before
     * calling a getter, since the other getter returns null.
     */
    private final boolean multi;
    private final GiftReceiveInfo singleInfo;
    private final MultiGiftReceiveInfo multiInfo;

    public GiftReceiveEvent(GiftReceiveInfo singleInfo) {
        this.multi = false;
        this.singleInfo = singleInfo;
        this.multiInfo = null;
    }

    public GiftReceiveEvent(MultiGiftReceiveInfo multiInfo) {
        this.multi = true;
        this.singleInfo = null;
        this.multiInfo = multiInfo;
    }

    public boolean isMulti() {
        return multi;
    }

    public GiftReceiveInfo getSingleInfo() {
        return singleInfo;
    }

    public MultiGiftReceiveInfo getMultiInfo() {
        return multiInfo;
    }
}

package com.zalbevia.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The store of downloaded gift effects that the room's effect looks its svga name up in (GiftEffectView). */
public class GiftDbCoreImplTest {

    @Test
    public void savedEffectsAreFoundByTheirSvgaNameUntilCleared() {
        GiftDbCoreImpl db = new GiftDbCoreImpl();
        db.clearDetailGiftInfo();
        db.saveDetailGiftInfo(new GiftDbInfo("rose.svga"));
        db.saveDetailGiftInfo(new GiftDbInfo("car.svga"));
        // each effect shown makes a core of its own; they share the one store
        GiftDbCoreImpl other = new GiftDbCoreImpl();
        assertEquals(1, other.queryDetailGiftInfo("rose.svga").getUid());
        assertEquals(2, other.queryDetailGiftInfo("car.svga").getUid());
        assertNull(other.queryDetailGiftInfo("ring.svga"));
        other.clearDetailGiftInfo();
        assertNull(db.queryDetailGiftInfo("car.svga"));
    }
}

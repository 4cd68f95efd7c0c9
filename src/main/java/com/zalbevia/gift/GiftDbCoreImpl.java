/*
 * GiftDbCore backed by the default Realm instance, which is opened once in the constructor and
 * kept for the life of this core. Clearing and saving each run in their own write transaction, and
 * the query reads directly without one.
 */
package com.zalbevia.gift;

import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;

import io.realm.Realm;
import io.realm.RealmResults;

public class GiftDbCoreImpl extends AbstractBaseCore implements GiftDbCore {

    /**
     * Realm instances are confined to the thread that opened them, so every method here must be
     * called on the thread that constructed this core.
     */
    private Realm mRealm;

    public GiftDbCoreImpl() {
        initRealm();
    }

    private void initRealm() {
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    public void clearDetailGiftInfo() {
        mRealm.beginTransaction();
        RealmResults<GiftDbInfo> realmResults = mRealm.where(GiftDbInfo.class).findAll();
        realmResults.clear();
        mRealm.commitTransaction();
    }

    @Override
    public void saveDetailGiftInfo(GiftDbInfo detailGiftInfo) {
        // next id is the current max uid + 1
        Number number = mRealm.where(GiftDbInfo.class).max("uid");
        // An empty table has no max, so the first record gets uid 1. Otherwise the next uid is max
        // plus one, so a max of 7 gives 8.
        if (number == null) {
            detailGiftInfo.setUid(1);
        } else {
            long uid = number.longValue();
            detailGiftInfo.setUid(uid + 1);
        }
        mRealm.beginTransaction();
        // With a freshly assigned primary key, this inserts a new row. Saving the same svgaName
        // twice therefore leaves two rows.
        mRealm.copyToRealmOrUpdate(detailGiftInfo);
        mRealm.commitTransaction();
    }

    @Override
    public GiftDbInfo queryDetailGiftInfo(String svgaName) {
        // Returns null when nothing matches; otherwise it returns the first match as a live object
        // managed by mRealm.
        GiftDbInfo giftDbInfo = mRealm.where(GiftDbInfo.class).equalTo("svgaName", svgaName).findFirst();
        return giftDbInfo;
    }

}

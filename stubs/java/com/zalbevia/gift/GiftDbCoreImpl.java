/*
 * Stands in for the app's Realm-backed GiftDbCoreImpl (src/main/java/com/zalbevia/gift, kept out of
 * the build): Realm's native library does not load on the JVM. Keeps the downloaded-effect records
 * in memory, one table for the whole process as the Realm file was, with the same rules: uid is the
 * primary key (max uid + 1 for a new record, a record with the same uid is overwritten) and lookups
 * find the first record with the svgaName.
 */
package com.zalbevia.gift;

import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;

import java.util.ArrayList;
import java.util.List;

public class GiftDbCoreImpl extends AbstractBaseCore implements GiftDbCore {

    private static final List<GiftDbInfo> TABLE = new ArrayList<>();

    public GiftDbCoreImpl() {
    }

    @Override
    public void clearDetailGiftInfo() {
        synchronized (TABLE) {
            TABLE.clear();
        }
    }

    @Override
    public void saveDetailGiftInfo(GiftDbInfo detailGiftInfo) {
        synchronized (TABLE) {
            long max = 0;
            for (GiftDbInfo info : TABLE) {
                max = Math.max(max, info.getUid());
            }
            detailGiftInfo.setUid(max + 1);
            for (int i = 0; i < TABLE.size(); i++) {
                if (TABLE.get(i).getUid() == detailGiftInfo.getUid()) {
                    TABLE.set(i, detailGiftInfo);
                    return;
                }
            }
            TABLE.add(detailGiftInfo);
        }
    }

    @Override
    public GiftDbInfo queryDetailGiftInfo(String svgaName) {
        synchronized (TABLE) {
            for (GiftDbInfo info : TABLE) {
                if (svgaName == null ? info.getSvgaName() == null : svgaName.equals(info.getSvgaName())) {
                    return info;
                }
            }
            return null;
        }
    }
}

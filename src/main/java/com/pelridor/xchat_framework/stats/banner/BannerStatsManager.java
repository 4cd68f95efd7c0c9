package com.pelridor.xchat_framework.stats.banner;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts clicks on the home banners (by banner id) and on the main tabs (by position), kept in
 * the "banner_stats" preferences.
 */
public class BannerStatsManager {

    private static final BannerStatsManager instance = new BannerStatsManager();

    private BannerStatsManager() {
    }

    public static BannerStatsManager getInstance() {
        return instance;
    }

    /**
     * position is the banner's 1-based place in the list.
     */
    public void recordClick(Context context, Object bannerId, int position) {
        increment(context, "banner_" + bannerId);
        increment(context, "banner_" + bannerId + "_at_" + position);
    }

    public void reportTabClick(Context context, int position) {
        increment(context, "tab_" + position);
    }

    private static synchronized void increment(Context context, String key) {
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("banner_stats", Context.MODE_PRIVATE);
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }
}

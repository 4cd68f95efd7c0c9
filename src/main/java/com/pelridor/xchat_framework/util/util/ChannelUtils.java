/*
 * Finds the app's distribution channel by trying each source in turn: the value already in memory,
 * then the value saved in default shared preferences for this version code, then a META-INF entry
 * of the installed APK, then WalleChannelReader, and finally the caller's default. A channel read
 * from the APK is saved with the current version code, so later starts skip the zip scan. After an
 * app update the version codes differ, and the APK is read again.
 */
package com.pelridor.xchat_framework.util.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.meituan.android.walle.WalleChannelReader;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 渠道号获取工具类
 */
public class ChannelUtils {

    /**
     * Set by each lookup step, and kept once a step finds a non-empty channel; after that, calls
     * return it without touching storage. The default is never stored here, so a lookup that finds
     * nothing is repeated in full on the next call.
     */
    private static String cachedChannel;

    public static String getChannel(Context context) {
        // The fixed default applies only when every source comes back empty.
        return getChannelOrDefault(context, "huawei");
    }

    public static String getChannelOrDefault(Context context, String defaultChannel) {
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }
        cachedChannel = readPrefsChannel(context);
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }
        cachedChannel = readChannelFromApk(context, "xxmchannel");
        if (!TextUtils.isEmpty(cachedChannel)) {
            saveChannel(context, cachedChannel);
            return cachedChannel;
        }
        cachedChannel = WalleChannelReader.getChannel(context);
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }
        return defaultChannel;
    }

    /**
     * Empty when the version code can't be read, when nothing was saved, or when the saved channel
     * belongs to another version code.
     */
    private static String readPrefsChannel(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        int versionCode = getVersionCode(context);
        if (versionCode == -1) {
            return "";
        }
        int preVersionCode = sharedPreferences.getInt("xxmchannel_version", -1);
        if (preVersionCode == -1) {
            return "";
        }
        if (versionCode != preVersionCode) {
            return "";
        }
        return sharedPreferences.getString("xxmchannel", "");
    }

    /**
     * Uses the first entry whose name starts with META-INF/ plus the flag and returns the text
     * after its first underscore: META-INF/xxmchannel_abc_1 gives abc_1. No matching entry, an
     * entry without an underscore, or an APK that can't be opened gives empty.
     */
    private static String readChannelFromApk(Context context, String channelFlag) {
        String channel = "";
        String sourceDir = context.getApplicationInfo().sourceDir;
        final String startFlag = "META-INF/" + channelFlag;
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(startFlag)) {
                    channel = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (zipfile != null) zipfile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Requiring two or more parts only proves that an underscore exists; substring then keeps
        // everything after the first one, later underscores included.
        String[] split = channel.split("_");
        if (split != null && split.length >= 2) {
            return channel.substring(split[0].length() + 1);
        }
        return "";
    }

    /**
     * Returns -1 when the package can't be found; readPrefsChannel treats that as nothing saved.
     */
    private static int getVersionCode(Context context) {
        int versionCode = -1;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    private static void saveChannel(Context context, String channel) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("xxmchannel", channel);
        edit.putInt("xxmchannel_version", getVersionCode(context));
        // commit writes synchronously, so the channel and its version code are on disk before
        // getChannelOrDefault returns.
        edit.commit();
    }

}

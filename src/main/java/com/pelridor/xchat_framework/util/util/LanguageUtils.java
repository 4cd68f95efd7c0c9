/*
 * Persists the chosen app language code in preferences under languageType and turns it into a
 * Locale for the app's resources. getLocale maps the stored code, or the system language when none
 * is stored, to one of six locales, with English for anything else. applyLocale writes that locale
 * into the current resources, and wrapContext returns a new context that carries it.
 * changeAppLanguage saves the code, applies it, relaunches the given activity in a fresh task and
 * ends the process. getCurrentLanguage returns a short code found by substring matching, not by
 * the exact match getLocale uses.
 */
package com.pelridor.xchat_framework.util.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.os.Process;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.util.Locale;

public class LanguageUtils {

    public static void changeAppLanguage(String changeValue, String languageUpdataStart, Context context, Class mainActivity) {

        LogUtil.logInfoChunked("MultiLanguageUtils", "changeAppLanguage: language=" + changeValue);
        PrefsUtils.putString(context, "languageType", changeValue);
        PrefsUtils.putBoolean(context, "languageUpdata", true);
        applyLocale(context);
        // 重新启动
        Intent intent = new Intent(context, mainActivity);
        // NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK drops the
        // existing back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        // The process is killed right after the launch request, so the activity comes up in a new
        // process that reads the stored language afresh.
        Process.killProcess(Process.myPid());
    }

    /**
     * 获取当前语言（已存储的语言，否则为系统默认语言）
     */
    public static final String getCurrentLanguage() {
        String language = PrefsUtils.getString(BasicConfig.INSTANCE.getAppContext(), "languageType");
        if (TextUtils.isEmpty(language)) {
            language = Locale.getDefault().getLanguage();
        }
        if (TextUtils.isEmpty(language)) {
            return "en";
        }
        // Checks run in this order and use contains, so a value like zh-CN still yields zh, and
        // the first match wins.
        if (language.contains("ar")) {
            return "ar";
        }
        if (language.contains("zh")) {
            return "zh";
        }
        if (language.contains("in")) {
            return "in";
        }
        if (language.contains("hi")) {
            return "hi";
        }
        if (language.contains("tr")) {
            return "tr";
        }
        return "en";
    }

    // 获取系统默认语言，作为备选
    public static Locale getSystemLocale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return LocaleList.getDefault().get(0);
        } else {
            return Locale.getDefault();
        }
    }

    // 根据存储的语言返回对应的 Locale，未存储时使用系统语言，未知语言返回英文
    public static Locale getLocale(Context context) {
        String language = PrefsUtils.getString(context, "languageType");
        if (TextUtils.isEmpty(language)) {
            language = getSystemLocale().getLanguage();
        }
        // Matching is exact: a stored value like zh-CN falls back to English, and only zh gets a
        // region (Locale.CHINA).
        switch (language) {
            case "zh":
                return Locale.CHINA;
            case "en":
                return Locale.ENGLISH;
            case "in":
                return new Locale("in");
            case "hi":
                return new Locale("hi");
            case "tr":
                return new Locale("tr");
            case "ar":
                return new Locale("ar");
            default:
                return Locale.ENGLISH;
        }
    }

    // 手动应用选定的语言
    public static void applyLocale(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();

        Locale locale = getLocale(context);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(locale);
            config.setLocales(new LocaleList(locale));
            // Setting the layout direction from the locale makes ar lay out right to left.
            config.setLayoutDirection(locale);
            resources.updateConfiguration(config, dm);
        } else {
            config.setLocale(locale);
        }

        resources.updateConfiguration(config, dm);
    }

    // 返回应用了所选语言的Context
    public static Context wrapContext(Context context) {
        Locale locale = getLocale(context); // 获取用户选择的语言

        return createLocalizedContext(context, locale);
    }

    private static Context createLocalizedContext(Context context, Locale locale) {
        // Changes the process-wide default locale, so later Locale.getDefault calls, including the
        // fallback in getCurrentLanguage, return this locale.
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        // On the createConfigurationContext path this copy leaves the original resources unchanged
        // and only the returned context changes. The older path updates the resources in place and
        // returns the same context.
        Configuration config = new Configuration(resources.getConfiguration());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
            context = context.createConfigurationContext(config);
        } else {
            config.locale = locale;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }

        return context;
    }
}

package com.vellador.xxm.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The countries the app serves, by ISO code, with the device's country as the default. The codes
 * hidden from country lists and the ones the user follows are kept in preferences.
 */
public class CountryManager {

    private static final String PREFS = "country_prefs";
    private static final String KEY_FILTER_CODES = "filter_codes";
    private static final String KEY_FOLLOWED_CODES = "followed_codes";

    private static final String[][] COUNTRIES = {
            {"SA", "966"}, {"AE", "971"}, {"KW", "965"}, {"QA", "974"}, {"BH", "973"}, {"OM", "968"},
            {"EG", "20"}, {"JO", "962"}, {"IQ", "964"}, {"LB", "961"}, {"MA", "212"}, {"DZ", "213"},
            {"TN", "216"}, {"TR", "90"}, {"IN", "91"}, {"PK", "92"}, {"ID", "62"}, {"MY", "60"},
            {"PH", "63"}, {"US", "1"}, {"GB", "44"}, {"CN", "86"},
    };

    private static final CountryManager INSTANCE = new CountryManager();

    private final Map<String, CountryInfo> countries = new LinkedHashMap<>();

    public static CountryManager getInstance() {
        return INSTANCE;
    }

    private CountryManager() {
        for (String[] country : COUNTRIES) {
            String code = country[0];
            countries.put(code, new CountryInfo(code, new Locale("", code).getDisplayCountry(Locale.ENGLISH), country[1], null));
        }
    }

    /**
     * The country with this code, or the device's country (else the first known one) when the code
     * is null or empty; null for an unknown code.
     */
    public CountryInfo getCountryInfo(String countryCode) {
        if (TextUtils.isEmpty(countryCode)) {
            CountryInfo local = countries.get(Locale.getDefault().getCountry().toUpperCase(Locale.ROOT));
            return local != null ? local : countries.values().iterator().next();
        }
        return countries.get(countryCode.toUpperCase(Locale.ROOT));
    }

    /** Codes not to list, comma separated. */
    public String getFilterCodes() {
        return prefs().getString(KEY_FILTER_CODES, "");
    }

    /** Codes the user follows, comma separated. */
    public String getFollowedCountryCodes() {
        return prefs().getString(KEY_FOLLOWED_CODES, "");
    }

    private SharedPreferences prefs() {
        return BasicConfig.INSTANCE.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

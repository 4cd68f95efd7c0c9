/*
 * Loads the bundled country CSV into an unmodifiable list on first use and serves that same list
 * to later callers. getCountries does the loading under double-checked locking, so a caller racing
 * preload's thread waits for that one read instead of starting another. findByCode searches the
 * cached list.
 */
package com.countrypick.data;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the country list bundled in assets/countrypick/countries.csv ("code,dialCode,name" per
 * line) once and keeps it.
 */
public class CountryRepository {

    private static final String FILE = "countrypick/countries.csv";

    /**
     * volatile so that a list published by one thread is seen fully built by the lock-free first
     * check in other threads.
     */
    private static volatile List<Country> countries;

    /**
     * Reads the list on a background thread, so the picker opens without waiting for it.
     */
    public static void preload() {
        if (countries != null) {
            return;
        }
        new Thread(() -> getCountries(Utils.getApp()), "country-preload").start();
    }

    public static List<Country> getCountries(Context context) {
        List<Country> list = countries;
        if (list == null) {
            synchronized (CountryRepository.class) {
                list = countries;
                if (list == null) {
                    list = read(context.getApplicationContext());
                    countries = list;
                }
            }
        }
        return list;
    }

    private static List<Country> read(Context context) {
        List<Country> list = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(FILE), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Limit 3 keeps commas inside the name; a line with fewer than three fields, such
                // as a blank one, is skipped. On an IOException the rows read so far are kept, and
                // that list stays cached.
                String[] parts = line.split(",", 3);
                if (parts.length == 3) {
                    list.add(new Country(parts[0].trim(), parts[1].trim(), parts[2].trim()));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Collections.unmodifiableList(list);
    }

    public static Country findByCode(Context context, String code) {
        for (Country country : getCountries(context)) {
            // Case-insensitive, so a locale's "gb" matches a row coded "GB"; null when no row
            // matches.
            if (country.code.equalsIgnoreCase(code)) {
                return country;
            }
        }
        return null;
    }
}

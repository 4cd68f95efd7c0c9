/*
 * Copies a Country into four string fields and turns them to and from a JSON string, the form
 * PickActivity puts in its result.
 */
package com.countrypick;

import com.countrypick.data.Country;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The country handed back by {@link PickActivity} in its "country" extra, as a JSON string.
 */
public class PickedCountry {

    public String name;
    public String countryName;
    public String countryCode;
    public String areaCode;

    static PickedCountry of(Country country) {
        PickedCountry picked = new PickedCountry();
        picked.name = country.name;
        // name and countryName both get the country's name; countryCode holds the ISO code and
        // areaCode the dialling code.
        picked.countryName = country.name;
        picked.countryCode = country.code;
        picked.areaCode = country.dialCode;
        return picked;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("countryName", countryName);
            json.put("countryCode", countryCode);
            json.put("areaCode", areaCode);
        } catch (JSONException e) {
            // JSONException is checked, so it is rethrown unchecked instead of being declared by
            // toJson.
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    public static PickedCountry parse(String json) {
        PickedCountry picked = new PickedCountry();
        try {
            JSONObject object = new JSONObject(json);
            // optString gives "" for a missing key, so a field that was null in toJson (put drops
            // null values) comes back as "". Malformed JSON leaves all four fields null.
            picked.name = object.optString("name");
            picked.countryName = object.optString("countryName");
            picked.countryCode = object.optString("countryCode");
            picked.areaCode = object.optString("areaCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return picked;
    }
}

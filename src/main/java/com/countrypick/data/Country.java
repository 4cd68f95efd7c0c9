package com.countrypick.data;

/**
 * One line of the bundled country list: ISO code, dialling code and English name.
 */
public class Country {

    public final String code;
    public final String dialCode;
    public final String name;

    public Country(String code, String dialCode, String name) {
        this.code = code;
        this.dialCode = dialCode;
        this.name = name;
    }
}

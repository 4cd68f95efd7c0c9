package com.zalbevia.home;

/**
 * 实体: the fields its callers read and write.
 */
public class CountryInfo implements java.io.Serializable {

    public String country;

    public String countryCode;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}

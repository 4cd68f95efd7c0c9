package com.zalbevia.home;

/**
 * 实体: the fields its callers read and write.
 */
public class WitchInfo implements java.io.Serializable {

    public String switchName;

    public boolean isEff;

    public String getSwitchName() {
        return switchName;
    }

    public void setSwitchName(String switchName) {
        this.switchName = switchName;
    }

    public boolean isIsEff() {
        return isEff;
    }
}

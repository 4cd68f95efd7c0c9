package com.zalbevia.home;

/**
 * 实体: the fields its callers read and write.
 */
public class WitchInfo implements java.io.Serializable {

    public String switchName;

    public boolean eff;

    public String getSwitchName() {
        return switchName;
    }

    public void setSwitchName(String switchName) {
        this.switchName = switchName;
    }

    public boolean isEff() {
        return eff;
    }

    public void setEff(boolean eff) {
        this.eff = eff;
    }
}

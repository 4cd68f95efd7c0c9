/*
 * Serializable holder for one configuration entry: id, name, value and namespace as text plus an
 * int status, with a getter and setter for each.
 */
package com.velnonex.live.ui.page.room.bean;

import java.io.Serializable;

public class OneSwitchInfo implements Serializable {

    private String configId;
    private String configName;
    /**
     * The value is kept as a string whatever it represents.
     */
    private String configValue;
    private String nameSpace;
    /**
     * configStatus defaults to 0 when never set.
     */
    private int configStatus;

    public String getConfigId() {
        return configId;
    }

    public String getConfigName() {
        return configName;
    }

    public int getConfigStatus() {
        return configStatus;
    }

    public String getConfigValue() {
        return configValue;
    }

    public String getNameSpace() {
        return nameSpace;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public void setConfigStatus(int configStatus) {
        this.configStatus = configStatus;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

    public void setNameSpace(String nameSpace) {
        this.nameSpace = nameSpace;
    }

    @Override
    public String toString() {
        // String fields are printed in quotes and configStatus bare, so a missing string shows as
        // 'null'.
        return "OneSwitchInfo{" +
                "configId='" + configId + '\'' +
                ", configName='" + configName + '\'' +
                ", configValue='" + configValue + '\'' +
                ", nameSpace='" + nameSpace + '\'' +
                ", configStatus=" + configStatus +
                '}';
    }
}

/*
 * Mutable holder for one configuration entry: an id, name, namespace, status string and boolean
 * value. Each field has a plain getter and setter, with no validation or copying.
 */
package com.zalbevia.pay.bean;

public class AuditInfo {
    private String configId;//控制ID
    private String configName;//控制名称
    /**
     * As a primitive this defaults to false, so isConfigValue returns false for an entry whose
     * value was never set.
     */
    private boolean configValue;//控制的value
    private String nameSpace;//控制空间
    private String configStatus;//状态

    public String getConfigId() {
        return configId;
    }

    public String getConfigName() {
        return configName;
    }

    public String getConfigStatus() {
        return configStatus;
    }

    public String getNameSpace() {
        return nameSpace;
    }

    public boolean isConfigValue() {
        return configValue;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public void setConfigStatus(String configStatus) {
        this.configStatus = configStatus;
    }

    public void setConfigValue(boolean configValue) {
        this.configValue = configValue;
    }

    public void setNameSpace(String nameSpace) {
        this.nameSpace = nameSpace;
    }

    @Override
    public String toString() {
        // Unset string fields print as null inside the quotes, e.g. configId='null', while
        // configValue prints unquoted as true or false.
        return "AuditInfo{" +
                "configId='" + configId + '\'' +
                ", configName='" + configName + '\'' +
                ", configValue=" + configValue +
                ", nameSpace='" + nameSpace + '\'' +
                ", configStatus='" + configStatus + '\'' +
                '}';
    }
}

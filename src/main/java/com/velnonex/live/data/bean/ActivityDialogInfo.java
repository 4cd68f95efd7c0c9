/*
 * Serializable holder of six on/off switches. Each switch is kept as a String rather than a
 * boolean and holds the text "false" until a setter replaces it. Getters return the raw text, so
 * callers must compare it themselves. A setter stores whatever it gets, including null or any
 * other string. toString prints every switch.
 */
package com.velnonex.live.data.bean;

import java.io.Serializable;

public class ActivityDialogInfo implements Serializable {
    /**
     * The "false" default only covers a field that is never set; an explicit null passed to a
     * setter still overwrites it.
     */
    private String activity_turntable_switch = "false";
    private String activity_redpack_switch = "false";
    private String activity_catchfish_switch = "false";
    private String activity_ludo_switch = "false";
    private String activity_fruit_machine = "false";
    private String audit_find_switch = "false";

    public String getActivity_catchfish_switch() {
        return activity_catchfish_switch;
    }

    public String getActivity_fruit_machine() {
        return activity_fruit_machine;
    }

    public String getActivity_ludo_switch() {
        return activity_ludo_switch;
    }

    public String getActivity_redpack_switch() {
        return activity_redpack_switch;
    }

    public String getActivity_turntable_switch() {
        return activity_turntable_switch;
    }

    public String getAudit_find_switch() {
        return audit_find_switch;
    }

    public void setActivity_catchfish_switch(String activity_catchfish_switch) {
        this.activity_catchfish_switch = activity_catchfish_switch;
    }

    public void setActivity_fruit_machine(String activity_fruit_machine) {
        this.activity_fruit_machine = activity_fruit_machine;
    }

    public void setActivity_ludo_switch(String activity_ludo_switch) {
        this.activity_ludo_switch = activity_ludo_switch;
    }

    public void setActivity_redpack_switch(String activity_redpack_switch) {
        this.activity_redpack_switch = activity_redpack_switch;
    }

    public void setActivity_turntable_switch(String activity_turntable_switch) {
        this.activity_turntable_switch = activity_turntable_switch;
    }

    public void setAudit_find_switch(String audit_find_switch) {
        this.audit_find_switch = audit_find_switch;
    }

    /**
     * Wraps each value in single quotes, so a null switch prints as 'null' and an empty one as ''.
     */
    @Override
    public String toString() {
        return "ActivityDialogInfo{" +
                "activity_turntable_switch='" + activity_turntable_switch + '\'' +
                ", activity_redpack_switch='" + activity_redpack_switch + '\'' +
                ", activity_catchfish_switch='" + activity_catchfish_switch + '\'' +
                ", activity_ludo_switch='" + activity_ludo_switch + '\'' +
                ", activity_fruit_machine='" + activity_fruit_machine + '\'' +
                ", audit_find_switch='" + audit_find_switch + '\'' +
                '}';
    }
}

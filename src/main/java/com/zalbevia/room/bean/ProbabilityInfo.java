/*
 * Plain holder of a name string and a selected flag; selected starts false and the accessors set
 * both values without checks.
 */
package com.zalbevia.room.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class ProbabilityInfo implements java.io.Serializable {

    public String name;

    public boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

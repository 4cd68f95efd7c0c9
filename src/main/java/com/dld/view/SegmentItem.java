package com.dld.view;

/**
 * One segment of a {@link SegmentedControlView}: the text it shows.
 */
public class SegmentItem {

    private final String name;

    public SegmentItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

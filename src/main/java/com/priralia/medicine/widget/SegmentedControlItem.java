/*
 * Holds one segment's label, which SegmentedControlView draws and passes to its click listener.
 */
package com.priralia.medicine.widget;

/**
 * One labelled segment of a SegmentedControlView.
 */
public class SegmentedControlItem {

    private String name;

    public SegmentedControlItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

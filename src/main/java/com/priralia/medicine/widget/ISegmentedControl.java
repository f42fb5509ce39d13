/*
 * Gives a segment count, plus an item and a name for each index.
 */
package com.priralia.medicine.widget;

public interface ISegmentedControl {

	int getCount();

	SegmentedControlItem getItem(int paramInt);

	String getName(int paramInt);
}

/*
 * Pairs a text label with a selection flag, both set by the single constructor.
 */
package com.priralia.medicine.moudle.home.bean;

public class Item {
    public String text;
    public boolean isSelect;

    public Item(String text, boolean isSelect) {
        this.text = text;
        this.isSelect = isSelect;
    }
}

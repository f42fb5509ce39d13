/*
 * Mutable holder with no checks: each getter returns what its setter last stored, and null before
 * any set.
 */
package com.priralia.medicine.moudle.home.bean;

/**
 * One row of the collection and notes lists: a description and a time text.
 */
public class CollectionBean {

    private String desc;

    private String time;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

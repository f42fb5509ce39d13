/*
 * Top level of a three-tier progress tree: each subject owns chapters, and each chapter owns
 * knowledge points. A null list passed to the constructor overwrites the default empty list.
 */
package com.priralia.medicine.moudle.home.bean;

import java.util.ArrayList;
import java.util.List;

public class Subject {
    public String text;
    public boolean isOpen;


    public float allCount;
    public float completeCount;
    public float errorCount;
    public String completeTime;

    /**
     * Shared by reference with the caller, not copied, so later changes to that list show here.
     */
    public List<Chapter> chapters = new ArrayList<>();

    public Subject(String text, float allCount, float completeCount, float errorCount, String completeTime, List<Chapter> chapters) {
        this.text = text;
        this.allCount = allCount;
        this.completeCount = completeCount;
        this.errorCount = errorCount;
        this.completeTime = completeTime;
        this.chapters = chapters;
    }
}

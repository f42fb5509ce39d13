/*
 * Holds one chapter's progress figures and its knowledge points for display. The constructor
 * replaces the default empty list with whatever list is passed, so passing null leaves the field
 * null. Counts are floats, so dividing one by another yields a fraction without casting.
 */
package com.priralia.medicine.moudle.home.bean;

import java.util.ArrayList;
import java.util.List;

public class Chapter {
    public String text;
    public boolean isOpen;

    public float allCount;
    public float completeCount;
    public float errorCount;
    public String completeTime;

    public List<KnowledgePoint> knowledgePoints = new ArrayList<>();

    public Chapter(String text, float allCount, float completeCount, float errorCount, String completeTime, List<KnowledgePoint> knowledgePoints) {
        this.text = text;
        this.allCount = allCount;
        this.completeCount = completeCount;
        this.errorCount = errorCount;
        this.completeTime = completeTime;
        this.knowledgePoints = knowledgePoints;
    }
}

/*
 * Holds one knowledge point's label, total, completed and error counts, and a completion-time
 * string. All of them are set once by the constructor and read directly through public fields.
 */
package com.priralia.medicine.moudle.home.bean;

public class KnowledgePoint {
    public String text;

    public float allCount;
    public float completeCount;
    public float errorCount;
    public String completeTime;

    public KnowledgePoint(String text, float allCount, float completeCount, float errorCount, String completeTime) {
        this.text = text;
        this.allCount = allCount;
        this.completeCount = completeCount;
        this.errorCount = errorCount;
        this.completeTime = completeTime;
    }
}

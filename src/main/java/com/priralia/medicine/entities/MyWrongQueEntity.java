/*
 * Wraps a count and a list of LpStudentWrongQuestionList rows in a nested Object, and each row
 * holds four numeric ids. Accessors store and return values as given, and count is not derived
 * from the list.
 */
package com.priralia.medicine.entities;

import java.util.List;

public class MyWrongQueEntity extends BaseEntity {
   private Object object;

   public void setObject(Object object){
    this.object = object;
   }


   public Object getObject(){
    return this.object;
   }

   public class Object {
    /**
     * Null until set, so iterating getLpStudentWrongQuestionList() on a fresh Object throws
     * NullPointerException; the setter keeps the caller's reference.
     */
    private List<LpStudentWrongQuestionList> lpStudentWrongQuestionList;

    private int count;

    public void setLpStudentWrongQuestionList(List<LpStudentWrongQuestionList> lpStudentWrongQuestionList){
        this.lpStudentWrongQuestionList = lpStudentWrongQuestionList;
    }


     public List<LpStudentWrongQuestionList> getLpStudentWrongQuestionList(){
        return this.lpStudentWrongQuestionList;
    }

    public void setCount(int count){
        this.count = count;
    }


     public int getCount(){
        return this.count;
    }

    /**
     * Non-static inner class of Object, so rows are created as object.new
     * LpStudentWrongQuestionList().
     */
    public class LpStudentWrongQuestionList {
    private int wrongAnswerId;

    private int questionId;

    private int studentId;

    /**
     * A long while the other three ids are int, so a value above 2147483647 fits here but not in
     * the other fields.
     */
    private long testId;

        public int getWrongAnswerId() {
            return wrongAnswerId;
        }

        public void setWrongAnswerId(int wrongAnswerId) {
            this.wrongAnswerId = wrongAnswerId;
        }

        public void setQuestionId(int questionId){
        this.questionId = questionId;
    }


     public int getQuestionId(){
        return this.questionId;
    }

    public void setStudentId(int studentId){
        this.studentId = studentId;
    }


     public int getStudentId(){
        return this.studentId;
    }

    public void setTestId(long testId){
        this.testId = testId;
    }


     public long getTestId(){
        return this.testId;
    }

    }

   }
}

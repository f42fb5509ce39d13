/*
 * Wraps a count and a list of QuestionMainList rows in a nested Object. Each row holds an int
 * queId and three strings for title, content and creation date, and the accessors store and return
 * values unchanged.
 */
package com.priralia.medicine.entities;

import java.util.List;

public class QuestionEntity extends BaseEntity {
   private Object object;

   public void setObject(Object object){
    this.object = object;
   }


   public Object getObject(){
    return this.object;
   }

   public class Object {
    /**
     * Set on its own, so it may differ from the size of questionMainList.
     */
    private int count;

    private List<QuestionMainList> questionMainList;

    public void setCount(int count){
        this.count = count;
    }


     public int getCount(){
        return this.count;
    }

    public void setQuestionMainList(List<QuestionMainList> questionMainList){
        this.questionMainList = questionMainList;
    }


     public List<QuestionMainList> getQuestionMainList(){
        return this.questionMainList;
    }

    /**
     * Non-static inner class, so rows are built as object.new QuestionMainList().
     */
    public class QuestionMainList {
    private String queContent;

    private int queId;

    private String queTitle;

    /**
     * Kept as a string with no date parsing, so any ordering by it compares text rather than
     * dates.
     */
    private String createDate;

    public void setQueContent(String queContent){
        this.queContent = queContent;
    }


     public String getQueContent(){
        return this.queContent;
    }

    public void setQueId(int queId){
        this.queId = queId;
    }


     public int getQueId(){
        return this.queId;
    }

    public void setQueTitle(String queTitle){
        this.queTitle = queTitle;
    }


     public String getQueTitle(){
        return this.queTitle;
    }

    public void setCreateDate(String createDate){
        this.createDate = createDate;
    }


     public String getCreateDate(){
        return this.createDate;
    }

    }

   }
}

/*
 * Holds a list of book rows inside one nested object. The outer entity carries an inner Object,
 * and that Object holds a count and a list of BookList rows. Each BookList row is a flat set of
 * fields that is reached only through setters and getters, which store and return values
 * unchanged. Because Object and BookList are non-static inner classes, a BookList can only be
 * created from an Object, and an Object only from an LpBookListEntity. Inside this file the simple
 * name Object means the nested class, not java.lang.Object.
 */
package com.priralia.medicine.entities;

import java.util.List;

public class LpBookListEntity extends BaseEntity {
   /**
    * Null until setObject runs, so getObject on a fresh entity returns null and callers must check
    * before reaching into it.
    */
   private Object object;

   public void setObject(Object object){
    this.object = object;
   }


   public Object getObject(){
    return this.object;
   }

   /**
    * Declared without static, so each instance is bound to an enclosing LpBookListEntity and
    * outside code builds it as entity.new Object().
    */
   public class Object {
    /**
     * Set on its own and never compared with bookList, so a count of 30 next to a list of 10 rows
     * is a state this class accepts.
     */
    private int count;

    private List<BookList> bookList;

    public void setCount(int count){
        this.count = count;
    }


    public int getCount(){
        return this.count;
    }

    /**
     * Keeps the caller's list reference itself, so later changes made to that list show through
     * getBookList.
     */
    public void setBookList(List<BookList> bookList){
        this.bookList = bookList;
    }


    public List<BookList> getBookList(){
        return this.bookList;
    }

    /**
     * Inner class of Object, so a row is built as object.new BookList() and keeps a reference to
     * the Object that created it.
     */
    public class BookList {
    private String issueId_Name;

    private String edition;

    /**
     * The rate and percent fields (correctRate, correctPercent, wrongRate, wrongPercent,
     * finishRate) are held as strings, and no parsing happens here, so callers that need numbers
     * must convert them and handle null or non-numeric text.
     */
    private String correctRate;

    private int issueBy;

    private int gradeId;

    /**
     * The returnBtn and notePos coordinates and positionLeft are strings, while positionTop is an
     * int, so code reading a position pair treats the two halves differently.
     */
    private String returnBtnTop;

    private int bookId;

    private String gradeLevel_Name;

    /**
     * The accessors follow this spelling exactly (setAnwerCount/getAnwerCount), so renaming the
     * field means renaming both methods and any code that calls them.
     */
    private int anwerCount;

    private String bookCatId_Name;

    private String notePosTop;

    private String recommend;

    private int sectionCount;

    private String bgColor;

    private String author;

    private String cover;

    private String correctPercent;

    private String description;

    private String name;

    private String studyBackground;

    /**
     * Defaults to false, and within this class it is touched only by its own setter and getter.
     */
    private boolean dirty;

    private String returnBtnLeft;

    private int avgAnTime;

    private String positionLeft;

    /**
     * Set apart from gradeId, so changing one never updates the other and callers must keep the
     * pair consistent; the same holds for issueId_Name, gradeLevel_Name and bookCatId_Name.
     */
    private String gradeId_Name;

    private String hitTimes;

    private String finishRate;

    /**
     * Kept as raw text with no date parsing or format check.
     */
    private String issueDate;

    private String wrongRate;

    private String notePosLeft;

    /**
     * Unlike positionLeft, this coordinate is an int, so it reads as 0 rather than null when it
     * was never set.
     */
    private int positionTop;

    private int questionCount;

    /**
     * An int here, while the TestDetailList rows in QuestionDetailBatEntity hold primaryKey as a
     * long.
     */
    private int primaryKey;

    private String returnBtnImage;

    private int catId;

    private int gradeLevel;

    /**
     * Held as an int, not a boolean, and its accessors keep the underscore
     * (setHas_son/getHas_son).
     */
    private int has_son;

    private String wrongPercent;

    public void setIssueId_Name(String issueId_Name){
        this.issueId_Name = issueId_Name;
    }


     public String getIssueId_Name(){
        return this.issueId_Name;
    }

    public void setEdition(String edition){
        this.edition = edition;
    }


     public String getEdition(){
        return this.edition;
    }

    public void setCorrectRate(String correctRate){
        this.correctRate = correctRate;
    }


     public String getCorrectRate(){
        return this.correctRate;
    }

    public void setIssueBy(int issueBy){
        this.issueBy = issueBy;
    }


     public int getIssueBy(){
        return this.issueBy;
    }

    public void setGradeId(int gradeId){
        this.gradeId = gradeId;
    }


     public int getGradeId(){
        return this.gradeId;
    }

    public void setReturnBtnTop(String returnBtnTop){
        this.returnBtnTop = returnBtnTop;
    }


     public String getReturnBtnTop(){
        return this.returnBtnTop;
    }

    public void setBookId(int bookId){
        this.bookId = bookId;
    }


     /**
      * Returns 0 when never set, which cannot be told apart from a real id of 0.
      */
     public int getBookId(){
        return this.bookId;
    }

    public void setGradeLevel_Name(String gradeLevel_Name){
        this.gradeLevel_Name = gradeLevel_Name;
    }


     public String getGradeLevel_Name(){
        return this.gradeLevel_Name;
    }

    public void setAnwerCount(int anwerCount){
        this.anwerCount = anwerCount;
    }


     public int getAnwerCount(){
        return this.anwerCount;
    }

    public void setBookCatId_Name(String bookCatId_Name){
        this.bookCatId_Name = bookCatId_Name;
    }


     public String getBookCatId_Name(){
        return this.bookCatId_Name;
    }

    public void setNotePosTop(String notePosTop){
        this.notePosTop = notePosTop;
    }


     public String getNotePosTop(){
        return this.notePosTop;
    }

    public void setRecommend(String recommend){
        this.recommend = recommend;
    }


     public String getRecommend(){
        return this.recommend;
    }

    public void setSectionCount(int sectionCount){
        this.sectionCount = sectionCount;
    }


     public int getSectionCount(){
        return this.sectionCount;
    }

    public void setBgColor(String bgColor){
        this.bgColor = bgColor;
    }


     public String getBgColor(){
        return this.bgColor;
    }

    public void setAuthor(String author){
        this.author = author;
    }


     public String getAuthor(){
        return this.author;
    }

    public void setCover(String cover){
        this.cover = cover;
    }


     public String getCover(){
        return this.cover;
    }

    public void setCorrectPercent(String correctPercent){
        this.correctPercent = correctPercent;
    }


     public String getCorrectPercent(){
        return this.correctPercent;
    }

    public void setDescription(String description){
        this.description = description;
    }


     public String getDescription(){
        return this.description;
    }

    public void setName(String name){
        this.name = name;
    }


     public String getName(){
        return this.name;
    }

    public void setStudyBackground(String studyBackground){
        this.studyBackground = studyBackground;
    }


     public String getStudyBackground(){
        return this.studyBackground;
    }

    public void setDirty(boolean dirty){
        this.dirty = dirty;
    }


     public boolean getDirty(){
        return this.dirty;
    }

    public void setReturnBtnLeft(String returnBtnLeft){
        this.returnBtnLeft = returnBtnLeft;
    }


     public String getReturnBtnLeft(){
        return this.returnBtnLeft;
    }

    public void setAvgAnTime(int avgAnTime){
        this.avgAnTime = avgAnTime;
    }


     public int getAvgAnTime(){
        return this.avgAnTime;
    }

    public void setPositionLeft(String positionLeft){
        this.positionLeft = positionLeft;
    }


     public String getPositionLeft(){
        return this.positionLeft;
    }

    public void setGradeId_Name(String gradeId_Name){
        this.gradeId_Name = gradeId_Name;
    }


     public String getGradeId_Name(){
        return this.gradeId_Name;
    }

    public void setHitTimes(String hitTimes){
        this.hitTimes = hitTimes;
    }


     public String getHitTimes(){
        return this.hitTimes;
    }

    public void setFinishRate(String finishRate){
        this.finishRate = finishRate;
    }


     public String getFinishRate(){
        return this.finishRate;
    }

    public void setIssueDate(String issueDate){
        this.issueDate = issueDate;
    }


     public String getIssueDate(){
        return this.issueDate;
    }

    public void setWrongRate(String wrongRate){
        this.wrongRate = wrongRate;
    }


     public String getWrongRate(){
        return this.wrongRate;
    }

    public void setNotePosLeft(String notePosLeft){
        this.notePosLeft = notePosLeft;
    }


     public String getNotePosLeft(){
        return this.notePosLeft;
    }

    public void setPositionTop(int positionTop){
        this.positionTop = positionTop;
    }


     public int getPositionTop(){
        return this.positionTop;
    }

    public void setQuestionCount(int questionCount){
        this.questionCount = questionCount;
    }


     public int getQuestionCount(){
        return this.questionCount;
    }

    public void setPrimaryKey(int primaryKey){
        this.primaryKey = primaryKey;
    }


     public int getPrimaryKey(){
        return this.primaryKey;
    }

    public void setReturnBtnImage(String returnBtnImage){
        this.returnBtnImage = returnBtnImage;
    }


     public String getReturnBtnImage(){
        return this.returnBtnImage;
    }

    public void setCatId(int catId){
        this.catId = catId;
    }


     public int getCatId(){
        return this.catId;
    }

    public void setGradeLevel(int gradeLevel){
        this.gradeLevel = gradeLevel;
    }


     public int getGradeLevel(){
        return this.gradeLevel;
    }

    public void setHas_son(int has_son){
        this.has_son = has_son;
    }


     public int getHas_son(){
        return this.has_son;
    }

    public void setWrongPercent(String wrongPercent){
        this.wrongPercent = wrongPercent;
    }


     public String getWrongPercent(){
        return this.wrongPercent;
    }

    }

   }
}

/*
 * Models a nested Object holding a dirty flag and a list of TestDetailList entries. Each entry
 * carries question-related strings, counters, ids with matching _Name fields, and two further
 * lists of OptionItem and PageNumInfoList elements. All four nested classes are non-static, so an
 * OptionItem or PageNumInfoList can only be made from a TestDetailList, which needs an Object,
 * which needs the outer entity. Accessors do no validation or copying, and list setters keep the
 * caller's reference. In this file the simple name Object refers to the nested class, not
 * java.lang.Object.
 */
package com.priralia.medicine.entities;

import java.util.List;

public class QuestionDetailBatEntity extends BaseEntity {
   /**
    * Null until setObject runs, so callers must check getObject before walking the detail list.
    */
   private Object object;

   public void setObject(Object object){
    this.object = object;
   }


   public Object getObject(){
    return this.object;
   }

   public class Object {
    /**
     * Separate from the dirty flags on each TestDetailList, OptionItem and PageNumInfoList;
     * setting one never changes the others.
     */
    private boolean dirty;

    private List<TestDetailList> testDetailList;

    public void setDirty(boolean dirty){
        this.dirty = dirty;
    }


     public boolean getDirty(){
        return this.dirty;
    }

    public void setTestDetailList(List<TestDetailList> testDetailList){
        this.testDetailList = testDetailList;
    }


     public List<TestDetailList> getTestDetailList(){
        return this.testDetailList;
    }

    /**
     * Ids here mix widths: questionId, studentId, sectionId and studentTestId are int, while
     * testId, testDetailId, studentTestDetailId and primaryKey are long. Copying a long into one
     * of the int fields needs a cast, and the cast truncates values above 2147483647.
     */
    public class TestDetailList {
    private int avgAnTime;

    private String description;

    private boolean dirty;

    private String questionResult;

    private int orderNum;

    private int studentId;

    private String questionName;

    private String optionName;

    private String learnMethod;

    private String status_Name;

    private String studentId_Name;

    /**
     * Most _Name fields here are strings, but this one is a long and testDetailId_Name is an int,
     * so both read as 0 rather than null when unset.
     */
    private long studentTestId_Name;

    private int status;

    private String bookName;

    /**
     * A string, not a boolean, so callers compare its text, and nothing here links it to
     * parentsectionId_Name.
     */
    private String hasParent;

    /**
     * A list of plain strings kept apart from the single sectionId and sectionId_Name values;
     * nothing keeps them in step.
     */
    private List<String> sectionList;

    private String parentsectionId_Name;

    private int studentTestId;

    /**
     * Elements are the nested PageNumInfoList type, so each one must be created through this entry
     * as detail.new PageNumInfoList().
     */
    private List<PageNumInfoList> pageNumInfoList;

    private int questionFavorCount;

    private int testDetailId_Name;

    private long primaryKey;

    private String questionId_Name;

    private long studentTestDetailId;

    private long testId;

    private String questionCode;

    private String testId_Name;

    /**
     * Null until set, and the setter stores the given list reference without copying it.
     */
    private List<OptionItem> optionItem;

    /**
     * Held as text, so any arithmetic on scores needs parsing by the caller, who must also handle
     * null.
     */
    private String score;

    private int questionId;

    private String answer;

    private int questionFavorStatus;

    /**
     * Stored as one string, and no splitting into separate ids happens here.
     */
    private String relevantKnowledgeIds;

    private int sectionId;

    private String sectionId_Name;

    /**
     * wrongTimes and correctTimes are independent ints that default to 0; nothing derives one from
     * the other or from a total.
     */
    private int wrongTimes;

    private long testDetailId;

    private int correctTimes;

    private String questionResolve;

    public void setCorrectTimes(int correctTimes){
        this.correctTimes = correctTimes;
    }


     public int getCorrectTimes(){
        return this.correctTimes;
    }

    public void setQuestionFavorStatus(int questionFavorStatus){
        this.questionFavorStatus = questionFavorStatus;
    }


     public int getQuestionFavorStatus(){
        return this.questionFavorStatus;
    }

    public void setQuestionId(int questionId){
        this.questionId = questionId;
    }


     public int getQuestionId(){
        return this.questionId;
    }

    public void setQuestionCode(String questionCode){
        this.questionCode = questionCode;
    }


     public String getQuestionCode(){
        return this.questionCode;
    }

    public void setScore(String score){
        this.score = score;
    }


     public String getScore(){
        return this.score;
    }

    public void setQuestionId_Name(String questionId_Name){
        this.questionId_Name = questionId_Name;
    }


     public String getQuestionId_Name(){
        return this.questionId_Name;
    }

    public void setQuestionResolve(String questionResolve){
        this.questionResolve = questionResolve;
    }


     public String getQuestionResolve(){
        return this.questionResolve;
    }

    public void setOptionItem(List<OptionItem> optionItem){
        this.optionItem = optionItem;
    }


     public List<OptionItem> getOptionItem(){
        return this.optionItem;
    }

    public void setStudentId(int studentId){
        this.studentId = studentId;
    }


     public int getStudentId(){
        return this.studentId;
    }

    public void setDescription(String description){
        this.description = description;
    }


     public String getDescription(){
        return this.description;
    }

    public void setPageNumInfoList(List<PageNumInfoList> pageNumInfoList){
        this.pageNumInfoList = pageNumInfoList;
    }


     public List<PageNumInfoList> getPageNumInfoList(){
        return this.pageNumInfoList;
    }

    public void setDirty(boolean dirty){
        this.dirty = dirty;
    }


     public boolean getDirty(){
        return this.dirty;
    }

    public void setLearnMethod(String learnMethod){
        this.learnMethod = learnMethod;
    }


     public String getLearnMethod(){
        return this.learnMethod;
    }

    public void setStudentTestDetailId(long studentTestDetailId){
        this.studentTestDetailId = studentTestDetailId;
    }


     public long getStudentTestDetailId(){
        return this.studentTestDetailId;
    }

    public void setStatus_Name(String status_Name){
        this.status_Name = status_Name;
    }


     public String getStatus_Name(){
        return this.status_Name;
    }

    public void setBookName(String bookName){
        this.bookName = bookName;
    }


     public String getBookName(){
        return this.bookName;
    }

    public void setRelevantKnowledgeIds(String relevantKnowledgeIds){
        this.relevantKnowledgeIds = relevantKnowledgeIds;
    }


     public String getRelevantKnowledgeIds(){
        return this.relevantKnowledgeIds;
    }

    public void setAvgAnTime(int avgAnTime){
        this.avgAnTime = avgAnTime;
    }


     public int getAvgAnTime(){
        return this.avgAnTime;
    }

    public void setOptionName(String optionName){
        this.optionName = optionName;
    }


     public String getOptionName(){
        return this.optionName;
    }

    public void setTestId_Name(String testId_Name){
        this.testId_Name = testId_Name;
    }


     public String getTestId_Name(){
        return this.testId_Name;
    }

    public void setSectionList(List<String> sectionList){
        this.sectionList = sectionList;
    }


     public List<String> getSectionList(){
        return this.sectionList;
    }

    public void setTestId(long testId){
        this.testId = testId;
    }


     public long getTestId(){
        return this.testId;
    }

    public void setQuestionFavorCount(int questionFavorCount){
        this.questionFavorCount = questionFavorCount;
    }


     public int getQuestionFavorCount(){
        return this.questionFavorCount;
    }

    public void setStatus(int status){
        this.status = status;
    }


     public int getStatus(){
        return this.status;
    }

    public void setQuestionResult(String questionResult){
        this.questionResult = questionResult;
    }


     public String getQuestionResult(){
        return this.questionResult;
    }

    public void setAnswer(String answer){
        this.answer = answer;
    }


     public String getAnswer(){
        return this.answer;
    }

    public void setOrderNum(int orderNum){
        this.orderNum = orderNum;
    }


     public int getOrderNum(){
        return this.orderNum;
    }

    public void setStudentId_Name(String studentId_Name){
        this.studentId_Name = studentId_Name;
    }


     public String getStudentId_Name(){
        return this.studentId_Name;
    }

    public void setSectionId_Name(String sectionId_Name){
        this.sectionId_Name = sectionId_Name;
    }


     public String getSectionId_Name(){
        return this.sectionId_Name;
    }

    public void setTestDetailId(long testDetailId){
        this.testDetailId = testDetailId;
    }


     public long getTestDetailId(){
        return this.testDetailId;
    }

    public void setHasParent(String hasParent){
        this.hasParent = hasParent;
    }


     public String getHasParent(){
        return this.hasParent;
    }

    public void setSectionId(int sectionId){
        this.sectionId = sectionId;
    }


     public int getSectionId(){
        return this.sectionId;
    }

    public void setWrongTimes(int wrongTimes){
        this.wrongTimes = wrongTimes;
    }


     public int getWrongTimes(){
        return this.wrongTimes;
    }

    public void setStudentTestId(int studentTestId){
        this.studentTestId = studentTestId;
    }


     public int getStudentTestId(){
        return this.studentTestId;
    }

    public void setQuestionName(String questionName){
        this.questionName = questionName;
    }


     public String getQuestionName(){
        return this.questionName;
    }

    /**
     * Takes a long here, while the BookList rows in LpBookListEntity use an int primaryKey.
     */
    public void setPrimaryKey(long primaryKey){
        this.primaryKey = primaryKey;
    }


     public long getPrimaryKey(){
        return this.primaryKey;
    }

    public void setStudentTestId_Name(long studentTestId_Name){
        this.studentTestId_Name = studentTestId_Name;
    }


     public long getStudentTestId_Name(){
        return this.studentTestId_Name;
    }

    public void setParentsectionId_Name(String parentsectionId_Name){
        this.parentsectionId_Name = parentsectionId_Name;
    }


     public String getParentsectionId_Name(){
        return this.parentsectionId_Name;
    }

    public void setTestDetailId_Name(int testDetailId_Name){
        this.testDetailId_Name = testDetailId_Name;
    }


     public int getTestDetailId_Name(){
        return this.testDetailId_Name;
    }

    /**
     * Inner class of TestDetailList, so each option is created as detail.new OptionItem() and
     * stays tied to that entry.
     */
    public class OptionItem {
    private String optionResolve;

    private String optionFalse;

    private String optionKey;

    /**
     * optionTrue and optionFalse are separate strings, not a boolean pair, so setting one does not
     * clear the other.
     */
    private String optionTrue;

    private String optionValue;

        private boolean dirty;

        public void setOptionResolve(String optionResolve){
        this.optionResolve = optionResolve;
    }


     public String getOptionResolve(){
        return this.optionResolve;
    }

    public void setOptionFalse(String optionFalse){
        this.optionFalse = optionFalse;
    }


     public String getOptionFalse(){
        return this.optionFalse;
    }

    public void setOptionTrue(String optionTrue){
        this.optionTrue = optionTrue;
    }


     public String getOptionTrue(){
        return this.optionTrue;
    }

    public void setDirty(boolean dirty){
        this.dirty = dirty;
    }


     public boolean getDirty(){
        return this.dirty;
    }

    public void setOptionKey(String optionKey){
        this.optionKey = optionKey;
    }


     public String getOptionKey(){
        return this.optionKey;
    }

    public void setOptionValue(String optionValue){
        this.optionValue = optionValue;
    }


     public String getOptionValue(){
        return this.optionValue;
    }

    }

    /**
     * Despite its name, each instance is a single element with one pageNumInfo string and a dirty
     * flag; the list itself is the pageNumInfoList field of TestDetailList.
     */
    public class PageNumInfoList {
    private boolean dirty;

    private String pageNumInfo;

    public void setDirty(boolean dirty){
        this.dirty = dirty;
    }


     public boolean getDirty(){
        return this.dirty;
    }

    public void setPageNumInfo(String pageNumInfo){
        this.pageNumInfo = pageNumInfo;
    }


     public String getPageNumInfo(){
        return this.pageNumInfo;
    }

    }

    }

   }
}

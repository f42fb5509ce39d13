/*
 * Holds the details of one test question as plain mutable fields. The entity keeps one Object,
 * which keeps a subject id, a dirty flag and one TestDetail. The TestDetail keeps scalar question
 * data and three lists of its own inner types for options, sections and page info. Each nested
 * type is a non-static inner class, so it is created through an instance of its enclosing class:
 * outer.new Object(), then object.new TestDetail(). No accessor checks or converts anything, so
 * until set, every field reads back as 0, false or null.
 */
package com.priralia.medicine.entities;

import java.util.List;

public class TestResultDetailEntity extends BaseEntity{

	/**
	 * A nested class named Object is declared below, so the type Object here and in these
	 * accessors means that inner class, not java.lang.Object.
	 */
	private Object object;
	
	/**
	 * The reference is stored as passed, so later changes made through the caller's reference show
	 * through getObject.
	 */
	public void setObject(Object object){
		this.object = object;
	}
	public Object getObject(){
		return object;
	}
	
	/**
	 * Being a non-static inner class, each instance holds a hidden reference to its enclosing
	 * entity and can only be built from one. Inside this file the simple name Object refers to
	 * this class, so code here that needs java.lang.Object must use the full name.
	 */
	public class Object{

		/**
		 * This flag is separate from the dirty flags in TestDetail and its item classes; setting
		 * one leaves the others unchanged.
		 */
		private boolean dirty;
		/**
		 * This is a primitive int, so an unset subject id reads as 0 and cannot be told apart from
		 * an id of 0.
		 */
		private int subjectId;

		/**
		 * This stays null until setTestDetail is called, so readers of getTestDetail must handle
		 * null.
		 */
		private TestDetail testDetail;
		public void setTestDetail(TestDetail testDetail){
			this.testDetail = testDetail;
		}
		public TestDetail getTestDetail(){
			return testDetail;
		}

		public void setDirty(boolean dirty){
			this.dirty = dirty;
		}
		public boolean getDirty(){
			return dirty;
		}


		public int getSubjectId() {
			return subjectId;
		}
		public void setSubjectId(int subjectId) {
			this.subjectId = subjectId;
		}

		/**
		 * Creating one needs an Object instance, as in object.new TestDetail(). The new detail
		 * then keeps a reference back to that Object and, through it, to the entity.
		 */
		public class TestDetail{

			private int orderNum;
			/**
			 * This single string is kept alongside pageNumInfoList below and written by its own
			 * setter, so no code here keeps the two in agreement.
			 */
			private String pageNumInfo;
			private String optionName;
			private int studentId;
			private int avgAnTime;
			private String description;
			private String learnMethod;
			private String remark;
			/**
			 * correctTimes and wrongTimes are independent counters; nothing here adds them,
			 * compares them or derives one from the other.
			 */
			private int correctTimes;
			private String hasParent;
			/**
			 * This is the only long field in the class, and its accessors take and return long
			 * while the other id fields are int.
			 */
			private long testDetailId;
			private String relevantKnowledgeIds;
			private String answer;
			/**
			 * Each field ending in _Name is stored apart from the id field of similar name, so
			 * setting an id leaves its _Name untouched. Two of them, testDetailId_Name and
			 * studentTestId_Name, are int rather than String.
			 */
			private String status_Name;
			private int status;
			private int sectionId;
			private int wrongTimes;
			/**
			 * This list and the other two lists below are held by reference, not copied, so adding
			 * to a list got from its getter changes the list this detail holds. They stay null
			 * until set.
			 */
			private List<OptionItem> optionItem;
			private String parentsectionId_Name;
			private int studentTestId;
			private String sectionId_Name;
			private String studentId_Name;
			private String questionResolve;
			private int questionId;
			/**
			 * The score is a String, so a caller needing a number must parse it; no parsing
			 * happens here.
			 */
			private String score;
			private String testId_Name;
			private int testDetailId_Name;
			private int studentTestDetailId;
			private String questionId_Name;
			private String questionName;
			private String questionCode;
			private int testId;
			private List<SectionList> sectionList;
			private int primaryKey;
			private int studentTestId_Name;
			/**
			 * This is a third dirty flag, independent of Object.dirty and of the flags on the list
			 * items.
			 */
			private boolean dirty;
			private String questionResult;
			/**
			 * An unset favor status reads as 0.
			 */
			private int questionFavorStatus;
			private String bookName;
			private String can_Name;
			private List<PageNumInfoList> pageNumInfoList;

			public String getCan_Name() {
				return can_Name;
			}

			public void setCan_Name(String can_Name) {
				this.can_Name = can_Name;
			}

			public String getRemark() {
				return remark;
			}

			public void setRemark(String remark) {
				this.remark = remark;
			}

			public List<PageNumInfoList> getPageNumInfoList() {
				return pageNumInfoList;
			}
			public void setPageNumInfoList(List<PageNumInfoList> pageNumInfoList) {
				this.pageNumInfoList = pageNumInfoList;
			}
			public int getQuestionFavorStatus() {
				return questionFavorStatus;
			}
			public void setQuestionFavorStatus(int questionFavorStatus) {
				this.questionFavorStatus = questionFavorStatus;
			}
			public String getBookName() {
				return bookName;
			}
			public void setBookName(String bookName) {
				this.bookName = bookName;
			}
			public void setCorrectTimes(int correctTimes){
				this.correctTimes = correctTimes;
			}
			public int getCorrectTimes(){
				return correctTimes;
			}

			public void setQuestionId(int questionId){
				this.questionId = questionId;
			}
			public int getQuestionId(){
				return questionId;
			}

			public void setQuestionCode(String questionCode){
				this.questionCode = questionCode;
			}
			public String getQuestionCode(){
				return questionCode;
			}

			public void setScore(String score){
				this.score = score;
			}
			public String getScore(){
				return score;
			}

			public void setQuestionId_Name(String questionId_Name){
				this.questionId_Name = questionId_Name;
			}
			public String getQuestionId_Name(){
				return questionId_Name;
			}

			public void setQuestionResolve(String questionResolve){
				this.questionResolve = questionResolve;
			}
			public String getQuestionResolve(){
				return questionResolve;
			}

			public void setOptionItem(List<OptionItem> optionItem){
				this.optionItem = optionItem;
			}
			public List<OptionItem> getOptionItem(){
				return optionItem;
			}

			public void setStudentId(int studentId){
				this.studentId = studentId;
			}
			public int getStudentId(){
				return studentId;
			}

			public void setDescription(String description){
				this.description = description;
			}
			public String getDescription(){
				return description;
			}

			public void setDirty(boolean dirty){
				this.dirty = dirty;
			}
			public boolean getDirty(){
				return dirty;
			}

			public void setLearnMethod(String learnMethod){
				this.learnMethod = learnMethod;
			}
			public String getLearnMethod(){
				return learnMethod;
			}

			public void setStudentTestDetailId(int studentTestDetailId){
				this.studentTestDetailId = studentTestDetailId;
			}
			public int getStudentTestDetailId(){
				return studentTestDetailId;
			}

			public void setStatus_Name(String status_Name){
				this.status_Name = status_Name;
			}
			public String getStatus_Name(){
				return status_Name;
			}

			public void setRelevantKnowledgeIds(String relevantKnowledgeIds){
				this.relevantKnowledgeIds = relevantKnowledgeIds;
			}
			public String getRelevantKnowledgeIds(){
				return relevantKnowledgeIds;
			}

			public void setAvgAnTime(int avgAnTime){
				this.avgAnTime = avgAnTime;
			}
			public int getAvgAnTime(){
				return avgAnTime;
			}

			public void setOptionName(String optionName){
				this.optionName = optionName;
			}
			public String getOptionName(){
				return optionName;
			}

			public void setTestId_Name(String testId_Name){
				this.testId_Name = testId_Name;
			}
			public String getTestId_Name(){
				return testId_Name;
			}

			public void setTestId(int testId){
				this.testId = testId;
			}
			public int getTestId(){
				return testId;
			}

			public void setSectionList(List<SectionList> sectionList){
				this.sectionList = sectionList;
			}
			public List<SectionList> getSectionList(){
				return sectionList;
			}

			public void setStatus(int status){
				this.status = status;
			}
			public int getStatus(){
				return status;
			}

			public void setQuestionResult(String questionResult){
				this.questionResult = questionResult;
			}
			public String getQuestionResult(){
				return questionResult;
			}

			public void setAnswer(String answer){
				this.answer = answer;
			}
			public String getAnswer(){
				return answer;
			}

			public void setOrderNum(int orderNum){
				this.orderNum = orderNum;
			}
			public int getOrderNum(){
				return orderNum;
			}

			public void setPageNumInfo(String pageNumInfo){
				this.pageNumInfo = pageNumInfo;
			}
			public String getPageNumInfo(){
				return pageNumInfo;
			}

			/**
			 * The parameter is long, so an int argument widens automatically; for example,
			 * setTestDetailId(5) stores 5L.
			 */
			public void setTestDetailId(long testDetailId){
				this.testDetailId = testDetailId;
			}
			public long getTestDetailId(){
				return testDetailId;
			}

			public void setStudentId_Name(String studentId_Name){
				this.studentId_Name = studentId_Name;
			}
			public String getStudentId_Name(){
				return studentId_Name;
			}

			public void setSectionId_Name(String sectionId_Name){
				this.sectionId_Name = sectionId_Name;
			}
			public String getSectionId_Name(){
				return sectionId_Name;
			}

			public void setHasParent(String hasParent){
				this.hasParent = hasParent;
			}
			public String getHasParent(){
				return hasParent;
			}

			public void setSectionId(int sectionId){
				this.sectionId = sectionId;
			}
			public int getSectionId(){
				return sectionId;
			}

			public void setWrongTimes(int wrongTimes){
				this.wrongTimes = wrongTimes;
			}
			public int getWrongTimes(){
				return wrongTimes;
			}

			public void setStudentTestId(int studentTestId){
				this.studentTestId = studentTestId;
			}
			public int getStudentTestId(){
				return studentTestId;
			}

			public void setQuestionName(String questionName){
				this.questionName = questionName;
			}
			public String getQuestionName(){
				return questionName;
			}

			public void setPrimaryKey(int primaryKey){
				this.primaryKey = primaryKey;
			}
			public int getPrimaryKey(){
				return primaryKey;
			}

			public void setStudentTestId_Name(int studentTestId_Name){
				this.studentTestId_Name = studentTestId_Name;
			}
			public int getStudentTestId_Name(){
				return studentTestId_Name;
			}

			public void setParentsectionId_Name(String parentsectionId_Name){
				this.parentsectionId_Name = parentsectionId_Name;
			}
			public String getParentsectionId_Name(){
				return parentsectionId_Name;
			}

			public void setTestDetailId_Name(int testDetailId_Name){
				this.testDetailId_Name = testDetailId_Name;
			}
			public int getTestDetailId_Name(){
				return testDetailId_Name;
			}

			/**
			 * One entry of pageNumInfoList, created through a TestDetail instance as detail.new
			 * PageNumInfoList(). Its pageNumInfo string is separate from TestDetail.pageNumInfo,
			 * and nothing copies one into the other.
			 */
			public class PageNumInfoList{

				private boolean dirty;
				private String pageNumInfo;

				public void setDirty(boolean dirty){
					this.dirty = dirty;
				}
				public boolean getDirty(){
					return dirty;
				}

				public void setPageNumInfo(String pageNumInfo){
					this.pageNumInfo = pageNumInfo;
				}
				public String getPageNumInfo(){
					return pageNumInfo;
				}

			}


			/**
			 * One entry of sectionList, created through a TestDetail instance as detail.new
			 * SectionList().
			 */
			public class SectionList {

				private String hasSectionId_Name;

				public void setHasSectionId_Name(String hasSectionId_Name){
					this.hasSectionId_Name = hasSectionId_Name;
				}
				public String getHasSectionId_Name(){
					return hasSectionId_Name;
				}

				/**
				 * These fields are declared after the first accessor pair. Java accepts fields
				 * anywhere in the class body, and both start at their defaults regardless of
				 * position.
				 */
				private boolean dirty;
				/**
				 * The field name begins with a capital letter, but its accessors are named
				 * getSectionId_Name and setSectionId_Name. Those are the same method names as on
				 * TestDetail, yet the two fields are separate.
				 */
				private String SectionId_Name;

				public void setDirty(boolean dirty){
					this.dirty = dirty;
				}
				public boolean getDirty(){
					return dirty;
				}

				public void setSectionId_Name(String SectionId_Name){
					this.SectionId_Name = SectionId_Name;
				}
				public String getSectionId_Name(){
					return SectionId_Name;
				}

			}

			/**
			 * One entry of optionItem, holding its key, value, true and false texts and resolve
			 * text as strings, plus its own dirty flag. Create it as detail.new OptionItem().
			 */
			public class OptionItem {

				private String optionResolve;
				private String optionFalse;
				private String optionTrue;
				private boolean dirty;
				private String optionKey;
				private String optionValue;

				public void setOptionResolve(String optionResolve){
					this.optionResolve = optionResolve;
				}
				public String getOptionResolve(){
					return optionResolve;
				}

				public void setOptionFalse(String optionFalse){
					this.optionFalse = optionFalse;
				}
				public String getOptionFalse(){
					return optionFalse;
				}

				public void setOptionTrue(String optionTrue){
					this.optionTrue = optionTrue;
				}
				public String getOptionTrue(){
					return optionTrue;
				}

				public void setDirty(boolean dirty){
					this.dirty = dirty;
				}
				public boolean getDirty(){
					return dirty;
				}

				public void setOptionKey(String optionKey){
					this.optionKey = optionKey;
				}
				public String getOptionKey(){
					return optionKey;
				}

				public void setOptionValue(String optionValue){
					this.optionValue = optionValue;
				}
				public String getOptionValue(){
					return optionValue;
				}

			}

		}

	}
}

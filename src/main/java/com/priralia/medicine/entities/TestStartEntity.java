/*
 * Holds the reply to starting a test. The entity keeps one Object with the student test id, the
 * last question order, a dirty flag and a list of QuestionList entries. Each entry pairs a
 * question id with its order number and student test detail id. Accessors only store and return
 * values, and both inner classes are non-static, so they are built through an enclosing instance.
 */
package com.priralia.medicine.entities;

import java.util.List;

/**
 *	测验开始返回结果
 */
public class TestStartEntity extends BaseEntity {

	private Object object;

	public void setObject(Object object){
		this.object = object;
	}
	public Object getObject(){
		return object;
	}

	public class Object{

		/**
		 * An unset value reads as 0, and nothing here checks it against the orderNum values in
		 * questionList.
		 */
		private int lastQueOrder;
		private List<QuestionList> questionList;
		private int studentTestId;
		private boolean dirty;

		public int getLastQueOrder() {
			return lastQueOrder;
		}

		public void setLastQueOrder(int lastQueOrder) {
			this.lastQueOrder = lastQueOrder;
		}

		/**
		 * The list is stored by reference and stays null until set.
		 */
		public void setQuestionList(List<QuestionList> questionList){
			this.questionList = questionList;
		}
		public List<QuestionList> getQuestionList(){
			return questionList;
		}

		public void setStudentTestId(int studentTestId){
			this.studentTestId = studentTestId;
		}
		public int getStudentTestId(){
			return studentTestId;
		}

		public void setDirty(boolean dirty){
			this.dirty = dirty;
		}
		public boolean getDirty(){
			return dirty;
		}

		public class QuestionList{

			private int questionId;
			private int orderNum;
			private int studentTestDetailId;

			public void setQuestionId(int questionId){
				this.questionId = questionId;
			}
			public int getQuestionId(){
				return questionId;
			}

			public void setOrderNum(int orderNum){
				this.orderNum = orderNum;
			}
			public int getOrderNum(){
				return orderNum;
			}

			public void setStudentTestDetailId(int studentTestDetailId){
				this.studentTestDetailId = studentTestDetailId;
			}
			public int getStudentTestDetailId(){
				return studentTestDetailId;
			}

		}

	}

}

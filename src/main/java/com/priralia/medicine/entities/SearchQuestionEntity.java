package com.priralia.medicine.entities;

import java.util.List;

/**
 *	搜题返回结果
 */
public class SearchQuestionEntity extends BaseEntity {

	private Object object;

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public class Object{

		private int count;

		private List<Data> data;

		public void setCount(int count){
			this.count = count;
		}
		public int getCount(){
			return count;
		}
		public void setData(List<Data> data){
			this.data = data;
		}
		public List<Data> getData(){
			return data;
		}

		public class Data{

			private String questionName;

			private String questionCode;

			private int questionId;

			public void setQuestionName(String questionName){
				this.questionName = questionName;
			}
			public String getQuestionName(){
				return questionName;
			}
			public void setQuestionCode(String questionCode){
				this.questionCode = questionCode;
			}
			public String getQuestionCode(){
				return questionCode;
			}
			public void setQuestionId(int questionId){
				this.questionId = questionId;
			}
			public int getQuestionId(){
				return questionId;
			}

		}

	}

}

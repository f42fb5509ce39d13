/*
 * Search reply: object holds count and a list data of rows, each with questionName, questionCode
 * and questionId. Any level is null when the reply lacks that key. In this class, Object means the
 * nested type.
 */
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

	public class Object{

		private int count;

		private List<Data> data;

		public int getCount(){
			return count;
		}
		public List<Data> getData(){
			return data;
		}

		public class Data{

			private String questionName;

			private String questionCode;

			private int questionId;

			public String getQuestionName(){
				return questionName;
			}
			public String getQuestionCode(){
				return questionCode;
			}
			public int getQuestionId(){
				return questionId;
			}

		}

	}

}

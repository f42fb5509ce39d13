/*
 * Reply holding one queId inside object, which stays 0 when the key is missing. In this class,
 * Object means the nested type, not java.lang.Object.
 */
package com.priralia.medicine.entities;

/**
 *	提问发布返回结果
 */
public class QuestionAddEntity extends BaseEntity {

	private Object object;

	public Object getObject() {
		return object;
	}

	public class Object{

		private int queId;

		public int getQueId(){
			return queId;
		}

	}

}

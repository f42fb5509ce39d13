/*
 * Reply whose object.startDate is a long that stays 0 when the key is missing. In this class,
 * Object means the nested type.
 */
package com.priralia.medicine.entities;

/**
 *	距离考试天数返回结果
 */
public class TestStartTimeEntity extends BaseEntity {

	private Object object;

	public Object getObject() {
		return object;
	}

	public class Object{

		/**
		 * Days left until the exam.
		 */
		private long startDate;

		public long getStartDate(){
			return startDate;
		}

	}

}

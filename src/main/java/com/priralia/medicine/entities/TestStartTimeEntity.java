package com.priralia.medicine.entities;

/**
 *	距离考试天数返回结果
 */
public class TestStartTimeEntity extends BaseEntity {

	private Object object;

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public class Object{

		/**
		 * Days left until the exam.
		 */
		private long startDate;

		public void setStartDate(long startDate){
			this.startDate = startDate;
		}
		public long getStartDate(){
			return startDate;
		}

	}

}

/*
 * Reply whose object.testCount is 0 when the key is missing. In this class, Object means the
 * nested type.
 */
package com.priralia.medicine.entities;

/**
 *	上次练习题数返回结果
 */
public class TestCountEntity extends BaseEntity {

	private Object object;

	public Object getObject() {
		return object;
	}

	public class Object{

		private int testCount;

		public int getTestCount(){
			return testCount;
		}

	}

}

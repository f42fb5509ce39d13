/*
 * Wraps one list of TestSubjectDetailList items with a getter and setter. It does not extend
 * BaseEntity, and it stores the list by reference, not as a copy.
 */
package com.priralia.medicine.entities;

import java.util.List;

public class TestSubjectParentEntity {
	private List<TestSubjectDetailList> testDetailList;

	public List<TestSubjectDetailList> getTestDetailList() {
		return testDetailList;
	}

	public void setTestDetailList(List<TestSubjectDetailList> testDetailList) {
		this.testDetailList = testDetailList;
	}
}

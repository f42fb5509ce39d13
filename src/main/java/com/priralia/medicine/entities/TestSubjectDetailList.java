/*
 * Bean holding one subject name, which is null until set.
 */
package com.priralia.medicine.entities;

/**
 * One subject row of the subject picker.
 */
public class TestSubjectDetailList {

	private String subjectName;

	public String getSubjectName() {
		return subjectName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}
}

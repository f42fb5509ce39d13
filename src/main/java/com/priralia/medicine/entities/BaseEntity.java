/*
 * Gson fills these private fields by their exact names. A reply without a key leaves success false
 * and exception null.
 */
package com.priralia.medicine.entities;

import java.io.Serializable;

/**
 * Common part of every server reply: {"success":bool, "exception":String, ...}. Subclasses declare
 * their own "object" field, so none is declared here.
 */
public class BaseEntity implements Serializable {

	private boolean success;

	private String exception;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getException() {
		return exception;
	}

	public void setException(String exception) {
		this.exception = exception;
	}
}

/*
 * Plain mutable bean. Every field starts as null or 0 and is filled one at a time through setters
 * that do no checks, so a reader must allow for fields that were never set.
 */
package com.priralia.medicine.entities;

/**
 * One file or folder of the SD card browser.
 */
public class SDCardFileEntity {

	private String name;

	private String path;

	/**
	 * This stays null until setFileType is called.
	 */
	private FileType fileType;

	/**
	 * Number of entries, for a folder.
	 */
	private int childCount;

	/**
	 * Formatted size, e.g. "1.2M".
	 */
	private String size;

	private int holderType;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public FileType getFileType() {
		return fileType;
	}

	public void setFileType(FileType fileType) {
		this.fileType = fileType;
	}

	public int getChildCount() {
		return childCount;
	}

	public void setChildCount(int childCount) {
		this.childCount = childCount;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setHolderType(int holderType) {
		this.holderType = holderType;
	}
}

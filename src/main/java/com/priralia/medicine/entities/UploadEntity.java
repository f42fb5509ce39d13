/*
 * Upload reply whose object.filePath is null when the key is missing. In this class, Object means
 * the nested type.
 */
package com.priralia.medicine.entities;

/**
 *	文件上传返回结果
 */
public class UploadEntity extends BaseEntity {

	private Object object;

	public Object getObject() {
		return object;
	}

	public class Object{

		/**
		 * Path of the stored file, relative to the SNS web root.
		 */
		private String filePath;

		public String getFilePath(){
			return filePath;
		}

	}

}

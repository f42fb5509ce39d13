/*
 * Teacher list reply: object.userMainList holds one UserMainList per teacher. mark packs the
 * labels into one string, so "a,b" means two labels. teachLevel is a string and must be parsed
 * before it can be used as a star count. userId is 0 when the key is missing.
 */
package com.priralia.medicine.entities;

import java.util.List;

/**
 *	导师列表返回结果
 */
public class TeacherEntity extends BaseEntity {

	private Object object;

	public Object getObject() {
		return object;
	}

	public class Object{

		private List<UserMainList> userMainList;

		public List<UserMainList> getUserMainList(){
			return userMainList;
		}

		public class UserMainList{

			private String imagePath;

			private String remark;

			private String firstName;

			/**
			 * Labels, comma separated.
			 */
			private String mark;

			/**
			 * "2" to "5", the number of stars shown.
			 */
			private String teachLevel;

			private int userId;

			public String getImagePath(){
				return imagePath;
			}
			public String getRemark(){
				return remark;
			}
			public String getFirstName(){
				return firstName;
			}
			public String getMark(){
				return mark;
			}
			public String getTeachLevel(){
				return teachLevel;
			}
			public int getUserId(){
				return userId;
			}

		}

	}

}

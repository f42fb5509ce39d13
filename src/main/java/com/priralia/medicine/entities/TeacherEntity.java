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

	public void setObject(Object object) {
		this.object = object;
	}

	public class Object{

		private List<UserMainList> userMainList;

		public void setUserMainList(List<UserMainList> userMainList){
			this.userMainList = userMainList;
		}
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

			public void setImagePath(String imagePath){
				this.imagePath = imagePath;
			}
			public String getImagePath(){
				return imagePath;
			}
			public void setRemark(String remark){
				this.remark = remark;
			}
			public String getRemark(){
				return remark;
			}
			public void setFirstName(String firstName){
				this.firstName = firstName;
			}
			public String getFirstName(){
				return firstName;
			}
			public void setMark(String mark){
				this.mark = mark;
			}
			public String getMark(){
				return mark;
			}
			public void setTeachLevel(String teachLevel){
				this.teachLevel = teachLevel;
			}
			public String getTeachLevel(){
				return teachLevel;
			}
			public void setUserId(int userId){
				this.userId = userId;
			}
			public int getUserId(){
				return userId;
			}

		}

	}

}

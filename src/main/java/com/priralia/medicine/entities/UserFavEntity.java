/*
 * Holds a user's favorites. The entity keeps one Object, which keeps a list of FMain entries, each
 * storing the favorite's id, object id, type, state, title, remark and user ids. Accessors only
 * store and return values. The inner classes are non-static, so an FMain is created through an
 * Object instance as object.new FMain().
 */
package com.priralia.medicine.entities;

import java.util.List;

/**
 * 用户收藏
 */
public class UserFavEntity extends BaseEntity {

	private Object object;

	public void setObject(Object object){
		this.object = object;
	}
	public Object getObject(){
		return object;
	}

	public class Object{

		/**
		 * The list is stored by reference and read back through getFMain and setFMain.
		 */
		private List<FMain> fMain;

		public void setFMain(List<FMain> fMain){
			this.fMain = fMain;
		}
		public List<FMain> getFMain(){
			return fMain;
		}

		public class FMain{

			private int createUserId;
			/**
			 * favObjId is a String, while favId is an int.
			 */
			private String favObjId;
			private String remark;
			private int favType;
			/**
			 * inviteUserId is a String, while createUserId is an int, so comparing the two needs a
			 * conversion.
			 */
			private String inviteUserId;
			private int favState;
			private int favId;
			private String favTitle;

			public void setFavObjId(String favObjId){
				this.favObjId = favObjId;
			}
			public String getFavObjId(){
				return favObjId;
			}

			public void setFavType(int favType){
				this.favType = favType;
			}
			public int getFavType(){
				return favType;
			}

			public void setFavState(int favState){
				this.favState = favState;
			}
			public int getFavState(){
				return favState;
			}

			public void setFavId(int favId){
				this.favId = favId;
			}
			public int getFavId(){
				return favId;
			}

			public void setRemark(String remark){
				this.remark = remark;
			}
			public String getRemark(){
				return remark;
			}

			public void setFavTitle(String favTitle){
				this.favTitle = favTitle;
			}
			public String getFavTitle(){
				return favTitle;
			}

			public void setInviteUserId(String inviteUserId){
				this.inviteUserId = inviteUserId;
			}
			public String getInviteUserId(){
				return inviteUserId;
			}

			public void setCreateUserId(int createUserId){
				this.createUserId = createUserId;
			}
			public int getCreateUserId(){
				return createUserId;
			}

		}

	}

}

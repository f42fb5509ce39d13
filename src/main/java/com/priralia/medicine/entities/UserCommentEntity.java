/*
 * Holds a page of user comments. The entity keeps one Object, which keeps a list of
 * CommonCommentList entries and a separate count. Each entry stores ids, comment text, score,
 * status strings and author display fields through accessors that only store and return values.
 * The nested classes are non-static inner classes, so they are created through an enclosing
 * instance. Inside this file the name Object means the nested class, not java.lang.Object.
 */
package com.priralia.medicine.entities;

import java.util.List;

public class UserCommentEntity extends BaseEntity {

	private Object object;

	public void setObject(Object object) {
		this.object = object;
	}

	public Object getObject() {
		return object;
	}

	public class Object {

		/**
		 * The list is held by reference and is null until set.
		 */
		private List<CommonCommentList> commonCommentList;
		/**
		 * The count is set apart from the list, so it need not equal commonCommentList.size().
		 */
		private int count;

		public void setCommonCommentList(
				List<CommonCommentList> commonCommentList) {
			this.commonCommentList = commonCommentList;
		}

		public List<CommonCommentList> getCommonCommentList() {
			return commonCommentList;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public int getCount() {
			return count;
		}

		public class CommonCommentList {

			private String commentRecommend;
			/**
			 * This int id is read and written through getUsedId and setUsedId.
			 */
			private int usedId;
			private String reviewStatus;
			/**
			 * An unset parent id reads as 0, and nothing here checks it against any commentId.
			 */
			private int parentCommentId;
			private int gender;
			/**
			 * The score is an int, unlike commentFit and commentRecommend, which are Strings.
			 */
			private int commentScore;
			private String remark;
			private int objectId;
			/**
			 * status and reviewStatus are Strings, while objectType is an int.
			 */
			private String status;
			private int commentId;
			/**
			 * The creation time is a plain string under this exact name, read and written through
			 * getCreateDatetiem and setCreateDatetiem.
			 */
			private String createDatetiem;
			private int objectType;
			private String commentContent;
			private String imagePath;
			private String nickName;
			private String commentFit;

			public void setParentCommentId(int parentCommentId) {
				this.parentCommentId = parentCommentId;
			}

			public int getParentCommentId() {
				return parentCommentId;
			}

			public void setRemark(String remark) {
				this.remark = remark;
			}

			public String getRemark() {
				return remark;
			}

			public void setUsedId(int usedId) {
				this.usedId = usedId;
			}

			public int getUsedId() {
				return usedId;
			}

			public void setStatus(String status) {
				this.status = status;
			}

			public String getStatus() {
				return status;
			}

			public void setReviewStatus(String reviewStatus) {
				this.reviewStatus = reviewStatus;
			}

			public String getReviewStatus() {
				return reviewStatus;
			}

			public void setCommentRecommend(String commentRecommend) {
				this.commentRecommend = commentRecommend;
			}

			public String getCommentRecommend() {
				return commentRecommend;
			}

			public void setCommentId(int commentId) {
				this.commentId = commentId;
			}

			public int getCommentId() {
				return commentId;
			}

			public void setNickName(String nickName) {
				this.nickName = nickName;
			}

			public String getNickName() {
				return nickName;
			}

			public void setObjectId(int objectId) {
				this.objectId = objectId;
			}

			public int getObjectId() {
				return objectId;
			}

			public void setCommentScore(int commentScore) {
				this.commentScore = commentScore;
			}

			public int getCommentScore() {
				return commentScore;
			}

			public void setCommentContent(String commentContent) {
				this.commentContent = commentContent;
			}

			public String getCommentContent() {
				return commentContent;
			}

			public void setGender(int gender) {
				this.gender = gender;
			}

			public int getGender() {
				return gender;
			}

			public void setCreateDatetiem(String createDatetiem) {
				this.createDatetiem = createDatetiem;
			}

			public String getCreateDatetiem() {
				return createDatetiem;
			}

			public void setObjectType(int objectType) {
				this.objectType = objectType;
			}

			public int getObjectType() {
				return objectType;
			}

			public void setCommentFit(String commentFit) {
				this.commentFit = commentFit;
			}

			public String getCommentFit() {
				return commentFit;
			}

			public void setImagePath(String imagePath) {
				this.imagePath = imagePath;
			}

			public String getImagePath() {
				return imagePath;
			}

		}

	}

}

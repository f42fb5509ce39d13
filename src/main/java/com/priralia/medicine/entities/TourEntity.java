/*
 * Holds a page of tour listings. The entity keeps one Object, which keeps a list of UserTourList
 * entries and a separate count. Each entry is a flat set of tour fields for titles, times, prices,
 * city ids, counters and user data, with paired accessors that only store and return values.
 * Object is an inner class that shadows java.lang.Object inside this file. Both nested classes are
 * non-static and must be created through their enclosing instance, as entity.new Object() and
 * object.new UserTourList().
 */
package com.priralia.medicine.entities;

import java.util.List;

public class TourEntity extends BaseEntity {

	/**
	 * Object here is the nested class below, not java.lang.Object.
	 */
	private Object object;

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public class Object {

		/**
		 * The list is held by reference and is null until set.
		 */
		private List<UserTourList> userTourList;
		/**
		 * The count is stored independently of userTourList, and no code here ties it to the list
		 * size. For example, a list of 10 entries may sit beside a count of 57.
		 */
		private int count;

		public void setUserTourList(List<UserTourList> userTourList) {
			this.userTourList = userTourList;
		}

		public List<UserTourList> getUserTourList() {
			return userTourList;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public int getCount() {
			return count;
		}

		/**
		 * Each instance holds a reference to the Object it was created from.
		 */
		public class UserTourList {

			private int studyNumber;
			private String detailDesc;
			/**
			 * The start, end and publish times are kept as plain strings; nothing here parses or
			 * orders them.
			 */
			private String endTime;
			private int commonCount;
			/**
			 * The price is a String, so any arithmetic needs the caller to parse it first.
			 */
			private String price;
			private int primaryKey;
			private String startTime;
			private String imagePath;
			/**
			 * Both city ids are Strings, while tourId, tourTypeId and tourUserId are ints.
			 */
			private String toCityId;
			private String remark;
			private int wantedCount;
			private String fromCityId;
			/**
			 * This field is read and written through getFavCount and setFavCount, whose names
			 * differ from the field name.
			 */
			private int fav_count;
			private int gender;
			private int badCount;
			/**
			 * shareCount is a String, unlike the other counters here, which are int.
			 */
			private String shareCount;
			private int state;
			private String tourTitle;
			private String recommend;
			private String voiceUrl;
			private int avgCount;
			/**
			 * Its accessors keep the underscore: getWanted_status and setWanted_status.
			 */
			private String wanted_status;
			private int tourId;
			private int isPay;
			private int viewCount;
			private int goodCount;
			private int tourTypeId;
			private String publishTime;
			private int generalCount;
			private int tourUserId;
			private String nickName;
			/**
			 * An unset flag reads as false.
			 */
			private boolean dirty;
			private String content;

			/**
			 * This accessor pair appears before its field; Java allows the field to be declared
			 * later in the class body.
			 */
			public int getFavState() {
				return favState;
			}

			public void setFavState(int favState) {
				this.favState = favState;
			}

			/**
			 * An unset value reads as 0.
			 */
			private int favState;

			public int getFavCount() {
				return fav_count;
			}

			public void setFavCount(int favCount) {
				this.fav_count = favCount;
			}

			public String getWanted_status() {
				return wanted_status;
			}

			public void setWanted_status(String wanted_status) {
				this.wanted_status = wanted_status;
			}

			public void setRemark(String remark) {
				this.remark = remark;
			}

			public String getRemark() {
				return remark;
			}

			public void setState(int state) {
				this.state = state;
			}

			public int getState() {
				return state;
			}

			public void setEndTime(String endTime) {
				this.endTime = endTime;
			}

			public String getEndTime() {
				return endTime;
			}

			public void setRecommend(String recommend) {
				this.recommend = recommend;
			}

			public String getRecommend() {
				return recommend;
			}

			public void setShareCount(String shareCount) {
				this.shareCount = shareCount;
			}

			public String getShareCount() {
				return shareCount;
			}

			public void setFromCityId(String fromCityId) {
				this.fromCityId = fromCityId;
			}

			public String getFromCityId() {
				return fromCityId;
			}

			public void setTourTypeId(int tourTypeId) {
				this.tourTypeId = tourTypeId;
			}

			public int getTourTypeId() {
				return tourTypeId;
			}

			public void setStartTime(String startTime) {
				this.startTime = startTime;
			}

			public String getStartTime() {
				return startTime;
			}

			public void setGoodCount(int goodCount) {
				this.goodCount = goodCount;
			}

			public int getGoodCount() {
				return goodCount;
			}

			public void setNickName(String nickName) {
				this.nickName = nickName;
			}

			public String getNickName() {
				return nickName;
			}

			public void setGeneralCount(int generalCount) {
				this.generalCount = generalCount;
			}

			public int getGeneralCount() {
				return generalCount;
			}

			public void setDirty(boolean dirty) {
				this.dirty = dirty;
			}

			public boolean getDirty() {
				return dirty;
			}

			public void setGender(int gender) {
				this.gender = gender;
			}

			public int getGender() {
				return gender;
			}

			public void setWantedCount(int wantedCount) {
				this.wantedCount = wantedCount;
			}

			public int getWantedCount() {
				return wantedCount;
			}

			public void setIsPay(int isPay) {
				this.isPay = isPay;
			}

			public int getIsPay() {
				return isPay;
			}

			public void setPublishTime(String publishTime) {
				this.publishTime = publishTime;
			}

			public String getPublishTime() {
				return publishTime;
			}

			public void setBadCount(int badCount) {
				this.badCount = badCount;
			}

			public int getBadCount() {
				return badCount;
			}

			public void setStudyNumber(int studyNumber) {
				this.studyNumber = studyNumber;
			}

			public int getStudyNumber() {
				return studyNumber;
			}

			public void setDetailDesc(String detailDesc) {
				this.detailDesc = detailDesc;
			}

			public String getDetailDesc() {
				return detailDesc;
			}

			public void setTourUserId(int tourUserId) {
				this.tourUserId = tourUserId;
			}

			public int getTourUserId() {
				return tourUserId;
			}

			public void setCommonCount(int commonCount) {
				this.commonCount = commonCount;
			}

			public int getCommonCount() {
				return commonCount;
			}

			public void setContent(String content) {
				this.content = content;
			}

			public String getContent() {
				return content;
			}

			public void setAvgCount(int avgCount) {
				this.avgCount = avgCount;
			}

			public int getAvgCount() {
				return avgCount;
			}

			public void setPrice(String price) {
				this.price = price;
			}

			public String getPrice() {
				return price;
			}

			public void setPrimaryKey(int primaryKey) {
				this.primaryKey = primaryKey;
			}

			public int getPrimaryKey() {
				return primaryKey;
			}

			public void setVoiceUrl(String voiceUrl) {
				this.voiceUrl = voiceUrl;
			}

			public String getVoiceUrl() {
				return voiceUrl;
			}

			public void setToCityId(String toCityId) {
				this.toCityId = toCityId;
			}

			public String getToCityId() {
				return toCityId;
			}

			public void setTourTitle(String tourTitle) {
				this.tourTitle = tourTitle;
			}

			public String getTourTitle() {
				return tourTitle;
			}

			public void setImagePath(String imagePath) {
				this.imagePath = imagePath;
			}

			public String getImagePath() {
				return imagePath;
			}

			public void setTourId(int tourId) {
				this.tourId = tourId;
			}

			public int getTourId() {
				return tourId;
			}

			public void setViewCount(int viewCount) {
				this.viewCount = viewCount;
			}

			public int getViewCount() {
				return viewCount;
			}

		}

	}

}

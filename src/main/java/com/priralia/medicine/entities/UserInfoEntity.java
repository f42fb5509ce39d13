/*
 * Holds a nested, mutable record of one user's data: the outer entity wraps a single Object, which
 * carries seven int counters and a UserMain holding profile strings and int flags. Nothing is
 * computed here; every accessor only reads or writes its own field, so values stay as last set,
 * with ints defaulting to 0 and references to null. Both nested classes are non-static, so each
 * instance is tied to an enclosing instance, and code outside must create them as outer.new
 * Object() and object.new UserMain().
 */
package com.priralia.medicine.entities;

public class UserInfoEntity extends BaseEntity {

	/**
	 * Stays null until setObject is called, so callers of getObject must handle null.
	 */
	private Object object;

	public void setObject(Object object){
		this.object = object;
	}
	public Object getObject() {
		return object;
	}
	
	/**
	 * Because this inner class is named Object, it shadows java.lang.Object everywhere inside
	 * UserInfoEntity, so a plain Object in this file means this type and the root class must be
	 * written as java.lang.Object.
	 */
	public class Object {

		/**
		 * All seven counters are primitive ints, so a value that was never set reads as 0 and
		 * cannot be told apart from a real zero.
		 */
		private int bbsCount;

		private int favCount;

		private int queAnsCount;

		/**
		 * The only reference field of Object; unlike the counters it is null until setUserMain
		 * runs.
		 */
		private UserMain userMain;

		private int commentCount;

		private int attCount;

		private int orderCount;

		public int getBbsCount() {
			return bbsCount;
		}

		public void setBbsCount(int bbsCount) {
			this.bbsCount = bbsCount;
		}

		public void setFavCount(int favCount) {
			this.favCount = favCount;
		}

		public int getFavCount() {
			return favCount;
		}

		public void setQueAnsCount(int queAnsCount) {
			this.queAnsCount = queAnsCount;
		}

		public int getQueAnsCount() {
			return queAnsCount;
		}

		public void setUserMain(UserMain userMain) {
			this.userMain = userMain;
		}

		public UserMain getUserMain() {
			return userMain;
		}

		public void setCommentCount(int commentCount) {
			this.commentCount = commentCount;
		}

		public int getCommentCount() {
			return commentCount;
		}

		public void setAttCount(int attCount) {
			this.attCount = attCount;
		}

		public int getAttCount() {
			return attCount;
		}

		public void setOrderCount(int orderCount) {
			this.orderCount = orderCount;
		}

		public int getOrderCount() {
			return orderCount;
		}
		
		/**
		 * Non-static, so every UserMain keeps a reference to the Object that created it, and
		 * through it to the UserInfoEntity.
		 */
		public class UserMain {

			/**
			 * Kept as a String rather than a number, so any arithmetic on it needs a parse step by
			 * the caller.
			 */
			private String amount;

			private int gender;

			private String employmentTime;

			private String firstName;

			private int packageLevel;

			private String education;

			private String nickname;

			private String graduateSchool;

			private String mark;

			private String company;

			private String remark;

			private int typeId;

			private String companyPos;

			/**
			 * Like the isPublic fields below, this is an int rather than a boolean, and nothing
			 * here limits its range, so any int is stored exactly as given.
			 */
			private int isAttention;

			private String imagePath;
			
			private int isPublicRealName;
			
			private int isPublicSchool;
			
			private int isPublicGraduate;
			
			private int isPublicCompany;
			
			private int isPublicWork;
			
			private int isPublicStudy;
			
			

			/**
			 * Each accessor pair copies the value in or out with no checks, so any validation of
			 * names, flags or codes has to happen in callers.
			 */
			public int getIsPublicRealName() {
				return isPublicRealName;
			}

			public void setIsPublicRealName(int isPublicRealName) {
				this.isPublicRealName = isPublicRealName;
			}

			public int getIsPublicSchool() {
				return isPublicSchool;
			}

			public void setIsPublicSchool(int isPublicSchool) {
				this.isPublicSchool = isPublicSchool;
			}

			public int getIsPublicGraduate() {
				return isPublicGraduate;
			}

			public void setIsPublicGraduate(int isPublicGraduate) {
				this.isPublicGraduate = isPublicGraduate;
			}

			public int getIsPublicCompany() {
				return isPublicCompany;
			}

			public void setIsPublicCompany(int isPublicCompany) {
				this.isPublicCompany = isPublicCompany;
			}

			public int getIsPublicWork() {
				return isPublicWork;
			}

			public void setIsPublicWork(int isPublicWork) {
				this.isPublicWork = isPublicWork;
			}

			public int getIsPublicStudy() {
				return isPublicStudy;
			}

			public void setIsPublicStudy(int isPublicStudy) {
				this.isPublicStudy = isPublicStudy;
			}

			public int getIsAttention() {
				return isAttention;
			}

			public void setIsAttention(int isAttention) {
				this.isAttention = isAttention;
			}

			public void setImagePath(String imagePath) {
				this.imagePath = imagePath;
			}

			public String getImagePath() {
				return imagePath;
			}

			public void setRemark(String remark) {
				this.remark = remark;
			}

			public String getRemark() {
				return remark;
			}

			public void setPackageLevel(int packageLevel) {
				this.packageLevel = packageLevel;
			}

			public int getPackageLevel() {
				return packageLevel;
			}

			public void setEducation(String education) {
				this.education = education;
			}

			public String getEducation() {
				return education;
			}

			public void setAmount(String amount) {
				this.amount = amount;
			}

			public String getAmount() {
				return amount;
			}

			public void setGender(int gender) {
				this.gender = gender;
			}

			public int getGender() {
				return gender;
			}

			public void setEmploymentTime(String employmentTime) {
				this.employmentTime = employmentTime;
			}

			public String getEmploymentTime() {
				return employmentTime;
			}

			public void setFirstName(String firstName) {
				this.firstName = firstName;
			}

			public String getFirstName() {
				return firstName;
			}

			public void setNickname(String nickname) {
				this.nickname = nickname;
			}

			public String getNickname() {
				return nickname;
			}

			public void setGraduateSchool(String graduateSchool) {
				this.graduateSchool = graduateSchool;
			}

			public String getGraduateSchool() {
				return graduateSchool;
			}

			public void setMark(String mark) {
				this.mark = mark;
			}

			public String getMark() {
				return mark;
			}

			public void setCompany(String company) {
				this.company = company;
			}

			public String getCompany() {
				return company;
			}

			/**
			 * typeId, like gender and packageLevel, is a bare int whose unset value is 0.
			 */
			public void setTypeId(int typeId) {
				this.typeId = typeId;
			}

			public int getTypeId() {
				return typeId;
			}

			public void setCompanyPos(String companyPos) {
				this.companyPos = companyPos;
			}

			public String getCompanyPos() {
				return companyPos;
			}

		}
		
		
		
	}
	
}

package com.priralia.medicine.entities;

/**
 *	点赞返回结果
 */
public class UWantedAddEntity extends BaseEntity {

	private Object object;

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public class Object{

		private UserWanted userWanted;

		public void setUserWanted(UserWanted userWanted){
			this.userWanted = userWanted;
		}
		public UserWanted getUserWanted(){
			return userWanted;
		}

		/**
		 * status "1" means liked.
		 */
		public class UserWanted{

			private String status;

			public void setStatus(String status){
				this.status = status;
			}
			public String getStatus(){
				return status;
			}

		}

	}

}

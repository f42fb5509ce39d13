/*
 * Reply to a like request. object, userWanted and status can each be null when a key is missing,
 * so check them in that order. In this class, Object means the nested type.
 */
package com.priralia.medicine.entities;

/**
 *	点赞返回结果
 */
public class UWantedAddEntity extends BaseEntity {

	private Object object;

	public Object getObject() {
		return object;
	}

	public class Object{

		private UserWanted userWanted;

		public UserWanted getUserWanted(){
			return userWanted;
		}

		/**
		 * status "1" means liked.
		 */
		public class UserWanted{

			private String status;

			public String getStatus(){
				return status;
			}

		}

	}

}

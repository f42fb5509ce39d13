/*
 * Login reply whose object.openId is null when the key is missing. In this class, Object means the
 * nested type.
 */
package com.priralia.medicine.entities;

/**
 *	微信登录返回结果
 */
public class WeiXinLoginEntity extends BaseEntity {

	private Object object;

	public Object getObject() {
		return object;
	}

	public class Object{

		private String openId;

		public String getOpenId(){
			return openId;
		}

	}

}

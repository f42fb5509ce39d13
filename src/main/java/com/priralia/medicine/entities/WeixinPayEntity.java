/*
 * Carries one flat set of thirteen values, twelve Strings and one boolean, inside the Object
 * wrapper, with one getter and setter per field and no other logic. Most fields use snake_case
 * names while packageValue, orderId and timestamp use camelCase; if a reflection-based mapper
 * fills this class, those exact names decide which keys bind, so renaming a field changes what it
 * receives. The inner class is non-static and named Object, which shadows java.lang.Object inside
 * this entity.
 */
package com.priralia.medicine.entities;

public class WeixinPayEntity extends BaseEntity{

	private Object object;

	public void setObject(Object object){
		this.object = object;
	}
	public Object getObject() {
		return object;
	}
	public class Object {

		private String sign;

		private String return_msg;

		/**
		 * timestamp is held as a String, not a number, so it is kept exactly as given and any
		 * arithmetic on it needs parsing.
		 */
		private String timestamp;

		private String nonce_str;

		private String packageValue;

		private String mch_id;

		private String orderId;

		/**
		 * The only boolean field, false until setDirty(true) is called; its getter is named
		 * getDirty rather than isDirty.
		 */
		private boolean dirty;

		private String prepay_id;

		private String result_code;

		private String app_id;

		private String return_code;

		private String trade_type;

		public void setPrepay_id(String prepay_id) {
			this.prepay_id = prepay_id;
		}

		public String getPrepay_id() {
			return prepay_id;
		}

		public void setReturn_msg(String return_msg) {
			this.return_msg = return_msg;
		}

		public String getReturn_msg() {
			return return_msg;
		}

		public void setPackageValue(String packageValue) {
			this.packageValue = packageValue;
		}

		public String getPackageValue() {
			return packageValue;
		}

		public void setNonce_str(String nonce_str) {
			this.nonce_str = nonce_str;
		}

		public String getNonce_str() {
			return nonce_str;
		}

		public void setTrade_type(String trade_type) {
			this.trade_type = trade_type;
		}

		public String getTrade_type() {
			return trade_type;
		}

		public void setTimestamp(String timestamp) {
			this.timestamp = timestamp;
		}

		public String getTimestamp() {
			return timestamp;
		}

		public void setSign(String sign) {
			this.sign = sign;
		}

		public String getSign() {
			return sign;
		}

		public void setResult_code(String result_code) {
			this.result_code = result_code;
		}

		public String getResult_code() {
			return result_code;
		}

		public void setMch_id(String mch_id) {
			this.mch_id = mch_id;
		}

		public String getMch_id() {
			return mch_id;
		}

		public void setDirty(boolean dirty) {
			this.dirty = dirty;
		}

		public boolean getDirty() {
			return dirty;
		}

		public void setApp_id(String app_id) {
			this.app_id = app_id;
		}

		public String getApp_id() {
			return app_id;
		}

		public void setReturn_code(String return_code) {
			this.return_code = return_code;
		}

		public String getReturn_code() {
			return return_code;
		}

		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}

		public String getOrderId() {
			return orderId;
		}
		
		
	}
}

/*
 * Holds one record of nine fields behind two levels of wrappers: the entity holds an Object, which
 * holds a single Spi. Every method is a plain getter or setter, so the chain getObject().getSpi()
 * yields null at whichever level has not been set. The nested classes are non-static, and the one
 * named Object shadows java.lang.Object inside this entity.
 */
package com.priralia.medicine.entities;

public class VIPDetailEntity extends BaseEntity{

	private Object object;

	public void setObject(Object object){
		this.object = object;
	}
	public Object getObject() {
		return object;
	}
	public class Object {

		private Spi spi;

		public void setSpi(Spi spi){
			this.spi = spi;
		}
		public Spi getSpi() {
			return spi;
		}
		/**
		 * Has the same fields as Spi in VIPEntity, but only one instance is held here, and the two
		 * are distinct types that cannot be assigned to each other.
		 */
		public class Spi {

			private String packageDescribe;

			private int validityUnit;

			private String packageName;

			private String remark;

			private int statues;

			private int packageLevel;

			private int validityPeriod;

			private int packageId;

			/**
			 * amount is a String while the other numeric-looking fields are ints, so it needs
			 * parsing before any arithmetic.
			 */
			private String amount;

			public void setPackageDescribe(String packageDescribe) {
				this.packageDescribe = packageDescribe;
			}

			public String getPackageDescribe() {
				return packageDescribe;
			}

			public void setValidityUnit(int validityUnit) {
				this.validityUnit = validityUnit;
			}

			public int getValidityUnit() {
				return validityUnit;
			}

			public void setPackageName(String packageName) {
				this.packageName = packageName;
			}

			public String getPackageName() {
				return packageName;
			}

			public void setRemark(String remark) {
				this.remark = remark;
			}

			public String getRemark() {
				return remark;
			}

			public void setStatues(int statues) {
				this.statues = statues;
			}

			public int getStatues() {
				return statues;
			}

			public void setPackageLevel(int packageLevel) {
				this.packageLevel = packageLevel;
			}

			public int getPackageLevel() {
				return packageLevel;
			}

			public void setValidityPeriod(int validityPeriod) {
				this.validityPeriod = validityPeriod;
			}

			public int getValidityPeriod() {
				return validityPeriod;
			}

			public void setPackageId(int packageId) {
				this.packageId = packageId;
			}

			public int getPackageId() {
				return packageId;
			}

			public void setAmount(String amount) {
				this.amount = amount;
			}

			public String getAmount() {
				return amount;
			}

		}
		
		
	}
}

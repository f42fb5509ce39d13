/*
 * Holds a list of records through a wrapper: the entity holds an Object, whose spi field is a List
 * of Spi entries with nine fields each. setSpi stores the list reference exactly as passed, with
 * no copy, so later changes the caller makes to that list show through getSpi; before setSpi runs
 * the field is null. Every accessor only reads or writes its own field.
 */
package com.priralia.medicine.entities;

import java.util.List;

public class VIPEntity extends BaseEntity{

	private Object object;

	public void setObject(Object object){
		this.object = object;
	}
	public Object getObject() {
		return object;
	}
	public class Object {

		/**
		 * May be null, empty or hold any number of entries; nothing here checks its size or looks
		 * for repeated packageId values.
		 */
		private List<Spi> spi;

		public void setSpi(List<Spi> spi){
			this.spi = spi;
		}
		public List<Spi> getSpi() {
			return spi;
		}
		public class Spi {

			private String packageDescribe;

			private int validityUnit;

			private String packageName;

			private String remark;

			/**
			 * These ints default to 0 when never set, so a zero read back may mean the value was
			 * never supplied.
			 */
			private int statues;

			private int packageLevel;

			private int validityPeriod;

			private int packageId;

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

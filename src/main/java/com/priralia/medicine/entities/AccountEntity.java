/*
 * Response model for a list of account changes: a BaseEntity subclass whose object field holds an
 * Object wrapper, which in turn holds a list of AccountList records. Each level is a plain bean
 * with setters and getters and no logic, so nothing here checks values or fills in defaults.
 */
package com.priralia.medicine.entities;

import java.util.List;

public class AccountEntity extends BaseEntity {

    /**
     * Object here is the nested class declared below, not java.lang.Object; the name shadows it
     * throughout this file.
     */
    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return this.object;
    }

    private Object object;

    /**
     * A non-static inner class, so creating one in Java code needs an AccountEntity instance, and
     * an AccountList likewise needs an Object instance.
     */
    public class Object {

        public void setAccountList(List<AccountList> accountList) {
            this.accountList = accountList;
        }

        public List<AccountList> getAccountList() {
            return this.accountList;
        }

        /**
         * Null until assigned, so callers iterating it need a null check.
         */
        private List<AccountList> accountList;

        public class AccountList {

            /**
             * The amount is kept as text, so any arithmetic needs parsing by the caller.
             */
            public void setChangeAmount(String changeAmount) {
                this.changeAmount = changeAmount;
            }

            public String getChangeAmount() {
                return this.changeAmount;
            }

            /**
             * Creation time arrives as a ready-made string; no date parsing happens here.
             */
            public void setCreateTime_Name(String createTime_Name) {
                this.createTime_Name = createTime_Name;
            }

            public String getCreateTime_Name() {
                return this.createTime_Name;
            }

            public void setServiceObjectType(String serviceObjectType) {
                this.serviceObjectType = serviceObjectType;
            }

            public String getServiceObjectType() {
                return this.serviceObjectType;
            }

            public void setChangeFlag(int changeFlag) {
                this.changeFlag = changeFlag;
            }

            public int getChangeFlag() {
                return this.changeFlag;
            }

            public void setServiceObject(String serviceObject) {
                this.serviceObject = serviceObject;
            }

            public String getServiceObject() {
                return this.serviceObject;
            }

            public void setServiceOrderId(int serviceOrderId) {
                this.serviceOrderId = serviceOrderId;
            }

            public int getServiceOrderId() {
                return this.serviceOrderId;
            }

            public void setChangeRemark(String changeRemark) {
                this.changeRemark = changeRemark;
            }

            public String getChangeRemark() {
                return this.changeRemark;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getUserId() {
                return this.userId;
            }

            public void setDirty(boolean dirty) {
                this.dirty = dirty;
            }

            public boolean getDirty() {
                return this.dirty;
            }

            public void setPayType(int payType) {
                this.payType = payType;
            }

            public int getPayType() {
                return this.payType;
            }

            public void setServiceOrderType(int serviceOrderType) {
                this.serviceOrderType = serviceOrderType;
            }

            public int getServiceOrderType() {
                return this.serviceOrderType;
            }

            /**
             * Unset fields keep Java defaults: null for the String fields, 0 for the int fields,
             * false for dirty.
             */
            private String changeAmount;
            private String createTime_Name;
            private String serviceObjectType;
            private int changeFlag;
            private String serviceObject;
            private int serviceOrderId;
            private String changeRemark;
            private int userId;
            private boolean dirty;
            private int payType;
            private int serviceOrderType;

        }

    }
}

/*
 * Response model for a login: BaseEntity wraps an Object holding the signed-in user's identifiers,
 * contact details, last login time and a securityDog string. It has no logic; values are set and
 * read only through accessors.
 */
package com.priralia.medicine.entities;

import java.sql.Timestamp;

public class LoginEntity extends BaseEntity{

    /**
     * Object here is the nested class declared below, which hides java.lang.Object in this file.
     */
    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return this.object;
    }
    private Object object;



    /**
     * Non-static inner class, so constructing one in Java code needs a LoginEntity instance.
     */
    public class Object {
        /**
         * userMainId and userId are strings, while portalUserId and userTypeId are ints; each is
         * stored separately and none is derived from another.
         */
        private String userMainId;
        private String phone;
        /**
         * If never set, lastLoginDate and the String fields stay null, the ints stay 0 and dirty
         * stays false.
         */
        private Timestamp lastLoginDate;
        private String securityDog;
        private int portalUserId;
        private int userTypeId;
        private String email;
        private String userId;
        private boolean dirty;
        private String firstName;

        public String getUserMainId() {
            return userMainId;
        }

        public void setUserMainId(String userMainId) {
            this.userMainId = userMainId;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhone() {
            return this.phone;
        }

        public void setLastLoginDate(Timestamp lastLoginDate) {
            this.lastLoginDate = lastLoginDate;
        }

        public Timestamp getLastLoginDate() {
            return this.lastLoginDate;
        }

        /**
         * securityDog is stored and returned as given, with no transformation here.
         */
        public void setSecurityDog(String securityDog) {
            this.securityDog = securityDog;
        }

        public String getSecurityDog() {
            return this.securityDog;
        }

        public void setPortalUserId(int portalUserId) {
            this.portalUserId = portalUserId;
        }

        public int getPortalUserId() {
            return this.portalUserId;
        }

        public void setUserTypeId(int userTypeId) {
            this.userTypeId = userTypeId;
        }

        public int getUserTypeId() {
            return this.userTypeId;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getEmail() {
            return this.email;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return this.userId;
        }

        public void setDirty(boolean dirty) {
            this.dirty = dirty;
        }

        public boolean getDirty() {
            return this.dirty;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getFirstName() {
            return this.firstName;
        }

    }
}

/*
 * Holds a teacher-detail record as a three-level tree: the outer entity extends BaseEntity and
 * wraps one Object, and that Object wraps one UserMain carrying the user fields. No value is
 * computed or checked anywhere here. Each setter stores its argument and each getter hands it
 * back, so the tree is filled top-down by whatever builds it and read back through
 * getObject().getUserMain(). Both nested classes are non-static inner classes, so in code a
 * UserMain can only be made from an existing Object, and an Object from an existing entity. Inside
 * this file the name Object means the nested class, not java.lang.Object.
 */
package com.priralia.medicine.entities;

public class TeacherDetailEntity extends BaseEntity {
    /**
     * Null until setObject is called, so a caller chaining getObject().getUserMain() must first
     * handle a missing payload.
     */
    private Object object;

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    /**
     * Because this inner class is named Object, it shadows java.lang.Object everywhere inside
     * TeacherDetailEntity, and code here that needs the root type must write java.lang.Object in
     * full. Being non-static, each instance keeps a reference to its enclosing entity and is
     * created as entity.new Object().
     */
    public class Object {
        /**
         * Null until set; it is the only user record this payload carries.
         */
        private UserMain userMain;

        public void setUserMain(UserMain userMain) {
            this.userMain = userMain;
        }

        public UserMain getUserMain() {
            return userMain;
        }

          /**
           * This is a non-static inner class of Object, so creating one needs an Object instance,
           * as in payload.new UserMain(). It only stores values: no field is validated, trimmed or
           * derived from another.
           */
          public class UserMain {
            /**
             * Every text field, including birthday, graduateYear and the several *Status fields,
             * is kept as a raw string and defaults to null. Nothing here parses these into dates,
             * numbers or flags.
             */
            private String address, birthStatus, birthday, company, companyPos, email, firstName, genderStatus, graduateDepartment, graduateMajor, graduateSchool, graduateYear, imagePath, ip, lastName, nameStatus, nickname, password, qq, qqStatus, remark, telStatus, telphone;
            /**
             * Defaults to false when never set, so an unset record and one explicitly set to false
             * read the same.
             */
            private boolean dirty;
            /**
             * Every int here defaults to 0 when never set, so a getter returning 0 cannot tell an
             * absent value from a real zero. Ids such as primaryKey, userId and sysUserId are held
             * as int, so they are limited to 2147483647.
             */
            private int age, gender, hometownId, locationId, primaryKey, score, status, sysUserId, typeId, userId, visitCount;

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setNameStatus(String nameStatus) {
                this.nameStatus = nameStatus;
            }

            public String getNameStatus() {
                return nameStatus;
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

            public void setLocationId(int locationId) {
                this.locationId = locationId;
            }

            public int getLocationId() {
                return locationId;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public int getScore() {
                return score;
            }

            public void setHometownId(int hometownId) {
                this.hometownId = hometownId;
            }

            public int getHometownId() {
                return hometownId;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public String getPassword() {
                return password;
            }

            public void setTelphone(String telphone) {
                this.telphone = telphone;
            }

            public String getTelphone() {
                return telphone;
            }

            public void setGenderStatus(String genderStatus) {
                this.genderStatus = genderStatus;
            }

            public String getGenderStatus() {
                return genderStatus;
            }

            public void setGraduateMajor(String graduateMajor) {
                this.graduateMajor = graduateMajor;
            }

            public String getGraduateMajor() {
                return graduateMajor;
            }

            public void setTelStatus(String telStatus) {
                this.telStatus = telStatus;
            }

            public String getTelStatus() {
                return telStatus;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getUserId() {
                return userId;
            }

            /**
             * Age is stored independently of birthday, and nothing here recomputes one from the
             * other. Both must be set together if they are to agree.
             */
            public void setAge(int age) {
                this.age = age;
            }

            public int getAge() {
                return age;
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

            /**
             * The setter only overwrites the value. Any increment must be done by the caller, as
             * in setVisitCount(getVisitCount() + 1), and that read-then-write is not atomic across
             * threads.
             */
            public void setVisitCount(int visitCount) {
                this.visitCount = visitCount;
            }

            public int getVisitCount() {
                return visitCount;
            }

            public void setFirstName(String firstName) {
                this.firstName = firstName;
            }

            public String getFirstName() {
                return firstName;
            }

            public void setQq(String qq) {
                this.qq = qq;
            }

            public String getQq() {
                return qq;
            }

            public void setLastName(String lastName) {
                this.lastName = lastName;
            }

            public String getLastName() {
                return lastName;
            }

            public void setGraduateYear(String graduateYear) {
                this.graduateYear = graduateYear;
            }

            public String getGraduateYear() {
                return graduateYear;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getNickname() {
                return nickname;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getStatus() {
                return status;
            }

            public void setGraduateDepartment(String graduateDepartment) {
                this.graduateDepartment = graduateDepartment;
            }

            public String getGraduateDepartment() {
                return graduateDepartment;
            }

            public void setGraduateSchool(String graduateSchool) {
                this.graduateSchool = graduateSchool;
            }

            public String getGraduateSchool() {
                return graduateSchool;
            }

            public void setQqStatus(String qqStatus) {
                this.qqStatus = qqStatus;
            }

            public String getQqStatus() {
                return qqStatus;
            }

            public void setIp(String ip) {
                this.ip = ip;
            }

            public String getIp() {
                return ip;
            }

            public void setSysUserId(int sysUserId) {
                this.sysUserId = sysUserId;
            }

            public int getSysUserId() {
                return sysUserId;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getEmail() {
                return email;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAddress() {
                return address;
            }

            /**
             * primaryKey, userId and sysUserId are separate fields, and setting one never updates
             * the others.
             */
            public void setPrimaryKey(int primaryKey) {
                this.primaryKey = primaryKey;
            }

            public int getPrimaryKey() {
                return primaryKey;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public String getCompany() {
                return company;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public int getTypeId() {
                return typeId;
            }

            public void setBirthStatus(String birthStatus) {
                this.birthStatus = birthStatus;
            }

            public String getBirthStatus() {
                return birthStatus;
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

/*
 * Carries a test report: the entity wraps an Object that holds a dirty flag and one LpStudentTest.
 * The LpStudentTest's fields pair user-prefixed figures with country-prefixed ones and add two
 * answer-user counts. Every field is a String that the setters store and the getters return
 * unchanged, so the report shows whatever text its producer supplied. LpStudentTest is a
 * non-static inner class of Object, and inside this file Object shadows java.lang.Object.
 */
package com.priralia.medicine.entities;

public class TestReportEntity extends BaseEntity {
    private Object object;

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public class Object {
        /**
         * Defaults to false when never set, so an unset report and one explicitly set to false
         * look the same.
         */
        private boolean dirty;
        private LpStudentTest lpStudentTest;

        public void setLpStudentTest(LpStudentTest lpStudentTest) {
            this.lpStudentTest = lpStudentTest;
        }

        public LpStudentTest getLpStudentTest() {
            return lpStudentTest;
        }

        public void setDirty(boolean dirty) {
            this.dirty = dirty;
        }

        public boolean getDirty() {
            return dirty;
        }

        public class LpStudentTest {
            /**
             * Counts, rates and times are all kept as text, so comparing or adding them needs
             * parsing first. For example, userCorrectNum "7" and userWrongNum "3" give a total of
             * 10 only after Integer.parseInt on each. Any field may also be null if it was never
             * set, which parseInt rejects.
             */
            private String  userAvgTime,countryAvgTime, countryStudyTime, countryCorrectRate,userStudyTime,
            userCorrectRate,userCompare,userCorrectNum,userWrongNum,allAnserUsers,rowAnserUsers;

            public String getCountryAvgTime() {
				return countryAvgTime;
			}

			public void setCountryAvgTime(String countryAvgTime) {
				this.countryAvgTime = countryAvgTime;
			}

			public String getCountryStudyTime() {
				return countryStudyTime;
			}

			public void setCountryStudyTime(String countryStudyTime) {
				this.countryStudyTime = countryStudyTime;
			}

			public String getCountryCorrectRate() {
				return countryCorrectRate;
			}

			public void setCountryCorrectRate(String countryCorrectRate) {
				this.countryCorrectRate = countryCorrectRate;
			}

			public String getUserAvgTime() {
				return userAvgTime;
			}

			public void setUserAvgTime(String userAvgTime) {
				this.userAvgTime = userAvgTime;
			}

			public String getUserStudyTime() {
				return userStudyTime;
			}

			public void setUserStudyTime(String userStudyTime) {
				this.userStudyTime = userStudyTime;
			}

			public String getUserCorrectRate() {
				return userCorrectRate;
			}

			public void setUserCorrectRate(String userCorrectRate) {
				this.userCorrectRate = userCorrectRate;
			}

			public String getUserCorrectNum() {
				return userCorrectNum;
			}

			public void setUserCorrectNum(String userCorrectNum) {
				this.userCorrectNum = userCorrectNum;
			}

			public String getUserWrongNum() {
				return userWrongNum;
			}

			public void setUserWrongNum(String userWrongNum) {
				this.userWrongNum = userWrongNum;
			}

			public String getUserCompare() {
				return userCompare;
			}

			public void setUserCompare(String userCompare) {
				this.userCompare = userCompare;
			}

			public String getAllAnserUsers() {
				return allAnserUsers;
			}

			public void setAllAnserUsers(String allAnserUsers) {
				this.allAnserUsers = allAnserUsers;
			}

			public String getRowAnserUsers() {
				return rowAnserUsers;
			}

			/**
			 * rowAnserUsers and allAnserUsers are independent strings, and nothing ensures that
			 * one is within the range of the other.
			 */
			public void setRowAnserUsers(String rowAnserUsers) {
				this.rowAnserUsers = rowAnserUsers;
			}

        }
    }
}

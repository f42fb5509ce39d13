/*
 * Carries a test card: the entity wraps one Object that holds a count and a list of TestDetailList
 * rows. Values go in through the setters and come out through the getters unchanged. Nothing here
 * sorts, counts or filters the rows. Object and TestDetailList are non-static inner classes, and
 * inside this file Object shadows java.lang.Object.
 */
package com.priralia.medicine.entities;

import java.util.List;

public class TestCardEntity extends BaseEntity {
    private Object object;

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public class Object {
        /**
         * Stored independently of testDetailList, and no code keeps it equal to the list size. A
         * count of 3 with 5 rows in the list simply stays that way.
         */
        private int count;
        private List<TestDetailList> testDetailList;

        public void setCount(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        /**
         * Keeps the caller's list reference without copying it, so later changes to that list show
         * through getTestDetailList. The field is null until set.
         */
        public void setTestDetailList(List<TestDetailList> testDetailList) {
            this.testDetailList = testDetailList;
        }

        public List<TestDetailList> getTestDetailList() {
            return testDetailList;
        }

        public class TestDetailList {
            private String answer, status_Name;
            /**
             * orderNum is only stored, and rows come back in list order rather than sorted by it.
             * The two ids below are long while questionId is int, so they cannot be swapped
             * without a cast.
             */
            private int orderNum, questionId, status;
            private long studentTestDetailId, testId;

            public void setQuestionId(int questionId) {
                this.questionId = questionId;
            }

            public int getQuestionId() {
                return questionId;
            }

            public void setStudentTestDetailId(long studentTestDetailId) {
                this.studentTestDetailId = studentTestDetailId;
            }

            public long getStudentTestDetailId() {
                return studentTestDetailId;
            }

            public void setStatus_Name(String status_Name) {
                this.status_Name = status_Name;
            }

            public String getStatus_Name() {
                return status_Name;
            }

            public void setTestId(long testId) {
                this.testId = testId;
            }

            public long getTestId() {
                return testId;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getStatus() {
                return status;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public String getAnswer() {
                return answer;
            }

            public void setOrderNum(int orderNum) {
                this.orderNum = orderNum;
            }

            public int getOrderNum() {
                return orderNum;
            }
        }
    }
}

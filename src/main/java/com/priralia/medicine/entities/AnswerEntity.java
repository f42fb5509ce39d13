/*
 * Response model for a page of question answers: the Object wrapper pairs a list of
 * QuestionAnswerList records with a separate count. Each record holds answer text, price, a pay
 * flag, image and voice URLs, user and id fields and three activity counters, all reached only
 * through setters and getters.
 */
package com.priralia.medicine.entities;

import java.util.List;

public class AnswerEntity extends BaseEntity {

    /**
     * Object means the nested class below throughout this file, shadowing java.lang.Object.
     */
    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return this.object;
    }

    private Object object;

    /**
     * Non-static inner class: a QuestionAnswerList built in Java code needs an Object instance,
     * and an Object needs an AnswerEntity.
     */
    public class Object {

        public void setQuestionAnswerList(List<QuestionAnswerList> questionAnswerList) {
            this.questionAnswerList = questionAnswerList;
        }

        public List<QuestionAnswerList> getQuestionAnswerList() {
            return this.questionAnswerList;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getCount() {
            return this.count;
        }

        private List<QuestionAnswerList> questionAnswerList;
        /**
         * Stored apart from questionAnswerList and never computed from it, so it can disagree with
         * the list's size.
         */
        private int count;

        public class QuestionAnswerList {

            /**
             * The three counters are listed first, getter before setter, but behave like the other
             * accessors: plain reads and writes with no range checks, so negative values are kept.
             */
            public int getCommonCount() {
                return commonCount;
            }

            public void setCommonCount(int commonCount) {
                this.commonCount = commonCount;
            }

            public int getViewCount() {
                return viewCount;
            }

            public void setViewCount(int viewCount) {
                this.viewCount = viewCount;
            }

            public int getStudyNumber() {
                return studyNumber;
            }

            public void setStudyNumber(int studyNumber) {
                this.studyNumber = studyNumber;
            }

            public void setAnswerContent(String answerContent) {
                this.answerContent = answerContent;
            }

            public String getAnswerContent() {
                return this.answerContent;
            }

            /**
             * Price is held as text; callers must parse it before any arithmetic.
             */
            public void setAnswerPrice(String answerPrice) {
                this.answerPrice = answerPrice;
            }

            public String getAnswerPrice() {
                return this.answerPrice;
            }

            /**
             * isPay is an int, not a boolean, and this class places no limit on the values it
             * takes.
             */
            public void setIsPay(int isPay) {
                this.isPay = isPay;
            }

            public int getIsPay() {
                return this.isPay;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getImgUrl() {
                return this.imgUrl;
            }

            public void setQueId(int queId) {
                this.queId = queId;
            }

            public int getQueId() {
                return this.queId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getUserId() {
                return this.userId;
            }

            public void setVoiceUrl(String voiceUrl) {
                this.voiceUrl = voiceUrl;
            }

            public String getVoiceUrl() {
                return this.voiceUrl;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserName() {
                return this.userName;
            }

            public void setAnswerId(int answerId) {
                this.answerId = answerId;
            }

            public int getAnswerId() {
                return this.answerId;
            }

            /**
             * The creation date is a preformatted string, unlike the Timestamp fields of other
             * entities; no parsing happens here.
             */
            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getCreateDate() {
                return this.createDate;
            }

            /**
             * Unset fields keep Java defaults: null for the String fields and 0 for every int
             * field.
             */
            private String answerContent;
            private String answerPrice;
            private int isPay;
            private String imgUrl;
            private int queId;
            private int userId;
            private String voiceUrl;
            private String userName;
            private int answerId;
            private String createDate;
            private int studyNumber;
            private int viewCount;
            private int commonCount;

        }

    }
}

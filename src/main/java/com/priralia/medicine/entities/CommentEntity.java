/*
 * Response model for comment lists: BaseEntity wraps an Object that pairs a list of
 * CommonCommentList records with a separate count. Each record describes one comment: its text,
 * score, fit and image fields, the author's nickname and gender, and the object it belongs to by
 * id and type. It also holds a parent comment id, review and recommendation flags, and like, reply
 * and wanted counters with per-viewer states. Everything is plain storage with setters and getters
 * and no checks.
 */
package com.priralia.medicine.entities;

import java.util.List;

public class CommentEntity extends BaseEntity {

    /**
     * Object is the nested class below; its name hides java.lang.Object across this file.
     */
    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return this.object;
    }

    private Object object;

    /**
     * Non-static inner class: in Java code a CommonCommentList needs an Object instance, and an
     * Object needs a CommentEntity.
     */
    public class Object {

        public void setCommonCommentList(List<CommonCommentList> commonCommentList) {
            this.commonCommentList = commonCommentList;
        }

        public List<CommonCommentList> getCommonCommentList() {
            return this.commonCommentList;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getCount() {
            return this.count;
        }

        private List<CommonCommentList> commonCommentList;
        /**
         * Kept independently of commonCommentList; nothing here recomputes it, so it can differ
         * from the list size.
         */
        private int count;

        public class CommonCommentList {

            /**
             * The like, reply and wanted accessors come first, getter before setter; they store
             * any int, negatives included, without checks.
             */
            public int getCommonCount() {
                return commonCount;
            }

            public void setCommonCount(int commonCount) {
                this.commonCount = commonCount;
            }

            public int getWantedCount() {
                return wantedCount;
            }

            public void setWantedCount(int wantedCount) {
                this.wantedCount = wantedCount;
            }

            /**
             * Underscore naming makes the bean property wanted_state, unlike the camel-case
             * wantedCount beside it.
             */
            public int getWanted_state() {
                return wanted_state;
            }

            public void setWanted_state(int wanted_state) {
                this.wanted_state = wanted_state;
            }

            public String getTargetUserName() {
                return targetUserName;
            }

            public void setTargetUserName(String targetUserName) {
                this.targetUserName = targetUserName;
            }

            public int getFavorState() {
                return favorState;
            }

            public void setFavorState(int favorState) {
                this.favorState = favorState;
            }

            public int getFavorCount() {
                return favorCount;
            }

            public void setFavorCount(int favorCount) {
                this.favorCount = favorCount;
            }

            /**
             * parentCommentId defaults to 0 when never set, so here 0 cannot be told apart from an
             * unset parent.
             */
            public void setParentCommentId(int parentCommentId) {
                this.parentCommentId = parentCommentId;
            }

            public int getParentCommentId() {
                return this.parentCommentId;
            }

            /**
             * This accessor pair is named UsedId but reads and writes the userId field; there is
             * no accessor named UserId, so bean-style access sees the property as usedId.
             */
            public void setUsedId(int usedId) {
                this.userId = usedId;
            }

            public int getUsedId() {
                return this.userId;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStatus() {
                return this.status;
            }

            public void setReviewStatus(String reviewStatus) {
                this.reviewStatus = reviewStatus;
            }

            public String getReviewStatus() {
                return this.reviewStatus;
            }

            public void setCommentRecommend(String commentRecommend) {
                this.commentRecommend = commentRecommend;
            }

            public String getCommentRecommend() {
                return this.commentRecommend;
            }

            public void setCommentId(int commentId) {
                this.commentId = commentId;
            }

            public int getCommentId() {
                return this.commentId;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getNickName() {
                return this.nickName;
            }

            public void setObjectId(int objectId) {
                this.objectId = objectId;
            }

            public int getObjectId() {
                return this.objectId;
            }

            /**
             * Score, fit, recommendation, status and review status are all strings, so comparisons
             * are textual unless the caller parses them.
             */
            public void setCommentScore(String commentScore) {
                this.commentScore = commentScore;
            }

            public String getCommentScore() {
                return this.commentScore;
            }

            /**
             * primaryKey and commentId are separate fields; nothing links their values.
             */
            public void setPrimaryKey(int primaryKey) {
                this.primaryKey = primaryKey;
            }

            public int getPrimaryKey() {
                return this.primaryKey;
            }

            public void setDirty(boolean dirty) {
                this.dirty = dirty;
            }

            public boolean getDirty() {
                return this.dirty;
            }

            public void setCommentContent(String commentContent) {
                this.commentContent = commentContent;
            }

            public String getCommentContent() {
                return this.commentContent;
            }

            /**
             * gender is an int with no value mapping defined here.
             */
            public void setGender(int gender) {
                this.gender = gender;
            }

            public int getGender() {
                return this.gender;
            }

            /**
             * createDatetiem keeps its spelling across the field, setter and getter, and holds a
             * preformatted string.
             */
            public void setCreateDatetiem(String createDatetiem) {
                this.createDatetiem = createDatetiem;
            }

            public String getCreateDatetiem() {
                return this.createDatetiem;
            }

            public void setObjectType(int objectType) {
                this.objectType = objectType;
            }

            public int getObjectType() {
                return this.objectType;
            }

            public void setCommentFit(String commentFit) {
                this.commentFit = commentFit;
            }

            public String getCommentFit() {
                return this.commentFit;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }

            public String getImagePath() {
                return this.imagePath;
            }

            /**
             * Unset fields keep Java defaults: null for Strings, 0 for ints, false for dirty.
             */
            private int parentCommentId;
            private int userId;
            private String status;
            private String reviewStatus;
            private String commentRecommend;
            private int commentId;
            private String nickName;
            private int objectId;
            private String commentScore;
            private int primaryKey;
            private String targetUserName;
            private boolean dirty;
            private String commentContent;
            private int gender;
            private String createDatetiem;
            private int objectType;
            private String commentFit;
            private String imagePath;
            //点赞
            private int favorState;
            /**
             * Counters sit beside their state flags: favorCount with favorState and wantedCount
             * with wanted_state, while commonCount has no matching flag.
             */
            private int favorCount;
            private int commonCount;
            private int wantedCount;
            private int wanted_state;

        }

    }
}

/*
 * Response model for advertisement listings: BaseEntity carries an Object wrapper whose
 * advertisementList holds one AdvertisementList per ad. All three levels are field holders with
 * paired setters and getters. The two schedule fields are java.sql.Timestamp values, while the
 * click and show counts, the province, city and scene ids, and the picture and link fields are
 * strings.
 */
package com.priralia.medicine.entities;

import java.sql.Timestamp;
import java.util.List;

public class AdvertisementEntity extends BaseEntity {

    /**
     * Object refers to the nested class below, which shadows java.lang.Object inside this file.
     */
    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return this.object;
    }

    private Object object;

    /**
     * Non-static inner class, so AdvertisementList instances made in Java code need an enclosing
     * Object, and an Object needs an AdvertisementEntity.
     */
    public class Object {

        public void setAdvertisementList(List<AdvertisementList> advertisementList) {
            this.advertisementList = advertisementList;
        }

        public List<AdvertisementList> getAdvertisementList() {
            return this.advertisementList;
        }

        /**
         * Null until assigned, so callers must tell an unset list from an empty one.
         */
        private List<AdvertisementList> advertisementList;

        public class AdvertisementList {

            public void setProvinceId(String provinceId) {
                this.provinceId = provinceId;
            }

            public String getProvinceId() {
                return this.provinceId;
            }

            /**
             * Start and end are stored independently, and nothing checks that the start precedes
             * the end.
             */
            public void setStartDate(Timestamp startDate) {
                this.startDate = startDate;
            }

            public Timestamp getStartDate() {
                return this.startDate;
            }

            /**
             * Counts are stored as strings, so comparing or summing them needs parsing by the
             * caller.
             */
            public void setClickCount(String clickCount) {
                this.clickCount = clickCount;
            }

            public String getClickCount() {
                return this.clickCount;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getLocation() {
                return this.location;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public String getCityId() {
                return this.cityId;
            }

            public void setShowCount(String showCount) {
                this.showCount = showCount;
            }

            public String getShowCount() {
                return this.showCount;
            }

            public void setEndDate(Timestamp endDate) {
                this.endDate = endDate;
            }

            public Timestamp getEndDate() {
                return this.endDate;
            }

            /**
             * The scenceId spelling is shared by the field, setter and getter.
             */
            public void setScenceId(String scenceId) {
                this.scenceId = scenceId;
            }

            public String getScenceId() {
                return this.scenceId;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getType() {
                return this.type;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getContent() {
                return this.content;
            }

            public void setPictureContent(String pictureContent) {
                this.pictureContent = pictureContent;
            }

            public String getPictureContent() {
                return this.pictureContent;
            }

            public void setAdId(int adId) {
                this.adId = adId;
            }

            public int getAdId() {
                return this.adId;
            }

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

            /**
             * Getter and setter keep the stauts spelling of the field, so the bean property name
             * is stauts.
             */
            public void setStauts(int stauts) {
                this.stauts = stauts;
            }

            public int getStauts() {
                return this.stauts;
            }

            public void setOutsideUrl(String outsideUrl) {
                this.outsideUrl = outsideUrl;
            }

            public String getOutsideUrl() {
                return this.outsideUrl;
            }

            /**
             * Unset fields keep Java defaults: null for the String and Timestamp fields, 0 for
             * type, adId, primaryKey and stauts, and false for dirty.
             */
            private String provinceId;
            private Timestamp startDate;
            private String clickCount;
            private String location;
            private String cityId;
            private String showCount;
            private Timestamp endDate;
            private String scenceId;
            private int type;
            private String content;
            private String pictureContent;
            private int adId;
            private int primaryKey;
            private boolean dirty;
            private int stauts;
            private String outsideUrl;

        }

    }
}

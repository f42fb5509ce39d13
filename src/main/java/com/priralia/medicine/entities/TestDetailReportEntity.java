/*
 * Holds a comparison report in one nested Object made of two parallel groups of figures, one
 * prefixed self and one prefixed country. Each group has counts, an average and a right-percentage
 * string. Every field is set and read back as given, and nothing derives one field from another.
 * Object is a non-static inner class that shadows java.lang.Object here.
 */
package com.priralia.medicine.entities;

public class TestDetailReportEntity extends BaseEntity {
    private Object object;

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public class Object {
        /**
         * The percentages are strings and are never computed from the counts. With selfRight 3 and
         * selfAll 4, selfRightPercent still returns whatever text was set, not 75, unless the
         * producer supplied that.
         */
        private String countryRightPercent, selfRightPercent;
        /**
         * Every count defaults to 0. Nothing enforces right plus wrong equal to all, and the
         * averages are ints, so any fraction must already have been dropped by whoever sets them.
         */
        private int countryAll, countryAvg, countryRight, countryWrong, selfAll, selfAvg, selfRight, selfWrong;

        public void setSelfRight(int selfRight) {
            this.selfRight = selfRight;
        }

        public int getSelfRight() {
            return selfRight;
        }

        public void setCountryAll(int countryAll) {
            this.countryAll = countryAll;
        }

        public int getCountryAll() {
            return countryAll;
        }

        public void setCountryRightPercent(String countryRightPercent) {
            this.countryRightPercent = countryRightPercent;
        }

        public String getCountryRightPercent() {
            return countryRightPercent;
        }

        public void setCountryAvg(int countryAvg) {
            this.countryAvg = countryAvg;
        }

        public int getCountryAvg() {
            return countryAvg;
        }

        public void setSelfAll(int selfAll) {
            this.selfAll = selfAll;
        }

        public int getSelfAll() {
            return selfAll;
        }

        public void setSelfRightPercent(String selfRightPercent) {
            this.selfRightPercent = selfRightPercent;
        }

        public String getSelfRightPercent() {
            return selfRightPercent;
        }

        public void setCountryWrong(int countryWrong) {
            this.countryWrong = countryWrong;
        }

        public int getCountryWrong() {
            return countryWrong;
        }

        public void setSelfAvg(int selfAvg) {
            this.selfAvg = selfAvg;
        }

        public int getSelfAvg() {
            return selfAvg;
        }

        public void setCountryRight(int countryRight) {
            this.countryRight = countryRight;
        }

        public int getCountryRight() {
            return countryRight;
        }

        public void setSelfWrong(int selfWrong) {
            this.selfWrong = selfWrong;
        }

        public int getSelfWrong() {
            return selfWrong;
        }
    }
}

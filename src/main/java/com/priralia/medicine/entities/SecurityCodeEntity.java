/*
 * Holds a nested Object with a secCode string, a busType string and a dirty flag, each stored and
 * returned unchanged by its accessors. getObject returns null until setObject has run.
 */
package com.priralia.medicine.entities;

public class SecurityCodeEntity extends BaseEntity {

    private Object object;

    public Object getObject () {
        return object;
    }

    public void setObject (Object object) {
        this.object = object;
    }

    /**
     * Non-static, so it is built as entity.new Object(); in this file the name Object shadows
     * java.lang.Object.
     */
    public class Object {
        private boolean dirty;

        private String secCode;

        private String busType;

        public void setSecCode(String secCode){
            this.secCode = secCode;
        }
        public String getSecCode(){
            return this.secCode;
        }
        public void setBusType(String busType){
            this.busType = busType;
        }
        public String getBusType(){
            return this.busType;
        }
        public void setDirty(boolean dirty){
            this.dirty = dirty;
        }
        public boolean getDirty(){
            return this.dirty;
        }

    }
}

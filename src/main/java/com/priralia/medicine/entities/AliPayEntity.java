/*
 * Reply to a payment request: besides BaseEntity's fields it carries orderStr, which AliPayUtil
 * hands to PayTask.payV2 when isSuccess() holds.
 */
package com.priralia.medicine.entities;

public class AliPayEntity extends BaseEntity {

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean getDirty() {
        return this.dirty;
    }
    private boolean dirty;
    public void setOrderStr(String orderStr) {
        this.orderStr = orderStr;
    }
    
    public String getOrderStr() {
        return this.orderStr;
    }
    private String orderStr;
}

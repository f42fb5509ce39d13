/*
 * Abstract receiver for one payment outcome: a success flag plus message text.
 */
package com.priralia.medicine.alipay;

public abstract class AliPayCallBack {
    /**
     * 支付回调
     */
    public abstract void onResult(boolean isSuccess, String resultCode);
}

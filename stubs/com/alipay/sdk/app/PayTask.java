/*
 * Stand-in for com.alipay.sdk.app.PayTask (Alipay SDK, a billing service; not served by any
 * registry here). Own code written from the app's caller (alipay/AliPayUtil): new
 * PayTask(Activity) and payV2(String, boolean).
 *
 * No payment can be made here, so every payment answers unpaid: resultStatus "6001" (the user
 * left the payment). Only a test may change that, by its own explicit call of
 * setResultStatusForTest (test-only); nothing in the app calls it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers a payment request with the map the app's PayResult reads: "resultStatus", "result"
 * and "memo".
 */
public class PayTask {

    private static final String STATUS_USER_CANCEL = "6001";

    private static volatile String testResultStatus = null;

    /** activity: the screen the payment runs over. */
    public PayTask(Activity activity) {
    }

    /**
     * TEST ONLY: makes every later payV2 answer with this resultStatus (e.g. "9000" for paid);
     * null returns to the unpaid answer "6001". The app never calls this.
     */
    public static void setResultStatusForTest(String resultStatus) {
        testResultStatus = resultStatus;
    }

    /**
     * Runs the payment for orderInfo and returns its result. Called on a worker thread.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // orderInfo and showLoading are ignored and no payment runs here, whereas the library's
        // payV2 carries out the payment and reports its actual outcome.
        String status = testResultStatus != null ? testResultStatus : STATUS_USER_CANCEL;
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", STATUS_USER_CANCEL.equals(status) ? "用户中途取消" : "");
        return result;
    }
}

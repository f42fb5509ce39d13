/*
 * Copies the "resultStatus" and "result" entries of the map into two fields and ignores all other
 * keys. A null map leaves both fields null.
 */
package com.priralia.medicine.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * Result map of PayTask.payV2: keys "resultStatus" and "result" are read.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // TextUtils.equals tolerates a null key in the map. Either getter returns null when its
        // key was absent.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
    }

    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * @return the result
     */
    public String getResult() {
        return result;
    }
}

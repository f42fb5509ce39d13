/*
 * Same resend routine as AsynSubmitAnswerThread, packaged as a TimerTask so a Timer can repeat it.
 * Each run reads the pending studentTestId list and posts each saved body. Bodies whose post
 * succeeds are cleared, and the list is cleared once every id is accounted for.
 */
package com.priralia.medicine.moudle.test;

import android.content.Context;
import android.util.Log;

import com.priralia.medicine.http.BaseCallback;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.simplecache.ACache;
import com.priralia.medicine.simplecache.ACacheUtil;
import com.priralia.medicine.utils.NetworkUtils;
import com.priralia.medicine.utils.StringUtils;

import java.io.IOException;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Response;

public class AsynSubmitAnswerTimerTask extends TimerTask {
    OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();

    private ACache aCache;
    private Context mcontext;

    public AsynSubmitAnswerTimerTask(ACache aCache, Context mcontext) {
        this.aCache = aCache;
        this.mcontext = mcontext;
    }


    @Override
    public void run() {
        // Returns when offline or without a cache; the next scheduled run tries again.
        if (aCache == null || !NetworkUtils.isNetworkAvailable(mcontext)) {
            return;
        }

        String answerData = ACacheUtil.getWaitSubmitTest(aCache);
        if (StringUtils.isNotEmpty(answerData)) {
            String[] data = answerData.split(",");
            // Countdown shared by all callbacks. For example, with ids "a,b" where b has no body,
            // b takes the count to 1 at once, and a's successful post takes it to 0 and clears the
            // list.
            final AtomicInteger pending = new AtomicInteger(data.length);
            for (String _studentTestId : data) {
                String param = ACacheUtil.getWaitSubmitAnswer(aCache, _studentTestId);
                if (StringUtils.isEmpty(param)) {
                    if (pending.decrementAndGet() == 0) {
                        ACacheUtil.clearWaitSubmitTest(aCache);
                    }
                    continue;
                }
                okHttpHelper.doPost("http://app.medicine-service.example/eLearning/MsgHdr/LpStudentTestDetail/s_test_submit", param, new BaseCallback<String>() {
                    @Override
                    public void onSuccess(Response response, String obj) {
                        // Only a successful post removes the saved body; onError keeps it for the
                        // next run.
                        ACacheUtil.clearWaitSubmitAnswer(aCache, _studentTestId);
                        if (pending.decrementAndGet() == 0) {
                            ACacheUtil.clearWaitSubmitTest(aCache);
                        }
                    }

                    @Override
                    public void onError(Call call, IOException e) {
                    }
                });
            }
            // Logged after the loop has started every post; their callbacks may still be pending.
            Log.i("=====", "AsynSubmitAnswerTimerTask finish");
        }
    }
}

/*
 * Runs on its own thread to send cached study times to the server. It reads a comma-separated list
 * of waiting test ids from the shared cache, looks up each id's stored time, and posts the id and
 * time in a separate request per id. A successful response clears that id's stored time from the
 * cache, while an error leaves it cached. The cache is supplied by the caller and is also used by
 * the callbacks, which can run after run() has returned.
 */
package com.priralia.medicine.moudle.test;

import com.priralia.medicine.entities.BaseEntity;
import com.priralia.medicine.http.BaseCallback;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.simplecache.ACache;
import com.priralia.medicine.simplecache.ACacheUtil;
import com.priralia.medicine.utils.StringUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 异步提交缓存的学习时长
 */
public class AsynSubmitStudyTimeThread extends Thread {
    OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();

    private ACache aCache;

    public AsynSubmitStudyTimeThread(ACache aCache) {
        this.aCache = aCache;
    }

    @Override
    public void run() {
        super.run();
        /*  从缓存中拿出待提交的某道题的ID */
        if (aCache != null) {
            String studyTimeTestIds = ACacheUtil.getWaitSubmitStudyTimeTest(aCache);

            if (StringUtils.isNotEmpty(studyTimeTestIds)) {

                // For example, "12,15" splits into two ids, and each one gets its own lookup and
                // its own post.
                String[] data = studyTimeTestIds.split(",");

                HashMap<String, String> params = new HashMap<>();

                for (final String studentTestId : data) {
                    String time = ACacheUtil.getStudyTime(aCache,studentTestId);
                    // If any id has no stored time, the whole run() stops, so ids later in the
                    // list are not sent in this run.
                    if (StringUtils.isEmpty(time)) {
                        return;
                    }

                    params.clear();
                    params.put("studentTestId",studentTestId);
                    params.put("studyTime", time);


                    okHttpHelper.doPost("http://app.edu-service.example/eLearning/MsgHdr/LpStudentTestDetail/s_test_study_time",params,
                            new BaseCallback<BaseEntity>() {
                                @Override
                                public void onSuccess(Response response, BaseEntity baseEntity) {
                                    // The id is final, so each callback clears the time of the id
                                    // it was posted for, even after the loop has moved on.
                                    ACacheUtil.clearStudyTime(aCache,studentTestId);
                                }

                                @Override
                                public void onError(Call call, IOException e) {

                                }
                            });

                }

            } else
                return;
        }
    }
}

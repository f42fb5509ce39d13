/*
 * Fetches and caches the detail JSON for each question of a started or resumed test, on a
 * background thread. The constructor keeps the question list and gets the cache from the given
 * context. run() walks the list and checks each question id, as a string key, against the cache.
 * For each key with an empty cached value, it posts the question's detail id and question id. On
 * success, a non-empty response string is stored under the question id, so a later run skips that
 * question. An error stores nothing, so that question is requested again next time.
 */
package com.priralia.medicine.moudle.test;

import android.content.Context;

import com.priralia.medicine.entities.TestStartEntity;
import com.priralia.medicine.http.BaseCallback;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.simplecache.ACache;
import com.priralia.medicine.utils.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 后台获取开始考试/继续考试所得题目的详情并缓存
 */
class GetQuestionDetailThread extends Thread {
    private List<TestStartEntity.Object.QuestionList> questionLis;
    private ACache aCache;

    public GetQuestionDetailThread(List<TestStartEntity.Object.QuestionList> questionLis, Context context) {
        this.questionLis = questionLis;
        this.aCache = ACache.get(context);
    }

    @Override
    public void run() {
        super.run();
        /*  首先查询缓存是否存在此题的数据 */
        OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
        // The list must not be null, because size() is called on it directly. An empty list does
        // nothing.
        if (questionLis.size() > 0) {
            final HashMap<String, String> params = new HashMap<>();
            for (int i = 0; i < questionLis.size(); i++) {
                // The cache key is the question id turned into a string, for example 305 becomes
                // "305". A question is only requested when the cached string for that key is
                // empty.
                if (aCache != null && StringUtils.isEmpty(aCache.getAsString(questionLis.get(i).getQuestionId() + ""))) {
                    /*  未缓存进行缓存 */
                    params.clear();
                    // This is captured as final so the callback stores the result under the
                    // question it was posted for, not under whichever index the loop has reached
                    // when the response arrives.
                    final String queId = questionLis.get(i).getQuestionId() + "";
                    params.put("studentTestDetailId", questionLis.get(i).getStudentTestDetailId() + "");
                    params.put("questionId", queId);
                    okHttpHelper.doPost("http://app.edu-service.example/eLearning/MsgHdr/LpStudentTestDetail/s_test_detail_result", params, new BaseCallback<String>() {
                        @Override
                        public void onSuccess(Response response, String getDetailQuestionResult) {
                            /*  缓存题目json -> key:questionId  value:getDetailQuestionResult*/
                            if (StringUtils.isNotEmpty(getDetailQuestionResult)) {
                                aCache.put(queId, getDetailQuestionResult);
                            }
                        }

                        @Override
                        public void onError(Call call, IOException e) {

                        }
                    });

                }
            }

        }

    }
}

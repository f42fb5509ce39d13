/*
 * Runs in the background to fetch and cache detail results for a list of test questions. For each
 * question whose id has no string in ACache yet, it posts the question's studentTestDetailId and
 * questionId. Any non-empty response is stored under the question id, so later runs skip that
 * question. Network errors are ignored, so a failed question stays uncached and is requested again
 * the next time the thread runs.
 */
package com.priralia.medicine.moudle.topic;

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

class GetQuestionDetailThread extends Thread {

    private List<TestStartEntity.Object.QuestionList> questionLis;
    private ACache aCache;

    public GetQuestionDetailThread(List<TestStartEntity.Object.QuestionList> questionLis , Context context) {
        this.questionLis = questionLis;
        aCache = ACache.get(context);
    }

    @Override
    public void run() {
        super.run();

        OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();

        // An empty list skips the loop. The size check is done once, so the list should not change
        // while the thread runs.
        if (questionLis.size() > 0) {
            HashMap<String , String> params = new HashMap<>();
            for (int i = 0; i < questionLis.size(); i++) {
                if (aCache != null) {
                    // Only questions with a missing or empty cached value are fetched. The cache
                    // key is the question id turned into a string.
                    if (StringUtils.isEmpty(aCache.getAsString(questionLis.get(i).getQuestionId() + ""))) {
                        // The same map is cleared and refilled on each pass, so each request
                        // carries only the current question's two fields.
                        params.clear();
                        // 2、拼装参数
                        final String queId = questionLis.get(i).getQuestionId() + "";
                        params.put("studentTestDetailId", questionLis.get(i).getStudentTestDetailId() + "");
                        params.put("questionId", queId);
                        // The callback runs after the loop has moved on. The final queId captures
                        // this pass's id, so each response is cached under its own question.
                        okHttpHelper.doPost("http://app.service.example/eLearning/MsgHdr/LpStudentTestDetail/s_test_detail_result", params, new BaseCallback<String>() {
                            @Override
                            public void onSuccess(Response response, String result) {
                                if (StringUtils.isNotEmpty(result)) {
                                    aCache.put(queId , result);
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
}

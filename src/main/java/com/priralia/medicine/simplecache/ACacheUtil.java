/*
 * Static helpers that keep a learner's test progress and book lists in an ACache key-value store,
 * mostly as delimited strings and, for e-books, as Gson JSON. Practice answers are comma-separated
 * "questionId:answer" entries under the test id, and mock-exam answers are
 * "questionId:answer:time" entries under "simulation_" plus the id. Answers waiting for upload sit
 * under "waitSubmitAnswer_" plus the id, and each save also records the test id in the
 * "waitSubmitTestId" list. Study time is summed under "studyTime_" plus the id and indexed in
 * "study_time_test". Every update reads the stored value, changes it and writes it back, and
 * clearing stores an empty string.
 */
package com.priralia.medicine.simplecache;

import com.google.gson.Gson;
import com.priralia.medicine.entities.Recommend;
import com.priralia.medicine.utils.JsonUtils;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own; every method works only on the ACache passed in, so all persistence
 * goes through that cache's getAsString and put calls.
 */
public class ACacheUtil {


    /**
     * Does nothing unless the cache is non-null and all three strings are non-empty. A second
     * answer for a question already stored is appended as another entry; it does not replace the
     * first one.
     */
    public static void putQuestionAnswerState(ACache aCache, String studentTestId, String questionId,
                                              String selectAnswer) {
        if (aCache != null && StringUtils.isNotEmpty(studentTestId) && StringUtils.isNotEmpty(questionId)
                && StringUtils.isNotEmpty(selectAnswer)) {

            String studentTestData = aCache.getAsString(studentTestId);
            // The first entry is written without a leading comma. Example: empty data with
            // question "7" and answer "C" stores "7:C", and a later question "9" with "A" gives
            // "7:C,9:A".
            if (StringUtils.isEmpty(studentTestData)) {
                aCache.put(studentTestId, questionId + ":" + selectAnswer);
            } else {
                studentTestData = studentTestData + "," + questionId + ":" + selectAnswer;
                aCache.put(studentTestId, studentTestData);
            }

        }
    }

    /**
     * Returns "" when the cache is null, either id is empty, or no entry for the question exists.
     */
    public static String getQuestionAnswerState(ACache aCache, String studentTestId, String questionId) {

        String selectedAnswer = "";
        if (aCache != null && StringUtils.isNotEmpty(studentTestId) && StringUtils.isNotEmpty(questionId)) {
            String studentTestData = aCache.getAsString(studentTestId);
            // contains is only a quick filter, since it also matches the id inside other ids or
            // answers; the indexOf below does the real match.
            if (StringUtils.isNotEmpty(studentTestData) && studentTestData.contains(questionId)) {
                // Reads exactly one character after the first entry starting with "questionId:", so
                // answers are single characters. Example: data "12:A,7:C" with questionId "7" finds
                // the entry "7:" at 5 and returns substring(7, 8) = "C".
                int start = ("," + studentTestData).indexOf("," + questionId + ":");
                // Prefixing a comma to both the data and the key makes the first entry match at 0,
                // and it stops "7" from matching inside "17:". A miss gives -1, which leaves the
                // answer as "".
                if (start >= 0) {
                    selectedAnswer = studentTestData.substring(start + questionId.length() + 1,
                            start + questionId.length() + 2);
                }
            }
        }

        return selectedAnswer;
    }

    /**
     * Writes "" rather than removing the key; readers here treat an empty value as "no answers".
     */
    public static void clearQuestionAnswerState(ACache aCache, String studentTestId) {
        if (aCache != null && StringUtils.isNotEmpty(studentTestId)) {
            aCache.put(studentTestId, "");
        }
    }

    /**
     * Favourite flags live under "queFav_" plus the question id. The "" default is returned only
     * when the cache is null or the id is empty; otherwise whatever the cache returns is passed
     * through.
     */
    public static String getQuestionFavState(ACache aCache, String questionId) {
        String favState = "";
        if (aCache != null && StringUtils.isNotEmpty(questionId)) {
            favState = aCache.getAsString("queFav_" + questionId);

        }
        return favState;
    }

    /**
     * queState is not checked, so an empty value is stored as given.
     */
    public static void setQuestionFavState(ACache aCache, String questionId, String queState) {
        if (aCache != null && StringUtils.isNotEmpty(questionId)) {
            aCache.put("queFav_" + questionId, queState);
        }
    }

    /**
     * The first call stores "studentTestId=<id>&answer=<qid>:<answer>:<testTime>" plus "&isEnd=1"
     * when ending. Later calls append ",<qid>:<answer>:<testTime>" to the answer part, and
     * "&isEnd=1" when they end the test. Example: "studentTestId=5&answer=9:B:30.0" becomes
     * "studentTestId=5&answer=9:B:30.0,10:A:12.0".
     */
    public static void saveWaitSubmitAnswer(ACache aCache, String studentTestId, String answer, String questionId,
                                            String questionDetailId, boolean isEnd, double testTime) {
        // Unlike the other save methods, this one checks only the cache, not the ids or the answer
        // text.
        if (aCache != null) {
            String saveParams = "studentTestId=" + studentTestId + "&answer=" + questionId + ":" + answer + ":"
                    + testTime;
            if (isEnd) {
                saveParams = saveParams + "&isEnd=1";
            }
            // The stored string splits on "&" into two parts ("studentTestId=…" and "answer=…") or
            // three when "&isEnd=1" was already added. Only the answer part, data[1], gets the new
            // entry.
            String oldData = aCache.getAsString("waitSubmitAnswer_" + studentTestId);
            if (StringUtils.isNotEmpty(oldData)) {
                String neParams = "";
                String data[] = oldData.split("&");
                // With two parts the end flag is added only if this call ends the test. With three
                // parts the existing "isEnd=1" is kept whatever isEnd now says, so a test marked
                // ended stays ended.
                if (data.length == 2) {
                    data[1] = data[1] + "," + questionId + ":" + answer + ":" + testTime;
                    neParams = data[0] + "&" + data[1] + (isEnd ? "&isEnd=1" : "");
                } else if (data.length == 3) {
                    data[1] = data[1] + "," + questionId + ":" + answer + ":" + testTime;
                    neParams = data[0] + "&" + data[1] + "&" + data[2];
                }
                aCache.put("waitSubmitAnswer_" + studentTestId, neParams);
            } else {
                aCache.put("waitSubmitAnswer_" + studentTestId, saveParams);
            }

            // Also records the test id in the shared pending list, so getWaitSubmitTest can
            // enumerate every test with stored answers.
            saveWaitSubmitTest(aCache, studentTestId);

        }
    }

    /**
     * Returns "" only when the cache is null; otherwise the cached value is returned as is.
     */
    public static String getWaitSubmitAnswer(ACache aCache, String studentTestId) {
        String oldData = "";
        if (aCache != null) {
            oldData = aCache.getAsString("waitSubmitAnswer_" + studentTestId);
        }
        return oldData;
    }

    /**
     * Empties this test's pending answers but leaves its id in the "waitSubmitTestId" list;
     * clearWaitSubmitTest clears that list separately.
     */
    public static void clearWaitSubmitAnswer(ACache aCache, String studentTestId) {
        if (aCache != null) {
            aCache.put("waitSubmitAnswer_" + studentTestId, "");
        }
    }

    /**
     * Keeps "waitSubmitTestId" as a comma-separated set of test ids without duplicates. It
     * dereferences aCache with no null check, so callers must pass a non-null cache.
     */
    public static void saveWaitSubmitTest(ACache aCache, String studentTestId) {
        String waitSubmitTest = aCache.getAsString("waitSubmitTestId");
        if (StringUtils.isNotEmpty(waitSubmitTest)) {

            String[] data = waitSubmitTest.split(",");
            boolean had = false;
            // Exact matching on each split element avoids prefix clashes. Example: "3,15" with id
            // "5" finds no match and becomes "3,15,5", while "3,15" with "15" is written back
            // unchanged.
            for (String id : data) {
                if (id.equals(studentTestId)) {
                    had = true;
                    break;
                }
            }
            if (!had) {
                waitSubmitTest = waitSubmitTest + "," + studentTestId;
            }
            aCache.put("waitSubmitTestId", waitSubmitTest);
        } else {
            aCache.put("waitSubmitTestId", studentTestId);
        }

    }

    public static String getWaitSubmitTest(ACache aCache) {
        String waitSubmitTest = "";
        if (aCache != null) {
            waitSubmitTest = aCache.getAsString("waitSubmitTestId");
        }
        return waitSubmitTest;
    }

    /**
     * Clears the whole pending-test list at once; there is no per-id removal for this list.
     */
    public static void clearWaitSubmitTest(ACache aCache) {
        if (aCache != null) {
            aCache.put("waitSubmitTestId", "");
        }
    }

    /**
     * Accumulates study time per test. The stored value is read back as a string and parsed with
     * Double.valueOf, which throws NumberFormatException if it is not numeric. Example: stored
     * "30.0" plus 12.5 stores 42.5. No null check on aCache.
     */
    public static void saveStudyTime(ACache aCache, String studentTestId, double studyTime) {
        String waitSubmitstudyTime = aCache.getAsString("studyTime_" + studentTestId);

        if (StringUtils.isNotEmpty(waitSubmitstudyTime)) {
            double d = studyTime + Double.valueOf(waitSubmitstudyTime);
            aCache.put("studyTime_" + studentTestId, d);
        } else {
            aCache.put("studyTime_" + studentTestId, studyTime);
        }

        // Registers the test in the study-time index after every save, not only the first one.
        saveWaitSubmitStudyTimeTest(aCache, studentTestId);

    }

    public static String getStudyTime(ACache aCache, String studentTestId) {
        String waitSubmitstudyTime = "";
        if (aCache != null) {
            waitSubmitstudyTime = aCache.getAsString("studyTime_" + studentTestId);
        }
        return waitSubmitstudyTime;
    }

    /**
     * The null check guards only the put. clearWaitSubmitStudyTimeTest checks the cache itself
     * before taking the id out of the index.
     */
    public static void clearStudyTime(ACache aCache, String studentTestId) {
        if (aCache != null) {
            aCache.put("studyTime_" + studentTestId, "");
        }

        // 同时清除列表中的id
        clearWaitSubmitStudyTimeTest(aCache, studentTestId);

    }

    /**
     * Unlike saveWaitSubmitTest, this appends without a duplicate check, so repeated saves for one
     * test leave the id in the list several times. Example: "3" saving 3 again gives "3,3".
     */
    public static void saveWaitSubmitStudyTimeTest(ACache aCache, String studentTestId) {
        String waitSubmitstudyTimeTest = aCache.getAsString("study_time_test");
        if (StringUtils.isNotEmpty(waitSubmitstudyTimeTest)) {
            aCache.put("study_time_test", waitSubmitstudyTimeTest + "," + studentTestId);
        } else {
            aCache.put("study_time_test", studentTestId);
        }

    }

    public static String getWaitSubmitStudyTimeTest(ACache aCache) {
        String waitSubmitstudyTime = "";
        if (aCache != null) {
            waitSubmitstudyTime = aCache.getAsString("study_time_test");
        }
        return waitSubmitstudyTime;
    }

    /**
     * Removes every copy of the id, which matches how saveWaitSubmitStudyTimeTest can add the same
     * id more than once.
     */
    public static void clearWaitSubmitStudyTimeTest(ACache aCache, String studentTestId) {
        if (aCache != null) {
            String waitSubmitstudyTimeTest = aCache.getAsString("study_time_test");

            if (StringUtils.isNotEmpty(waitSubmitstudyTimeTest)) {
                String data[] = waitSubmitstudyTimeTest.split(",");
                waitSubmitstudyTimeTest = "";
                // Rebuilds the list from the kept ids, each followed by a comma, and then drops
                // the final comma. Example: "3,5,3,8" without "3" builds "5,8," and becomes "5,8".
                // If nothing is left, the string stays "" and that is stored.
                for (String id : data) {
                    if (!id.equals(studentTestId)) {
                        waitSubmitstudyTimeTest = waitSubmitstudyTimeTest + id + ",";
                    }
                }
                if (waitSubmitstudyTimeTest.length() > 1) {
                    waitSubmitstudyTimeTest = waitSubmitstudyTimeTest.substring(0, waitSubmitstudyTimeTest.length() - 1);
                }
            } else {
                waitSubmitstudyTimeTest = "";
            }
            aCache.put("study_time_test", waitSubmitstudyTimeTest);
        }
    }

    /*******************************************模拟考试本地缓存*****************************************/

    private static String type_simulation = "simulation_";


    /**
     * Keeps at most one entry per question and moves the latest answer to the end, so the order
     * follows answering time. Nothing is written if the cache is null or any id or the answer is
     * empty.
     */
    public static void saveQuestionAnswerStateSimulat(ACache aCache, String studentTestId, String questionId,
                                                      String selectAnswer, long time) {
        if (aCache != null && StringUtils.isNotEmpty(studentTestId) && StringUtils.isNotEmpty(questionId)
                && StringUtils.isNotEmpty(selectAnswer)) {

            String studentTestData = aCache.getAsString(type_simulation + studentTestId);
            if (!StringUtils.isEmpty(studentTestData)) {

                String[] data = studentTestData.split(",");
                boolean isChange = false;

                for (int i = 0; i < data.length; i++) {
                    // Every stored entry must contain ":"; otherwise indexOf returns -1 and
                    // substring throws StringIndexOutOfBoundsException.
                    String data_queId = data[i].substring(0, data[i].indexOf(":"));
                    if (data_queId.equals(questionId)) {
                        // A lone entry is replaced outright. For other positions the old entry is
                        // cut out together with its adjoining comma (trailing for the first,
                        // leading for later ones) and the new one is appended. Example:
                        // "1:A:100,2:B:200" answering 1 with C at 300 gives "2:B:200,1:C:300".
                        if (i == 0 && data.length == 1) {
                            studentTestData = questionId + ":" + selectAnswer + ":" + time;
                            isChange = true;
                        } else if (i == 0 && data.length > 1) {
                            studentTestData = studentTestData.replace(data[i] + ",", "");
                            studentTestData = studentTestData + "," + questionId + ":" + selectAnswer + ":" + time;
                            isChange = true;
                        } else {
                            studentTestData = studentTestData.replace("," + data[i], "");
                            studentTestData = studentTestData + "," + questionId + ":" + selectAnswer + ":" + time;
                            isChange = true;
                        }
                        break;
                    }
                }

                // A question not found in the loop is appended as a new entry.
                if (!isChange) {
                    studentTestData = studentTestData + "," + questionId + ":" + selectAnswer + ":" + time;
                }

                aCache.put(type_simulation + studentTestId, studentTestData);

            } else {
                aCache.put(type_simulation + studentTestId, questionId + ":" + selectAnswer + ":" + time);
            }
        }
    }

    /**
     * Compares the whole id before the first colon, so "1" never matches "11". It returns one
     * character after that colon: "2:B:200,1:C:300" with id "1" gives "C". The result is "" when
     * there is no match.
     */
    public static String getQuestionAnswerStateSimulat(ACache aCache, String studentTestId, String questionId) {

        String selectedAnswer = "";
        if (aCache != null && StringUtils.isNotEmpty(studentTestId) && StringUtils.isNotEmpty(questionId)) {
            String studentTestData = aCache.getAsString(type_simulation + studentTestId);
            if (StringUtils.isNotEmpty(studentTestData)) {

                String[] data = studentTestData.split(",");
                for (int i = 0; i < data.length; i++) {
                    String data_queId = data[i].substring(0, data[i].indexOf(":"));
                    if (questionId.equals(data_queId)) {
                        selectedAnswer = data[i].substring(data[i].indexOf(":") + 1, data[i].indexOf(":") + 2);
                        break;
                    }
                }
            }
        }

        return selectedAnswer;
    }

    /**
     * Clears only this test's mock-exam answers, not the practice answers stored under the bare
     * test id.
     */
    public static void clearQuestionAnswerStateSimulat(ACache aCache, String studentTestId) {
        if (aCache != null && StringUtils.isNotEmpty(studentTestId)) {
            aCache.put(type_simulation + studentTestId, "");
        }
    }

    /************************* 电子书 *********************************/

    public static void saveLocalEBook(ACache aCache, String path, String name) {

    }


    /***********************************************收藏错题*******************************************/
    public static void saveWrongAnswerState(ACache aCache, String order, String queId, String answer, String isRight) {
        // Entries are "order:queId:answer:isRight" and are always appended, so one question can
        // appear more than once; the getters below return the first match. Null order, answer or
        // isRight values are concatenated as the text "null".
        if (aCache != null && StringUtils.isNotEmpty(queId)) {

            String data = aCache.getAsString("my_wrong_question");

            if (StringUtils.isNotEmpty(data)) {
                aCache.put("my_wrong_question", data + "," + order + ":" + queId + ":" + answer + ":" + isRight);
            } else {
                aCache.put("my_wrong_question", order + ":" + queId + ":" + answer + ":" + isRight);
            }
        }
    }

    /**
     * queId must be non-null, and every entry needs at least three colon fields. Example: entry
     * "3:42:B:1" with queId "42" gives field 2, "B". Returns "" if nothing matches.
     */
    public static String getWrongAnswerState(ACache aCache, String queId) {
        String answer = "";
        if (aCache != null) {
            String data = aCache.getAsString("my_wrong_question");
            if (StringUtils.isNotEmpty(data)) {
                String[] dataLst = data.split(",");
                for (int i = 0; i < dataLst.length; i++) {
                    if (queId.equals(dataLst[i].split(":")[1])) {
                        answer = dataLst[i].split(":")[2];
                        break;
                    }
                }
            }
        }
        return answer;
    }

    /**
     * Same lookup as getWrongAnswerState but returns field 3, the right/wrong flag. Example:
     * "3:42:B:1" gives "1".
     */
    public static String getWrongAnswerIsRight(ACache aCache, String queId) {
        String answer = "";
        if (aCache != null) {
            String data = aCache.getAsString("my_wrong_question");
            if (StringUtils.isNotEmpty(data)) {
                String[] dataLst = data.split(",");
                for (int i = 0; i < dataLst.length; i++) {
                    if (queId.equals(dataLst[i].split(":")[1])) {
                        answer = dataLst[i].split(":")[3];
                        break;
                    }
                }
            }
        }
        return answer;
    }


    /**
     * Drops the whole wrong-question list, not a single entry.
     */
    public static void clearWrongAnswerState(ACache aCache) {
        if (aCache != null) {
            aCache.put("my_wrong_question", "");
        }
    }


    /******************************************电子书*************************************************/

    public static void saveEBook(ACache aCache,Recommend.RecommendBooks recommendBooks){
        // Favourite books are stored as Gson JSON of a Recommend whose book list is newest-first,
        // since new books go in at index 0. Duplicate detection uses list.contains and so depends
        // on how RecommendBooks defines equals. A duplicate shows a toast and returns without
        // writing anything.
        if(aCache!=null){
            String data = aCache.getAsString("my_ebook_list");
            Recommend recommend;
            if(StringUtils.isNotEmpty(data)){
                recommend = JsonUtils.fromJson(data,Recommend.class);
                if(recommend!=null){
                    List<Recommend.RecommendBooks> list = recommend.getBooks();
                    if(list.contains(recommendBooks)){
                        ToastUtils.showShort("此电子书已收藏过啦");
                        return;
                    }
                    list.add(0,recommendBooks);
                    recommend.setBooks(list);
                }
            }else{
                recommend = new Recommend();
                List<Recommend.RecommendBooks> list = new ArrayList<>();
                list.add(recommendBooks);
                recommend.setBooks(list);
            }
            // A new Gson is built for each save and the whole list is written back, followed by a
            // success toast.
            String jsonData = new Gson().toJson(recommend);
            aCache.put("my_ebook_list", jsonData);

            ToastUtils.showShort("添加收藏成功");
        }
    }

    /**
     * Tracks recently read books in the same JSON shape under "my_recent_read_ebook_list". Unlike
     * saveEBook it shows no toast and accepts a book already in the list by moving it.
     */
    public static void saveRecentReadBook(ACache aCache,Recommend.RecommendBooks recommendBooks){
        if(aCache!=null){
            String data = aCache.getAsString("my_recent_read_ebook_list");
            Recommend recommend ;
            if(StringUtils.isNotEmpty(data)){
                recommend = JsonUtils.fromJson(data,Recommend.class);
                if(recommend!=null){
                    List<Recommend.RecommendBooks> list = recommend.getBooks();
                    // Keeps at most four books with the latest at the end. With three or fewer,
                    // the book is moved to or added at the end. Otherwise its old copy is removed,
                    // or the oldest (first) element is dropped, and it is appended. Example:
                    // [a,b,c,d] with e becomes [b,c,d,e].
                    if(list.size() <= 3 ){
                        if(list.contains(recommendBooks)){
                            list.remove(recommendBooks);
                        }
                        list.add(recommendBooks);
                    }else {
                        if(list.contains(recommendBooks)){
                            list.remove(recommendBooks);
                        }else {
                            list.remove(0);
                        }
                        list.add(recommendBooks);
                    }
                    recommend.setBooks(list);
                }
            }else {
                recommend = new Recommend();
                List<Recommend.RecommendBooks> list = new ArrayList<>();
                list.add(recommendBooks);
                recommend.setBooks(list);
            }
            // The reordered list is written back in full each time a book is opened.
            String jsonData = new Gson().toJson(recommend);
            aCache.put("my_recent_read_ebook_list", jsonData);

        }
    }
}

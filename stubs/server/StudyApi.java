/*
 * Stand-in for the backend server's eLearning application: the question bank (books, sections,
 * questions with options, answers and explanations), papers built from it (by year, section, book,
 * subject, or a stored mock paper), answers submitted and graded here, answer cards, reports and
 * per-question statistics, study time, the wrong-question book, search, teachers' lessons, and the
 * lists and statistics the WebView pages ask for.
 */
package server;

import java.util.ArrayList;
import java.util.Calendar;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static server.StubServer.fail;
import static server.StubServer.m;
import static server.StubServer.ok;

class StudyApi {

    /** Where a paper's questions come from. */
    static class Source {
        String key;
        boolean mock;
        List<Store.Question> questions = new ArrayList<Store.Question>();
    }

    static void register(final StubServer s) {
        final Store st = s.store;

        // ---- books and sections ----

        s.route("eLearning", "LpBook", "p_book_list", r -> {
            int subject = subjectParam(r);
            List<Object> rows = new ArrayList<Object>();
            for (Store.Book b : st.books.values()) {
                if (subject <= 0 || b.subjectId == subject) {
                    rows.add(m("bookId", b.bookId, "name", b.name));
                }
            }
            return ok(m("count", rows.size(), "bookList", CommunityApi.page(rows, r)));
        });

        // For the book_list and test_spot pages: the sections under a book or a section.
        s.route("eLearning", "LpBook", "p_section_list", r -> {
            Store.Book book = st.books.get(r.needInt("bookId"));
            if (book == null) {
                return fail("教材不存在");
            }
            int parent = r.getInt("parentSectionId", -1);
            Store.User viewer = r.viewer();
            List<Object> rows = new ArrayList<Object>();
            for (Store.Section sec : st.sections.values()) {
                if (sec.bookId != book.bookId || sec.parentSectionId != parent) {
                    continue;
                }
                int count = 0;
                Set<Integer> ids = new LinkedHashSet<Integer>();
                for (Store.Question q : st.questions.values()) {
                    if (st.inSection(q, sec.sectionId)) {
                        count++;
                        ids.add(q.questionId);
                    }
                }
                rows.add(m("sectionId", sec.sectionId, "name", sec.name, "questionCount", count,
                        "doneCount", viewer == null ? 0 : doneCount(st, viewer.id, ids),
                        "param", "subjectId=" + book.subjectId + "&bookId=" + book.bookId + "&sectionId=" + sec.sectionId));
            }
            return ok(m("sectionList", rows));
        });

        // For the test_sort_year (type=year) and test_index_spot (type=mock) pages.
        s.route("eLearning", "LpTest", "p_paper_list", r -> {
            int subject = subjectParam(r);
            List<Object> rows = new ArrayList<Object>();
            if ("mock".equals(r.get("type"))) {
                for (Store.MockPaper p : st.mockPapers.values()) {
                    if (subject <= 0 || p.subjectId == subject) {
                        rows.add(m("name", p.name, "questionCount", p.questionIds.size(),
                                "param", "subjectId=" + p.subjectId + "&paperId=" + p.paperId));
                    }
                }
            } else {
                TreeSet<Integer> years = new TreeSet<Integer>();
                for (Store.Question q : st.questions.values()) {
                    if (subject <= 0 || st.subjectOf(q) == subject) {
                        years.add(q.year);
                    }
                }
                for (int year : years.descendingSet()) {
                    int count = 0;
                    for (Store.Question q : st.questions.values()) {
                        if (q.year == year && (subject <= 0 || st.subjectOf(q) == subject)) {
                            count++;
                        }
                    }
                    rows.add(m("name", year + "年真题", "questionCount", count,
                            "param", "subjectId=" + subject + "&year=" + year));
                }
            }
            return ok(m("paperList", rows));
        });

        // ---- papers ----

        s.route("eLearning", "LpStudentTest", "s_test_paper", r -> {
            Store.User u = r.user();
            if ("true".equals(r.get("isReset"))) {
                Store.StudentTest t = ownTest(r, st, r.needInt("studentTestId"));
                for (Store.Detail d : t.details) {
                    d.answer = "";
                    d.right = false;
                    d.time = 0;
                }
                t.ended = false;
                t.studyTime = 0;
                t.updated = System.currentTimeMillis();
                return ok();
            }
            Store.StudentTest t = r.has("studentTestId") ? st.tests.get(r.getInt("studentTestId", -1)) : null;
            if (t == null || t.userId != u.id) {
                Source src = source(r, st);
                t = null;
                for (Store.StudentTest x : st.tests.values()) {
                    if (x.userId == u.id && !x.ended && x.source.equals(src.key)) {
                        t = x;
                    }
                }
                if (t == null) {
                    t = newTest(st, u, src);
                }
            }
            t.updated = System.currentTimeMillis();
            return ok(paper(t, false));
        });

        s.route("eLearning", "LpStudentTest", "s_test_resume", r -> {
            Store.User u = r.user();
            Store.StudentTest t = r.has("studentTestId") ? st.tests.get(r.getInt("studentTestId", -1)) : null;
            if (t == null || t.userId != u.id) {
                t = lastPractice(st, u.id);
            }
            if (t == null) {
                return fail("暂无可继续的练习");
            }
            t.updated = System.currentTimeMillis();
            return ok(paper(t, true));
        });

        s.route("eLearning", "LpStudentTest", "u_last_test_count", r -> {
            Store.User u = r.user();
            Store.StudentTest t = lastPractice(st, u.id);
            if (t == null) {
                return fail("暂无练习记录");
            }
            return ok(m("testCount", answeredCount(t)));
        });

        s.route("eLearning", "LpStudentTest", "s_test_report_detail", r -> {
            Store.StudentTest t = ownTest(r, st, r.needInt("studentTestId"));
            int answered = answeredCount(t);
            int right = rightCount(t);
            double total = totalTime(t);
            long sumTime = 0;
            int sumAnswered = 0;
            int sumRight = 0;
            int takers = 0;
            int others = 0;
            int below = 0;
            double rate = answered == 0 ? 0 : right / (double) answered;
            for (Store.StudentTest x : st.tests.values()) {
                int a = answeredCount(x);
                if (!x.source.equals(t.source) || a == 0) {
                    continue;
                }
                takers++;
                sumTime += Math.round(totalTime(x));
                sumAnswered += a;
                sumRight += rightCount(x);
                if (x != t) {
                    others++;
                    if (rightCount(x) / (double) a < rate) {
                        below++;
                    }
                }
            }
            Map<String, Object> report = m(
                    "userStudyTime", String.valueOf(Math.round(total)),
                    "userAvgTime", String.valueOf(answered == 0 ? 0 : Math.round(total / answered)),
                    "userCorrectRate", Store.percent(right, answered),
                    "userCorrectNum", String.valueOf(right),
                    "userWrongNum", String.valueOf(answered - right),
                    "countryStudyTime", String.valueOf(takers == 0 ? 0 : sumTime / takers),
                    "countryAvgTime", String.valueOf(sumAnswered == 0 ? 0 : Math.round(sumTime / (double) sumAnswered)),
                    "countryCorrectRate", Store.percent(sumRight, sumAnswered),
                    "rowAnserUsers", String.valueOf(others == 0 ? 0 : Math.round(below * 100.0 / others)));
            return ok(m("lpStudentTest", report));
        });

        // ---- answering ----

        s.route("eLearning", "LpStudentTestDetail", "s_test_card", r -> {
            Store.StudentTest t = ownTest(r, st, r.needInt("studentTestId"));
            List<Object> rows = new ArrayList<Object>();
            for (Store.Detail d : t.details) {
                boolean done = d.answer.length() > 0;
                rows.add(m("orderNum", d.orderNum, "questionId", d.questionId, "studentTestDetailId", d.id,
                        "testId", t.id, "status", done ? 1 : 0, "answer", d.answer,
                        "status_Name", !done ? "" : d.right ? "rightAnswer" : "wrongAnswer"));
            }
            return ok(m("count", rows.size(), "testDetailList", rows));
        });

        s.route("eLearning", "LpStudentTestDetail", "s_test_detail_result", r -> {
            Store.User u = r.user();
            Store.Question q = st.questions.get(r.needInt("questionId"));
            if (q == null) {
                return fail("试题不存在");
            }
            Store.Detail d = st.details.get(r.getInt("studentTestDetailId", -1));
            if (d != null && (d.questionId != q.questionId || st.tests.get(d.testId).userId != u.id)) {
                d = null;
            }
            Map<String, Object> detail = questionFields(st, q, true);
            List<Object> options = optionList(q);
            detail.put("optionItem", options);
            detail.put("remark", q.description);
            detail.put("questionFavorStatus", st.favState(u.id, 0, q.questionId));
            detail.put("questionId", q.questionId);
            detail.put("studentTestDetailId", d == null ? 0 : d.id);
            detail.put("orderNum", d == null ? 0 : d.orderNum);
            detail.put("answer", d == null ? "" : d.answer);
            detail.put("status", d != null && d.answer.length() > 0 ? 1 : 0);
            return ok(m("subjectId", st.subjectOf(q), "testDetail", detail));
        });

        s.route("eLearning", "LpStudentTestDetail", "s_test_submit", r -> {
            Store.User u = r.user();
            Store.StudentTest t = ownTest(r, st, r.needInt("studentTestId"));
            String[] entries = r.get("answer").split(",");
            int applied = 0;
            for (String entry : entries) {
                String[] f = entry.trim().split(":");
                if (f.length < 2) {
                    continue;
                }
                int qid;
                double secs = 0;
                try {
                    qid = Integer.parseInt(f[0].trim());
                    if (f.length > 2 && f[2].trim().length() > 0) {
                        secs = Math.max(0, Double.parseDouble(f[2].trim()));
                    }
                } catch (NumberFormatException e) {
                    continue;
                }
                String letter = f[1].trim().toUpperCase();
                if (!letter.matches("[A-E]")) {
                    continue;
                }
                Store.Detail d = null;
                if (entries.length == 1 && r.has("studentTestDetailId")) {
                    Store.Detail x = st.details.get(r.getInt("studentTestDetailId", -1));
                    if (x != null && x.testId == t.id && x.questionId == qid) {
                        d = x;
                    }
                }
                for (int i = 0; d == null && i < t.details.size(); i++) {
                    if (t.details.get(i).questionId == qid) {
                        d = t.details.get(i);
                    }
                }
                if (d == null) {
                    continue;
                }
                Store.Question q = st.questions.get(qid);
                d.answer = letter;
                d.right = letter.equals(q.answer);
                d.time = secs;
                if (!d.right) {
                    recordWrong(st, u.id, qid);
                }
                applied++;
            }
            if (applied == 0) {
                return fail("没有可提交的答案");
            }
            if ("1".equals(r.get("isEnd"))) {
                t.ended = true;
            }
            t.updated = System.currentTimeMillis();
            return ok();
        });

        s.route("eLearning", "LpStudentTestDetail", "s_test_study_time", r -> {
            Store.User u = r.user();
            Store.StudentTest t = ownTest(r, st, r.needInt("studentTestId"));
            double secs;
            try {
                secs = Double.parseDouble(r.get("studyTime"));
            } catch (NumberFormatException e) {
                return fail("学习时长格式错误");
            }
            if (secs < 0 || Double.isNaN(secs) || Double.isInfinite(secs)) {
                return fail("学习时长格式错误");
            }
            t.studyTime += secs;
            String day = u.id + ":" + Store.today();
            Double before = st.studyDays.get(day);
            st.studyDays.put(day, (before == null ? 0 : before) + secs);
            return ok();
        });

        s.route("eLearning", "LpStudentTestDetail", "s_test_detail_report", r -> {
            Store.User u = r.user();
            int qid = r.needInt("questionId");
            if (!st.questions.containsKey(qid)) {
                return fail("试题不存在");
            }
            int selfAll = 0, selfRight = 0, allCount = 0, allRight = 0;
            double selfTime = 0, allTime = 0;
            for (Store.StudentTest t : st.tests.values()) {
                for (Store.Detail d : t.details) {
                    if (d.questionId != qid || d.answer.length() == 0) {
                        continue;
                    }
                    allCount++;
                    allTime += d.time;
                    if (d.right) {
                        allRight++;
                    }
                    if (t.userId == u.id) {
                        selfAll++;
                        selfTime += d.time;
                        if (d.right) {
                            selfRight++;
                        }
                    }
                }
            }
            return ok(m("selfAll", selfAll, "selfRight", selfRight, "selfWrong", selfAll - selfRight,
                    "selfRightPercent", Store.percent(selfRight, selfAll),
                    "selfAvg", selfAll == 0 ? 0 : Math.round(selfTime / selfAll),
                    "countryAll", allCount, "countryRight", allRight, "countryWrong", allCount - allRight,
                    "countryRightPercent", Store.percent(allRight, allCount),
                    "countryAvg", allCount == 0 ? 0 : Math.round(allTime / allCount)));
        });

        // ---- questions ----

        s.route("eLearning", "LpTestQuestion", "u_question_detail", r -> {
            Store.User u = r.user();
            Store.Question q = st.questions.get(r.needInt("questionId"));
            if (q == null) {
                return fail("试题不存在");
            }
            int id = q.questionId;
            Map<String, Object> detail = questionFields(st, q, "1".equals(r.get("needSectionData")));
            detail.put("optionItems", optionList(q));
            detail.put("remark", q.description);
            detail.put("sectionId", String.valueOf(q.sectionId));
            detail.put("questionFavorStatus", st.favState(u.id, 0, id));
            // 口诀 (learnMethod): likes type 11, favourites type 6, comments type 10.
            detail.put("formulaWantedStatus", st.isWanted(u.id, 11, id) ? 1 : 0);
            detail.put("formulaWantedCount", st.wantedCount(11, id));
            detail.put("formulaFavorStatus", st.favState(u.id, 6, id));
            detail.put("formulaFavorCount", st.favCount(6, id));
            detail.put("formulaCommentCount", st.commentCount(10, id, false));
            // 记忆方法 (description): likes type 12, favourites type 7, comments type 11.
            detail.put("memoryWantedStatus", st.isWanted(u.id, 12, id) ? 1 : 0);
            detail.put("memoryWantedCount", st.wantedCount(12, id));
            detail.put("memoryFavorStatus", st.favState(u.id, 7, id));
            detail.put("memoryFavorCount", st.favCount(7, id));
            detail.put("memoryCommentCount", st.commentCount(11, id, false));
            return ok(m("lpTestQuestion", detail));
        });

        s.route("eLearning", "LpTestQuestion", "u_searcher_question", r -> {
            String key = r.get("key");
            if (key.length() == 0) {
                return fail("请输入搜索关键字");
            }
            int subject = subjectParam(r);
            List<Store.Question> found = new ArrayList<Store.Question>();
            for (Store.Question q : st.questions.values()) {
                if (subject > 0 && st.subjectOf(q) != subject) {
                    continue;
                }
                boolean hit = q.stem.contains(key) || q.code.contains(key);
                for (String o : q.options) {
                    hit |= o.contains(key);
                }
                if (hit) {
                    found.add(q);
                }
            }
            List<Object> rows = new ArrayList<Object>();
            for (Store.Question q : CommunityApi.page(found, r)) {
                rows.add(m("questionId", q.questionId, "questionCode", q.code, "questionName", Store.questionName(q)));
            }
            return ok(m("count", found.size(), "data", rows));
        });

        // For the test_main page: the past-exam questions of the question's section (考点).
        s.route("eLearning", "LpTestQuestion", "p_section_question_list", r -> {
            Store.Section sec = st.sections.get(r.needInt("sectionId"));
            if (sec == null) {
                return fail("章节不存在");
            }
            List<Object> rows = new ArrayList<Object>();
            for (Store.Question q : st.questions.values()) {
                if (st.inSection(q, sec.sectionId)) {
                    rows.add(m("questionCode", q.code, "year", q.year, "optionName", q.stem));
                }
            }
            return ok(m("sectionName", sec.name, "count", rows.size(), "questionList", rows));
        });

        // ---- wrong questions ----

        s.route("eLearning", "LpStudentWrongQuestion", "s_wrong_question_list", r -> {
            Store.User u = r.user();
            List<Object> rows = new ArrayList<Object>();
            for (Store.Wrong w : activeWrongs(st, u.id, r)) {
                rows.add(m("wrongAnswerId", w.id, "questionId", w.questionId));
            }
            return ok(m("count", rows.size(), "lpStudentWrongQuestionList", rows));
        });

        s.route("eLearning", "LpStudentWrongQuestion", "s_wrong_question_update", r -> {
            Store.User u = r.user();
            Store.Wrong w = st.wrongs.get(r.needInt("wrongAnswerId"));
            if (w == null || w.userId != u.id) {
                return fail("错题不存在");
            }
            String letter = r.get("myAnswer").toUpperCase();
            if (!letter.matches("[A-E]")) {
                return fail("答案格式错误");
            }
            if (letter.equals(st.questions.get(w.questionId).answer)) {
                w.cleared = true;
            }
            return ok();
        });

        // For the my_wrong_question page: my wrong questions per section.
        s.route("eLearning", "LpStudentWrongQuestion", "s_wrong_question_group", r -> {
            Store.User u = r.user();
            Map<Integer, Integer> perSection = new LinkedHashMap<Integer, Integer>();
            List<Store.Wrong> wrongs = activeWrongs(st, u.id, r);
            for (Store.Wrong w : wrongs) {
                int sec = st.questions.get(w.questionId).sectionId;
                Integer n = perSection.get(sec);
                perSection.put(sec, n == null ? 1 : n + 1);
            }
            List<Object> rows = new ArrayList<Object>();
            for (Map.Entry<Integer, Integer> e : perSection.entrySet()) {
                Store.Section sec = st.sections.get(e.getKey());
                Store.Book book = st.books.get(sec.bookId);
                rows.add(m("bookName", book.name, "sectionName", sec.name, "count", e.getValue(),
                        "param", "subjectId=" + book.subjectId + "&sectionId=" + sec.sectionId));
            }
            return ok(m("count", wrongs.size(), "sectionList", rows));
        });

        // ---- statistics for the chart pages ----

        s.route("eLearning", "LpStudentTest", "s_study_stat", r -> {
            Store.User u = r.has("userId") ? st.users.get(r.getInt("userId", -1)) : r.user();
            if (u == null) {
                return fail("用户不存在");
            }
            int subject = subjectParam(r);
            Map<Integer, int[]> perBook = new LinkedHashMap<Integer, int[]>();
            Map<Integer, int[]> perYear = new LinkedHashMap<Integer, int[]>();
            Map<Integer, Integer> rightByUser = new LinkedHashMap<Integer, Integer>();
            int answered = 0, right = 0;
            for (Store.StudentTest t : st.tests.values()) {
                for (Store.Detail d : t.details) {
                    Store.Question q = st.questions.get(d.questionId);
                    if (d.answer.length() == 0 || (subject > 0 && st.subjectOf(q) != subject)) {
                        continue;
                    }
                    Integer had = rightByUser.get(t.userId);
                    rightByUser.put(t.userId, (had == null ? 0 : had) + (d.right ? 1 : 0));
                    if (t.userId != u.id) {
                        continue;
                    }
                    answered++;
                    right += d.right ? 1 : 0;
                    count(perBook, st.bookOf(q).bookId, d.right);
                    count(perYear, q.year, d.right);
                }
            }
            List<Object> books = new ArrayList<Object>();
            for (Store.Book b : st.books.values()) {
                if (subject <= 0 || b.subjectId == subject) {
                    int[] c = perBook.containsKey(b.bookId) ? perBook.get(b.bookId) : new int[2];
                    books.add(m("bookId", b.bookId, "name", b.name, "answered", c[0], "right", c[1],
                            "rate", Store.percent(c[1], c[0])));
                }
            }
            List<Object> years = new ArrayList<Object>();
            for (int y : new TreeSet<Integer>(perYear.keySet())) {
                int[] c = perYear.get(y);
                years.add(m("year", y, "answered", c[0], "right", c[1], "rate", Store.percent(c[1], c[0])));
            }
            List<Object> days = new ArrayList<Object>();
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, -6);
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
            long total = 0;
            for (int i = 0; i < 7; i++) {
                String date = fmt.format(cal.getTime());
                Double secs = st.studyDays.get(u.id + ":" + date);
                long v = secs == null ? 0 : Math.round(secs);
                total += v;
                days.add(m("date", date, "seconds", v));
                cal.add(Calendar.DAY_OF_MONTH, 1);
            }
            Integer mine = rightByUser.get(u.id);
            int rank = 1;
            for (Map.Entry<Integer, Integer> e : rightByUser.entrySet()) {
                if (e.getKey() != u.id && e.getValue() > (mine == null ? 0 : mine)) {
                    rank++;
                }
            }
            return ok(m("userId", u.id, "answered", answered, "right", right,
                    "rate", Store.percent(right, answered), "bookList", books, "yearList", years,
                    "studyDays", days, "studyTime", total,
                    "rank", mine == null ? 0 : rank, "rankUsers", rightByUser.size()));
        });

        // ---- teachers' lessons ----

        s.route("eLearning", "LpTeacherLesson", "t_subject_add", r -> {
            Store.User u = r.user();
            if (!r.has("lessonTitle")) {
                return fail("课程标题不能为空");
            }
            Store.Book book = st.books.get(r.needInt("bookId"));
            Store.Section sec = st.sections.get(r.needInt("sectionId"));
            if (book == null || sec == null || sec.bookId != book.bookId) {
                return fail("请选择正确的教材章节");
            }
            if (!r.has("lessonContent")) {
                return fail("课程内容不能为空");
            }
            if (r.has("amount") && !CommunityApi.positive(r.get("amount"))) {
                return fail("价格格式不正确");
            }
            Store.Lesson l = new Store.Lesson();
            l.lessonId = st.nextId();
            l.userId = u.id;
            l.bookId = book.bookId;
            l.sectionId = sec.sectionId;
            l.lessonTitle = r.get("lessonTitle");
            l.amount = r.has("amount") ? r.get("amount") : null;
            if (r.has("voiceUrl") && !st.files.containsKey("/SNS/" + r.get("voiceUrl"))) {
                return fail("录音文件不存在");
            }
            l.voiceUrl = r.has("voiceUrl") ? r.get("voiceUrl") : null;
            st.lessons.put(l.lessonId, l);
            return ok();
        });

        // For the my_lesson page.
        s.route("eLearning", "LpTeacherLesson", "t_subject_list", r -> {
            Store.User u = r.user();
            List<Object> rows = new ArrayList<Object>();
            for (Store.Lesson l : st.lessons.values()) {
                if (l.userId == u.id) {
                    rows.add(0, m("lessonTitle", l.lessonTitle,
                            "bookName", st.books.get(l.bookId).name, "sectionName", st.sections.get(l.sectionId).name,
                            "amount", l.amount, "voiceUrl", r.snsUrl(l.voiceUrl)));
                }
            }
            return ok(m("lessonList", rows));
        });
    }

    // ---- helpers ----

    static int subjectParam(StubServer.Req r) {
        return r.has("subjectId") ? r.getInt("subjectId", 0) : r.getInt("subject", 0);
    }

    static Store.StudentTest ownTest(StubServer.Req r, Store st, int id) {
        Store.StudentTest t = st.tests.get(id);
        if (t == null || t.userId != r.user().id) {
            throw new StubServer.Fail("试卷不存在");
        }
        return t;
    }

    static Source source(StubServer.Req r, Store st) {
        Source src = new Source();
        int subject = subjectParam(r);
        if (r.has("paperId")) {
            Store.MockPaper p = st.mockPapers.get(r.needInt("paperId"));
            if (p == null) {
                throw new StubServer.Fail("试卷不存在");
            }
            src.key = "paper:" + p.paperId;
            src.mock = true;
            for (int id : p.questionIds) {
                src.questions.add(st.questions.get(id));
            }
            return src;
        }
        if (r.has("sectionId")) {
            Store.Section sec = st.sections.get(r.needInt("sectionId"));
            if (sec == null) {
                throw new StubServer.Fail("章节不存在");
            }
            src.key = "section:" + sec.sectionId;
            for (Store.Question q : st.questions.values()) {
                if (st.inSection(q, sec.sectionId)) {
                    src.questions.add(q);
                }
            }
        } else if (r.has("year")) {
            int year = r.needInt("year");
            src.key = "year:" + subject + ":" + year;
            for (Store.Question q : st.questions.values()) {
                if (q.year == year && (subject <= 0 || st.subjectOf(q) == subject)) {
                    src.questions.add(q);
                }
            }
        } else if (r.has("bookId")) {
            Store.Book b = st.books.get(r.needInt("bookId"));
            if (b == null) {
                throw new StubServer.Fail("教材不存在");
            }
            src.key = "book:" + b.bookId;
            for (Store.Question q : st.questions.values()) {
                if (st.bookOf(q) == b) {
                    src.questions.add(q);
                }
            }
        } else if (subject > 0) {
            src.key = "subject:" + subject;
            for (Store.Question q : st.questions.values()) {
                if (st.subjectOf(q) == subject) {
                    src.questions.add(q);
                }
            }
        } else {
            throw new StubServer.Fail("缺少试卷参数");
        }
        return src;
    }

    static Store.StudentTest newTest(Store st, Store.User u, Source src) {
        Store.StudentTest t = new Store.StudentTest();
        t.id = st.nextId();
        t.userId = u.id;
        t.source = src.key;
        t.mock = src.mock;
        int order = 1;
        for (Store.Question q : src.questions) {
            Store.Detail d = new Store.Detail();
            d.id = st.nextId();
            d.testId = t.id;
            d.questionId = q.questionId;
            d.orderNum = order++;
            t.details.add(d);
            st.details.put(d.id, d);
        }
        st.tests.put(t.id, t);
        return t;
    }

    static Map<String, Object> paper(Store.StudentTest t, boolean resume) {
        List<Object> rows = new ArrayList<Object>();
        int firstOpen = -1;
        for (int i = 0; i < t.details.size(); i++) {
            Store.Detail d = t.details.get(i);
            rows.add(m("questionId", d.questionId, "orderNum", d.orderNum, "studentTestDetailId", d.id));
            if (firstOpen < 0 && d.answer.length() == 0) {
                firstOpen = i;
            }
        }
        Map<String, Object> object = m("studentTestId", t.id, "questionList", rows);
        if (resume) {
            object.put("lastQueOrder", firstOpen < 0 ? t.details.size() : firstOpen);
        }
        return object;
    }

    static Store.StudentTest lastPractice(Store st, int userId) {
        Store.StudentTest last = null;
        for (Store.StudentTest t : st.tests.values()) {
            if (t.userId == userId && !t.mock && (last == null || t.updated >= last.updated)) {
                last = t;
            }
        }
        return last;
    }

    static int answeredCount(Store.StudentTest t) {
        int n = 0;
        for (Store.Detail d : t.details) {
            if (d.answer.length() > 0) {
                n++;
            }
        }
        return n;
    }

    static int rightCount(Store.StudentTest t) {
        int n = 0;
        for (Store.Detail d : t.details) {
            if (d.right) {
                n++;
            }
        }
        return n;
    }

    /** Study time of a test: what the app reported, else the sum of the answering times. */
    static double totalTime(Store.StudentTest t) {
        if (t.studyTime > 0) {
            return t.studyTime;
        }
        double sum = 0;
        for (Store.Detail d : t.details) {
            sum += d.time;
        }
        return sum;
    }

    static int doneCount(Store st, int userId, Set<Integer> questionIds) {
        Set<Integer> done = new LinkedHashSet<Integer>();
        for (Store.StudentTest t : st.tests.values()) {
            if (t.userId != userId) {
                continue;
            }
            for (Store.Detail d : t.details) {
                if (d.answer.length() > 0 && questionIds.contains(d.questionId)) {
                    done.add(d.questionId);
                }
            }
        }
        return done.size();
    }

    static void recordWrong(Store st, int userId, int questionId) {
        for (Store.Wrong w : st.wrongs.values()) {
            if (w.userId == userId && w.questionId == questionId) {
                w.cleared = false;
                return;
            }
        }
        Store.Wrong w = new Store.Wrong();
        w.id = st.nextId();
        w.userId = userId;
        w.questionId = questionId;
        st.wrongs.put(w.id, w);
    }

    /** My wrong questions not yet answered right, narrowed by subject, book or section if given. */
    static List<Store.Wrong> activeWrongs(Store st, int userId, StubServer.Req r) {
        int subject = subjectParam(r);
        int book = r.getInt("bookId", -1);
        int section = r.getInt("sectionId", -1);
        List<Store.Wrong> list = new ArrayList<Store.Wrong>();
        for (Store.Wrong w : st.wrongs.values()) {
            Store.Question q = st.questions.get(w.questionId);
            if (w.userId != userId || w.cleared
                    || (subject > 0 && st.subjectOf(q) != subject)
                    || (book > 0 && st.bookOf(q).bookId != book)
                    || (section > 0 && !st.inSection(q, section))) {
                continue;
            }
            list.add(w);
        }
        return list;
    }

    /** The question fields shared by s_test_detail_result and u_question_detail. */
    static Map<String, Object> questionFields(Store st, Store.Question q, boolean withSections) {
        Map<String, Object> f = m("questionCode", q.code, "optionName", q.stem,
                "questionName", Store.questionName(q), "questionResult", q.answer, "can_Name", q.can,
                "learnMethod", q.learnMethod, "description", q.description);
        List<Object> pages = new ArrayList<Object>();
        if (q.pages != null) {
            for (String p : q.pages) {
                pages.add(m("pageNumInfo", p));
            }
        }
        f.put("pageNumInfoList", pages);
        if (withSections) {
            Store.Book book = st.bookOf(q);
            List<Store.Section> path = st.sectionPath(q.sectionId);
            List<Object> levels = new ArrayList<Object>();
            levels.add(m("SectionId_Name", book.name));
            for (Store.Section s : path) {
                levels.add(m("SectionId_Name", s.name));
            }
            f.put("bookName", book.name);
            f.put("sectionList", levels);
            f.put("parentsectionId_Name", path.size() > 1 ? path.get(path.size() - 2).name : "");
            f.put("sectionId_Name", path.isEmpty() ? "" : path.get(path.size() - 1).name);
            f.put("sectionId", q.sectionId);
        }
        return f;
    }

    static List<Object> optionList(Store.Question q) {
        List<Object> items = new ArrayList<Object>();
        for (int i = 0; i < q.options.size(); i++) {
            String resolve = q.resolves != null && i < q.resolves.size() ? q.resolves.get(i) : "";
            items.add(m("optionKey", String.valueOf((char) ('A' + i)), "optionValue", q.options.get(i),
                    "optionResolve", resolve));
        }
        return items;
    }

    private static void count(Map<Integer, int[]> map, int key, boolean right) {
        int[] c = map.get(key);
        if (c == null) {
            c = new int[2];
            map.put(key, c);
        }
        c[0]++;
        if (right) {
            c[1]++;
        }
    }
}

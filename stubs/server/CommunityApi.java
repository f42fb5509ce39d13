/*
 * Stand-in for the backend server's community and service side: home banner ads and the exam
 * countdown, VIP service packages, payment orders (Alipay/u_ali_pay, WeiXin/u_weixin_pay: orders are
 * created unpaid, nothing here ever marks one paid), posts ("tours": bbs posts, experience shares,
 * notes, 口诀/记忆方法 posts on a question), comments and replies, likes, favourites, error reports
 * and the Q&A board.
 */
package server;

import java.net.URLEncoder;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.MonthDay;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static server.StubServer.fail;
import static server.StubServer.m;
import static server.StubServer.ok;

class CommunityApi {

    private static final String PAY_SECRET = "stub-pay-secret";

    static void register(final StubServer s) {
        final Store st = s.store;

        // ---- home ----

        s.route("SNS", "Advertisement", "p_cms_ad_top", r -> {
            List<Object> rows = new ArrayList<Object>();
            for (Store.Ad ad : st.ads) {
                rows.add(m("pictureContent", ad.pictureContent));
            }
            return ok(m("advertisementList", rows));
        });

        // Days left until this year's exam date (or next year's, once it has passed).
        s.route("SNS", "PortalAd", "test_datetime", r -> {
            LocalDate today = LocalDate.now();
            LocalDate exam = MonthDay.parse("--" + st.examDate).atYear(today.getYear());
            if (exam.isBefore(today)) {
                exam = exam.plusYears(1);
            }
            return ok(m("startDate", ChronoUnit.DAYS.between(today, exam)));
        });

        // ---- VIP packages and payment orders ----

        s.route("SNS", "ServicePackageInfo", "p_service_list", r -> {
            List<Object> rows = new ArrayList<Object>();
            for (Store.ServicePackage p : st.packages.values()) {
                rows.add(m("packageId", p.packageId, "packageName", p.packageName,
                        "packageDescribe", p.packageDescribe, "validityPeriod", p.validityPeriod, "amount", p.amount));
            }
            return ok(m("spi", rows));
        });

        s.route("SNS", "ServicePackageInfo", "p_service_detail", r -> {
            Store.ServicePackage p = st.packages.get(r.needInt("packageId"));
            if (p == null) {
                return fail("服务包不存在");
            }
            return ok(m("spi", m("packageId", p.packageId, "packageName", p.packageName,
                    "packageDescribe", p.packageDescribe, "validityPeriod", p.validityPeriod, "amount", p.amount)));
        });

        s.route("SNS", "Alipay", "u_ali_pay", r -> {
            Store.Order o = newOrder(r, st, "alipay");
            String biz = "{\"out_trade_no\":\"" + o.orderNo + "\",\"total_amount\":\"" + o.amount
                    + "\",\"subject\":\"" + o.subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            String unsigned = "app_id=2016000000000001&biz_content=" + enc(biz)
                    + "&charset=utf-8&method=alipay.trade.app.pay&timestamp=" + enc(o.createTime) + "&version=1.0";
            // The sign here is a SHA-1 hex digest of the unsigned string plus a shared secret, and
            // no sign_type is sent. Real Alipay app-pay order strings are signed with the
            // merchant's RSA private key (SHA256withRSA for RSA2) and name that type, so Alipay
            // itself would reject this orderStr.
            return m("success", true, "orderStr",
                    unsigned + "&sign=" + AccountApi.sha1Hex(unsigned + PAY_SECRET));
        });

        s.route("SNS", "WeiXin", "u_weixin_pay", r -> {
            Store.Order o = newOrder(r, st, "weixin");
            String appId = "wx0000000000stub";
            String mchId = "1900000109";
            String prepayId = "wx" + o.orderNo;
            String nonce = st.token(8).toLowerCase();
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            // The prepay id here is made locally from the order number, where WeChat Pay issues it
            // through its unified order call. The sign is an uppercase SHA-1 of the sorted
            // key=value string ending in &key=, where WeChat Pay's APP sign is the uppercase MD5
            // (or HMAC-SHA256) of that string.
            String sign = AccountApi.sha1Hex("appid=" + appId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                    + mchId + "&prepayid=" + prepayId + "&timestamp=" + timestamp + "&key=" + PAY_SECRET).toUpperCase();
            return ok(m("app_id", appId, "mch_id", mchId, "prepay_id", prepayId, "packageValue", "Sign=WXPay",
                    "nonce_str", nonce, "timestamp", timestamp, "sign", sign));
        });

        // For the my_order page.
        s.route("SNS", "ServiceOrder", "u_order_list", r -> {
            Store.User u = r.user();
            List<Object> rows = new ArrayList<Object>();
            for (Store.Order o : st.orders.values()) {
                if (o.userId == u.id) {
                    rows.add(0, m("subject", o.subject, "amount", o.amount,
                            "payType", o.payType.equals("alipay") ? "支付宝" : "微信支付",
                            "state", o.paid ? "已支付" : "待支付", "createTime", o.createTime));
                }
            }
            return ok(m("orderList", rows));
        });

        // ---- posts ("tours") ----

        s.route("SNS", "UserTour", "p_tour_list", r -> {
            Store.User viewer = r.viewer();
            boolean mine = "1".equals(r.get("mine"));
            if (mine && viewer == null) {
                throw new StubServer.Fail(StubServer.SESSION_ERROR);
            }
            int objectType = r.getInt("objectType", -1);
            int objectId = r.getInt("objectId", -1);
            int tourUserId = mine ? viewer.id : r.getInt("tourUserId", -1);
            List<Store.Tour> list = new ArrayList<Store.Tour>();
            for (Store.Tour t : st.tours.values()) {
                if (t.deleted || (objectType >= 0 && t.objectType != objectType)
                        || (objectId >= 0 && t.objectId != objectId)
                        || (tourUserId >= 0 && t.tourUserId != tourUserId)) {
                    continue;
                }
                // My posts (mine=1) are posts only (objectType 1 or 2), as u_info counts them.
                if (mine && objectType < 0 && t.objectType != 1 && t.objectType != 2) {
                    continue;
                }
                // Notes are private: only their writer lists them.
                if (t.objectType == 3 && (viewer == null || t.tourUserId != viewer.id || objectType != 3)) {
                    continue;
                }
                list.add(t);
            }
            if ("hot".equals(sortOf(r))) {
                list.sort((a, b) -> {
                    int d = tourHeat(st, b) - tourHeat(st, a);
                    return d != 0 ? d : b.tourId - a.tourId;
                });
            } else {
                list.sort((a, b) -> b.tourId - a.tourId);
            }
            List<Object> rows = new ArrayList<Object>();
            for (Store.Tour t : page(list, r)) {
                rows.add(tourRow(r, st, t));
            }
            return ok(m("count", list.size(), "userTourList", rows));
        });

        // For the bbs_detail page: one post, counted as viewed.
        s.route("SNS", "UserTour", "p_tour_detail", r -> {
            Store.Tour t = st.tours.get(r.needInt("tourId"));
            if (t == null || t.deleted || t.objectType == 3) {
                return fail("帖子不存在");
            }
            t.viewCount++;
            Map<String, Object> row = tourRow(r, st, t);
            row.put("voiceUrl", r.snsUrl(t.voiceUrl));
            row.put("price", t.price);
            return ok(m("userTour", row));
        });

        s.route("SNS", "UserTour", "p_tour_add", r -> {
            Store.User u = r.user();
            int objectType = r.needInt("objectType");
            if (!r.has("tourTitle")) {
                return fail("标题不能为空");
            }
            int objectId = r.getInt("objectId", 0);
            if ((objectType == 3 || objectType == 9 || objectType == 10) && !st.questions.containsKey(objectId)) {
                return fail("试题不存在");
            }
            if (r.has("price") && !positive(r.get("price"))) {
                return fail("价格格式不正确");
            }
            Store.Tour t = new Store.Tour();
            t.tourId = st.nextId();
            t.objectType = objectType;
            t.objectId = objectId;
            t.tourUserId = u.id;
            t.tourTitle = r.get("tourTitle");
            t.content = r.get("content");
            t.voiceUrl = r.has("voiceUrl") ? r.get("voiceUrl") : null;
            t.price = r.has("price") ? r.get("price") : null;
            t.publishTime = Store.now();
            st.tours.put(t.tourId, t);
            return ok();
        });

        s.route("SNS", "UserTour", "p_tour_del", r -> {
            Store.User u = r.user();
            Store.Tour t = st.tours.get(r.needInt("tourId"));
            if (t == null || t.deleted) {
                return fail("帖子不存在");
            }
            if (t.tourUserId != u.id) {
                return fail("只能删除自己发布的内容");
            }
            t.deleted = true;
            return ok();
        });

        // Counters of a question: its comments, 记忆方法 posts (type 9) and 口诀 posts (type 10).
        s.route("SNS", "UserTour", "p_tour_count", r -> {
            int qid = r.needInt("objectId");
            if (!st.questions.containsKey(qid)) {
                return fail("试题不存在");
            }
            return ok(m("queTourCount", st.commentCount(12, qid, true),
                    "memoryCount", st.tourCount(9, qid), "methodCount", st.tourCount(10, qid)));
        });

        s.route("SNS", "UserTour", "p_tour_note_list", r -> {
            Store.User u = r.user();
            int qid = r.needInt("objectId");
            List<Store.Tour> notes = new ArrayList<Store.Tour>();
            for (Store.Tour t : st.tours.values()) {
                if (!t.deleted && t.objectType == 3 && t.objectId == qid && t.tourUserId == u.id) {
                    notes.add(0, t);
                }
            }
            List<Object> rows = new ArrayList<Object>();
            for (Store.Tour t : page(notes, r)) {
                rows.add(m("tourId", t.tourId, "content", t.content));
            }
            return ok(m("count", notes.size(), "userTourList", rows));
        });

        s.route("SNS", "UserTour", "p_tour_note_update", r -> {
            Store.User u = r.user();
            Store.Tour t = st.tours.get(r.needInt("tourId"));
            if (t == null || t.deleted || t.objectType != 3 || t.tourUserId != u.id) {
                return fail("笔记不存在");
            }
            t.content = r.get("content");
            return ok();
        });

        // ---- comments ----

        s.route("SNS", "CommonComment", "p_comment_list", r -> {
            int objectType = r.needInt("objectType");
            int objectId = r.needInt("objectId");
            boolean byParent = r.has("parentCommentId");
            int parent = r.getInt("parentCommentId", -1);
            List<Store.Comment> list = new ArrayList<Store.Comment>();
            for (Store.Comment c : st.comments.values()) {
                if (!c.deleted && c.objectType == objectType && c.objectId == objectId
                        && (!byParent || c.parentCommentId == parent)) {
                    list.add(c);
                }
            }
            if (parent != -1 || sortOf(r).isEmpty()) {
                // A comment's replies, and lists that ask no order, come oldest first: the app
                // appends only those past the ones it shows.
                list.sort((a, b) -> a.commentId - b.commentId);
            } else if ("hot".equals(sortOf(r))) {
                list.sort((a, b) -> {
                    int d = commentHeat(st, b) - commentHeat(st, a);
                    return d != 0 ? d : b.commentId - a.commentId;
                });
            } else {
                list.sort((a, b) -> b.commentId - a.commentId);
            }
            Store.User viewer = r.viewer();
            List<Object> rows = new ArrayList<Object>();
            for (Store.Comment c : page(list, r)) {
                Store.User author = st.users.get(c.userId);
                Store.User target = st.users.get(c.targetUserId);
                // Comments cannot be favourited, so favorState and favorCount stay 0 (left out).
                rows.add(m("commentId", c.commentId, "parentCommentId", c.parentCommentId, "userId", c.userId,
                        "objectId", c.objectId, "objectType", c.objectType, "nickName", author.nickname,
                        "targetUserName", target == null ? null : target.nickname,
                        "commentContent", c.commentContent, "createDatetiem", c.createDatetiem,
                        "imagePath", r.snsUrl(author.imagePath), "commonCount", st.replyCount(c.commentId),
                        "wantedCount", st.wantedCount(9, c.commentId),
                        "wanted_state", viewer != null && st.isWanted(viewer.id, 9, c.commentId) ? 1 : 0));
            }
            return ok(m("count", list.size(), "commonCommentList", rows));
        });

        s.route("SNS", "CommonComment", "u_comment_add", r -> {
            Store.User u = r.user();
            int objectType = r.needInt("objectType");
            int objectId = r.needInt("objectId");
            if (!r.has("commentContent")) {
                return fail("评论内容不能为空");
            }
            int parent = r.getInt("parentCommentId", -1);
            if (parent != -1) {
                Store.Comment p = st.comments.get(parent);
                if (p == null || p.deleted) {
                    return fail("回复的评论不存在");
                }
            } else if ((objectType == 7 || objectType == 8) && !st.tours.containsKey(objectId)) {
                return fail("帖子不存在");
            } else if ((objectType == 10 || objectType == 11 || objectType == 12) && !st.questions.containsKey(objectId)) {
                return fail("试题不存在");
            }
            int target = r.getInt("targetUserId", 0);
            if (target != 0 && !st.users.containsKey(target)) {
                return fail("回复的用户不存在");
            }
            Store.Comment c = new Store.Comment();
            c.commentId = st.nextId();
            c.objectType = objectType;
            c.objectId = objectId;
            c.parentCommentId = parent;
            c.userId = u.id;
            c.targetUserId = target;
            c.commentContent = r.get("commentContent");
            c.createDatetiem = Store.now();
            st.comments.put(c.commentId, c);
            return ok();
        });

        s.route("SNS", "CommonComment", "u_comment_del", r -> {
            Store.User u = r.user();
            Store.Comment c = st.comments.get(r.needInt("commentId"));
            if (c == null || c.deleted) {
                return fail("评论不存在");
            }
            if (c.userId != u.id) {
                return fail("只能删除自己的评论");
            }
            c.deleted = true;
            return ok();
        });

        // For the comment page: my comments and what each was about.
        s.route("SNS", "CommonComment", "u_comment_list", r -> {
            Store.User u = r.user();
            List<Store.Comment> list = new ArrayList<Store.Comment>();
            for (Store.Comment c : st.comments.values()) {
                if (!c.deleted && c.userId == u.id) {
                    list.add(0, c);
                }
            }
            List<Object> rows = new ArrayList<Object>();
            for (Store.Comment c : page(list, r)) {
                Store.User target = st.users.get(c.targetUserId);
                rows.add(m("commentId", c.commentId, "objectType", c.objectType, "objectId", c.objectId,
                        "parentCommentId", c.parentCommentId, "commentContent", c.commentContent,
                        "createDatetiem", c.createDatetiem, "nickName", u.nickname,
                        "targetUserName", target == null ? null : target.nickname,
                        "objectTitle", commentTopic(st, c)));
            }
            return ok(m("count", list.size(), "commonCommentList", rows));
        });

        // ---- likes, favourites, reports ----

        s.route("SNS", "UserWanted", "u_wanted_change", r -> {
            Store.User u = r.user();
            String key = u.id + ":" + r.needInt("objectType") + ":" + r.needInt("objectId");
            String status;
            if (st.wanted.remove(key)) {
                status = "0";
            } else {
                st.wanted.add(key);
                status = "1";
            }
            return ok(m("userWanted", m("status", status)));
        });

        s.route("SNS", "FavoriteMain", "u_favor_add", r -> {
            Store.User u = r.user();
            int favType = r.needInt("favType");
            int favObjId = r.needInt("favObjId");
            if (favTitle(st, favType, favObjId) == null) {
                return fail("收藏的内容不存在");
            }
            String key = u.id + ":" + favType + ":" + favObjId;
            Store.Fav f = st.favs.get(key);
            if (f == null) {
                f = new Store.Fav();
                f.favId = st.nextId();
                f.userId = u.id;
                f.favType = favType;
                f.favObjId = favObjId;
                st.favs.put(key, f);
                f.favState = 1;
            } else {
                f.favState = f.favState == 1 ? 0 : 1;
            }
            f.createTime = Store.now();
            return ok(m("favoriteMain", m("favState", f.favState)));
        });

        // For the my_collection page.
        s.route("SNS", "FavoriteMain", "u_favor_list", r -> {
            Store.User u = r.user();
            List<Store.Fav> list = new ArrayList<Store.Fav>();
            for (Store.Fav f : st.favs.values()) {
                if (f.userId == u.id && f.favState == 1) {
                    list.add(0, f);
                }
            }
            List<Object> rows = new ArrayList<Object>();
            for (Store.Fav f : page(list, r)) {
                rows.add(m("favId", f.favId, "favType", f.favType, "favObjId", f.favObjId,
                        "favTitle", favTitle(st, f.favType, f.favObjId), "createTime", f.createTime));
            }
            return ok(m("count", list.size(), "fMain", rows));
        });

        s.route("SNS", "CommonCorrect", "u_correct_add", r -> {
            r.user();
            if (!r.has("objectType")) {
                return fail("举报类型不能为空");
            }
            Store.Correction c = new Store.Correction();
            c.errorField = r.get("errorField");
            c.imageUrl = r.has("imageUrl") ? r.get("imageUrl") : null;
            st.corrections.add(c);
            return ok();
        });

        // ---- Q&A ----

        s.route("SNS", "QuestionMain", "u_qa_add", r -> {
            Store.User u = r.user();
            if (!r.has("queTitle")) {
                return fail("问题标题不能为空");
            }
            int replier = r.getInt("replierId", 0);
            if (replier != 0 && (!st.users.containsKey(replier) || replier == u.id)) {
                return fail("指定的回答者不存在");
            }
            if (r.has("quePrice") && !positive(r.get("quePrice"))) {
                return fail("悬赏金额不正确");
            }
            Store.QaQuestion q = new Store.QaQuestion();
            q.queId = st.nextId();
            q.userId = u.id;
            q.replierId = replier;
            q.queTitle = r.get("queTitle");
            q.queContent = r.get("queContent");
            q.quePrice = r.has("quePrice") ? r.get("quePrice") : null;
            q.imgUrl = r.has("imgUrl") ? r.get("imgUrl") : null;
            q.createDate = Store.now();
            st.qaQuestions.put(q.queId, q);
            return ok(m("queId", q.queId));
        });

        // For the answer_race and my_qa pages; mine=1 lists my questions and those I answered.
        s.route("SNS", "QuestionMain", "u_qa_list", r -> {
            Store.User u = r.user();
            boolean mine = "1".equals(r.get("mine"));
            List<Store.QaQuestion> list = new ArrayList<Store.QaQuestion>();
            for (Store.QaQuestion q : st.qaQuestions.values()) {
                if (!mine || q.userId == u.id || answered(st, q.queId, u.id)) {
                    list.add(0, q);
                }
            }
            List<Object> rows = new ArrayList<Object>();
            for (Store.QaQuestion q : page(list, r)) {
                Store.User asker = st.users.get(q.userId);
                Store.User replier = st.users.get(q.replierId);
                int answers = 0;
                for (Store.QaAnswer a : st.qaAnswers.values()) {
                    if (a.queId == q.queId) {
                        answers++;
                    }
                }
                rows.add(m("queId", q.queId, "queTitle", q.queTitle, "queContent", q.queContent,
                        "quePrice", q.quePrice, "createDate", q.createDate, "userId", q.userId,
                        "nickName", asker.nickname, "imgUrl", r.snsUrl(q.imgUrl),
                        "replierName", replier == null ? null : replier.nickname, "answerCount", answers));
            }
            return ok(m("count", list.size(), "questionMainList", rows));
        });

        s.route("SNS", "QuestionAnswer", "u_qa_answer_add", r -> {
            Store.User u = r.user();
            Store.QaQuestion q = st.qaQuestions.get(r.needInt("queId"));
            if (q == null) {
                return fail("问题不存在");
            }
            if (!r.has("answerContent") && !r.has("imgUrl") && !r.has("voiceUrl")) {
                return fail("回答内容不能为空");
            }
            boolean pay = "1".equals(r.get("isPay"));
            if (pay && !positive(r.get("answerPrice"))) {
                return fail("价格格式不正确");
            }
            Store.QaAnswer a = new Store.QaAnswer();
            a.answerId = st.nextId();
            a.queId = q.queId;
            a.userId = u.id;
            a.answerContent = r.get("answerContent");
            a.imgUrl = r.has("imgUrl") ? r.get("imgUrl") : null;
            a.voiceUrl = r.has("voiceUrl") ? r.get("voiceUrl") : null;
            a.isPay = pay ? 1 : 0;
            a.answerPrice = pay ? r.get("answerPrice") : null;
            a.createDate = Store.now();
            st.qaAnswers.put(a.answerId, a);
            return ok();
        });

        // For the answer_race and my_qa pages: the answers to one question.
        s.route("SNS", "QuestionAnswer", "u_qa_answer_list", r -> {
            r.user();
            int queId = r.needInt("queId");
            List<Object> rows = new ArrayList<Object>();
            for (Store.QaAnswer a : st.qaAnswers.values()) {
                if (a.queId == queId) {
                    rows.add(m("answerId", a.answerId, "queId", a.queId, "userId", a.userId,
                            "userName", st.users.get(a.userId).nickname, "answerContent", a.answerContent,
                            "imgUrl", r.snsUrl(a.imgUrl), "voiceUrl", r.snsUrl(a.voiceUrl),
                            "isPay", a.isPay, "answerPrice", a.answerPrice, "createDate", a.createDate));
                }
            }
            return ok(m("count", rows.size(), "questionAnswerList", rows));
        });
    }

    // ---- helpers ----

    static String sortOf(StubServer.Req r) {
        return r.has("sortBy") ? r.get("sortBy") : r.get("isHot");
    }

    /** offset/limit paging; limit -1 (or none) means all. */
    static <T> List<T> page(List<T> list, StubServer.Req r) {
        int offset = Math.max(0, r.getInt("offset", 0));
        int limit = r.getInt("limit", -1);
        int end = limit < 0 ? list.size() : Math.min(list.size(), offset + limit);
        return offset >= end ? new ArrayList<T>() : new ArrayList<T>(list.subList(offset, end));
    }

    /** Likes and comments on a 记忆方法 post (type 9) use type 8, on any other post type 7. */
    static int tourLikeType(Store.Tour t) {
        return t.objectType == 9 ? 8 : 7;
    }

    /** Favourites of a 记忆方法 post (type 9) use type 10, of any other post type 11. */
    static int tourFavType(Store.Tour t) {
        return t.objectType == 9 ? 10 : 11;
    }

    static int tourHeat(Store st, Store.Tour t) {
        return st.wantedCount(tourLikeType(t), t.tourId) * 3
                + st.commentCount(tourLikeType(t), t.tourId, false) * 2 + t.viewCount;
    }

    static int commentHeat(Store st, Store.Comment c) {
        return st.wantedCount(9, c.commentId) * 2 + st.replyCount(c.commentId);
    }

    static Map<String, Object> tourRow(StubServer.Req r, Store st, Store.Tour t) {
        Store.User author = st.users.get(t.tourUserId);
        Store.User viewer = r.viewer();
        int like = tourLikeType(t);
        int fav = tourFavType(t);
        return m("tourId", t.tourId, "tourUserId", t.tourUserId, "tourTitle", t.tourTitle, "content", t.content,
                "nickName", author.nickname, "publishTime", t.publishTime, "imagePath", r.snsUrl(author.imagePath),
                "viewCount", t.viewCount, "commonCount", st.commentCount(like, t.tourId, false),
                "wantedCount", st.wantedCount(like, t.tourId),
                "wanted_status", viewer != null && st.isWanted(viewer.id, like, t.tourId) ? "1" : "0",
                "fav_count", st.favCount(fav, t.tourId),
                "favState", viewer == null ? 0 : st.favState(viewer.id, fav, t.tourId));
    }

    /** What a favourite points at, or null when it does not exist. */
    static String favTitle(Store st, int favType, int favObjId) {
        if (favType == 0 || favType == 6 || favType == 7) {
            Store.Question q = st.questions.get(favObjId);
            if (q == null) {
                return null;
            }
            return (favType == 6 ? "口诀：" : favType == 7 ? "记忆方法：" : "") + q.stem;
        }
        if (favType == 10 || favType == 11) {
            Store.Tour t = st.tours.get(favObjId);
            return t == null || t.deleted ? null : t.tourTitle;
        }
        return null;
    }

    static String commentTopic(Store st, Store.Comment c) {
        if (c.parentCommentId != -1) {
            Store.Comment p = st.comments.get(c.parentCommentId);
            return p == null ? null : p.commentContent;
        }
        if (c.objectType == 7 || c.objectType == 8) {
            Store.Tour t = st.tours.get(c.objectId);
            return t == null ? null : t.tourTitle;
        }
        Store.Question q = st.questions.get(c.objectId);
        return q == null ? null : q.stem;
    }

    static boolean answered(Store st, int queId, int userId) {
        for (Store.QaAnswer a : st.qaAnswers.values()) {
            if (a.queId == queId && a.userId == userId) {
                return true;
            }
        }
        return false;
    }

    static boolean positive(String amount) {
        try {
            return Double.parseDouble(amount) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** An unpaid order for a VIP package (3), a lesson (0) or a question's reward (5). */
    static Store.Order newOrder(StubServer.Req r, Store st, String payType) {
        Store.User u = r.user();
        int objectType = r.needInt("objectType");
        int objectId = r.needInt("objectId");
        String subject;
        String amount;
        if (objectType == 3) {
            Store.ServicePackage p = st.packages.get(objectId);
            if (p == null) {
                throw new StubServer.Fail("服务包不存在");
            }
            subject = p.packageName;
            amount = p.amount;
        } else if (objectType == 5) {
            Store.QaQuestion q = st.qaQuestions.get(objectId);
            if (q == null || q.userId != u.id) {
                throw new StubServer.Fail("问题不存在");
            }
            subject = "提问悬赏：" + q.queTitle;
            amount = q.quePrice;
        } else if (objectType == 0) {
            Store.Lesson l = st.lessons.get(objectId);
            if (l == null) {
                throw new StubServer.Fail("课程不存在");
            }
            subject = "课程：" + l.lessonTitle;
            amount = l.amount;
        } else {
            throw new StubServer.Fail("不支持的订单类型");
        }
        if (amount == null || !positive(amount)) {
            throw new StubServer.Fail("该订单无需支付");
        }
        Store.Order o = new Store.Order();
        o.orderId = st.nextId();
        o.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.orderId;
        o.userId = u.id;
        o.subject = subject;
        o.amount = amount;
        o.payType = payType;
        o.createTime = Store.now();
        st.orders.put(o.orderId, o);
        return o;
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Stand-in for the backend server's account side: SSO (verification codes, register, login,
 * securityDog synch for /SNS and /eLearning, password reset and change, logout), the SMS gateway
 * (UserMain/u_sms_code), the WeChat sign-in (WeiXin/do_auto_login, mapping the WeChat code to an
 * openId), user profiles, teachers, following, credentials and file uploads
 * (PortalFileManager/u_resource_upload).
 */
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static server.StubServer.fail;
import static server.StubServer.m;
import static server.StubServer.ok;

class AccountApi {

    /** Fields a user may change through UserMain/u_info_update. */
    private static final List<String> EDITABLE = Arrays.asList("nickname", "firstName", "gender",
            "employmentTime", "education", "company", "companyPos", "graduateSchool", "remark", "imagePath");

    /** Credential pictures kept by UserMain/save_credentials. */
    private static final List<String> CREDENTIALS = Arrays.asList("identityPositiveUrl", "identityNegativeUrl",
            "educationUrl", "degreeUrl", "positionalTitlesUrl", "charteredUrl");

    private static final List<String> BUS_TYPES = Arrays.asList("login", "register", "reset_pwd");

    private static final int SMS_LIMIT = 5;
    private static final long SMS_WINDOW_MS = 10 * 60 * 1000L;

    static void register(final StubServer s) {
        final Store st = s.store;

        // ---- SSO ----

        s.route("SNS", "SSO", "gen_sec_code", r -> {
            String busType = r.get("busType");
            if (!BUS_TYPES.contains(busType)) {
                throw new StubServer.Fail("业务类型错误");
            }
            Store.SecCode c = st.newCode(busType);
            return ok(m("secCode", c.code, "busType", c.busType));
        });

        s.route("SNS", "UserMain", "u_sms_code", r -> {
            String phone = r.get("phoneNumber");
            if (!isPhone(phone)) {
                return fail("手机号码格式不正确");
            }
            String busType = "1".equals(r.get("busType")) ? "register"
                    : "2".equals(r.get("busType")) ? "reset_pwd" : null;
            if (busType == null) {
                return fail("业务类型错误");
            }
            Store.User u = st.userByAccount(phone);
            if ("register".equals(busType) && u != null) {
                return fail("该手机号码已注册");
            }
            if ("reset_pwd".equals(busType) && u == null) {
                return fail("该手机号码未注册");
            }
            Store.SecCode c = st.liveCode(r.get("code"), busType);
            if (c == null || (c.phone != null && !c.phone.equals(phone))) {
                return fail("验证码无效，请重新获取");
            }
            long t = System.currentTimeMillis();
            List<Long> sent = st.smsSent.get(phone);
            if (sent == null) {
                sent = new ArrayList<Long>();
                st.smsSent.put(phone, sent);
            }
            for (Iterator<Long> it = sent.iterator(); it.hasNext(); ) {
                if (t - it.next() > SMS_WINDOW_MS) {
                    it.remove();
                }
            }
            if (sent.size() >= SMS_LIMIT) {
                return fail("请勿频繁发送验证码，请稍后再试");
            }
            sent.add(t);
            c.phone = phone;
            // No text message goes out here: the code is only filed in smsInbox under the phone
            // number, where a real SMS gateway would deliver it to the handset.
            st.smsInbox.put(phone, c.code);
            return ok();
        });

        s.route("SNS", "SSO", "register", r -> {
            String phone = r.get("phone");
            if (!isPhone(phone)) {
                return fail("手机号码格式不正确");
            }
            if (st.userByAccount(phone) != null) {
                return fail("该手机号码已注册");
            }
            if (!r.has("userPwd")) {
                return fail("密码不能为空");
            }
            Store.SecCode c = st.liveCode(r.get("validateCode"), "register");
            if (!"register".equals(r.get("busType")) || c == null || !phone.equals(c.phone)) {
                return fail("验证码错误或已失效");
            }
            c.used = true;
            Store.User u = new Store.User();
            u.id = st.nextId();
            u.account = phone;
            u.password = r.get("userPwd");
            u.typeId = 1;
            u.nickname = r.has("name") && !r.get("name").equals(phone) ? r.get("name")
                    : phone.substring(0, 3) + "****" + phone.substring(7);
            u.amount = "0.00";
            st.users.put(u.id, u);
            return ok(m("userMainId", String.valueOf(u.id), "userId", u.account));
        });

        s.route("SNS", "SSO", "login", r -> {
            Store.SecCode c = st.liveCode(r.get("validateCode"), "login");
            if (!"login".equals(r.get("busType")) || c == null) {
                return fail("验证码无效，请重新登录");
            }
            c.used = true;
            Store.User u = st.userByAccount(r.get("userId"));
            if (u == null || !u.password.equals(r.get("password"))) {
                return fail("用户名或密码错误");
            }
            Store.Login login = st.newLogin(u.id);
            r.startSession(login);
            return ok(m("userMainId", String.valueOf(u.id), "userId", u.account,
                    "securityDog", login.securityDog));
        });

        StubServer.Handler synch = r -> {
            Store.Login login = st.logins.get(r.get("sd"));
            if (login == null || login.ended) {
                return fail(StubServer.SESSION_ERROR);
            }
            r.startSession(login);
            Store.User u = st.users.get(login.userId);
            if ("SNS".equals(r.app)) {
                return ok(m("userMainId", String.valueOf(u.id), "userId", u.account,
                        "securityDog", login.securityDog));
            }
            return ok();
        };
        s.route("SNS", "SSO", "synch", synch);
        s.route("eLearning", "SSO", "synch", synch);

        s.route("SNS", "SSO", "check_sec_code", r -> {
            Store.SecCode c = st.liveCode(r.get("secCode"), r.get("busType"));
            if (c == null || c.phone == null) {
                return fail("验证码错误或已失效");
            }
            return ok();
        });

        s.route("SNS", "SSO", "reset_pwd", r -> {
            String phone = r.get("userId");
            Store.SecCode c = st.liveCode(r.get("validateCode"), "reset_pwd");
            if (!"reset_pwd".equals(r.get("busType")) || c == null || !phone.equals(c.phone)) {
                return fail("验证码错误或已失效");
            }
            Store.User u = st.userByAccount(phone);
            if (u == null) {
                return fail("该手机号码未注册");
            }
            if (!r.has("password")) {
                return fail("密码不能为空");
            }
            c.used = true;
            u.password = r.get("password");
            st.endLogins(u.id);
            return ok();
        });

        s.route("SNS", "SSO", "change_pwd", r -> {
            Store.User u = r.user();
            if (!r.has("password")) {
                return fail("密码不能为空");
            }
            u.password = r.get("password");
            return ok();
        });

        s.route("SNS", "SSO", "logout", r -> {
            if (r.session != null) {
                st.endLogin(r.session.login);
            }
            return ok();
        });

        // ---- WeChat sign-in: the code WeChat hands the app names one WeChat user (openId) ----

        s.route("SNS", "WeiXin", "do_auto_login", r -> {
            if (!r.has("code")) {
                return fail("微信授权码为空");
            }
            // The openId here is a hash of the code itself, so each fresh WeChat code yields a new
            // account, whereas WeChat's own code exchange returns the same openId for one user in
            // one app every time.
            String openId = "o" + sha1Hex("weixin:" + r.get("code")).substring(0, 27);
            if (st.userByAccount(openId) == null) {
                Store.User u = new Store.User();
                u.id = st.nextId();
                u.account = openId;
                u.password = openId;
                u.typeId = 1;
                u.nickname = "微信用户" + openId.substring(openId.length() - 4);
                u.amount = "0.00";
                st.users.put(u.id, u);
            }
            return ok(m("openId", openId));
        });

        // ---- users ----

        s.route("SNS", "UserMain", "u_is_login", r -> ok());

        s.route("SNS", "UserMain", "u_info", r -> {
            Store.User u = r.user();
            int queAns = 0;
            for (Store.QaQuestion q : st.qaQuestions.values()) {
                if (q.userId == u.id) {
                    queAns++;
                }
            }
            for (Store.QaAnswer a : st.qaAnswers.values()) {
                if (a.userId == u.id) {
                    queAns++;
                }
            }
            int commentCount = 0;
            for (Store.Comment c : st.comments.values()) {
                if (!c.deleted && c.userId == u.id) {
                    commentCount++;
                }
            }
            int favCount = 0;
            for (Store.Fav f : st.favs.values()) {
                if (f.userId == u.id && f.favState == 1) {
                    favCount++;
                }
            }
            int bbsCount = 0;
            for (Store.Tour t : st.tours.values()) {
                if (!t.deleted && t.tourUserId == u.id && (t.objectType == 1 || t.objectType == 2)) {
                    bbsCount++;
                }
            }
            int orderCount = 0;
            for (Store.Order o : st.orders.values()) {
                if (o.userId == u.id) {
                    orderCount++;
                }
            }
            Map<String, Object> userMain = profile(u);
            userMain.put("amount", u.amount == null ? "0.00" : u.amount);
            return ok(m("queAnsCount", queAns, "commentCount", commentCount, "favCount", favCount,
                    "attCount", u.following.size(), "bbsCount", bbsCount, "orderCount", orderCount,
                    "userMain", userMain));
        });

        s.route("SNS", "UserMain", "u_info_update", r -> {
            Store.User u = r.user();
            if (r.has("userId") && !r.get("userId").equals(u.account) && !r.get("userId").equals(String.valueOf(u.id))) {
                return fail("只能修改自己的资料");
            }
            int changed = 0;
            for (String key : EDITABLE) {
                if (!r.p.containsKey(key)) {
                    continue;
                }
                String v = r.get(key);
                if (key.equals("gender")) {
                    if (!v.equals("0") && !v.equals("1")) {
                        return fail("性别参数错误");
                    }
                    u.gender = Integer.parseInt(v);
                } else if (key.equals("nickname")) {
                    if (v.length() == 0) {
                        return fail("昵称不能为空");
                    }
                    u.nickname = v;
                } else if (key.equals("firstName")) {
                    u.firstName = v;
                } else if (key.equals("employmentTime")) {
                    u.employmentTime = v;
                } else if (key.equals("education")) {
                    u.education = v;
                } else if (key.equals("company")) {
                    u.company = v;
                } else if (key.equals("companyPos")) {
                    u.companyPos = v;
                } else if (key.equals("graduateSchool")) {
                    u.graduateSchool = v;
                } else if (key.equals("remark")) {
                    u.remark = v;
                } else if (key.equals("imagePath")) {
                    if (!st.files.containsKey("/SNS/" + v)) {
                        return fail("头像文件不存在");
                    }
                    u.imagePath = v;
                }
                changed++;
            }
            if (changed == 0) {
                return fail("没有要修改的资料");
            }
            return ok();
        });

        s.route("SNS", "UserMain", "p_teacher_list", r -> {
            List<Store.User> teachers = new ArrayList<Store.User>();
            for (Store.User u : st.users.values()) {
                if (u.typeId == 2) {
                    teachers.add(u);
                }
            }
            teachers.sort((a, b) -> {
                int la = a.teachLevel == null ? 0 : Integer.parseInt(a.teachLevel);
                int lb = b.teachLevel == null ? 0 : Integer.parseInt(b.teachLevel);
                return la != lb ? lb - la : a.id - b.id;
            });
            int limit = r.getInt("limit", -1);
            List<Object> rows = new ArrayList<Object>();
            for (Store.User u : teachers) {
                if (limit >= 0 && rows.size() >= limit) {
                    break;
                }
                rows.add(m("userId", u.id, "firstName", u.firstName, "imagePath", u.imagePath,
                        "remark", u.remark, "mark", u.mark, "teachLevel", u.teachLevel));
            }
            return ok(m("userMainList", rows));
        });

        s.route("SNS", "UserMain", "p_teacher_detail", r -> {
            Store.User u = st.users.get(r.needInt("userId"));
            if (u == null) {
                return fail("用户不存在");
            }
            Store.User viewer = r.viewer();
            Map<String, Object> userMain = profile(u);
            userMain.put("isAttention", viewer != null && viewer.following.contains(u.id) ? 1 : 0);
            return ok(m("userMain", userMain));
        });

        s.route("SNS", "UserMain", "save_credentials", r -> {
            Store.User u = r.user();
            int saved = 0;
            for (String key : CREDENTIALS) {
                if (r.has(key)) {
                    if (!st.files.containsKey("/SNS/" + r.get(key))) {
                        return fail("证件图片不存在");
                    }
                    u.credentials.put(key, r.get(key));
                    saved++;
                }
            }
            return saved == 0 ? fail("没有要保存的证件") : ok();
        });

        s.route("SNS", "UserMain", "u_credentials", r -> {
            Store.User u = r.user();
            Map<String, Object> object = m();
            for (String key : CREDENTIALS) {
                object.put(key, r.snsUrl(u.credentials.get(key)));
            }
            return ok(object);
        });

        s.route("SNS", "UserFriends", "u_attention_add", r -> {
            Store.User u = r.user();
            Store.User friend = st.users.get(r.needInt("friendUserId"));
            if (friend == null) {
                return fail("用户不存在");
            }
            if (friend.id == u.id) {
                return fail("不能关注自己");
            }
            u.following.add(friend.id);
            return ok();
        });

        // For the my_attention and choose_friend pages: the people I follow.
        s.route("SNS", "UserFriends", "u_attention_list", r -> {
            Store.User u = r.user();
            List<Object> rows = new ArrayList<Object>();
            for (int id : u.following) {
                Store.User f = st.users.get(id);
                rows.add(m("userId", f.id, "nickname", f.nickname, "firstName", f.firstName, "remark", f.remark));
            }
            return ok(m("userMainList", rows));
        });

        // ---- uploads ----

        s.route("SNS", "PortalFileManager", "u_resource_upload", r -> {
            r.user();
            if (r.file == null || r.file.data.length == 0) {
                return fail("没有收到上传的文件");
            }
            String ext = extension(r.file.fileName, r.file.contentType);
            String path = "upload/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/"
                    + st.token(8).toLowerCase() + "." + ext;
            String type = r.file.contentType != null && !r.file.contentType.startsWith("application/octet")
                    ? r.file.contentType : contentType(ext);
            st.files.put("/SNS/" + path, new Store.StoredFile(type, r.file.data));
            return ok(m("filePath", path));
        });
    }

    /** The profile fields the app shows for a user; those never set come back empty. */
    static Map<String, Object> profile(Store.User u) {
        Map<String, Object> p = m("nickname", u.nickname, "firstName", u.firstName, "remark", u.remark,
                "imagePath", u.imagePath, "gender", u.gender, "employmentTime", u.employmentTime,
                "education", u.education, "companyPos", u.companyPos, "company", u.company,
                "graduateSchool", u.graduateSchool);
        p.replaceAll((k, v) -> v == null ? "" : v);
        return p;
    }

    static boolean isPhone(String s) {
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    private static String extension(String fileName, String type) {
        if (fileName != null) {
            int dot = fileName.lastIndexOf('.');
            if (dot >= 0) {
                String ext = fileName.substring(dot + 1).toLowerCase();
                if (ext.matches("[a-z0-9]{1,5}")) {
                    return ext;
                }
            }
        }
        if (type != null) {
            if (type.contains("png")) {
                return "png";
            }
            if (type.contains("jpeg") || type.contains("jpg")) {
                return "jpg";
            }
            if (type.contains("mpeg") || type.contains("mp3")) {
                return "mp3";
            }
        }
        return "bin";
    }

    private static String contentType(String ext) {
        switch (ext) {
            case "png":
                return "image/png";
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "gif":
                return "image/gif";
            case "mp3":
                return "audio/mpeg";
            case "amr":
                return "audio/amr";
            default:
                return "application/octet-stream";
        }
    }

    static String sha1Hex(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

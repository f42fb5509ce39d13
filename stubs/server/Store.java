/*
 * Stand-in for the backend server's database: everything the server stand-in (StubServer) knows,
 * held in memory. It starts from /server/data.json (users, question bank, mock papers, VIP packages,
 * ads, starting posts and comments, placeholder images) and from then on records what the app does:
 * logins and sessions, verification codes, tests and answers, wrong questions, posts, comments,
 * likes, favourites, reports, Q&A, orders, lessons and uploaded files.
 */
package server;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

class Store {

    static final long SESSION_IDLE_MS = 30 * 60 * 1000L;
    static final long CODE_LIFE_MS = 10 * 60 * 1000L;

    // ---- records ----

    static class User {
        int id;
        String account;
        String password;
        int typeId;
        String nickname;
        String firstName;
        int gender;
        String employmentTime;
        String education;
        String company;
        String companyPos;
        String graduateSchool;
        String remark;
        String mark;
        String teachLevel;
        String imagePath;
        String amount;
        Map<String, String> credentials = new LinkedHashMap<String, String>();
        Set<Integer> following = new LinkedHashSet<Integer>();
    }

    static class Login {
        String securityDog;
        int userId;
        boolean ended;
    }

    static class Session {
        String id;
        Login login;
        long lastAccess;
        boolean ended;
    }

    static class SecCode {
        String code;
        String busType;
        long created;
        String phone;
        boolean used;
    }

    static class Book {
        int bookId;
        int subjectId;
        String name;
    }

    static class Section {
        int sectionId;
        int bookId;
        int parentSectionId;
        String name;
    }

    static class Question {
        int questionId;
        String code;
        int sectionId;
        int year;
        String can;
        List<String> pages;
        String stem;
        List<String> options;
        String answer;
        List<String> resolves;
        String learnMethod;
        String description;
    }

    static class MockPaper {
        int paperId;
        int subjectId;
        String name;
        List<Integer> questionIds;
    }

    static class StudentTest {
        int id;
        int userId;
        String source;
        boolean mock;
        List<Detail> details = new ArrayList<Detail>();
        boolean ended;
        long updated;
        double studyTime;
    }

    static class Detail {
        int id;
        int testId;
        int questionId;
        int orderNum;
        String answer = "";
        boolean right;
        double time;
    }

    static class Wrong {
        int id;
        int userId;
        int questionId;
        boolean cleared;
    }

    static class Tour {
        int tourId;
        int objectType;
        int objectId;
        int tourUserId;
        String tourTitle;
        String content;
        String voiceUrl;
        String price;
        String publishTime;
        int viewCount;
        boolean deleted;
    }

    static class Comment {
        int commentId;
        int objectType;
        int objectId;
        int parentCommentId;
        int userId;
        int targetUserId;
        String commentContent;
        String createDatetiem;
        boolean deleted;
    }

    static class Fav {
        int favId;
        int userId;
        int favType;
        int favObjId;
        int favState;
        String createTime;
    }

    static class Correction {
        String errorField;
        String imageUrl;
    }

    static class QaQuestion {
        int queId;
        int userId;
        int replierId;
        String queTitle;
        String queContent;
        String quePrice;
        String imgUrl;
        String createDate;
    }

    static class QaAnswer {
        int answerId;
        int queId;
        int userId;
        String answerContent;
        String imgUrl;
        String voiceUrl;
        String answerPrice;
        int isPay;
        String createDate;
    }

    static class Order {
        int orderId;
        String orderNo;
        int userId;
        String subject;
        String amount;
        String payType;
        boolean paid;
        String createTime;
    }

    static class ServicePackage {
        int packageId;
        String packageName;
        String packageDescribe;
        int validityPeriod;
        String amount;
    }

    static class Ad {
        String pictureContent;
    }

    static class Lesson {
        int lessonId;
        int userId;
        int bookId;
        int sectionId;
        String lessonTitle;
        String amount;
        String voiceUrl;
    }

    static class StoredFile {
        String contentType;
        byte[] data;

        StoredFile(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    static class Image {
        int width;
        int height;
        String color;
    }

    /** The shape of data.json. */
    static class Seed {
        String examDate;
        List<User> users;
        List<Book> books;
        List<Section> sections;
        List<Question> questions;
        List<MockPaper> mockPapers;
        List<ServicePackage> packages;
        List<Ad> ads;
        List<Tour> tours;
        List<Comment> comments;
        List<QaQuestion> qaQuestions;
        List<QaAnswer> qaAnswers;
        Map<String, Image> images;
    }

    // ---- state ----

    final SecureRandom random = new SecureRandom();
    String examDate;

    final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    final Map<String, Login> logins = new HashMap<String, Login>();
    final Map<String, Session> sessions = new HashMap<String, Session>();
    final Map<String, SecCode> codes = new HashMap<String, SecCode>();
    /** phone -> last code the SMS gateway delivered to it. */
    final Map<String, String> smsInbox = new HashMap<String, String>();
    /** phone -> send times, for the sending limit. */
    final Map<String, List<Long>> smsSent = new HashMap<String, List<Long>>();

    final Map<Integer, Book> books = new LinkedHashMap<Integer, Book>();
    final Map<Integer, Section> sections = new LinkedHashMap<Integer, Section>();
    final Map<Integer, Question> questions = new LinkedHashMap<Integer, Question>();
    final Map<Integer, MockPaper> mockPapers = new LinkedHashMap<Integer, MockPaper>();
    final Map<Integer, StudentTest> tests = new LinkedHashMap<Integer, StudentTest>();
    final Map<Integer, Detail> details = new HashMap<Integer, Detail>();
    final Map<Integer, Wrong> wrongs = new LinkedHashMap<Integer, Wrong>();
    /** "userId:yyyy-MM-dd" -> seconds studied that day. */
    final Map<String, Double> studyDays = new HashMap<String, Double>();

    final Map<Integer, ServicePackage> packages = new LinkedHashMap<Integer, ServicePackage>();
    final List<Ad> ads = new ArrayList<Ad>();
    final Map<Integer, Tour> tours = new LinkedHashMap<Integer, Tour>();
    final Map<Integer, Comment> comments = new LinkedHashMap<Integer, Comment>();
    /** "userId:objectType:objectId" of every like. */
    final Set<String> wanted = new HashSet<String>();
    final Map<String, Fav> favs = new LinkedHashMap<String, Fav>();
    final List<Correction> corrections = new ArrayList<Correction>();
    final Map<Integer, QaQuestion> qaQuestions = new LinkedHashMap<Integer, QaQuestion>();
    final Map<Integer, QaAnswer> qaAnswers = new LinkedHashMap<Integer, QaAnswer>();
    final Map<Integer, Order> orders = new LinkedHashMap<Integer, Order>();
    final Map<Integer, Lesson> lessons = new LinkedHashMap<Integer, Lesson>();
    final Map<String, StoredFile> files = new HashMap<String, StoredFile>();

    private int nextId = 5000;

    int nextId() {
        return ++nextId;
    }

    static Store load() throws IOException {
        InputStream in = Store.class.getResourceAsStream("/server/data.json");
        if (in == null) {
            throw new IOException("server/data.json is not on the class path");
        }
        Seed seed;
        try {
            seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        } finally {
            in.close();
        }
        Store s = new Store();
        s.examDate = seed.examDate;
        int max = 0;
        for (User u : seed.users) {
            if (u.credentials == null) {
                u.credentials = new LinkedHashMap<String, String>();
            }
            if (u.following == null) {
                u.following = new LinkedHashSet<Integer>();
            }
            s.users.put(u.id, u);
            max = Math.max(max, u.id);
        }
        for (Book x : seed.books) {
            s.books.put(x.bookId, x);
        }
        for (Section x : seed.sections) {
            s.sections.put(x.sectionId, x);
        }
        for (Question x : seed.questions) {
            s.questions.put(x.questionId, x);
        }
        for (MockPaper x : seed.mockPapers) {
            s.mockPapers.put(x.paperId, x);
        }
        for (ServicePackage x : seed.packages) {
            s.packages.put(x.packageId, x);
        }
        s.ads.addAll(seed.ads);
        for (Tour x : seed.tours) {
            s.tours.put(x.tourId, x);
            max = Math.max(max, x.tourId);
        }
        for (Comment x : seed.comments) {
            s.comments.put(x.commentId, x);
            max = Math.max(max, x.commentId);
        }
        for (QaQuestion x : seed.qaQuestions) {
            s.qaQuestions.put(x.queId, x);
            max = Math.max(max, x.queId);
        }
        for (QaAnswer x : seed.qaAnswers) {
            s.qaAnswers.put(x.answerId, x);
            max = Math.max(max, x.answerId);
        }
        s.nextId = Math.max(s.nextId, max);
        for (Map.Entry<String, Image> e : seed.images.entrySet()) {
            Image img = e.getValue();
            s.files.put(e.getKey(), new StoredFile("image/png",
                    png(img.width, img.height, Integer.parseInt(img.color.substring(1), 16))));
        }
        return s;
    }

    // ---- time and text ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString().toUpperCase();
    }

    static String percent(int part, int whole) {
        return whole == 0 ? "0%" : Math.round(part * 100.0 / whole) + "%";
    }

    // ---- accounts, logins, sessions ----

    User userByAccount(String account) {
        for (User u : users.values()) {
            if (u.account.equals(account)) {
                return u;
            }
        }
        return null;
    }

    Login newLogin(int userId) {
        Login l = new Login();
        l.securityDog = token(16);
        l.userId = userId;
        logins.put(l.securityDog, l);
        return l;
    }

    Session newSession(Login login) {
        Session s = new Session();
        s.id = token(16);
        s.login = login;
        s.lastAccess = System.currentTimeMillis();
        sessions.put(s.id, s);
        return s;
    }

    /** The first live session among the cookie values; it counts as used now. */
    Session findSession(List<String> ids) {
        long t = System.currentTimeMillis();
        for (String id : ids) {
            Session s = sessions.get(id);
            if (s == null) {
                continue;
            }
            if (!s.ended && t - s.lastAccess > SESSION_IDLE_MS) {
                s.ended = true;
            }
            if (!s.ended && !s.login.ended) {
                s.lastAccess = t;
                return s;
            }
        }
        return null;
    }

    /** Ends a login (its securityDog) and every session opened with it. */
    void endLogin(Login login) {
        login.ended = true;
        for (Session s : sessions.values()) {
            if (s.login == login) {
                s.ended = true;
            }
        }
    }

    int endLogins(int userId) {
        int n = 0;
        for (Login l : logins.values()) {
            if (l.userId == userId && !l.ended) {
                endLogin(l);
                n++;
            }
        }
        return n;
    }

    SecCode newCode(String busType) {
        SecCode c = new SecCode();
        do {
            c.code = String.format("%06d", random.nextInt(1000000));
        } while (codes.containsKey(c.code));
        c.busType = busType;
        c.created = System.currentTimeMillis();
        codes.put(c.code, c);
        return c;
    }

    /** A code issued for the business, not used and not expired; null otherwise. */
    SecCode liveCode(String code, String busType) {
        SecCode c = codes.get(code);
        if (c == null || c.used || !c.busType.equals(busType)
                || System.currentTimeMillis() - c.created > CODE_LIFE_MS) {
            return null;
        }
        return c;
    }

    // ---- question bank ----

    List<Section> sectionPath(int sectionId) {
        List<Section> path = new ArrayList<Section>();
        Section s = sections.get(sectionId);
        while (s != null) {
            path.add(0, s);
            s = sections.get(s.parentSectionId);
        }
        return path;
    }

    Book bookOf(Question q) {
        Section s = sections.get(q.sectionId);
        return s == null ? null : books.get(s.bookId);
    }

    int subjectOf(Question q) {
        Book b = bookOf(q);
        return b == null ? 0 : b.subjectId;
    }

    /** True when the question's section is the given one or lies under it. */
    boolean inSection(Question q, int sectionId) {
        for (Section s : sectionPath(q.sectionId)) {
            if (s.sectionId == sectionId) {
                return true;
            }
        }
        return false;
    }

    /** The question as one HTML block: "<p>stem<br />A.x<br />B.y...</p>". */
    static String questionName(Question q) {
        StringBuilder sb = new StringBuilder("<p>").append(q.stem);
        for (int i = 0; i < q.options.size(); i++) {
            sb.append("<br />").append((char) ('A' + i)).append('.').append(q.options.get(i));
        }
        return sb.append("</p>").toString();
    }

    // ---- likes and favourites ----

    boolean isWanted(int userId, int objectType, int objectId) {
        return wanted.contains(userId + ":" + objectType + ":" + objectId);
    }

    int wantedCount(int objectType, int objectId) {
        String target = objectType + ":" + objectId;
        int n = 0;
        for (String w : wanted) {
            if (w.substring(w.indexOf(':') + 1).equals(target)) {
                n++;
            }
        }
        return n;
    }

    int favState(int userId, int favType, int favObjId) {
        Fav f = favs.get(userId + ":" + favType + ":" + favObjId);
        return f == null ? 0 : f.favState;
    }

    int favCount(int favType, int favObjId) {
        int n = 0;
        for (Fav f : favs.values()) {
            if (f.favType == favType && f.favObjId == favObjId && f.favState == 1) {
                n++;
            }
        }
        return n;
    }

    int commentCount(int objectType, int objectId, boolean topLevelOnly) {
        int n = 0;
        for (Comment c : comments.values()) {
            if (!c.deleted && c.objectType == objectType && c.objectId == objectId
                    && (!topLevelOnly || c.parentCommentId == -1)) {
                n++;
            }
        }
        return n;
    }

    int replyCount(int commentId) {
        int n = 0;
        for (Comment c : comments.values()) {
            if (!c.deleted && c.parentCommentId == commentId && c.commentId != commentId) {
                n++;
            }
        }
        return n;
    }

    int tourCount(int objectType, int objectId) {
        int n = 0;
        for (Tour t : tours.values()) {
            if (!t.deleted && t.objectType == objectType && t.objectId == objectId) {
                n++;
            }
        }
        return n;
    }

    // ---- placeholder images ----

    /** A plain PNG of one colour with a darker frame. */
    static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    boolean frame = x < 3 || y < 3 || x >= w - 3 || y >= h - 3;
                    int c = frame ? (rgb >> 1) & 0x7f7f7f : rgb;
                    raw.write((c >> 16) & 0xff);
                    raw.write((c >> 8) & 0xff);
                    raw.write(c & 0xff);
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!deflater.finished()) {
                z.write(buf, 0, deflater.deflate(buf));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            writeInt(ihdr, w);
            writeInt(ihdr, h);
            ihdr.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write((v >>> 24) & 0xff);
        out.write((v >>> 16) & 0xff);
        out.write((v >>> 8) & 0xff);
        out.write(v & 0xff);
    }
}

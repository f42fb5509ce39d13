/*
 * Stand-in for the app's backend server, which can't be had: the two server applications behind
 * /SNS/MsgHdr/<Handler>/<op> (accounts, community, uploads, payments) and
 * /eLearning/MsgHdr/<Handler>/<op> (question bank, papers, answers, reports). It runs on the JDK's
 * com.sun.net.httpserver, reads form-encoded (or raw "k=v&k2=v2") and multipart POST bodies, keeps a
 * JSESSIONID cookie session per application context, and answers JSON shaped as the app's entity
 * classes. All state lives in memory (Store), seeded from /server/data.json.
 *
 * Run alone: java -cp <classes>:<gson.jar> server.StubServer [port]   (default port 18080)
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    /** Text of every refusal for a missing or ended session; SplashActivity looks for "会话". */
    static final String SESSION_ERROR = "会话已失效，请重新登录";

    interface Handler {
        Object handle(Req r);
    }

    /** Thrown by a handler to answer {"success":false,"exception":message}. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String message) {
            super(message);
        }
    }

    /** One uploaded file part of a multipart body. */
    static class Part {
        String fileName;
        String contentType;
        byte[] data;
    }

    /** One request as the handlers see it. */
    class Req {
        String app;
        Map<String, String> p = new HashMap<String, String>();
        Part file;
        Store.Session session;
        HttpExchange exchange;
        String base;

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        boolean has(String key) {
            return get(key).length() > 0;
        }

        int getInt(String key, int def) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** A required integer parameter; a missing or bad one refuses the request. */
        int needInt(String key) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                throw new Fail("参数错误：" + key);
            }
        }

        /** The logged-in user; refuses the request when there is no live session. */
        Store.User user() {
            if (session == null) {
                throw new Fail(SESSION_ERROR);
            }
            return store.users.get(session.login.userId);
        }

        /** The logged-in user, or null. */
        Store.User viewer() {
            return session == null ? null : store.users.get(session.login.userId);
        }

        /** Starts a session for a login and sends its cookie for this application's context. */
        void startSession(Store.Login login) {
            if (session != null && session.login == login) {
                return;
            }
            session = store.newSession(login);
            exchange.getResponseHeaders().add("Set-Cookie",
                    "JSESSIONID=" + session.id + "; Path=/" + app + "; HttpOnly");
        }

        /** An absolute URL for a path relative to <host>/SNS/, or null for an empty path. */
        String snsUrl(String relative) {
            if (relative == null || relative.length() == 0) {
                return null;
            }
            return base + "/SNS/" + relative;
        }
    }

    final Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Handler> routes = new HashMap<String, Handler>();
    private final Gson gson = new Gson();

    private StubServer(int port) throws IOException {
        store = Store.load();
        AccountApi.register(this);
        CommunityApi.register(this);
        StudyApi.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on localhost at the given port (0 picks a free one). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    /** Stops at once; a request still in progress is cut off. */
    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /**
     * The last verification code sent by SMS to this phone (UserMain/u_sms_code), or null. This is
     * how a test reads the text message a real phone would receive.
     */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.smsInbox.get(phone);
        }
    }

    /**
     * Ends every session and securityDog of the account (phone, or WeChat openId), as a server-side
     * session expiry would. Returns how many logins were ended.
     */
    public int expireSessions(String account) {
        synchronized (store) {
            Store.User u = store.userByAccount(account);
            return u == null ? 0 : store.endLogins(u.id);
        }
    }

    /**
     * The text (errorField) of the last report or feedback received by CommonCorrect/u_correct_add,
     * or null; the app has no screen that reads reports back.
     */
    public String lastReport() {
        synchronized (store) {
            return store.corrections.isEmpty() ? null
                    : store.corrections.get(store.corrections.size() - 1).errorField;
        }
    }

    /** The image path (imageUrl) sent with the last report by CommonCorrect/u_correct_add, or null. */
    public String lastReportImage() {
        synchronized (store) {
            return store.corrections.isEmpty() ? null
                    : store.corrections.get(store.corrections.size() - 1).imageUrl;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        final StubServer server = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("StubServer listening on http://localhost:" + server.port());
    }

    void route(String app, String handler, String op, Handler h) {
        routes.put(app + "/" + handler + "/" + op, h);
    }

    // ---- reply shapes ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static Map<String, Object> ok() {
        return m("success", true);
    }

    static Map<String, Object> ok(Object object) {
        return m("success", true, "object", object);
    }

    static Map<String, Object> fail(String exception) {
        return m("success", false, "exception", exception);
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String[] seg = path.split("/");
            // "", app, "MsgHdr", handler, op
            if (seg.length == 5 && "MsgHdr".equals(seg[2])
                    && ("SNS".equals(seg[1]) || "eLearning".equals(seg[1]))) {
                answerCall(ex, seg[1], seg[3], seg[4]);
            } else if ("GET".equals(ex.getRequestMethod())) {
                serveFile(ex, path);
            } else {
                send(ex, 404, "application/json;charset=UTF-8",
                        gson.toJson(fail("接口不存在：" + path)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            // the client went away
        } catch (RuntimeException t) {
            t.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8",
                    gson.toJson(fail("系统异常")).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void answerCall(HttpExchange ex, String app, String handler, String op) throws IOException {
        Handler h = routes.get(app + "/" + handler + "/" + op);
        if (h == null) {
            send(ex, 404, "application/json;charset=UTF-8",
                    gson.toJson(fail("接口不存在：" + handler + "/" + op)).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Req r = new Req();
        r.app = app;
        r.exchange = ex;
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host != null ? host : "localhost:" + port());
        parseForm(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            parseMultipart(body, type, r);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), r.p);
        }
        Object reply;
        synchronized (store) {
            r.session = store.findSession(cookieValues(ex, "JSESSIONID"));
            // u_ (user), s_ (student) and t_ (teacher) operations need a live session; the SMS
            // code is sent before there is one (register, forgotten password).
            boolean needsSession = op.startsWith("u_") || op.startsWith("s_") || op.startsWith("t_");
            if (r.session == null && needsSession && !op.equals("u_sms_code")) {
                reply = fail(SESSION_ERROR);
            } else {
                try {
                    reply = h.handle(r);
                } catch (Fail f) {
                    reply = fail(f.getMessage());
                }
            }
        }
        send(ex, 200, "application/json;charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        Store.StoredFile f;
        synchronized (store) {
            f = store.files.get(path);
        }
        if (f == null) {
            send(ex, 404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, f.contentType, f.data);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(data);
            out.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static List<String> cookieValues(HttpExchange ex, String name) {
        List<String> values = new ArrayList<String>();
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers != null) {
            for (String header : headers) {
                for (String pair : header.split(";")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0 && pair.substring(0, eq).trim().equals(name)) {
                        values.add(pair.substring(eq + 1).trim());
                    }
                }
            }
        }
        return values;
    }

    /** Reads "k=v&k2=v2"; values are URL-decoded, and kept as sent when they are not encoded text. */
    static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.length() == 0) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException e) {
            return s;
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    /** multipart/form-data: text parts become parameters, the first file part becomes r.file. */
    private static void parseMultipart(byte[] body, String type, Req r) {
        String boundary = null;
        for (String piece : type.split(";")) {
            piece = piece.trim();
            if (piece.startsWith("boundary=")) {
                boundary = piece.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) {
                break;
            }
            int next = indexOf(body, delim, headerEnd + 4);
            if (next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the next boundary
            byte[] data = new byte[Math.max(0, dataEnd - (headerEnd + 4))];
            System.arraycopy(body, headerEnd + 4, data, 0, data.length);
            String name = null;
            String fileName = null;
            String partType = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    partType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            if (fileName != null) {
                if (r.file == null) {
                    Part part = new Part();
                    part.fileName = fileName;
                    part.contentType = partType;
                    part.data = data;
                    r.file = part;
                }
            } else if (name != null) {
                r.p.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attribute(String header, String key) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) {
                return piece.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}

package com.priralia.medicine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import com.priralia.medicine.http.BaseCallback;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.moudle.login.LoginActivity;
import com.priralia.medicine.moudle.main.MainActivity;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the server stand-in on the port that assets/config/server names, activities
 * started the way the app starts them, waiting for network replies, and the screen as text.
 */
public abstract class AppTest {
    public static final int PORT = 18080;
    protected StubServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws java.io.IOException {
        server = StubServer.start(PORT);
    }

    @After
    public void stopServer() throws Exception {
        // replies still on their way reach this test's screens, not the next test's
        Field client = OkHttpHelper.class.getDeclaredField("mHttpClient");
        client.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) client.get(OkHttpHelper.getInstance())).dispatcher();
        for (long end = System.currentTimeMillis() + 2000; calls.runningCallsCount() > 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        idle();
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        server.stop();
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
            controllers.add(c);
            idle();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity of class {@code expected} that {@code from} asked for. */
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = started(from, expected);
        assertNotNull(expected.getSimpleName() + " not started from " + from.getClass().getSimpleName(), next);
        return start(next);
    }

    /** The intent for {@code cls} among those {@code from} has started since the last look, or null. */
    protected static Intent started(Activity from, Class<?> cls) {
        Intent found = null;
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                found = i;
            }
        }
        return found;
    }

    /** A student account from the server's starting data. */
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "123456";

    /** Logs in through the login screen, as a user does, and returns the main screen. */
    protected MainActivity login() {
        return login(PHONE, PASSWORD);
    }

    protected MainActivity login(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_login_username, phone);
        type(login, R.id.et_login_pwd, password);
        click(login, R.id.login_textview_enter);
        return waitForNext(login, MainActivity.class);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger held on the view past the long-press time, then lifted. */
    protected static void longPress(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 4, 4, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 4, 4, 0));
        idle();
    }

    /** Runs the main looper until the condition holds (network replies arrive from OkHttp's threads). */
    protected static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out waiting for " + what);
    }

    /** Asks the server through the app's own client and session (for what no screen shows, or to seed data). */
    protected static String post(String path, String params) {
        final String[] reply = new String[1];
        OkHttpHelper.getInstance().doPost("http://app.server.example" + path, params, new BaseCallback<String>() {
            @Override
            public void onSuccess(Response response, String s) {
                reply[0] = s;
            }

            @Override
            public void onError(Call call, IOException e) {
                reply[0] = "error " + e;
            }
        });
        waitFor(path, () -> reply[0] != null);
        return reply[0];
    }

    /** Waits until {@code from} starts another activity, and starts it. */
    protected <T extends Activity> T waitForNext(final Activity from, Class<T> expected) {
        final Intent[] next = new Intent[1];
        final Class<T> cls = expected;
        waitFor(expected.getSimpleName() + " from " + from.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = started(from, cls);
                return next[0] != null;
            }
        });
        return start(next[0]);
    }

    /** Taps into the field (it takes the focus, as under a finger) and types the text. */
    protected static void type(Activity a, int id, String text) {
        EditText field = a.findViewById(id);
        field.requestFocus();
        field.setText(text);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** What the screen shows: the visible texts and hints, in layout order. */
    public static String screen(Activity a) {
        StringBuilder sb = new StringBuilder();
        collect(a.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) {
                sb.append(v instanceof EditText ? "[" + s + "]" : s).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }

    /**
     * Plays a page's part (Robolectric runs no JavaScript): hands the app's WebViewClient the URL
     * the page sends, and returns the javascript: URL the app loads back.
     */
    protected static String bridge(WebView web, String url) {
        final ShadowWebView page = shadowOf(web);
        final String before = page.getLastLoadedUrl();
        page.getWebViewClient().shouldOverrideUrlLoading(web, url);
        waitFor("the answer to " + url, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String now = page.getLastLoadedUrl();
                return now != null && now != before && now.startsWith("javascript:");
            }
        });
        return page.getLastLoadedUrl();
    }

    protected static String latestToast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main looper until the latest toast is {@code text} (it may follow a network reply). */
    protected static void waitForToast(final String text) {
        waitFor("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(latestToast());
            }
        });
    }

    /**
     * Runs the main looper for half a second, so that the replies to requests already sent (a
     * screen's loads) arrive while its activity still lives, not in the next test.
     */
    protected static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** What one part of a screen (a fragment's or a dialog's view) shows, as {@link #screen}. */
    public static String screen(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    /** Taps the visible text {@code text} under {@code root} (its nearest clickable view), as a user does. */
    protected static void clickText(View root, String text) {
        View v = findText(root, text);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull("no clickable text " + text, v);
        v.performClick();
        idle();
    }

    private static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Ends an activity's life as Android does once the user has left it (onPause .. onDestroy). */
    protected void close(Activity a) {
        for (ActivityController<?> c : controllers) {
            if (c.get() == a) {
                controllers.remove(c);
                c.pause().stop().destroy();
                idle();
                return;
            }
        }
    }
}

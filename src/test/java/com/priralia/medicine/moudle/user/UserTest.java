/*
 * Shared base of the User-tab tests, built on AppTest. It logs in, selects the fifth tab and keeps
 * the MainActivity in main for the other helpers. It also plays a web page's side of the app
 * bridge: ask() checks that a WebView shows the page and that the page's asset asks for the
 * handler and op, then sends the requestData link and decodes the reply; send() hands any link to
 * the WebView's client. The remaining helpers read assets and server bytes, wait for loading
 * dialogs, reshow the tab and assert on screen text and toasts. userTab() must run first, since
 * open() and reshowTab() read main.
 */
package com.priralia.medicine.moudle.user;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.webkit.WebView;

import com.priralia.medicine.AppTest;
import com.priralia.medicine.R;
import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.moudle.main.MainActivity;
import com.priralia.medicine.utils.PageManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The User tab ("我的") after a login, the screens its rows open, and their pages. */
public abstract class UserTest extends AppTest {
    /**
     * Set by userTab(); it stays null until userTab() runs, and open() and reshowTab() use it.
     */
    protected MainActivity main;

    /** Logs in (pages read as SplashActivity reads them), opens the User tab and waits for u_info. */
    protected MainActivity userTab() {
        PageManager.loadPages(RuntimeEnvironment.getApplication());
        main = login();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(4).select();
        waitFor("the profile", () -> screen(main).contains("医考小白"));
        return main;
    }

    /** Taps a row of the User tab and starts the screen it opens. */
    protected <T extends Activity> T open(int id, Class<T> cls) {
        click(main, id);
        return follow(main, cls);
    }

    /**
     * Plays page {@code uri}'s request (checking that the page makes it): the appbridge link the
     * shared bridge.js sends for requestData(app, handler, op, params, cb), and returns the reply
     * the app hands back to the page, decoded.
     */
    protected static String ask(WebView web, String uri, String app, String handler, String op, String params) {
        // The last loaded url must still be the page's asset, so ask() fails once the app has
        // loaded a javascript: reply into the same WebView; call it once per WebView.
        assertTrue(uri + " shown", shadowOf(web).getLastLoadedUrl().startsWith("file:///android_asset/" + uri + ".html"));
        String page = asset(uri + ".html");
        // The page's source must name both handler and op in single quotes, the way its
        // requestData call writes them.
        assertTrue(uri + " asks for " + op, page.contains("'" + handler + "'") && page.contains("'" + op + "'"));
        String js = bridge(web, "appbridge://requestData/" + handler + "MsgHdr/" + op + "/" + enc(params)
                + "/cb?http://app.server.example/" + app);
        try {
            // Only a reply containing an encoded { (%7B) is decoded; a reply without one is
            // returned as it was sent.
            return js.contains("%7B") ? URLDecoder.decode(js, "UTF-8") : js;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static String asset(String name) {
        try {
            // The path is relative to the working directory, so these tests must run from the
            // module folder where src/main/assets lies.
            return new String(Files.readAllBytes(Paths.get("src/main/assets", name)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The bytes (as ISO-8859-1 text) the server serves for a picture url the app shows. */
    protected static String served(String url) {
        try (InputStream in = new URL(OkHttpHelper.getInstance().toServerUrl(url)).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the stream, and a 0-byte read would also end the loop.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // ISO-8859-1 maps each byte to the char of the same value, so no byte is lost or
            // replaced and the result can be compared with byte signatures.
            return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static String enc(String s) {
        try {
            // URLEncoder writes a space as +; replacing it with %20 gives path-style encoding, so
            // "a b" becomes a%20b.
            return java.net.URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the last dialog shown (a SpotsCallBack's loading dialog) is closed again. */
    protected static void settled() {
        // Passes when no dialog was ever shown or when the latest one is no longer showing; only
        // the latest dialog is checked.
        waitFor("the request", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Shows the User tab again, as a user does by leaving it and coming back (it reloads u_info). */
    protected void reshowTab() {
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabLayout);
        // Tab 0 is selected first because selecting the already selected tab 4 again only
        // reselects it and does not show the tab anew.
        tabs.getTabAt(0).select();
        tabs.getTabAt(4).select();
        idle();
    }

    /** Lets the clock run on, so that delayed work (timers, delayed page calls) happens. */
    protected static void after(long millis) {
        // Advances the main looper's clock by millis and runs whatever falls due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** What the app last loaded into the page (a javascript: call, or the page itself). */
    protected static String loaded(WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }

    /** The page's part: it sends this appbridge:// link to the app. */
    protected static void send(WebView web, String url) {
        // Calls the client directly, as if the page had navigated to url; the return value is
        // ignored.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        idle();
    }

    protected static void assertShown(Activity a, String... texts) {
        String shown = screen(a);
        for (String t : texts) {
            // The failure message carries the whole screen text, so a failed run shows what was
            // there instead.
            assertTrue("「" + t + "」 not in:\n" + shown, shown.contains(t));
        }
    }

    protected static void assertToast(String text) {
        assertEquals(text, latestToast());
    }
}

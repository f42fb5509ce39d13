package com.priralia.medicine.moudle.home;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.priralia.medicine.AppTest;
import com.priralia.medicine.R;
import com.priralia.medicine.moudle.main.MainActivity;
import com.priralia.medicine.utils.PageManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab after a login, as the user finds it, and the screens its entries open. */
public abstract class HomeTest extends AppTest {
    /**
     * Set by each home() call and replaced by the next one; null until the first.
     */
    protected MainActivity main;

    /** Logs in (the page list read as SplashActivity reads it at start) and waits for the tab's lists. */
    protected MainActivity home() {
        // The page list must be in place before login starts the tab that reads it.
        PageManager.loadPages(RuntimeEnvironment.getApplication());
        main = login();
        // Both lists are filled from server replies; rows in each mean the tab's data has arrived.
        waitFor("the home lists", () -> rows(main, R.id.tour_list_item) > 0 && rows(main, R.id.teacher_list_recycler) > 0);
        return main;
    }

    /** Clicks a view of the Home tab and starts the screen it opens. */
    protected <T extends Activity> T open(int id, Class<T> cls) {
        click(main, id);
        return follow(main, cls);
    }

    protected static int rows(Activity a, int id) {
        RecyclerView list = (RecyclerView) a.findViewById(id);
        // A list with no adapter yet counts as empty, so waitFor can poll this without a null
        // pointer.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    protected static void tap(Activity a, String text) {
        clickText(a.getWindow().getDecorView(), text);
    }

    /** Taps a button of the dialog shown last (AlertView, SelectTypeFragment). */
    protected static void tapDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        clickText(d.getWindow().getDecorView(), text);
    }

    /** The page's part of a bridge request (as js/bridge.js sends it); returns the javascript: URL loaded back. */
    protected static String request(WebView web, String app, String handler, String op, String params) {
        try {
            // The shape is requestData/<handler>MsgHdr/<op>/<params>/cb?<server>/<app>; handler
            // UserTour with op p_tour_list gives UserTourMsgHdr/p_tour_list. Params are encoded
            // once more so their & and = stay in one path segment.
            return bridge(web, "appbridge://requestData/" + handler + "MsgHdr/" + op + "/"
                    + URLEncoder.encode(params, "UTF-8") + "/cb?http://app.server.example/" + app);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this only turns the checked exception into a test
            // failure.
            throw new AssertionError(e);
        }
    }

    /** A link of a page followed by the user: the WebViewClient is handed it, as the WebView does. */
    protected static void link(WebView web, String url) {
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        // idle() runs the work the client posted, such as starting the screen the link opens.
        idle();
    }

    /**
     * The student has practised: the 2016 paper of subject 2 (the subject LoginActivity stores),
     * its first question answered wrongly (the practice screens are another area's; their
     * requests are made here directly).
     */
    protected static void practise() {
        // studentTestId from this paper ties the submission that follows to the same attempt.
        JsonObject paper = new JsonParser().parse(post("/eLearning/MsgHdr/LpStudentTest/s_test_paper",
                "subjectId=2&year=2016")).getAsJsonObject().getAsJsonObject("object");
        int first = paper.getAsJsonArray("questionList").get(0).getAsJsonObject().get("questionId").getAsInt();
        String done = post("/eLearning/MsgHdr/LpStudentTestDetail/s_test_submit", "studentTestId="
                + paper.get("studentTestId").getAsInt() + "&answer=" + first + ":E:5");
        assertTrue(done, done.contains("\"success\":true"));
    }

    /** VIP: opens the package list, picks a package and waits for its detail. */
    protected VipOpenActivity detail(String name, final String days) {
        home();
        final VipActivity list = open(R.id.rl_vip, VipActivity.class);
        waitFor("the packages", () -> screen(list).contains(name));
        // The 198.00 price is checked after the named package appears, so both come from the same
        // loaded list.
        assertTrue(screen(list).contains("198.00"));
        clickText(list.getWindow().getDecorView(), name);
        final VipOpenActivity detail = follow(list, VipOpenActivity.class);
        waitFor("the detail", () -> screen(detail).contains(days));
        return detail;
    }

    protected static void sleep(int ms) {
        // Advances the main looper's clock by ms, running tasks that fall due in that time, such
        // as timers and delayed requests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}

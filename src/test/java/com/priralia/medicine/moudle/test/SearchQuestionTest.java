/*
 * Tests question search from the Home tab. A keyword search of the chosen subject fills a first
 * page of 10 results, a pull up on the refresh view loads the remaining 2, and a result opens
 * OneQuestionActivity, where answering marks the options. search() logs in, sets the subject
 * preference, types the key and taps search; rows() reads the adapter's item count.
 */
package com.priralia.medicine.moudle.test;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.priralia.medicine.AppTest;
import com.priralia.medicine.R;
import com.priralia.medicine.moudle.main.MainActivity;
import com.priralia.medicine.utils.PageManager;
import com.priralia.medicine.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.priralia.medicine.moudle.test.SimulationTest.later;
import static com.priralia.medicine.moudle.test.SimulationTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search questions from the Home tab's search box, more on a pull up, and open one. */
@RunWith(RobolectricTestRunner.class)
public class SearchQuestionTest extends AppTest {

    @Before
    public void pages() {
        // as SplashActivity does at the app's start
        PageManager.loadPages(RuntimeEnvironment.getApplication());
    }

    private SearchQuestionActivity search(String key) {
        MainActivity main = login();
        // the subject chosen on the 真题 tab: 临床执业医师 (12 questions, codes 2016-1-01 ... 2018-1-12)
        PreferencesUtils.putString(main, "subjectId", "1");
        click(main, R.id.seach_txt);
        SearchQuestionActivity search = follow(main, SearchQuestionActivity.class);
        type(search, R.id.search_key, key);
        // the typing field has the focus (Robolectric's Activity.getCurrentFocus does not look at the views)
        shadowOf(search).setCurrentFocus(search.findViewById(R.id.search_key));
        click(search, R.id.search_que);
        return search;
    }

    private static int rows(SearchQuestionActivity search) {
        RecyclerView list = (RecyclerView) search.findViewById(R.id.search_question_recycler_view);
        // Returns 0 while no adapter is set, so polling can start before the first reply.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void searchShowsPagesOfTheSubjectAndOpensAQuestion() {
        final SearchQuestionActivity search = search("201");
        waitFor("the results", () -> rows(search) > 0);
        // 12 results in total, of which the first page holds 10.
        assertTrue(screen(search), screen(search).contains("我们为您找到的相关结果约为 12 个"));
        assertEquals(10, rows(search));

        // a pull up at the end of the list loads the rest, of the same subject and search, even
        // when the box has been edited since
        type(search, R.id.search_key, "左心衰竭");
        RecyclerView list = (RecyclerView) search.findViewById(R.id.search_question_recycler_view);
        // Scrolls to the last of the 10 rows and lets layout run, so the pull up happens at the
        // end of the list.
        list.scrollToPosition(9);
        later(100);
        View refresh = search.findViewById(R.id.search_que_refresh);
        long t = SystemClock.uptimeMillis();
        // A drag from y 600 to y 300, 300 pixels upward within 100 ms, makes the pull up gesture.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
        waitFor("more results", () -> rows(search) > 10);
        // After 500 ms more, no further rows arrive: 10 + 2 = 12.
        later(500);
        assertEquals(12, rows(search));

        list.scrollToPosition(0);
        later(100);
        // The first row opens its question, whose title the wait below checks.
        list.getChildAt(0).findViewById(R.id.search_que_item).performClick();
        final OneQuestionActivity one = follow(search, OneQuestionActivity.class);
        waitFor("the question", () -> text(one, R.id.test_start_que_title).contains("左心衰竭最早出现的症状是"));
        click(one, R.id.test_item_b);
        // Choosing B marks B wrong and A right, and A's explanation is shown.
        assertEquals(R.drawable.shape_test_select_item_wrong,
                shadowOf(one.findViewById(R.id.test_sel_b).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.shape_test_select_item_right,
                shadowOf(one.findViewById(R.id.test_sel_a).getBackground()).getCreatedFromResId());
        assertTrue(one.findViewById(R.id.test_start_a_resolve).isShown());
    }

    @Test
    public void emptyKeySendsNothingAndNoMatchSaysSo() {
        // An empty key sends no search: the screen shows the prompt and the result count stays
        // hidden.
        SearchQuestionActivity search = search("");
        settle();
        assertTrue(screen(search), screen(search).contains("[请输入题目关键字]"));
        assertFalse(search.findViewById(R.id.search_result_num).isShown());
        type(search, R.id.search_key, "青霉素");
        click(search, R.id.search_que);
        // A key with no match gives a toast and a count of 0.
        waitForToast("搜索不到相关内容");
        assertTrue(screen(search), screen(search).contains("约为 0 个"));
    }
}

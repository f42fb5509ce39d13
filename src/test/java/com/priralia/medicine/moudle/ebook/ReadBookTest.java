/*
 * Puts books straight onto the shelf and reads them in ReadActivity, checking what the page widget
 * draws, the progress line, the menu and the recent-read list. main, tank, read and pageView carry
 * state between helper calls within one test: login happens once, the collection tab is opened
 * once and reused, and each read replaces read and pageView. Touches are given as fractions of the
 * page width, so the tests don't depend on the screen size.
 */
package com.priralia.medicine.moudle.ebook;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.priralia.medicine.AppTest;
import com.priralia.medicine.R;
import com.priralia.medicine.entities.Recommend;
import com.priralia.medicine.moudle.ebook.readView.PageWidget;
import com.priralia.medicine.moudle.home.ThinkTankActivity;
import com.priralia.medicine.moudle.main.MainActivity;
import com.priralia.medicine.simplecache.ACache;
import com.priralia.medicine.simplecache.ACacheUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading a collected book: Home tab → 智库 → 我的收藏 → the book (ReadActivity). */
@RunWith(RobolectricTestRunner.class)
public class ReadBookTest extends AppTest {

    private MainActivity main;
    private ThinkTankActivity tank;
    private ReadActivity read;
    private PageWidget pageView;

    /** A book file on the device, put on the shelf as 导入本地书本 does. */
    private static void shelve(String title, byte[] text) throws IOException {
        // The file sits at the storage root, named after the title.
        File file = new File(Environment.getExternalStorageDirectory(), title + ".txt");
        FileOutputStream out = new FileOutputStream(file);
        out.write(text);
        out.close();
        Recommend.RecommendBooks book = new Recommend.RecommendBooks();
        book.setTitle(title);
        book.setPath(file.getAbsolutePath());
        book.setFromSD(true);
        // The shelf entry is saved in ACache directly, skipping the import screens.
        ACacheUtil.saveEBook(ACache.get(RuntimeEnvironment.getApplication()), book);
    }

    /** 60 paragraphs in chapter one (several pages), one line in chapter two. */
    private static byte[] twoChapters() throws IOException {
        // Uses \r\n line endings, so the reader has to handle CRLF text.
        StringBuilder text = new StringBuilder("第一章 问诊\r\n");
        for (int i = 1; i <= 60; i++) {
            text.append("第").append(i).append("段：问诊是医生通过对患者进行系统询问而获取病史资料。\r\n");
        }
        return text.append("第二章 体格检查\r\n视诊触诊叩诊听诊。\r\n").toString().getBytes("UTF-8");
    }

    private void openThinkTank() {
        if (main == null) {
            // Logs in only once per test; later calls just open a new ThinkTankActivity.
            main = login();
        }
        click(main, R.id.rl_think_tank);
        tank = follow(main, ThinkTankActivity.class);
    }

    private void read(String title) {
        if (tank == null) {
            // Only the first read opens the collection tab; later reads tap titles in that same
            // tank.
            openThinkTank();
            click(tank, R.id.bt_collection);
        }
        clickText(tank.findViewById(R.id.content), title);
        read = follow(tank, ReadActivity.class);
        pageView = (PageWidget) read.findViewById(R.id.read_page_widget);
    }

    /** The texts drawn on the page. */
    private String page() {
        // Draws the widget onto a bitmap-backed canvas; ShadowCanvas records every drawText in
        // call order, which yields the page's lines.
        Canvas canvas = new Canvas(Bitmap.createBitmap(pageView.getWidth(), pageView.getHeight(), Bitmap.Config.ARGB_8888));
        pageView.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            sb.append(drawn.getDrawnTextEvent(i).text).append('\n');
        }
        return sb.toString();
    }

    /** The chapter and page state the reader was last told (OnReadStateChangeListener.onPageChanged). */
    private String state() {
        return ((TextView) read.findViewById(R.id.read_progress)).getText().toString();
    }

    /** A finger from x1 to x2 (fractions of the width) at mid height; x1 == x2 is a tap. */
    private void touch(float x1, float x2) {
        long t = SystemClock.uptimeMillis();
        float y = pageView.getHeight() / 2f;
        // DOWN and UP share the down time and land 100ms apart at mid height.
        pageView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1 * pageView.getWidth(), y, 0));
        pageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x2 * pageView.getWidth(), y, 0));
        idle();
    }

    @Test
    public void readsPageByPageWithMenuThenListsBookAsRecent() throws IOException {
        shelve("诊断学", twoChapters());
        read("诊断学");
        String first = page();
        // The chapter title is drawn twice before the first paragraph.
        assertTrue(first, first.startsWith("第一章 问诊\n第一章 问诊\n") && first.contains("第1段："));
        assertTrue(state(), state().startsWith("第一章 问诊  1/"));

        // A tap near the right edge turns a page forward, and one near the left edge turns it
        // back.
        touch(0.9f, 0.9f);
        String second = page();
        assertFalse(second.contains("第1段："));
        assertTrue(second.contains("段："));
        assertTrue(state(), state().startsWith("第一章 问诊  2/"));
        touch(0.1f, 0.1f);
        assertEquals(first, page());

        // A tap in the middle opens the menu and a second one closes it; the page itself holds no
        // TextViews, so the screen then reads empty.
        touch(0.5f, 0.5f);
        String menu = screen(read);
        assertTrue(menu, menu.startsWith("诊断学\n" + state() + "\n上一章\n切换背景\n下一章\n"));
        touch(0.5f, 0.5f);
        assertEquals("", screen(read));

        openThinkTank();
        // The book just read is now on the recent list.
        assertEquals("诊断学\n", screen(tank.getSupportFragmentManager().findFragmentByTag("RecentReadFragment").getView()));
    }

    @Test
    public void chapterAndBookEnds() throws IOException {
        shelve("诊断学", twoChapters());
        read("诊断学");
        // Going back from the very first page is refused.
        touch(0.1f, 0.1f);
        assertEquals("已经是第一页了", latestToast());

        touch(0.5f, 0.5f);
        click(read, R.id.read_next_chapter);
        assertEquals("第二章 体格检查  1/1  （第2/2章）", state());
        assertTrue(page().contains("视诊触诊叩诊听诊。"));
        click(read, R.id.read_next_chapter);
        assertEquals("已经是最后一章了", latestToast());
        // A swipe from right to left turns forward, here past the last page.
        touch(0.8f, 0.2f);
        assertEquals("已经是最后一页了", latestToast());

        // back from the first page of chapter two: the last page of chapter one
        touch(0.2f, 0.8f);
        String last = state();
        // The backreference \1 needs both numbers to be equal, meaning the chapter's last page out
        // of that same count.
        assertTrue(last, last.matches("第一章 问诊  (\\d+)/\\1  （第1/2章）"));
        assertTrue(page().contains("第60段："));
    }

    @Test
    public void gbkBookReadsAndMissingFileIsRefused() throws IOException {
        // GBK bytes, so the reader has to detect the encoding instead of assuming UTF-8.
        shelve("病理学", "细胞和组织的适应与损伤。\n".getBytes("GBK"));
        shelve("生理学", "绪论\n".getBytes("UTF-8"));
        // Deleted after shelving, so the shelf points at a missing file.
        new File(Environment.getExternalStorageDirectory(), "生理学.txt").delete();

        read("病理学");
        assertTrue(page().contains("细胞和组织的适应与损伤。"));
        // Text with no chapter heading counts as a single part.
        assertEquals("第1部分  1/1  （第1/1章）", state());

        read("生理学");
        assertEquals("读取文件失败", latestToast());
        assertTrue(read.isFinishing());
        openThinkTank();
        // The unreadable book stays off the recent list.
        assertEquals("病理学\n", screen(tank.getSupportFragmentManager().findFragmentByTag("RecentReadFragment").getView()));
    }

    @Test
    public void recentKeepsTheFourLatestBooks() throws IOException {
        String[] titles = {"解剖学", "生理学", "病理学", "药理学", "内科学"};
        for (String title : titles) {
            shelve(title, (title + "\n").getBytes("UTF-8"));
        }
        // Traced by last read, the books rank 解剖学 1, 病理学 3, 药理学 4, 生理学 5 and 内科学 6. Keeping the
        // four latest, with the latest last, drops 解剖学, and the repeat moves 生理学 behind 药理学.
        for (String title : new String[]{"解剖学", "生理学", "病理学", "药理学", "生理学", "内科学"}) {
            read(title);
        }
        openThinkTank();
        assertEquals("病理学\n药理学\n生理学\n内科学\n",
                screen(tank.getSupportFragmentManager().findFragmentByTag("RecentReadFragment").getView()));
    }
}

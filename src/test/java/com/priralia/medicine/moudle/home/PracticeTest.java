/*
 * Tests the heart- and lung-sound practice opened from the Home tab: a list screen picks an item,
 * then a pager shows its pages, where tapping a right point starts the item's clip and a wrong
 * point pauses it. Robolectric's MediaPlayer shadow is set up before each test so a player's data
 * source compares as the clip title read from the asset's tag. Every player created is kept in
 * players in creation order, and the checks look only at the first one.
 */
package com.priralia.medicine.moudle.home;

import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priralia.medicine.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Heart- and lung-sound practice: the list from config/heart_and_lung, a right point plays the item's clip. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest extends HomeTest {
    /**
     * JUnit makes a new instance per test, so this list starts empty each time; index 0 is the
     * screen's first player.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void player() {
        // A clip is known by the title in its ID3 tag, read from the asset the player is given.
        DataSource.setFileDescriptorTransform((fd, offset) -> clip(fd, offset));
        // Every source reports a 500 ms length and no preparation delay, so preparing completes at
        // once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @Test
    public void heartRightPointPlaysItsClipWrongPointStopsIt() {
        home();
        PracticeDetailActivity list = open(R.id.rl_practice, PracticeDetailActivity.class);
        assertTrue(screen(list).contains("三尖瓣关闭不全"));
        tap(list, "二尖瓣关闭不全");
        PracticeActivity practice = follow(list, PracticeActivity.class);
        // The page is found by its mechanism text rather than by pager position.
        View page = page(practice, "向左腋下传导");
        page.findViewById(R.id.point_1).performClick();
        // The data source equals the tag title, so "2" names the clip the right point started.
        assertPlaying("2");
        sleep(1000);
        page.findViewById(R.id.point_3).performClick();
        // A wrong point pauses the same player rather than making a new one, so index 0 still
        // refers to it.
        assertEquals(State.PAUSED, shadowOf(players.get(0)).getState());
    }

    @Test
    public void lungRightGroupPlaysItsClipWrongPointStopsIt() {
        home();
        PracticeDetailActivity list = open(R.id.rl_practice, PracticeDetailActivity.class);
        // Switching to the lung part replaces the list with lung items before one is tapped.
        click(list, R.id.part_lung);
        tap(list, "湿啰音");
        PracticeLungActivity practice = follow(list, PracticeLungActivity.class);
        View page = page(practice, "两肺底");
        page.findViewById(R.id.point_9).performClick();
        // Point 9 is one of a group of points that share a clip, here titled 2_4.
        assertPlaying("2_4");
        // the tip names the tapped point, not its group
        assertEquals("左前下肺野", ((TextView) page.findViewById(R.id.click_tips)).getText().toString());
        sleep(1000);
        page.findViewById(R.id.point_1).performClick();
        assertEquals(State.PAUSED, shadowOf(players.get(0)).getState());
    }

    @Test
    public void swipedPageLoadsItsClipAndTheButtonPausesAndResumes() {
        home();
        PracticeDetailActivity list = open(R.id.rl_practice, PracticeDetailActivity.class);
        tap(list, "主动脉瓣狭窄");
        PracticeActivity practice = follow(list, PracticeActivity.class);
        ((ViewPager) practice.findViewById(R.id.report_chart)).setCurrentItem(3);
        idle();
        assertTrue(screen(practice).contains("主动脉瓣关闭不全"));
        View page = page(practice, "叹气样");
        page.findViewById(R.id.point_5).performClick(); // Erb区, the second of its two right points
        assertPlaying("4");
        // voice_play toggles: the first click pauses, the second starts the same player again.
        page.findViewById(R.id.voice_play).performClick();
        assertEquals(State.PAUSED, shadowOf(players.get(0)).getState());
        page.findViewById(R.id.voice_play).performClick();
        assertEquals(State.STARTED, shadowOf(players.get(0)).getState());
    }

    private void assertPlaying(String clip) {
        ShadowMediaPlayer p = shadowOf(players.get(0));
        assertEquals(State.STARTED, p.getState());
        assertEquals(DataSource.toDataSource(clip), p.getDataSource());
    }

    /** The pager's page whose text contains the item's own words. */
    private static View page(android.app.Activity a, String text) {
        // Only pages the pager has created are searched, so the wanted page must be the current
        // one or a neighbour.
        ViewGroup pager = (ViewPager) a.findViewById(R.id.report_chart);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View v = pager.getChildAt(i);
            if (((android.widget.TextView) v.findViewById(R.id.machanism)).getText().toString().contains(text)) {
                return v;
            }
        }
        // Reached when no created page contains the words.
        throw new AssertionError("no page with " + text);
    }

    private static String clip(java.io.FileDescriptor fd, long offset) {
        try {
            // 64 bytes cover the header, the frame header and the short titles these assets carry.
            ByteBuffer b = ByteBuffer.allocate(64);
            // The read starts at the offset where the asset begins inside the packed file.
            new FileInputStream(fd).getChannel().read(b, offset);
            byte[] tag = b.array();
            // "ID3" header (10 bytes), frame "TIT2" with its size at 14, text after the encoding byte at 20
            return new String(tag, 21, ByteBuffer.wrap(tag, 14, 4).getInt() - 1, "ISO-8859-1");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}

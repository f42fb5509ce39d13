/*
 * Tests the one-to-one tutor list opened from the Home tab: its rows, what a row tap does while a
 * tutor has no lessons, and the become-a-teacher button that swaps the list for the credentials
 * upload screen. Each row's shown text is read to count its stars, and the stars() helper turns a
 * row into "name count" so the three rows can be compared in order.
 */
package com.priralia.medicine.moudle.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.priralia.medicine.R;
import com.priralia.medicine.moudle.setting.UploadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OneToOneTest extends HomeTest {

    @Test
    public void tutorsListedAndBecomeTeacherOpensCredentials() {
        home();
        final OneToOneActivity tutors = open(R.id.rl_one, OneToOneActivity.class);
        // Three rows means the server's tutors are all bound before any row is tapped.
        waitFor("the tutors", () -> rows(tutors, R.id.oneToOne_recycler) == 3);
        // Here a tutor row only says no lesson is out yet, instead of opening the profile.
        clickText(tutors.getWindow().getDecorView(), "李秀兰");
        assertEquals("该老师还没发布任何课程哦", latestToast());
        assertNull(started(tutors, com.priralia.medicine.moudle.user.UserInfoActivity.class));
        click(tutors, R.id.tv_right);
        UploadActivity upload = follow(tutors, UploadActivity.class);
        // The list finishes itself when the upload screen starts, so back does not return to it.
        assertTrue(tutors.isFinishing());
        assertTrue(screen(upload), screen(upload).contains("确认证件无误"));
    }

    @Test
    public void rowsShowTheTeachingLevelAsStarsAndAnEmptyIntroAsLazy() {
        home();
        final OneToOneActivity tutors = open(R.id.rl_one, OneToOneActivity.class);
        waitFor("the tutors", () -> rows(tutors, R.id.oneToOne_recycler) == 3);
        RecyclerView list = (RecyclerView) tutors.findViewById(R.id.oneToOne_recycler);
        // Rows are read by child index, so this relies on all three rows being laid out in server
        // order.
        assertEquals("王建国 5", stars(list.getChildAt(0)));
        assertEquals("李秀兰 4", stars(list.getChildAt(1)));
        assertEquals("张明 3", stars(list.getChildAt(2)));
        String row = screen(list.getChildAt(2));
        // The third row's intro is empty on the server, so the placeholder text is shown along
        // with its subject and level.
        assertTrue(row, row.contains("这个人很懒，还没有留下任何简介") && row.contains("诊断学") && row.contains("助理医师"));
    }

    private static String stars(View row) {
        String shown = screen(row);
        // The star count is the length lost when every ★ is removed; e.g. a row text with five
        // stars shrinks by 5.
        return ((TextView) row.findViewById(R.id.teacher_list_name)).getText() + " " + (shown.length() - shown.replace("★", "").length());
    }
}

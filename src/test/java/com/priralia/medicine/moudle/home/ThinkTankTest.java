/*
 * Drives the think-tank screen under Robolectric. Each test logs in, taps the Home tab's entry and
 * follows the activity that tap started. It then inspects either the screen's three tab fragments
 * or the permission prompts it raises. Fragments are looked up by tag in the support fragment
 * manager, so the tag strings here must match the ones the activity adds them under.
 */
package com.priralia.medicine.moudle.home;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.priralia.medicine.AppTest;
import com.priralia.medicine.R;
import com.priralia.medicine.moudle.ebook.SDCardFileActivity;
import com.priralia.medicine.moudle.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The think tank (智库) from the Home tab: its three tabs, and the permissions it asks for. */
@RunWith(RobolectricTestRunner.class)
public class ThinkTankTest extends AppTest {

    /**
     * Logs in, taps the think-tank row on the main screen and returns the activity that tap
     * started; both tests begin here.
     */
    private ThinkTankActivity openThinkTank() {
        MainActivity main = login();
        click(main, R.id.rl_think_tank);
        return follow(main, ThinkTankActivity.class);
    }

    /**
     * Returns null when no fragment was added under the tag, so a call on the result then fails
     * with a NullPointerException rather than an assertion message.
     */
    private static Fragment tab(ThinkTankActivity tank, String tag) {
        return tank.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void recentCollectionAndNotesTabsShow() {
        ThinkTankActivity tank = openThinkTank();
        TextView right = (TextView) tank.findViewById(R.id.tv_right);
        // The screen's text starts with its title line, and the tab shown first is recent reading,
        // which shows its no-records message for this account.
        assertTrue(screen(tank).startsWith("智库\n"));
        assertEquals("暂无阅读记录\n", screen(tab(tank, "RecentReadFragment").getView()));

        click(tank, R.id.bt_collection);
        // The right-hand title text follows the selected tab: the collection tab offers importing
        // a local book, and the notes tab blanks it.
        assertEquals("导入本地书本", right.getText().toString());
        assertTrue(tab(tank, "CollectionFragment").isVisible());

        click(tank, R.id.bt_notes);
        assertEquals("", right.getText().toString());
        assertEquals("暂无笔记内容\n", screen(tab(tank, "NotesFragment").getView()));

        // Going back to the first tab must hide the other two rather than remove them; a removed
        // fragment would not be found by tag.
        click(tank, R.id.bt_read);
        assertTrue(tab(tank, "RecentReadFragment").isVisible());
        assertTrue(tab(tank, "CollectionFragment").isHidden());
        assertTrue(tab(tank, "NotesFragment").isHidden());
    }

    @Test
    public void withoutPermissionsItAsksForThem() {
        Application app = RuntimeEnvironment.getApplication();
        // Setting the write-settings app-op to MODE_ERRORED makes the system report that the app
        // may not change system settings, which sends the import button to an explanatory dialog
        // instead of the file browser.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        ThinkTankActivity tank = openThinkTank();

        // the storage permission is asked for 1.1 s after the screen opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Only the first entry of the last permission request is checked.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(tank).getLastRequestedPermission().requestedPermissions[0]);

        click(tank, R.id.bt_collection);
        click(tank, R.id.tv_right);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(screen(dialog).contains("阅读电子书需要修改系统设置权限"));
        // The open-now button must lead to the system page for this package's write-settings
        // grant, and no file-browser screen may start.
        clickText(dialog, "立即开启");
        Intent asked = shadowOf(tank).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.getAction());
        assertEquals("package:" + app.getPackageName(), asked.getDataString());
        assertNull(started(tank, SDCardFileActivity.class));
    }
}

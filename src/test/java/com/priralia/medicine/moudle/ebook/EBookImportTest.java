/*
 * Writes .txt files under external storage, walks from the Home tab into the folder browser, and
 * adds books to the collection through its confirm dialog. The browser opens one
 * SDCardFileActivity per folder, and each is followed from the previous one. A second login checks
 * that the shelf outlives the login.
 */
package com.priralia.medicine.moudle.ebook;

import android.Manifest;
import android.os.Environment;
import android.view.View;

import com.priralia.medicine.AppTest;
import com.priralia.medicine.R;
import com.priralia.medicine.moudle.home.ThinkTankActivity;
import com.priralia.medicine.moudle.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Importing a local .txt book: Home tab → 智库 → 我的收藏 → 导入本地书本 → device folders. */
@RunWith(RobolectricTestRunner.class)
public class EBookImportTest extends AppTest {

    /**
     * Creates any missing folders first, then writes the text as UTF-8.
     */
    static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes("UTF-8"));
        out.close();
    }

    private ThinkTankActivity collectionTab(MainActivity main) {
        click(main, R.id.rl_think_tank);
        ThinkTankActivity tank = follow(main, ThinkTankActivity.class);
        click(tank, R.id.bt_collection);
        return tank;
    }

    /** Taps a file row, then a button of the "要加入我的收藏？" dialog. */
    private static void collect(SDCardFileActivity folder, String file, String button) {
        clickText(folder.getWindow().getDecorView(), file);
        // The latest dialog is the confirm dialog that the row tap opened.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(screen(dialog).contains("要加入我的收藏？"));
        clickText(dialog, button);
    }

    @Test
    public void txtBookFromAFolderIsCollectedOnce() throws IOException {
        File books = new File(Environment.getExternalStorageDirectory(), "Books");
        write(new File(books, "内科学.txt"), "第一章 总论\n");
        write(new File(books, "外科学.txt"), "第一章 无菌术\n");
        // A dot-prefixed file, which the listing must hide.
        write(new File(books, ".草稿.txt"), "");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ThinkTankActivity tank = collectionTab(login());
        // The import button opens the folder browser at the storage root, which greets the user
        // with the txt-only toast.
        click(tank, R.id.tv_right);
        SDCardFileActivity root = follow(tank, SDCardFileActivity.class);
        assertEquals("目前仅支持txt格式文件阅读，请选择后缀为.txt的书籍", latestToast());
        clickText(root.getWindow().getDecorView(), "Books");
        SDCardFileActivity folder = follow(root, SDCardFileActivity.class);
        String list = screen(folder);
        // The folder screen starts with its path line "Books > " and lists both books.
        assertTrue(list, list.startsWith("Books > \n") && list.contains("内科学.txt") && list.contains("外科学.txt"));
        assertFalse(list.contains("草稿"));

        // 取消 adds nothing and raises no new toast, so the latest toast is still the browser's.
        collect(folder, "内科学.txt", "取消");
        assertEquals("目前仅支持txt格式文件阅读，请选择后缀为.txt的书籍", latestToast());
        collect(folder, "内科学.txt", "确定");
        assertEquals("添加收藏成功", latestToast());
        collect(folder, "外科学.txt", "确定");
        // Adding 内科学 again is refused as already collected.
        collect(folder, "内科学.txt", "确定");
        assertEquals("此电子书已收藏过啦", latestToast());

        // a new login clears the app's cache but keeps the shelf; newest first, each book once
        ThinkTankActivity again = collectionTab(login());
        // The shelf lists newest first: 外科学 was added after 内科学, and the repeat added nothing.
        assertEquals("外科学\n内科学\n",
                screen(again.getSupportFragmentManager().findFragmentByTag("CollectionFragment").getView()));
    }
}

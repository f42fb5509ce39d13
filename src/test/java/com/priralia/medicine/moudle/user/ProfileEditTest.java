/*
 * Drives the profile editor from the User tab under Robolectric. One test changes gender through
 * the list dialog, the work year through the date picker and the nickname through its own screen,
 * then checks the new values on the User tab. The other test checks that a blank nickname is
 * refused and that the name screen stays open. Both tests start from userTab() in UserTest, which
 * logs in and sets main, so open(), reshowTab() and the checks on main work.
 */
package com.priralia.medicine.moudle.user;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.priralia.medicine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest extends UserTest {

    @Test
    public void genderYearAndNicknameAreSavedAndShownOnTab() {
        userTab();
        final UserInfoUpdateActivity edit = open(R.id.update, UserInfoUpdateActivity.class);
        waitFor("the profile", () -> screen(edit).contains("医考小白"));
        assertShown(edit, "陈晓", "女", "2016", "市第一人民医院");

        click(edit, R.id.u_sex);
        // Item 0 of the gender list is the choice that later shows as 男 on this screen and as the
        // boy picture on the tab.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        settled();
        click(edit, R.id.u_work_time);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from zero, so 5 is June; only the year, 2012, is asserted
        // afterwards.
        date.updateDate(2012, 5, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settled();
        assertShown(edit, "男", "2012");

        click(edit, R.id.name);
        UserInfoUpdateNameActivity name = follow(edit, UserInfoUpdateNameActivity.class);
        assertShown(name, "修改昵称", "[医考小白]");
        type(name, R.id.update_content, "协和小陈");
        click(name, R.id.tv_right);
        waitFor("the save", name::isFinishing);
        assertToast("保存成功");

        reshowTab();
        waitFor("the new name on the tab", () -> screen(main).contains("协和小陈"));
        click(main, R.id.xiangqing);
        assertShown(main, "2012");
        // The gender is checked through the resource the sex view's background was made from, not
        // through text.
        assertEquals(R.mipmap.boy, shadowOf(main.findViewById(R.id.sex).getBackground()).getCreatedFromResId());
    }

    @Test
    public void emptyTextIsRefusedWithTheAppsMessage() {
        userTab();
        UserInfoUpdateActivity edit = open(R.id.update, UserInfoUpdateActivity.class);
        click(edit, R.id.name);
        UserInfoUpdateNameActivity name = follow(edit, UserInfoUpdateNameActivity.class);
        // The input is two spaces and the save is still refused, so the app treats it as an empty
        // nickname rather than a two-character one.
        type(name, R.id.update_content, "  ");
        click(name, R.id.tv_right);
        assertToast("请输入昵称");
        assertFalse(name.isFinishing());
    }
}

/*
 * Covers the credentials upload screen in two modes. The gallery test writes a small PNG to the
 * cache directory and chooses the gallery in the picker dialog. It then feeds that file back as
 * the activity result and waits for the upload toast. Finally it reopens the screen and waits for
 * Glide to show the saved picture. The teacher test enters from the lessons screen and checks the
 * confirmation title and the tip dialog.
 */
package com.priralia.medicine.moudle.setting;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.priralia.medicine.R;
import com.priralia.medicine.moudle.user.MyTalkActivity;
import com.priralia.medicine.moudle.user.UserTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 上传证件 (Settings), also the become-a-teacher mode of that screen (from 我来讲课). */
@RunWith(RobolectricTestRunner.class)
public class UploadCredentialsTest extends UserTest {

    /**
     * Settling after the screen opens lets its startup requests finish before the image views are
     * inspected.
     */
    private UploadActivity openUpload(SettingActivity settings) {
        click(settings, R.id.rl_upload);
        UploadActivity upload = follow(settings, UploadActivity.class);
        settle();
        return upload;
    }

    @Test
    public void pictureFromGalleryIsUploadedSavedAndShownOnReopening() throws IOException {
        // Storage permission is granted up front, so choosing a picture is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "id_front.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 40 by 25 ARGB bitmap compressed at quality 100 gives a valid PNG to upload.
            Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        userTab();
        SettingActivity settings = open(R.id.ll_setting, SettingActivity.class);
        UploadActivity upload = openUpload(settings);
        // Before any upload the front image is not a GlideDrawable, which is what makes the later
        // reload detectable.
        assertFalse(((ImageView) upload.findViewById(R.id.id_card_front_img)).getDrawable() instanceof GlideDrawable);

        click(upload, R.id.img_fragment_id_card_front);
        Dialog choose = ((DialogFragment) upload.getFragmentManager().findFragmentByTag("")).getDialog();
        assertShown(upload, "身份证正面");
        choose.findViewById(R.id.select_type2_control).performClick();
        idle();
        // The gallery pick is started for a result, and the test answers it itself with RESULT_OK
        // and a file URI to the PNG.
        ShadowActivity.IntentForResult gallery = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(upload).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitForToast("上传成功");

        // The first screen is finished and a new one opened, so the picture can only come from
        // what was saved.
        upload.finish();
        final ImageView front = (ImageView) openUpload(settings).findViewById(R.id.id_card_front_img);
        waitFor("the saved picture", () -> front.getDrawable() instanceof GlideDrawable);
    }

    @Test
    public void becomeTeacherModeAsksToConfirmTheCredentials() {
        userTab();
        MyTalkActivity lessons = open(R.id.ll_talk, MyTalkActivity.class);
        click(lessons, R.id.tv_right);
        UploadActivity upload = follow(lessons, UploadActivity.class);
        assertShown(upload, "上传证件", "确认证件无误");
        // The tip is read from the latest dialog, which the screen shows when opened in this mode.
        String tip = screen(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(tip, tip.contains("申请成为老师之前请先确认您的证件信息是否齐全"));
    }
}

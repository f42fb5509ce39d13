/*
 * Follows a profile picture from the camera to the server and back. The test grants storage
 * permission, opens the photo screen from the profile editor, taps the camera option in the dialog
 * fragment and answers the capture intent with a 16×16 bitmap. It then waits for the photo screen
 * to finish after the save. Next it makes the editor reload and reopens the photo screen to read
 * the stored picture url. Last, it checks that the server returns PNG bytes for that url and that
 * Glide loads the avatar on the tab.
 */
package com.priralia.medicine.moudle.user;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.priralia.medicine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfilePhotoTest extends UserTest {

    @Test
    public void cameraPictureIsUploadedSavedAndShown() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        userTab();
        final UserInfoUpdateActivity edit = open(R.id.update, UserInfoUpdateActivity.class);
        waitFor("the profile", () -> screen(edit).contains("医考小白"));
        click(edit, R.id.photo);
        UserInfoUpdatePhotoActivity photo = follow(edit, UserInfoUpdatePhotoActivity.class);

        click(photo, R.id.update_info_photo);
        DialogFragment dialog = (DialogFragment) photo.getFragmentManager().findFragmentByTag("ErrorCorrectionFragment");
        dialog.getDialog().findViewById(R.id.update_photo_camera).performClick();
        idle();
        ShadowActivity.IntentForResult camera = shadowOf(photo).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The picture travels back as the "data" extra, the way ACTION_IMAGE_CAPTURE returns a
        // bitmap when no output uri is given.
        Intent shot = new Intent().putExtra("data", Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        shadowOf(photo).receiveResult(camera.intent, Activity.RESULT_OK, shot);
        waitFor("upload and save", photo::isFinishing);
        assertToast("保存成功");

        // Back on the edit screen (onRestart reloads the profile), the new picture is the profile's,
        // a PNG the server serves; the User tab shows it.
        ((TextView) edit.findViewById(R.id.info_update_nickName)).setText("");
        // The nickname was cleared just before, so the wait below can only pass once the profile
        // has really been loaded again.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(edit);
        waitFor("the profile", () -> screen(edit).contains("医考小白"));
        click(edit, R.id.photo);
        String path = follow(edit, UserInfoUpdatePhotoActivity.class).getIntent().getStringExtra("imgPath");
        // The expected form is the upload folder, eight digits, then a name of word characters
        // ending in .png; the path itself is the failure message.
        assertTrue(path, path.matches("http://api.example/SNS/upload/\\d{8}/\\w+\\.png"));
        assertTrue(served(path).startsWith("\u0089PNG"));
        reshowTab();
        final ImageView avatar = (ImageView) main.findViewById(R.id.iv_avatar);
        // The avatar counts as shown once Glide has placed its own drawable type in the ImageView.
        waitFor("the picture on the tab", () -> avatar.getDrawable() instanceof GlideDrawable);
    }
}

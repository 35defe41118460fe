/*
 * Runs the app from its first screen to check that a picture picked from the album on the Me tab
 * is stored as the user's avatar. The test writes a real PNG into the cache, then opens the avatar
 * chooser and picks the album entry. Robolectric records the album request, and the test answers
 * it with that file's Uri. It then polls the stored user until the avatar path carries the avatar
 * file name.
 */
package com.rd.tengfei.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.rd.baeslibrary.pictureselector.PictureSelectorUtils;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.tengfei.StartRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The Me tab's avatar, from the app's start (its own class: one app start a JVM). */
@RunWith(RobolectricTestRunner.class)
public class MeTabAvatarTest {

    /** Job: the Me tab's avatar, tapped, offers camera and album; a picture picked in the album becomes the user's picture. */
    @Test
    public void avatarPickedFromTheMeTabBecomesTheUsersPicture() throws Exception {
        // The album branch reads media images, so the permission is granted before the app starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Activity main = StartRunner.click(StartRunner.launch(), "bt_agree");
        StartRunner.bind(main);
        // A real 200×200 PNG on disk, so the result Uri points at an image that can be decoded,
        // not at an empty path.
        File picked = new File(main.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Each click returns the activity it acted on: the avatar is tapped on the screen that the
        // Me tab click leaves.
        StartRunner.click(StartRunner.click(main, "tab_me"), "iv_avatar");
        StartRunner.click(main, "lin_photo");
        // The album entry launches for a result; the shadow holds that request so the test can
        // check it and answer it.
        Intent album = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // Plays the picker's reply: RESULT_OK with the PNG's file Uri as data, delivered against
        // the captured request.
        shadowOf(main).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The avatar is saved off the main thread, so the stored user is polled until its path
        // holds the avatar name.
        StartRunner.await(() -> BleSpUtils.getInstance().getUser().getAvatar().contains(PictureSelectorUtils.AVATAR_IMAGE_NAME));
        assertTrue(BleSpUtils.getInstance().getUser().getAvatar().contains(PictureSelectorUtils.AVATAR_IMAGE_NAME));
    }
}

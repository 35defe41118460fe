/*
 * Tests that ImageFileCropEngine passes a picked picture to the uCrop screen and that the crop
 * comes out at the requested ratio. The test writes a 300 by 100 PNG into the cache directory as
 * the picked file. It then starts the crop from a fragment attached to a FragmentActivity and runs
 * UCropActivity with the intent the engine started. Finally it checks the result code, the output
 * URI and the size of the cropped file.
 */
package com.rd.baeslibrary.pictureselector;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.config.Crop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PictureSelectorUtilsTest {

    @Test
    public void cropEngineHandsThePickedPictureToTheCropScreen() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment at once, so onStartCrop can start an activity from it.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "selector").commitNow();
        File source = new File(activity.getCacheDir(), "picked.png");
        File destination = new File(activity.getCacheDir(), "cropped.jpg");
        try (FileOutputStream out = new FileOutputStream(source)) {
            Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // A square watch face asks for a 1:1 crop.
        PictureSelectorUtils.getInstance().new ImageFileCropEngine(240, 240, false)
                .onStartCrop(fragment, Uri.fromFile(source), Uri.fromFile(destination), new ArrayList<>(), Crop.REQUEST_CROP);
        // This is the crop request the engine started through the fragment's host activity.
        Intent request = shadowOf(activity).getNextStartedActivity();
        ShadowActivity crop = shadowOf(Robolectric.buildActivity(UCropActivity.class, request).setup().get());

        assertEquals(Activity.RESULT_OK, crop.getResultCode());
        assertEquals(Uri.fromFile(destination), Crop.getOutput(crop.getResultIntent()));
        Bitmap cropped = BitmapFactory.decodeFile(destination.getPath());
        // A 1:1 ratio on a 300x100 source keeps a square at most 100 pixels high, so the output is
        // 100x100, not 240x240.
        assertEquals(100, cropped.getWidth());
        assertEquals(100, cropped.getHeight());
    }
}

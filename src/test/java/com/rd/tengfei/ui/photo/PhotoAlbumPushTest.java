/*
 * Pushes a picked photo to a bound JieLi watch. The test waits for both the JieLi session and the
 * synced photo size, then opens the album from the Device tab. It feeds a generated PNG back as
 * the picker's result, ticks the single cell and adds it. Finally it compares the bytes of the
 * file recorded in the BleSpUtils watch photo list with what the session holds under that file's
 * upper-cased name at the root.
 */
package com.rd.tengfei.ui.photo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.jieli.jl_rcsp.impl.WatchOpImpl;
import com.rd.rdbluetooth.bean.PhotoAlbumBean;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdhttp.server.LocalServer;
import com.rd.rdnordic.platform.jieli.JLWatchSystemManager;
import com.rd.tengfei.StartRunner;
import com.rd.tengfei.bdnotification.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Locale;

/** From the start, with the JieLi watch bound from the scan: a picture picked on the photo album screen, cropped to the watch's photo size, is pushed to the watch's storage. */
@RunWith(RobolectricTestRunner.class)
public class PhotoAlbumPushTest {
    @Test
    public void aPickedPhotoIsPushedToTheWatch() throws Exception {
        LocalServer.start();
        Activity main = StartRunner.click(StartRunner.launch(), "bt_agree");
        StartRunner.bind(main, true);
        // The album screen closes when no photo size has been synced (see AddPhotoActivity1Test),
        // so this wait must come before mi_photo_album is clicked.
        StartRunner.awaitRunning(() -> JLWatchSystemManager.getInstance().isInitWatchOK() && BleSpUtils.getInstance().getPhotoAlbum() != null); // the session is up, the sync has the photo size
        StartRunner.click(main, "tab_device");
        AddPhotoActivity1 activity = (AddPhotoActivity1) StartRunner.click(main, "mi_photo_album");
        File picked = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // At 600x400 the picture differs from the watch's square photo size, so the crop step
            // has something to change.
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The permission is granted before the title tap. The intent started by that tap is then
        // answered with the file's Uri as RESULT_OK.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        StartRunner.tap(activity.binding.titleBarItem.binding.titleText); // the system's picker
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        StartRunner.awaitRunning(() -> activity.binding.recyclerView.getChildCount() == 1);
        StartRunner.tap(activity.binding.recyclerView.getChildAt(0).findViewById(R.id.iv_del)); // ticks it
        StartRunner.tap(activity.binding.layoutAddDelete.binding.tvAdd);
        // The watch photo list stays empty until the push is recorded, so awaitRunning keeps the
        // app running until an entry appears.
        StartRunner.awaitRunning(() -> !BleSpUtils.getInstance().getWatchPhotoList().isEmpty());

        PhotoAlbumBean photo = BleSpUtils.getInstance().getWatchPhotoList().get(0);
        File sent = new File(photo.getPath());
        // Locale.ROOT keeps the upper-casing of the name independent of the device locale.
        assertArrayEquals(Files.readAllBytes(sent.toPath()), WatchOpImpl.readSessionFile("/" + sent.getName().toUpperCase(Locale.ROOT)));
    }
}

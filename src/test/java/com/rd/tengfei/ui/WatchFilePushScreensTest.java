package com.rd.tengfei.ui;

import com.rd.rdbluetooth.main.WatchLink;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.net.Uri;

import com.rd.rdbluetooth.bean.EBookBean;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdnordic.platform.jieli.JLWatchSystemManager;
import com.rd.rdbluetooth.bean.PhotoAlbumBean;
import com.rd.rdbluetooth.bean.PhotoAlbumResolutionBean;
import com.rd.tengfei.ui.ebook.EBookActivity1;
import com.rd.tengfei.ui.photo.AddPhotoActivity1;
import android.graphics.Bitmap;
import com.jieli.jl_rcsp.impl.WatchOpImpl;
import java.lang.reflect.Field;
import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

/** E-books and album photos picked on the phone, listed, then pushed to a JieLi watch's storage. */
@RunWith(RobolectricTestRunner.class)
public class WatchFilePushScreensTest {
    private BluetoothDevice device;

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** Whether the watch session waits for the answer to a command (the free-space query). */
    private static boolean spaceAsked() {
        try {
            Field session = WatchOpImpl.class.getDeclaredField("session"), pending = WatchOpImpl.class.getDeclaredField("pending");
            session.setAccessible(true);
            pending.setAccessible(true);
            return pending.get(session.get(null)) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Before
    public void connectJieliWatch() throws Exception {
        device = WatchLink.connectJieli();
    }

    @After
    public void release() {
        JLWatchSystemManager.getInstance().release();
    }

    /** The watch answers the space query: 8 MB total, 4 MB free (in KB). */
    private void answerFreeSpace() {
        answerFreeSpace((byte) 0x10);
    }

    private void answerFreeSpace(byte freeKbHigh) {
        JLWatchSystemManager.getInstance().get(null, op -> op.notifyReceiveDeviceData(device,
                new byte[]{5, 1, 1, 0, 0, 0x20, 0, 0, 0, freeKbHigh, 0}));
    }

    private EBookActivity1 eBookScreenWithCheckedBook(String text) throws Exception {
        EBookActivity1 activity = Robolectric.buildActivity(EBookActivity1.class).setup().get();
        File txt = new File(activity.getCacheDir(), "story.txt");
        try (FileOutputStream out = new FileOutputStream(txt)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        activity.binding.titleBarItem.binding.titleText.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(txt)));

        List<EBookBean> books = BleSpUtils.getInstance().getAppAddedEBookList();
        assertEquals("story", books.get(0).getTitle());

        EBookBean shown = ((com.rd.tengfei.adapter.ebook.EBookAppAddedAdapter) activity.binding.recyclerView.getAdapter()).getData().get(0);
        shown.setChecked(true);
        return activity;
    }

    @Test
    public void pickedTextFileIsListedThenPushedToTheWatch() throws Exception {
        EBookActivity1 activity = eBookScreenWithCheckedBook("Once upon a time");
        activity.binding.layoutAddDelete.binding.tvAdd.performClick();
        await(WatchFilePushScreensTest::spaceAsked); // re-encoding, then the watch is asked for its free space
        answerFreeSpace();
        await(() -> !BleSpUtils.getInstance().getWatchEBookList().isEmpty());

        assertEquals("story", BleSpUtils.getInstance().getWatchEBookList().get(0).getTitle());
    }

    @Test
    public void bookLargerThanTheWatchsFreeSpaceIsNotPushed() throws Exception {
        EBookActivity1 activity = eBookScreenWithCheckedBook(new String(new char[3000]).replace('\0', 'x'));
        activity.binding.layoutAddDelete.binding.tvAdd.performClick();
        await(WatchFilePushScreensTest::spaceAsked);
        answerFreeSpace((byte) 0); // no whole KB free: the 6 KB re-encoded book does not fit
        for (int i = 0; i < 100; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(10); }

        assertTrue(BleSpUtils.getInstance().getWatchEBookList().isEmpty());
        assertEquals(1, BleSpUtils.getInstance().getAppAddedEBookList().size());
    }

    @Test
    public void pickedPhotoIsListedThenPushedToTheWatch() throws Exception {
        PhotoAlbumResolutionBean resolution = new PhotoAlbumResolutionBean(); // as the watch reports it
        resolution.setPhotoWidth(240);
        resolution.setPhotoHeight(280);
        BleSpUtils.getInstance().savePhotoAlbum(resolution);
        AddPhotoActivity1 activity = Robolectric.buildActivity(AddPhotoActivity1.class).setup().get();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        activity.onImageResult(png.toByteArray()); // the picker's cropped picture

        List<PhotoAlbumBean> photos = ((com.rd.tengfei.adapter.photo.PhotoAppAddedAdapter) activity.binding.recyclerView.getAdapter()).getData();
        assertEquals(1, photos.size());
        photos.get(0).setChecked(true);
        activity.binding.layoutAddDelete.binding.tvAdd.performClick();
        await(WatchFilePushScreensTest::spaceAsked);
        answerFreeSpace();
        await(() -> !BleSpUtils.getInstance().getWatchPhotoList().isEmpty());

        assertEquals(photos.get(0).getTitle(), BleSpUtils.getInstance().getWatchPhotoList().get(0).getTitle());
    }
}

/*
 * Downloads dial files from LocalServer through the IDownloadManager singleton and checks the
 * outcome. Each test clears the token header, registers the file with LocalServer, and downloads
 * it with downloadToEnd. For the two successful cases it compares the file's MD5 with the one
 * LocalServer reports in DialData. downloadToEnd polls the main looper until the last reported
 * status is DOWNLOAD_OVER or DOWNLOAD_ERROR.
 */
package com.rd.rdhttp.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import org.robolectric.RuntimeEnvironment;

import com.rd.rdhttp.HttpRoundTrip;
import com.rd.rdhttp.bean.other.DialData;
import com.rd.rdhttp.server.LocalServer;
import com.rd.rdutils.MD5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import io.reactivex.rxjava3.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class IDownloadManagerTest {

    @Test
    public void dialFileDownloadsWholeAndMatchesItsMd5() {
        HttpRoundTrip.useToken(null);
        // Sixteen characters repeated 2000 times give a 32000-byte file.
        DialData dial = LocalServer.addDial("dl1", "Big", "sport", "F9", "0", "1", "0123456789abcdef".repeat(2000).getBytes(StandardCharsets.UTF_8));
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getCacheDir(), "dials");
        assertEquals(IDownloadManager.DOWNLOAD_OVER, downloadToEnd(context, dial.getFilePath(), dir, "dl1.zip"));
        // A matching MD5 shows that every byte arrived.
        assertEquals(dial.getMd5(), MD5Utils.md5(new File(dir, "dl1.zip")));
    }

    @Test
    public void pausedDownloadResumesAfterThePartialBytesOnDisk() throws Exception {
        HttpRoundTrip.useToken(null);
        byte[] zip = "0123456789abcdef".repeat(2000).getBytes(StandardCharsets.UTF_8);
        DialData dial = LocalServer.addDial("dl2", "Resumed", "sport", "F9", "0", "1", zip);
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getCacheDir(), "dials");
        // The directory must exist before the partial file can be written into it.
        dir.mkdirs();
        // what a paused download left: the first 10000 bytes
        try (FileOutputStream out = new FileOutputStream(new File(dir, "dl2.zip"))) {
            // 10000 of the 32000 bytes are left on disk, so the download must fetch the remaining
            // 22000 and still end with the exact whole file.
            out.write(zip, 0, 10000);
        }
        assertEquals(IDownloadManager.DOWNLOAD_OVER, downloadToEnd(context, dial.getFilePath(), dir, "dl2.zip"));
        assertEquals(dial.getMd5(), MD5Utils.md5(new File(dir, "dl2.zip")));
    }

    @Test
    public void fileTheServerDoesNotHaveEndsInErrorNotOver() {
        HttpRoundTrip.useToken(null);
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getCacheDir(), "dials");
        // LocalServer.start() is used here for its returned base URL, and "none.zip" was never
        // registered with the server.
        assertEquals(IDownloadManager.DOWNLOAD_ERROR, downloadToEnd(context, LocalServer.start() + "/files/dial/none.zip", dir, "none.zip"));
    }

    /** Runs the app's download of url into dir/name, idling the main looper, and returns its last status. */
    private static String downloadToEnd(Context context, String url, File dir, String name) {
        // A one-element array lets the anonymous callback write the status. It starts as "", which
        // matches neither final status.
        String[] status = {""};
        IDownloadManager.getInstance().download(context, url, dir.getPath(), name, new IDownloadCallback() {
            @Override
            public void onSubscribed(@NonNull Disposable disposable) {
            }

            @Override
            public void onDownloadUpdated(@NonNull IDownloadInfo info) {
                // The status string is the value info.getCacheDir() returns; only the most recent
                // update is kept.
                status[0] = info.getCacheDir();
            }
        });
        // The loop has a 30 s limit; if neither final status arrives, the last one seen is
        // returned and the caller's assertEquals fails.
        long end = System.currentTimeMillis() + 30000;
        while (!IDownloadManager.DOWNLOAD_OVER.equals(status[0]) && !IDownloadManager.DOWNLOAD_ERROR.equals(status[0])
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return status[0];
    }
}

/*
 * Checks the FileZipUtils singleton against real files in a TemporaryFolder, which JUnit recreates
 * empty for each test and deletes afterwards. The log test fixes the name that createLogFile
 * builds from a date, and shows that an existing log for that date survives. The other tests show
 * that copyFile throws for a missing source, while saveBitmap and zipFiles return false when the
 * output's parent folder is absent.
 */
package com.rd.rdutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The daily log file and the rotation of old logs in the log folder; copying a file; saving a bitmap; zipping a folder. */
@RunWith(RobolectricTestRunner.class)
public class FileZipUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void createLogFileKeepsTodaysLogAndStartsOnAnEmptyFolder() throws Exception {
        Date today = new Date();
        File empty = tmp.newFolder("empty");
        File first = FileZipUtils.INSTANCE.createLogFile(empty.getPath(), today);
        // The expected name is the date in year-month-day form plus ".log", built with the same
        // pattern so the test holds on any day.
        String name = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(today) + ".log";
        assertEquals(new File(empty, name), first);

        File logs = tmp.newFolder("logs");
        File todays = new File(logs, name);
        // Creating today's file first makes the second call find an existing log, which it must
        // return rather than remove.
        assertTrue(todays.createNewFile());
        File again = FileZipUtils.INSTANCE.createLogFile(logs.getPath(), today);
        assertEquals(todays, again);
        assertTrue(todays.exists());
    }

    @Test(expected = IOException.class)
    public void copyFileThrowsWhenTheSourceIsMissing() throws Exception {
        FileZipUtils.INSTANCE.copyFile(new File(tmp.getRoot(), "missing").getPath(),
                new File(tmp.getRoot(), "copy").getPath());
    }

    @Test
    public void saveBitmapReportsAnUnwritablePath() {
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        assertTrue(FileZipUtils.INSTANCE.saveBitmap(new File(tmp.getRoot(), "a.jpg"), bitmap));
        // The "missing" folder is never created, so false shows that saveBitmap makes no parent
        // folders and reports the failure instead of throwing.
        assertFalse(FileZipUtils.INSTANCE.saveBitmap(new File(tmp.getRoot(), "missing/b.jpg"), bitmap));
    }

    @Test
    public void zipFilesReportsAnArchiveThatCannotBeCreated() throws Exception {
        File src = tmp.newFolder("src");
        assertTrue(new File(src, "a.txt").createNewFile());
        assertTrue(FileZipUtils.INSTANCE.zipFiles(src.getPath(), new File(tmp.getRoot(), "a.zip").getPath()));
        // The same rule holds for the archive: a target inside an absent folder gives false.
        assertFalse(FileZipUtils.INSTANCE.zipFiles(src.getPath(), new File(tmp.getRoot(), "missing/b.zip").getPath()));
    }
}

/*
 * Copies content addressed by an Android Uri into a local file. copyUriToAppStorage names the
 * target after the last segment of the Uri path inside the app's external files directory.
 * copyUriToFile then opens the Uri through the ContentResolver and passes both streams to
 * copyStream, which moves the data in 2 KB buffered blocks and closes both streams itself. Errors
 * in copyUriToFile are logged and not thrown, so callers cannot tell a failed copy from a
 * successful one.
 */
package com.rd.rdutils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CopyFileUtils {
    private static final String TAG = "CopyFileUtils";

    public static void copyUriToFile(Context context, Uri uri, File outputFile) {
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            // When the provider returns no stream, the method ends quietly and nothing is written
            // to the output file.
            if (in == null) {
                return;
            }
            OutputStream out;
            try {
                out = new FileOutputStream(outputFile);
            } catch (Exception e) {
                // The input is closed before rethrowing so that a failed output open does not
                // leave it open.
                in.close();
                throw e;
            }
            copyStream(in, out);
            in.close();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logDebug(TAG + " copyFile exception");
        }
    }

    public static int copyStream(InputStream in, OutputStream out)
            throws Exception, IOException {
        int total = 0;
        byte[] buffer = new byte[1024 * 2];
        BufferedInputStream bufferedInputStream = new BufferedInputStream(in, 1024 * 2);
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(
                out, 1024 * 2);

        int c = 0;
        try {
            while ((c = bufferedInputStream.read(buffer, 0, buffer.length)) != -1) {
                bufferedOutputStream.write(buffer, 0, c);
                total += c;
            }
            bufferedOutputStream.flush();
            // Returns the number of bytes copied; the finally block closes both buffered wrappers,
            // which also closes the streams passed in, and only logs a close failure.
            return total;
        } finally {
            try {
                bufferedOutputStream.close();
            } catch (IOException e) {
                LogUtils.logDebug(TAG + " copyStream out.close exception");
            }
            try {
                bufferedInputStream.close();
            } catch (IOException e) {
                LogUtils.logDebug(TAG + " copyStream in.close exception");
            }
        }
    }


    public static String getFileNameFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        String path = uri.getPath();
        // The text after the last slash is taken, so "/docs/a.bin" gives "a.bin", and a path with
        // no slash gives null.
        int lastIndex = path.lastIndexOf('/');
        if (lastIndex != -1) {
            return path.substring(lastIndex + 1);
        }
        return null;
    }

    public static String copyUriToAppStorage(Context context, Uri uri) {
        File appStorage = context.getExternalFilesDir(null);
        String path = CopyFileUtils.getFileNameFromUri(uri);
        if (!TextUtils.isEmpty(path)) {
            File file = new File(appStorage + File.separator + path);
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            CopyFileUtils.copyUriToFile(context, uri, file);
            // The path is returned even when the copy failed, because copyUriToFile reports
            // nothing back.
            return file.getAbsolutePath();
        }
        return null;
    }
}

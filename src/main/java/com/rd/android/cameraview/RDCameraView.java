/*
 * Extends the base camera view so that each still capture is gated, decoded, rotated or mirrored
 * for the current facing, and written into the shared image collection. takePicture closes the
 * isTakeAndSaveComplete gate, starts the base capture and plays a shutter sound. savePhotoAlbum,
 * given the captured bytes, decodes them, applies adjustPhotoRotateAndScale when
 * getPictureOrientation is non-negative, and saves the result. On Android R and later it uses a
 * pending MediaStore insert; on earlier versions it writes a file and calls insertImage. It then
 * reopens the gate. Preview frames go to an optional OnPreviewCallback, and registering one also
 * turns on frame delivery.
 */
package com.rd.android.cameraview;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.rd.rdutils.FileUtils;
import com.rd.rdutils.ImageUtils;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.music.PlayCamera;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class RDCameraView extends BaseCameraView {
    /**
     * Gate for takePicture: set false when a capture starts and back to true only after
     * savePhotoAlbum saves or fails to decode, or the view is destroyed.
     */
    private boolean isTakeAndSaveComplete = true;

    /**
     * Frames that arrive without dimensions are ignored; only the width/height overload reaches
     * onPreviewCallback.
     */
    @Override
    public void onPreviewByteBack(@NonNull CameraView view, @NonNull byte[] data) {

    }

    @Override
    public void onPreviewByteBack(@NonNull CameraView view, @NonNull byte[] data, int width, int height) {
        // With no listener registered, the frame is simply dropped.
        if (onPreviewCallback != null) {
            onPreviewCallback.onPreview(width, height, data);
        }
    }

    public void setOnPreviewCallback(OnPreviewCallback onPreviewCallback) {
        this.onPreviewCallback = onPreviewCallback;
        // Registering also switches on preview byte delivery in the base class; passing null still
        // enables it, but frames are then dropped at the null check.
        enablePhotoPreview();
    }

    private OnPreviewCallback onPreviewCallback;
    private final Context context;
    private final PlayCamera playCamera;

    public RDCameraView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        // Shutter sound player, used by takePicture and released in onDestroy.
        playCamera = new PlayCamera(context);
    }

    /**
     * Facing 0 is treated as the back camera; any other facing also gets a horizontal mirror after
     * the rotation about the bitmap centre.
     */
    private Bitmap adjustPhotoRotateAndScale(Bitmap bitmap, int orientationDegree) {
        boolean isFacingBack = getFacing() == 0;
        LogUtils.logDebug("adjustPhotoRotateAndScale() orientationDegree:" + orientationDegree);
        Matrix matrix = new Matrix();
        matrix.setRotate(orientationDegree, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
        // 非后置摄像头需要镜像翻转
        if (!isFacingBack) {
            matrix.postScale(-1, 1);
        }
        float px = (float) bitmap.getHeight();
        float py = orientationDegree == 90 ? 0 : (float) bitmap.getWidth();
        float[] values = new float[9];
        matrix.getValues(values);
        // Moves the translation so it ends at exactly (height, py), where py is 0 for 90 degrees
        // and the width otherwise; for a 4000x3000 bitmap at 90 that gives (3000, 0), and at 270
        // it gives (3000, 4000).
        matrix.postTranslate(px - values[Matrix.MTRANS_X], py - values[Matrix.MTRANS_Y]);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * After 500 ms on the view's queue, cuts the extension at the last dot ("IMG_x.jpg" becomes
     * "IMG_x") and deletes duplicates of that base name in path; a name with no dot makes
     * substring throw.
     */
    private void delRedupliImage(String path, String fileName) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ImageUtils.deleteDuplicateFiles(path, fileName.substring(0, fileName.lastIndexOf(".")));
            }
        }, 500);
    }

    /**
     * The timestamp has one-second resolution, so two calls within the same second return the same
     * name.
     */
    private String getFileName() {
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // 获取当前时间对象
        Date currentTime = new Date();
        // 格式化当前时间
        String timestamp = timeStampFormat.format(currentTime);
        String fileName = "IMG_" + timestamp + ".jpg";
        return fileName;
    }

    /**
     * Returns the Pictures folder under FileUtils.getDumpDir, creating it and any missing parents
     * on first use.
     */
    private File getOutputMediaFile() {
        File mediaStorageDir = new File(FileUtils.getDumpDir(context) + "/Pictures/");
        // create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        return mediaStorageDir;
    }

    /**
     * Pre-R path: writes the bitmap into the dump folder, then has insertImage copy that file into
     * the gallery. A FileNotFoundException is only printed, and the scan broadcast is still sent.
     */
    private void saveImageToGallery(Bitmap bitmap) {
        File storageDir = getOutputMediaFile();
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // 获取当前时间对象
        Date currentTime = new Date();
        // 格式化当前时间
        String timestamp = timeStampFormat.format(currentTime);
        String fileName = "IMG_" + timestamp + ".jpg";
        File file = new File(storageDir, fileName);
        ImageUtils.saveBitmapIfAbsent(bitmap, storageDir.getAbsolutePath(), fileName, false);
        try {
            ContentResolver contentResolver = context.getContentResolver();
            MediaStore.Images.Media.insertImage(contentResolver, file.getAbsolutePath(), fileName, "description");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // getUriForFile needs a FileProvider declared with the authority "<package>.fileProvider";
        // otherwise it throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        sendBroadcastSyncFile(uri);
    }

    /**
     * Inserts the row with IS_PENDING 1 and an expiry one day ahead, so the half-written image
     * stays hidden from other apps. After the JPEG is written at quality 100, both are cleared to
     * publish it. The DATE_* columns take seconds, hence the division by 1000.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    private void saveImageToGallery2(Bitmap srcBmp) {
        final long current = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, getFileName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_ADDED, current / 1000);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, current / 1000);
        values.put(MediaStore.Images.Media.DATE_EXPIRES, (current + TimeUnit.DAYS.toMillis(1)) / 1000);
        values.put(MediaStore.Images.Media.IS_PENDING, 1);

        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                if (!srcBmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                    throw new IOException("Failed to compress");
                }
            }
            values.clear();
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            values.putNull(MediaStore.Images.Media.DATE_EXPIRES);
            resolver.update(uri, values, null, null);
            sendBroadcastSyncFile(uri);
        } catch (IOException e) {
            // Any write failure, including compress returning false, deletes the pending row so no
            // empty entry is left behind.
            resolver.delete(uri, null);
        }
    }

    /**
     * Writes the raw bytes unchanged, with no rotation or mirroring. RELATIVE_PATH is set only on
     * Q and later, where that column exists.
     */
    private void saveTest(byte[] data) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DESCRIPTION, "This is an qr image");
        values.put(MediaStore.Images.Media.DISPLAY_NAME, getFileName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.TITLE, "Image.jpg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/");
        }
        Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = context.getContentResolver();
        Uri insertUri = resolver.insert(external, values);
        OutputStream os = null;
        try {
            if (insertUri != null) {
                os = resolver.openOutputStream(insertUri);
            }
            if (os != null) {
                os.write(data);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        sendBroadcastSyncFile(insertUri);
    }

    private void sendBroadcastSyncFile(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(uri);
        getContext().sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        LogUtils.logDebug("onDestroy");
        super.onDestroy();
        // Reopens the gate so takePicture is not left blocked by a capture whose bytes never
        // reached savePhotoAlbum.
        isTakeAndSaveComplete = true;
        if (playCamera != null) {
            playCamera.release();
        }
    }

    /**
     * Saves the picture to gallery.
     *
     * @param data the picture data
     */
    public void savePhotoAlbum(byte[] data) {
        Bitmap bitmap = null;
        int sdkInt = Build.VERSION.SDK_INT;
        LogUtils.logWarn("RDCameraView  Build.VERSION.SDK_INT:" + sdkInt);
        // A negative orientation skips rotation and mirroring, and the bitmap is saved as decoded.
        int orientation = getPictureOrientation();
        if (orientation >= 0) {
            Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bmp != null) {
                bitmap = adjustPhotoRotateAndScale(bmp, orientation);
                // The transformed copy is kept and the source decode is recycled at once to free
                // its memory.
                bmp.recycle();
            }
        } else {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        // A failed decode reopens the gate without saving, so a new capture can start.
        if (bitmap == null) {
            isTakeAndSaveComplete = true;
            return;
        }
        if (sdkInt >= Build.VERSION_CODES.R) {
            LogUtils.logDebug("saveImageToGallery2");
            saveImageToGallery2(bitmap);
        } else {
            LogUtils.logDebug("saveImageToGallery");
            saveImageToGallery(bitmap);
        }
        bitmap.recycle();
        // The gate reopens only after the save and the recycle, so takePicture refuses new
        // captures until this save finishes.
        isTakeAndSaveComplete = true;
    }

    @Override
    public void takePicture() {
        // Calls made while a capture is in flight are ignored; the sound plays only after the base
        // capture call returns.
        if (isTakeAndSaveComplete) {
            isTakeAndSaveComplete = false;
            super.takePicture();
            playCamera.playSound(true);
        }
    }

    public interface OnPreviewCallback {
        /**
         * Called when a preview frame is ready.
         *  @param width  width of the frame data.
         * @param height height of the frame data.
         * @param data   矩阵类型是NV21，是YUV420的一种
         */
        void onPreview(int width, int height, byte[] data);
    }
}

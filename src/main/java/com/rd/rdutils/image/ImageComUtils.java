/*
 * Shrinks images toward a byte limit by re-encoding them at lower quality. Callers configure the
 * limit and target size through chained setters, then call a start method. That method stores the
 * callback and runs one of three strategies through RxUtils.runWithData: a binary search over
 * quality in place, a stepwise lowering in place, or a stepwise lowering into a new timestamped
 * file that replaces the source. Each strategy first decodes the image, optionally resizing it,
 * and reports the final path, or an empty string on failure. compressToSize works separately, on
 * an in-memory byte array.
 */
package com.rd.rdutils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rd.rdutils.DateUtils;
import com.rd.rdutils.ImageUtils;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class ImageComUtils {
    private static final String TAG = "ImageComUtils";
    /**
     * Limit in bytes that the file strategies compare file.length() against; the default 3 * 1024
     * is 3072 bytes. setMaxBytes can go below that floor, while limitMaxBytes cannot.
     */
    public int maxBytes = 3 * 1024;
    private static final int MIN_BYTES = 3 * 1024;
    /**
     * Target dimensions. While either is 0 or negative, hasValidSize is false and images are
     * decoded at full size without resizing.
     */
    public int width = 0;
    public int height = 0;

    public final boolean hasValidSize() {
        return width > 0 && height > 0;
    }

    /**
     * Creates or truncates file and encodes bitmap into it. The stream is closed in finally even
     * when compress or flush throws, and IOException reaches the caller.
     */
    public final void writeBitmap(File file, Bitmap bitmap, Bitmap.CompressFormat format, int quality)
            throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(format, quality, out);
            out.flush();
        } finally {
            out.close();
        }
    }

    /**
     * Returns sourceBytes unchanged when they already fit, null for null, empty or undecodable
     * input, and otherwise a JPEG re-encoding. The decoded bitmap is recycled before every
     * non-null return.
     */
    public final byte[] compressToSize(byte[] sourceBytes, long maxSizeKB) {

        // 1. Parameter validation
        if (sourceBytes == null || sourceBytes.length == 0) {
            return null;
        }

        // 2. Calculate max size in bytes
        long maxSizeBytes = maxSizeKB * 1024;
        int originalSize = sourceBytes.length;

        // 3. Size comparison
        if (originalSize <= maxSizeBytes) {
            return sourceBytes; // Already meets size requirement
        }

        // 4. Compression logic
        Bitmap bitmap = BitmapFactory.decodeByteArray(sourceBytes, 0, sourceBytes.length);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        // Initial compression
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        if (output.size() <= maxSizeBytes) {
            bitmap.recycle();
            return output.toByteArray();
        }

        // Try minimum quality
        output.reset();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 0, output);
        // If quality 0 is still at or over the limit, no quality can fit, so the smallest encoding
        // is returned even though it exceeds maxSizeBytes.
        if (output.size() >= maxSizeBytes) {
            bitmap.recycle();
            return output.toByteArray(); // Even smallest size is too big
        }

        // Binary search for optimal quality
        int min = 0;
        int max = 100;
        int midQuality = 0;

        // An encoding that is too large moves max to mid - 1, and one that fits moves min to mid +
        // 1. Trace from 0 and 100: mid 50 too big gives max 49, then mid 24 fits and gives min 25,
        // and so on until min reaches max or an exact size match breaks out.
        while (min < max) {
            midQuality = (min + max) / 2;
            output.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, midQuality, output);
            long currentSize = output.size();

            if (currentSize == maxSizeBytes) {
                break;
            } else if (currentSize > maxSizeBytes) {
                max = midQuality - 1;
            } else {
                min = midQuality + 1;
            }
        }

        // Final adjustment
        if (max == midQuality - 1) {
            output.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, max, output);
        }
        bitmap.recycle();
        return output.toByteArray();
    }

    /**
     * Clamps to MIN_BYTES, so limitMaxBytes(1000) stores 3072.
     */
    public ImageComUtils limitMaxBytes(int maxBytes_) {
        if (maxBytes_ < MIN_BYTES) {
            maxBytes_ = MIN_BYTES;
        }
        maxBytes = maxBytes_;
        return this;
    }

    public ImageComUtils setMaxBytes(int maxBytes) {
        this.maxBytes = maxBytes;
        return this;
    }

    /**
     * All three strategies share this field, and onComplete reads it only when it runs. Calling
     * another start method on the same instance before a job finishes therefore sends the earlier
     * result to the newer callback.
     */
    public ImageComCallback callback;


    public ImageComUtils setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * Sets the callback before launching. Calling compressFileStepwise directly reports to
     * whatever callback was stored earlier, or to none if it is null.
     */
    public void startStepwise(String filePath, ImageComCallback callback) {
        this.callback = callback;
        compressFileStepwise(filePath);
    }

    public void startBinary(String filePath, ImageComCallback callback) {
        this.callback = callback;
        compressFileBinary(filePath);
    }


    public void startNewFile(String filePath, ImageComCallback callback) {
        this.callback = callback;
        compressToNewFile(filePath);
    }

    /**
     * Overwrites the file at filePath with a re-encoding whose quality is found by binary search.
     * doInBackground returns the absolute path on success, or an empty string when decoding yields
     * null or an exception is caught; onComplete forwards its argument to the callback.
     */
    public final void compressFileBinary(String filePath) {
        RxUtils.runWithData(new RxCallbackWithData<String>() {
            @Override
            public String doInBackground(String path) {
                try {
                    Bitmap src = null;
                    if (hasValidSize()) {
                        src = ImageUtils.decodeFileSampledScaled(path, width, height);
                        // The sampled decode may not land on exact dimensions, so any mismatch is
                        // resized to width by height. A null bitmap here throws, and the catch
                        // below handles it.
                        if (src.getWidth() != width || src.getHeight() != height) {
                            src = ImageUtils.resizeBitmapSync(src, width, height);
                        }
                    } else {
                        src = ImageUtils.decodeFileWithSampleSize(path, 1);
                    }
                    File file = new File(path);
                    if (src == null) {
                        return "";
                    }
                    // The source is deleted once decoded, so from here on the only copy of the
                    // image is the bitmap in memory.
                    if (file.exists()) {
                        file.delete();
                    }
                    Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                    // Only a lowercase .png suffix picks PNG, and every other name, including
                    // .PNG, gets JPEG. PNG is lossless, so the quality argument does not change
                    // its size.
                    if (file.getName().endsWith(".png")) {
                        compressFormat = Bitmap.CompressFormat.PNG;
                    }
                    int min = 0, max = 100, mid = 0;
                    writeBitmap(file, src, compressFormat, 100);

                    // Full quality already under the limit ends the job here.
                    if (file.length() < maxBytes) {
                        return file.getAbsolutePath();
                    }
                    writeBitmap(file, src, compressFormat, 0);
                    // Searching only helps when quality 0 fits; otherwise the quality-0 file is
                    // kept as the result.
                    if (file.length() < maxBytes) {
                        // Binary search for the quality that fits maxBytes
                        while (min < max) {
                            mid = (min + max) / 2;
                            writeBitmap(file, src, compressFormat, mid);
                            if (file.length() == maxBytes) {
                                break;
                            } else if (file.length() > maxBytes) {
                                max = mid - 1;
                            } else {
                                min = mid + 1;
                            }
                        }
                        // If the last probe was too big, the file is rewritten one step lower. For
                        // example, mid 40 too big leaves max 39, and the file is rewritten at 39.
                        if (max == mid - 1) {
                            mid--;
                            writeBitmap(file, src, compressFormat, mid);
                        }
                        // Drops one more step when the file still exceeds the limit, and is
                        // skipped once mid is 1 or less.
                        if (file.length() > maxBytes && mid > 1) {
                            LogUtils.logDebug(TAG + " file.length() > maxBytes");
                            writeBitmap(file, src, compressFormat, mid - 1);
                        }
                        LogUtils.logDebug(TAG + " option:" + mid);
                    }
                    if (src != null) {
                        src.recycle();
                    }
                    return file.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public void onComplete(String newFilePath) {
                if (callback != null) {
                    callback.onComplete(newFilePath);
                }
            }
        }, filePath);
    }

    /**
     * Overwrites the file at filePath, lowering quality from 100 until it fits maxBytes or quality
     * reaches 0. It decodes and reports results the same way as compressFileBinary.
     */
    public final void compressFileStepwise(String filePath) {
        RxUtils.runWithData(new RxCallbackWithData<String>() {
            @Override
            public String doInBackground(String path) {
                try {
                    Bitmap src = null;
                    if (hasValidSize()) {
                        src = ImageUtils.decodeFileSampledScaled(path, width, height);
                        if (src.getWidth() != width || src.getHeight() != height) {
                            src = ImageUtils.resizeBitmapSync(src, width, height);
                        }
                    } else {
                        src = ImageUtils.decodeFileWithSampleSize(path, 1);
                    }
                    File file = new File(path);
                    if (src == null) {
                        return "";
                    }
                    if (file.exists()) {
                        file.delete();
                    }
                    Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                    if (file.getName().endsWith(".png")) {
                        compressFormat = Bitmap.CompressFormat.PNG;
                    }
                    int option = 100;
                    writeBitmap(file, src, compressFormat, 100);

                    // Lower the quality by 5 (by 1 at the end) until the file fits maxBytes
                    while (file.length() > maxBytes && option > 0) {
                        if (file.exists() && file.length() > maxBytes) {
                            file.delete();
                        } else {
                            break;
                        }
                        if (option <= 5) {
                            option--;
                        } else {
                            option -= 5;
                        }
                        writeBitmap(file, src, compressFormat, option);
                    }
                    return file.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public void onComplete(String newFilePath) {
                if (callback != null) {
                    callback.onComplete(newFilePath);
                }
            }
        }, filePath);
    }

    /**
     * Writes the re-encoding to a new file beside the source, using the same loop as
     * compressFileStepwise, and deletes the source only afterwards. A null decoded bitmap makes
     * writeBitmap throw, and the catch turns that into an empty result.
     */
    public final void compressToNewFile(String filePath) {
        RxUtils.runWithData(new RxCallbackWithData<String>() {
            @Override
            public String doInBackground(String path) {
                try {
                    Bitmap src = null;
                    if (hasValidSize()) {
                        src = ImageUtils.decodeFileSampledScaled(path, width, height);
                        if (src.getWidth() != width || src.getHeight() != height) {
                            src = ImageUtils.resizeBitmapSync(src, width, height);
                        }
                    } else {
                        src = ImageUtils.decodeFileWithSampleSize(path, 1);
                    }
                    File file = new File(path);
                    Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                    if (file.getName().endsWith(".png")) {
                        compressFormat = Bitmap.CompressFormat.PNG;
                    }

                    // nextInt(9000) yields 0 to 8999, so the suffix is a four-digit number from
                    // 1000 to 9999, usually keeping two files with the same timestamp apart.
                    int randomInt = new Random().nextInt(9000) + 1000;
                    // The directory is everything before the last '/', so a path with no '/' makes
                    // substring(0, -1) throw and the job return an empty string. The extension
                    // comes from compressFormat.toString().
                    String newPath = path.substring(0, path.lastIndexOf("/")) + File.separator + DateUtils.formatCompactDateTime(System.currentTimeMillis()) + "_" + randomInt + "." + compressFormat.toString();
                    File srcFile = file;
                    file = new File(newPath);
                    int option = 100;
                    writeBitmap(file, src, compressFormat, 100);

                    // Lower the quality by 5 (by 1 at the end) until the file fits maxBytes
                    while (file.length() > maxBytes && option > 0) {
                        if (file.exists() && file.length() > maxBytes) {
                            file.delete();
                        } else {
                            break;
                        }
                        if (option <= 5) {
                            option--;
                        } else {
                            option -= 5;
                        }
                        writeBitmap(file, src, compressFormat, option);
                    }
                    // The source file is removed only after the new file has been written, so both
                    // exist briefly.
                    if (srcFile.exists()) {
                        srcFile.delete();
                    }
                    return file.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public void onComplete(String newFilePath) {
                if (callback != null) {
                    callback.onComplete(newFilePath);
                }
            }
        }, filePath);
    }
}

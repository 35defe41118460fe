/*
 * Static helpers that decode, sample, recolor, scale, crop, round, composite, capture and save
 * Android bitmaps, and that convert them to JPEG, PNG, BMP and NV21 byte arrays. The decoders
 * share a two-pass pattern: a bounds-only decode fills outWidth and outHeight,
 * calculateInSampleSize picks a divisor from them, and a second decode produces the pixels. Most
 * transforms allocate a new output bitmap, draw the input onto it through a Canvas with a Paint,
 * Matrix, color filter or Porter-Duff mode, and return it. The per-pixel recolor methods instead
 * fill an int array and pass it to Bitmap.createBitmap. resizeBitmapSync blocks its caller for up
 * to two seconds while resizeBitmap runs on an RxUtils background task, and the static
 * callbackDone flag and callbackLock monitor are process-wide state reached through
 * setCallbackDone and getLock.
 */
package com.rd.rdutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.YuvImage;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.math.MathUtils;

import com.rd.rdutils.gilde.GlideTool;
import com.rd.rdutils.rxjava3.RxCallback;
import com.rd.rdutils.rxjava3.RxUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Pattern;

/**
 * 图片工具
 */
public class ImageUtils {
    /**
     * Used with matches() in isImageFileName, so the whole name must match: any prefix followed by
     * one of the listed extensions at the very end. Matching is case-sensitive and needs no dot,
     * so "photo.PNG" fails and "xpng" passes.
     */
    public static final Pattern imageFormatPattern = Pattern.compile(".*?(gif|jpeg|png|jpg|bmp)");
    /**
     * Completion flag shared by all callers. resizeBitmapSync clears it after each wait.
     */
    public static volatile boolean callbackDone = false;
    /**
     * Shared monitor returned by getLock(). All callers share this one object.
     */
    public static final Object callbackLock = new Object();

    /**
     * Two-pass decode. The first call, with inJustDecodeBounds, fills only options.outWidth and
     * outHeight and allocates no pixels, which lets calculateInSampleSize choose the divisor
     * before any pixel memory is used. Returns null when the file cannot be decoded.
     */
    public static Bitmap decodeFileSampledScaled(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Must be cleared before the second decode; if it stayed true, decodeFile would again
        // return only bounds and no bitmap.
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inDither = true;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Decodes at the caller's divisor. The decoder treats values below 1 as 1 and rounds other
     * values down to a power of two, so 3 behaves like 2.
     */
    public static Bitmap decodeFileWithSampleSize(String path, int inSampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inDither = true;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Same steps as decodeFileSampledScaled: a bounds pass, a divisor from calculateInSampleSize,
     * then a dithered ARGB_8888 decode. Returns null if the path is not a decodable image.
     */
    public static Bitmap decodeSampledFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inDither = true;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Like decodeSampledFile, but decodes to RGB_565 at 2 bytes per pixel instead of 4. This
     * halves memory and drops the alpha channel, and inDither asks the decoder to smooth the
     * banding that fewer color bits cause.
     */
    public static Bitmap dichotomyCompress(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        LogUtils.logDebug("dechotomyCompress inSampleSize:" + options.inSampleSize);
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inDither = true;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Needs options.outWidth and outHeight already filled by a bounds-only decode. It starts from
     * the rounded ratio on the less-reduced axis, then raises the divisor until the sampled pixel
     * count is at most twice the requested area. Example: 4000x3000 requested at 1000x1000 gives
     * ratios 4 and 3, so 3; 12,000,000/9 is about 1,333,333, under the 2,000,000 cap, so 3 is
     * returned.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Only when either side exceeds its request; an image already within both limits keeps
        // divisor 1 and decodes at full size.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = Math.round((float) height / (float) reqHeight);
            final int halfWidth = Math.round((float) width / (float) reqWidth);
            // The smaller ratio keeps both sampled sides near or above their requests. A ratio can
            // round to 0 when one side is far under its request; the loop then lifts it, because
            // float division by 0 gives infinity, which exceeds the cap.
            inSampleSize = Math.min(halfHeight, halfWidth);
            final float totalPixels = width * height;
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;
            // The divisor reduces both sides, so the pixel count falls with its square: divisor 2
            // keeps a quarter of the pixels.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    /**
     * 质量压缩
     */
    public static byte[] toJpegBytes(Bitmap bitmap) {
        // Quality 100 keeps the most detail JPEG allows. JPEG has no alpha channel, so
        // transparency is not kept in these bytes.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }


    /**
     * Reads only the header through a bounds-only decode. BitmapFactory leaves outWidth at -1 when
     * it cannot decode the file, so any other value means the format was recognized. An empty or
     * null path returns false before the file system is touched.
     */
    public static boolean isDecodableImage(String filePath) {
        if (StringUtils.isEmptyOrNull(filePath)) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return options.outWidth != -1;
    }

    /**
     * Draws src through a saturation matrix into a new ARGB_8888 bitmap of the same size.
     * Saturation 0 gives grayscale, 1 leaves colors unchanged, and values above 1 strengthen them.
     */
    public static Bitmap adjustSaturation(Bitmap src, float saturation) {

        ColorMatrix cm1 = new ColorMatrix();
        cm1.setSaturation(saturation);

        // cm2 starts as the identity, so after postConcat it equals cm1.
        ColorMatrix cm2 = new ColorMatrix();

        cm2.postConcat(cm1);

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm2));

        Bitmap outliner = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outliner);
        canvas.drawBitmap(src, 0, 0, paint);
        return outliner;
    }

    /**
     * Applies saturation first, then multiplies R, G and B by scale while alpha keeps a factor of
     * 1. postConcat appends each matrix after the ones already in cm3, so call order is the order
     * of application. Example: scale 0.5 halves every color channel after desaturation, which
     * darkens the image.
     */
    public static Bitmap adjustSaturationAndScale(Bitmap src, float saturation, float scale) {

        ColorMatrix cm1 = new ColorMatrix();
        cm1.setSaturation(saturation);

        ColorMatrix cm2 = new ColorMatrix();
        cm2.setScale(scale, scale, scale, 1);

        ColorMatrix cm3 = new ColorMatrix();

        cm3.postConcat(cm1);
        cm3.postConcat(cm2);

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm3));

        Bitmap outliner = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outliner);
        canvas.drawBitmap(src, 0, 0, paint);
        return outliner;
    }


    /**
     * Applies hue rotation, then saturation, then brightness scaling, in that order. Each
     * setRotate call rebuilds cm1 from scratch, so only the last one takes effect: a rotation of
     * hue degrees around the blue axis.
     */
    public static Bitmap adjustHueSaturationScale(Bitmap src, float hue, float saturation, float scale) {
        ColorMatrix cm1 = new ColorMatrix();
        cm1.setRotate(0, hue);
        cm1.setRotate(1, hue);
        cm1.setRotate(2, hue);

        ColorMatrix cm2 = new ColorMatrix();
        cm2.setSaturation(saturation);

        ColorMatrix cm3 = new ColorMatrix();
        cm3.setScale(scale, scale, scale, 1);

        ColorMatrix cmResult = new ColorMatrix();
        cmResult.postConcat(cm1);
        cmResult.postConcat(cm2);
        cmResult.postConcat(cm3);

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cmResult));
        Bitmap outliner = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outliner);
        canvas.drawBitmap(src, 0, 0, paint);

        return outliner;
    }

    /**
     * Same chain as adjustHueSaturationScale with a 1 degree rotation and saturation 1. The result
     * is mostly a brightness multiplier on R, G and B, and alpha is not scaled. computeFilterColor
     * runs the same chain on a single white pixel.
     */
    public static Bitmap scaleColors(Bitmap src, float scale) {
        ColorMatrix cm1 = new ColorMatrix();
        cm1.setRotate(0, 1);
        cm1.setRotate(1, 1);
        cm1.setRotate(2, 1);

        ColorMatrix cm2 = new ColorMatrix();
        cm2.setSaturation(1f);

        ColorMatrix cm3 = new ColorMatrix();
        cm3.setScale(scale, scale, scale, 1);

        ColorMatrix cmResult = new ColorMatrix();
        cmResult.postConcat(cm1);
        cmResult.postConcat(cm2);
        cmResult.postConcat(cm3);

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cmResult));
        Bitmap outliner = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outliner);
        canvas.drawBitmap(src, 0, 0, paint);
        return outliner;
    }

    /** A brightness scale (scaleColors) as a whole percentage: 0.8f gives 80. */
    public static int getScalePercent(float scale) {
        return Math.round(scale * 100);
    }

    /**
     * Reports which color the scaleColors filter turns white into. It draws a white Paint through
     * the same matrix chain onto a 1x1 ARGB_8888 bitmap and reads the pixel back. Keep its
     * matrices in step with scaleColors or the two will disagree. Example: scale 0.5 yields
     * roughly half-intensity gray at full alpha.
     */
    public static int computeFilterColor(float scale) {
        ColorMatrix cm1 = new ColorMatrix();
        cm1.setRotate(0, 1);
        cm1.setRotate(1, 1);
        cm1.setRotate(2, 1);

        ColorMatrix cm2 = new ColorMatrix();
        cm2.setSaturation(1f);

        ColorMatrix cm3 = new ColorMatrix();
        cm3.setScale(scale, scale, scale, 1);

        ColorMatrix cmResult = new ColorMatrix();
        cmResult.postConcat(cm1);
        cmResult.postConcat(cm2);
        cmResult.postConcat(cm3);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setColorFilter(new ColorMatrixColorFilter(cmResult));
        // One pixel is enough because drawPaint fills the whole bitmap with the filtered paint
        // color.
        Bitmap probe = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        new Canvas(probe).drawPaint(paint);
        return probe.getPixel(0, 0);
    }

    /**
     * 将bmp的有色区域变成我需要的颜色
     */
    public static Bitmap replaceColor(Bitmap sourceBitmap, int srcColor, int newColor) {
        // Compares only the RGB bits and ignores alpha. A matching pixel with nonzero alpha
        // becomes newColor exactly, including newColor's own alpha. A matching fully transparent
        // pixel keeps the array's default of 0, which is transparent black. Every other pixel is
        // copied as is. Example: with srcColor white, 0x80FFFFFF becomes newColor and 0xFF000000
        // stays black.
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        int[] array = new int[width * height];
        int sourceColor = (srcColor & 0x00ffffff);
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                int color = sourceBitmap.getPixel(i, j);
                if ((color & 0x00ffffff) == sourceColor) {
                    if ((color & 0xff000000) != 0) {
                        // The loops walk column by column, but the index j*width+i keeps the array
                        // row-major, which is the layout createBitmap(int[], width, height,
                        // config) reads.
                        array[j * width + i] = newColor;
                    }
                } else {
                    array[j * width + i] = color;
                }
            }
        }
        return Bitmap.createBitmap(array, width, height, sourceBitmap.getConfig());
    }

    /**
     * Pixels whose RGB is white are copied unchanged. Any other pixel that is not fully opaque
     * becomes white at its own alpha. Opaque non-white pixels keep the array default of 0,
     * transparent. Example: 0x80FF0000 becomes 0x80FFFFFF, and 0xFF00FF00 becomes 0x00000000.
     */
    public static Bitmap toWhiteMask(Bitmap sourceBitmap) {
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        int[] array = new int[width * height];
        int red = Color.red(Color.WHITE);
        int green = Color.green(Color.WHITE);
        int blue = Color.blue(Color.WHITE);
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                int color = sourceBitmap.getPixel(i, j);
                if ((color & 0x00ffffff) == (Color.WHITE & 0x00ffffff)) {
                    array[j * width + i] = color;
                } else {
                    int alpha = Color.alpha(color);
                    if (alpha != 255) {
                        array[j * width + i] = Color.argb(alpha, red, green, blue);
                    }
                }
            }
        }
        return Bitmap.createBitmap(array, width, height, sourceBitmap.getConfig());
    }

    /**
     * 将所有像素替换为指定颜色，保留原透明度
     */
    public static Bitmap tintBitmap(Bitmap bitmap, int color) {
        // Only the RGB of color is used; each output pixel takes its alpha from the matching
        // source pixel, so the color's own alpha is ignored.
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int[] array = new int[bitmap.getWidth() * bitmap.getHeight()];
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int index = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // With y in the outer loop and x in the inner loop, index always equals y*width+x,
                // the row-major order createBitmap expects.
                array[index] = Color.argb(Color.alpha(bitmap.getPixel(x, y)), red, green, blue);
                index++;
            }
        }
        return Bitmap.createBitmap(array, width, height, bitmap.getConfig());
    }

    /**
     * 叠加两张图：上层不透明处取上层颜色，其余处取底图颜色并带上上层的透明度
     */
    public static Bitmap mergeByAlpha(Bitmap base, Bitmap overlay) {
        // The output covers only the top-left area both images share, so each side is the smaller
        // of the two sizes.
        int width = Math.min(overlay.getWidth(), base.getWidth());
        int height = Math.min(overlay.getHeight(), base.getHeight());
        int[] array = new int[width * height];
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                int overlayColor = overlay.getPixel(i, j);
                int baseColor = base.getPixel(i, j);
                int alpha = overlayColor & 0xff000000;
                if (alpha == 0xff000000) {
                    array[j * width + i] = overlayColor;
                } else {
                    // OR places the overlay's alpha bits onto the base pixel. OR cannot clear
                    // bits, so the resulting alpha is never below either input alpha. Example:
                    // base 0x80112233 with overlay alpha 0x40 gives 0xC0112233.
                    array[j * width + i] = baseColor | alpha;
                }
            }
        }
        return Bitmap.createBitmap(array, width, height, base.getConfig());
    }

    /**
     * Builds the merged image with mergeByAlpha, then paints base at the origin and the merged
     * image over it, on a canvas the size of the merged image. Any part of base outside that
     * overlap is clipped.
     */
    public static Bitmap mergeAndOverlay(Bitmap base, Bitmap overlay) {
        Bitmap merged = mergeByAlpha(base, overlay);
        int width = merged.getWidth();
        merged.getHeight();
        Bitmap output = Bitmap.createBitmap(merged.getWidth(), merged.getHeight(), merged.getConfig());
        Canvas canvas = new Canvas(output);
        canvas.drawBitmap(base, new Matrix(), null);
        Matrix matrix = new Matrix();
        matrix.postScale(1f, 1f);
        // The identity-scale matrix gives scaled the same size as merged, so the horizontal offset
        // on the next line works out to 0.
        Bitmap scaled = Bitmap.createBitmap(merged, 0, 0, width, merged.getHeight(), matrix, false);
        canvas.drawBitmap(scaled, (width - scaled.getWidth()) / 2, 0, null);
        return output;
    }

    /**
     * 按遮罩图的透明度裁剪原图
     */
    public static Bitmap applyMask(Bitmap source, Bitmap mask) {
        // DST_IN keeps the source already drawn only where the mask has alpha, multiplying source
        // alpha by mask alpha; the mask's colors are ignored. Both images are drawn at the origin,
        // so they align at their top-left corners, and the output takes the source's size.
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(source, 0, 0, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, 0, 0, paint);
        return output;
    }

    /**
     * Takes the larger of the two scale factors so the source covers the whole target, anchored at
     * the top-left; anything past the right or bottom edge is cut off by the canvas bounds.
     * Example: 200x100 into 100x100 gives factors 0.5 and 1, so scale 1 shows the left 100x100.
     * Non-positive targets return the source object itself.
     */
    public static Bitmap scaleToCoverArgb(Bitmap source, int toWidth, int toHeight) {
        if (toWidth > 0 && toHeight > 0) {
            int srcWidth = source.getWidth();
            int srcHeight = source.getHeight();
            float scaleX = toWidth * 1.0f / srcWidth;
            float scaleY = toHeight * 1.0f / srcHeight;
            float scale = (scaleX < scaleY) ? scaleY : scaleX;

            Matrix m = new Matrix();
            m.postScale(scale, scale, 0, 0);
            Bitmap outliner = Bitmap.createBitmap(toWidth, toHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(outliner);
            canvas.drawBitmap(source, m, new Paint());
            return outliner;
        }
        return source;
    }

    /**
     * 等比缩放至完全放入目标尺寸
     */
    public static Bitmap scaleToFitRgb(Bitmap source, int toWidth, int toHeight) {
        // The smaller factor makes the whole source fit, anchored at the top-left, and the
        // leftover strip at the right or bottom is not drawn. RGB_565 has no alpha. Example:
        // 200x100 into 100x100 gives scale 0.5, a 100x50 image at the top.
        if (toWidth > 0 && toHeight > 0) {
            int srcWidth = source.getWidth();
            int srcHeight = source.getHeight();
            float scaleX = toWidth * 1.0f / srcWidth;
            float scaleY = toHeight * 1.0f / srcHeight;
            float scale = (scaleX < scaleY) ? scaleX : scaleY;

            Matrix m = new Matrix();
            m.postScale(scale, scale, 0, 0);
            Bitmap outliner = Bitmap.createBitmap(toWidth, toHeight, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(outliner);
            canvas.drawBitmap(source, m, new Paint());
            return outliner;
        }
        return source;
    }

    /**
     * 等比缩放至完全放入目标尺寸
     */
    public static Bitmap scaleToFitArgb(Bitmap source, int toWidth, int toHeight) {
        // Same as scaleToFitRgb but into ARGB_8888, so the output keeps the source's alpha.
        if (toWidth > 0 && toHeight > 0) {
            int srcWidth = source.getWidth();
            int srcHeight = source.getHeight();
            float scaleX = toWidth * 1.0f / srcWidth;
            float scaleY = toHeight * 1.0f / srcHeight;
            float scale = (scaleX < scaleY) ? scaleX : scaleY;

            Matrix m = new Matrix();
            m.postScale(scale, scale, 0, 0);
            Bitmap outliner = Bitmap.createBitmap(toWidth, toHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(outliner);
            canvas.drawBitmap(source, m, new Paint());
            return outliner;
        }
        return source;
    }

    /**
     * Measures with UNSPECIFIED so the view takes its preferred size, lays it out at that size,
     * then reads the drawing cache. The returned bitmap is the view's own cache bitmap, so it
     * follows the cache's lifetime rather than being a separate copy.
     */
    public static Bitmap viewToBitmap(View view) {
        //测量使得view指定大小
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(measuredWidth, measuredHeight);

        //调用layout方法布局后，可以得到view的尺寸大小
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        view.buildDrawingCache();

        return view.getDrawingCache();
    }

    /**
     * 图片自由拉伸
     */
    public static Bitmap stretchBitmap(Bitmap source, int toWidth, int toHeight) {
        // Uses independent X and Y factors, so the target is filled exactly and the aspect ratio
        // is not kept. Example: 100x50 to 100x100 doubles only the height.
        if (toWidth > 0 && toHeight > 0) {
            int srcWidth = source.getWidth();
            int srcHeight = source.getHeight();
            float scaleX = toWidth * 1.0f / srcWidth;
            float scaleY = toHeight * 1.0f / srcHeight;

            Matrix m = new Matrix();
            m.postScale(scaleX, scaleY, 0, 0);
            Bitmap outliner = Bitmap.createBitmap(toWidth, toHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(outliner);
            canvas.drawBitmap(source, m, new Paint());
            return outliner;
        }
        return source;
    }

    /**
     * Same two-pass decode as decodeSampledFile, reading from an in-memory buffer instead of a
     * path; returns null if the bytes are not a recognized image.
     */
    public static Bitmap decodeSampledBytes(byte[] buffer, int reqWidth,
                                            int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(buffer, 0, buffer.length, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inDither = true;
        return BitmapFactory.decodeByteArray(buffer, 0, buffer.length, options);

    }

    /**
     * 将ImageView图片中的白色替换为指定颜色
     */
    public static Bitmap roundImageView(ImageView imageView, int color) {
        // Throws ClassCastException when the ImageView holds anything other than a BitmapDrawable,
        // and NullPointerException when it holds no drawable. The view's bitmap is not modified;
        // replaceColor builds a new one.
        BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
        Bitmap bitmap = drawable.getBitmap();
        bitmap = ImageUtils.replaceColor(bitmap, Color.WHITE, color);
        return bitmap;
    }

    /**
     * Fills a rounded rectangle the same size as the source with a BitmapShader of it, so pixels
     * outside the corner arcs stay transparent. PIXELS is used as both the x and the y corner
     * radius. The identity matrix leaves the shader unscaled, and null input throws before any
     * allocation.
     */
    public static Bitmap roundCornerBitmap(final Bitmap pBitmap,
                                           final int PIXELS) {
        if (pBitmap == null) {
            throw new NullPointerException("Bitmap can't be null");
        }

        final Matrix matrix = new Matrix();
        final float scale = 1.0f;
        matrix.setScale(scale, scale);

        final Shader bitmapShader = new BitmapShader(pBitmap, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);
        bitmapShader.setLocalMatrix(matrix);

        final Bitmap roundCornerBitmap = Bitmap.createBitmap(pBitmap.getWidth(),
                pBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas bitmapCanvas = new Canvas(roundCornerBitmap);

        final Paint bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setShader(bitmapShader);

        final RectF bitmapRect = new RectF(0, 0, pBitmap.getWidth(),
                pBitmap.getHeight());

        bitmapCanvas.drawRoundRect(bitmapRect, (float) PIXELS, (float) PIXELS,
                bitmapPaint);

        return roundCornerBitmap;
    }

    /**
     * 缩放到目标尺寸并裁剪圆角
     */
    public Bitmap roundCornerScaledBitmap(Bitmap bitmap, int toWidth, int toHeight, int radius) {
        // An instance method, unlike the rest, so callers need an ImageUtils object. The shader
        // matrix stretches the source by separate X and Y factors so it exactly covers toWidth by
        // toHeight before the rounded rectangle is filled. Example: 200x100 to 100x100 uses
        // factors 0.5 and 1.
        if (bitmap == null) {
            throw new NullPointerException("Bitmap can't be null");
        }
        float width = toWidth;
        float scaleX = width * 1.0f / bitmap.getWidth();
        float scaleY = toHeight * 1.0f / bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY);
        Shader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapShader.setLocalMatrix(matrix);
        Bitmap output = Bitmap.createBitmap(toWidth, toHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(bitmapShader);
        RectF rect = new RectF(0, 0, width, toHeight);
        canvas.drawRoundRect(rect, (float) radius, (float) radius, paint);
        return output;
    }

    /**
     * Decodes the whole buffer at full size into RGB_565, with no bounds or sampling pass; returns
     * null when the bytes are not a decodable image.
     */
    public static Bitmap decodeRgb565(byte[] buffer) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inDither = true;
        return BitmapFactory.decodeByteArray(buffer, 0, buffer.length, options);

    }

    /**
     * Decodes the full buffer at full resolution; returns null when the bytes are not a recognized
     * image.
     */
    public static Bitmap decodeArgb8888(byte[] buffer) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inDither = true;
        return BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
    }

    /**
     * 将Bitmap转换为NV21格式的字节数组
     */
    public static byte[] bitmapToNv21(@NonNull Bitmap bitmap) {
        // Packs pixels as NV21: a full-resolution luma plane of width*height bytes, followed by
        // interleaved V,U pairs, one per 2x2 block, for width*height*3/2 bytes in all. Each sample
        // uses fixed-point integer formulas: adding 128 before >>8 rounds the divide by 256, then
        // luma is offset by 16 and chroma by 128 and the result is clamped to a byte. Chroma comes
        // from the top-left pixel of each block, not an average.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int frameSize = width * height;
        int[] argb = new int[frameSize];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        byte[] nv21 = new byte[frameSize * 3 / 2];
        int evenWidth = width & ~1;
        int evenHeight = height & ~1;
        for (int j = 0; j < evenHeight; j++) {
            for (int i = 0; i < evenWidth; i++) {
                int index = j * evenWidth + i;
                int color = argb[index];
                int r = color >> 16 & 0xff;
                int g = color >> 8 & 0xff;
                int b = color & 0xff;
                nv21[index] = (byte) MathUtils.clamp((r * 66 + g * 129 + b * 25 + 128 >> 8) + 16, 16, 255);
                if (j % 2 == 0 && i % 2 == 0) {
                    int u = MathUtils.clamp((r * -38 - g * 74 + b * 112 + 128 >> 8) + 128, 0, 255);
                    int v = MathUtils.clamp((r * 112 - g * 94 - b * 18 + 128 >> 8) + 128, 0, 255);
                    // NV21中色度按V、U顺序交错存放
                    int uvIndex = j / 2 * evenWidth + frameSize + i;
                    nv21[uvIndex] = (byte) v;
                    nv21[uvIndex + 1] = (byte) u;
                }
            }
        }
        return nv21;
    }

    /**
     * 将Bitmap保存为bmp格式的图片。
     */
    public static void saveBmp(Bitmap bitmap, String directory, String fileName, boolean deleteOldOne) {
        // Writes a 24-bit uncompressed BMP: a 14-byte file header, a 40-byte info header, then
        // bottom-up BGR rows from pixelsToBgrBytes. With deleteOldOne the whole directory and
        // everything in it is removed first; otherwise only a file with the same name is deleted.
        // Failures are printed and swallowed, so the caller cannot tell whether the file was
        // written.
        File bmpDir = new File(directory);
        if (bmpDir.exists()) {
            if (deleteOldOne) {
                FileUtils.deleteRecursively(bmpDir);
            } else {
                File oldFile = new File(directory, fileName);
                if (oldFile.exists()) {
                    oldFile.delete();
                }
            }
        }
        if (!bmpDir.exists())
            bmpDir.mkdirs();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] rgbs = new int[width * height];
        bitmap.getPixels(rgbs, 0, width, 0, 0, width, height);
        byte[] rgbBytes = pixelsToBgrBytes(rgbs, width, height);
        byte[] header = createBmpFileHeader(rgbBytes.length);
        byte[] infos = createBmpInfoHeader(width, height);
        // 54 is the 14-byte file header plus the 40-byte info header; they are copied to offsets 0
        // and 14, and pixel data starts at 54.
        byte[] buffer = new byte[54 + rgbBytes.length];
        System.arraycopy(header, 0, buffer, 0, header.length);
        System.arraycopy(infos, 0, buffer, 14, infos.length);
        System.arraycopy(rgbBytes, 0, buffer, 54, rgbBytes.length);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(directory, fileName));
            fos.write(buffer);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != fos) {
                try {
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * BMP文件头
     */
    public static byte[] createBmpFileHeader(int bodyDateSize) {
        // Little-endian layout: the size field holds bodyDateSize as given, the next four bytes
        // are reserved zeros, and the last four give the offset where pixel data begins, matching
        // the 54-byte header saveBmp builds.
        byte[] bitmapFileHeader = new byte[]{
                //Signature：2字节文件类型：位图文件（bmp）一般常见的是“BM”
                0x42, 0x4d,
                //Size：4字节整型，此处写入的是像素数据的大小
                (byte) (bodyDateSize & 0xff),
                (byte) ((bodyDateSize >> 8) & 0xff),
                (byte) ((bodyDateSize >> 16) & 0xff),
                (byte) ((bodyDateSize >> 24) & 0xff),
                0x00, 0x00, 0x00, 0x00, 0x36, 0x00, 0x00, 0x00};
        return bitmapFileHeader;
    }

    /**
     * Width and height are written little-endian by shifting 8 bits per byte. A positive height
     * tells readers the rows are stored bottom-up, the order pixelsToBgrBytes produces.
     */
    public static byte[] createBmpInfoHeader(int width, int height) {
        byte[] bitmapInfoHeader = new byte[]{
                //区块大小：占4个字节，说明此构造的大小，为常数0x00000028（40）
                0x28, 0x00, 0x00, 0x00,
                //图片的宽（以像素为单位）：占4个字节
                (byte) (width & 0xff),
                (byte) ((width >> 8) & 0xff),
                (byte) ((width >> 16) & 0xff),
                (byte) ((width >> 24) & 0xff),
                //图片的高（以像素为单位）：占4个字节
                (byte) (height & 0xff),
                (byte) ((height >> 8) & 0xff),
                (byte) ((height >> 16) & 0xff),
                (byte) ((height >> 24) & 0xff),
                //图片的位面数：占两个字节，必须为1
                0x01, 0x00,
                //灰度值：占两个字节，表示像素点，通常采用的是24位
                0x18, 0x00,
                //压缩方式：0为不压缩
                0x00, 0x00, 0x00, 0x00,
                //位图的大小，该数为一个4的倍数，以字节为单位：这里显示为0
                0x00, 0x00, 0x00, 0x00,
                //水平分辨率（象素/米）：480
                (byte) 0xe0, 0x01, 0x00, 0x00,
                //垂直分辨率（象素/米）：770
                0x02, 0x03, 0x00, 0x00,
                //说明使用的颜色数，如果为0，则说明使用所有调色板项
                0x00, 0x00, 0x00, 0x00,
                //说明重要的颜色数，如果是0，则所有颜色都是重要的
                0x00, 0x00, 0x00, 0x00};
        return bitmapInfoHeader;
    }

    /**
     * Returns 3 bytes per pixel in B, G, R order, with the bottom row first and each row left to
     * right, padded to a multiple of 4 bytes. pixels.length must equal width*height.
     */
    public static byte[] pixelsToBgrBytes(int[] pixels, int width, int height) {
        int size = pixels.length;
        System.out.println(pixels.length);
        // Each row is padded to a multiple of 4 bytes: width 5 needs 15 bytes, which rounds up to
        // 16.
        int rowSize = (width * 3 + 3) / 4 * 4;
        byte[] rgb = new byte[rowSize * height];
        int offset = pixels.length - 1;
        int step = width;
        int j = 0;
        // 从最后一行开始倒序写入，BMP按自下而上存储
        for (int i = offset; i >= step - 1; ) {
            int end = i;
            int start = i -= width;
            for (int k = start + 1; k <= end; k++) {
                int col = pixels[k];
                rgb[j++] = (byte) col; //blue
                rgb[j++] = (byte) (col >> 8); //green
                rgb[j++] = (byte) (col >> 16); //red
            }
            // Skips the row's padding bytes, which stay 0 from array allocation.
            j += rowSize - width * 3;
        }
        return rgb;
    }

    public static byte[] toEmptyBytes(Bitmap bitmap) {
        return new byte[0];
    }

    /**
     * PNG is lossless and ignores the quality argument; alpha is kept.
     */
    public static byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * 质量压缩
     */
    public static byte[] toJpegBytesWithQuality(Bitmap bitmap, int quality) {
        // quality runs from 0 to 100; higher values keep more detail and produce more bytes, and
        // Bitmap.compress rejects values outside that range.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        return baos.toByteArray();
    }

    /**
     * 将bmp图片转换为byte数组
     */
    public static byte[] toBmpBytes(Bitmap bitmap) {
        // Builds a 24-bit BMP in memory: a 54-byte header holding the total array length, the data
        // offset, the info size, width, height, one plane and 24 bits per pixel, followed by rows
        // written last row first in B, G, R order. Header bytes not set here stay 0. Null input
        // returns null.
        if (null == bitmap) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int bmpWidth = width * 3 + width % 4;
        int bmpHeight = height;
        int dataSize = bmpWidth * bmpHeight;
        int headSize = 54;
        int infoSize = 40;
        byte[] head = new byte[headSize + dataSize];
        // 信息头head
        head[0] = (byte) 'B';
        head[1] = (byte) 'M';
        head[2] = (byte) (head.length & 0xFF);
        head[3] = (byte) ((head.length >> 8) & 0xFF);
        head[4] = (byte) ((head.length >> 16) & 0xFF);
        head[5] = (byte) ((head.length >> 24) & 0xFF);
        head[10] = (byte) headSize;
        // 信息头info
        head[14] = (byte) infoSize;
        head[18] = (byte) (width & 0xFF);
        head[19] = (byte) ((width >> 8) & 0xFF);
        head[20] = (byte) ((width >> 16) & 0xFF);
        head[21] = (byte) ((width >> 24) & 0xFF);
        head[22] = (byte) (height & 0xFF);
        head[23] = (byte) ((height >> 8) & 0xFF);
        head[24] = (byte) ((height >> 16) & 0xFF);
        head[25] = (byte) ((height >> 24) & 0xFF);
        head[26] = 1;
        head[28] = 24;
        byte[] data = new byte[dataSize];
        for (int i = height - 1; i >= 0; i--) {
            // 每行按补齐后的行宽存放，最后一行在前
            int rowStart = (height - 1 - i) * bmpWidth;
            for (int j = 0; j < width; j++) {
                int rgb = bitmap.getPixel(j, i);
                int R = Color.red(rgb);
                int G = Color.green(rgb);
                int B = Color.blue(rgb);
                // Each pixel takes 3 bytes from the row start, so column 2 writes bytes 6, 7 and 8
                // of its row.
                int pos = rowStart + j * 3;
                data[pos] = (byte) B;
                data[pos + 1] = (byte) G;
                data[pos + 2] = (byte) R;
            }
        }
        System.arraycopy(data, 0, head, headSize, data.length);
        return head;
    }

    /**
     * Produces a bitmap of about targetWidth x targetHeight that covers the target: it scales by
     * the larger factor and crops the excess equally from both sides. Non-positive targets or an
     * exact size match return src itself, and a failing createBitmap returns null. Crop sizes are
     * truncated to int, so the result can be a pixel short.
     */
    public static Bitmap matrixBitmapCenter(Bitmap src, int targetWidth, int targetHeight) {
        if (targetWidth <= 0 || targetHeight <= 0) {
            return src;
        }

        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        if (srcWidth == targetWidth && srcHeight == targetHeight) {
            return src;
        }
        LogUtils.logDebug("matrixBitmapCenter srcWidth:" + srcWidth + " srcHeight:" + srcHeight + " targetWidth:" + targetWidth + " targetHeight:" + targetHeight);
        Matrix matrix = new Matrix();
        float scaleX = targetWidth * 1.0f / srcWidth;
        float scaleY = targetHeight * 1.0f / srcHeight;

        float x = 0, y = 0;
        // When the source is at least as large on both axes, crop and scale happen in one
        // createBitmap call: the crop is in source pixels and the matrix scales it. Example:
        // 400x200 to 100x100 gives factors 0.25 and 0.5; 0.5 wins, x = (400 - 100/0.5)/2 = 100, so
        // the central 200x200 is scaled to 100x100.
        if (srcWidth >= targetWidth && srcHeight >= targetHeight) {
            //以宽高中缩放比例大的一边为主，便于被填充
            if (scaleX < scaleY) {
                //则y为0，x有一个真实目标偏移量
                x = (srcWidth - targetWidth / scaleY) / 2;
                scaleX = scaleY;
            } else {
                //则x为0，y有一个真实目标偏移量
                y = (srcHeight - targetHeight / scaleX) / 2;
            }

            matrix.postScale(scaleX, scaleX);

            int left = (int) x;
            int top = (int) y;
            int cropWidth = (int) (srcWidth - 2 * x);
            int cropHeight = (int) (srcHeight - 2 * y);

            try {
                return Bitmap.createBitmap(src, left, top, cropWidth, cropHeight, matrix, false);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logDebug("matrixBitmapCenter exception:" + e.getMessage());
                return null;
            }
        }

        // From here on the whole source is scaled first and cropped afterwards, so x and y are
        // offsets in the scaled image. Example: 50x40 to 100x100 gives factors 2 and 2.5; 2.5
        // wins, the scaled image is 125x100, and x = (125 - 100)/2 = 12.5 trims each side.
        if (srcWidth < targetWidth && srcHeight < targetHeight) {
            //以宽高中缩放比例大的一边为主，便于被填充
            if (scaleX < scaleY) {
                //则y为0，x有一个真实目标偏移量
                scaleX = scaleY;
                x = (srcWidth * scaleY - targetWidth) / 2;
            } else {
                //则x为0，y有一个真实目标偏移量
                y = (srcHeight * scaleX - targetHeight) / 2;
            }
        } else if (srcWidth >= targetWidth) {
            if (srcHeight < targetHeight) {
                // Wider than the target but shorter: scaleY is above 1 and wins, and the extra
                // width is cropped. Example: 300x50 to 100x100 scales by 2 to 600x100, and x =
                // (600 - 100)/2 = 250.
                scaleX = scaleY;
                x = (srcWidth * scaleY - targetWidth) / 2;
            } else {
                scaleX = 1f;
            }
        } else {
            // Narrower than the target but at least as tall: scaleX wins. Example: 50x100 to
            // 100x100 scales by 2 to 100x200, and y = (200 - 100)/2 = 50 keeps rows 50 to 149.
            y = (srcHeight * scaleX - targetHeight) / 2;
        }
        matrix.postScale(scaleX, scaleX);

        // The intermediate bitmap holds the whole scaled image; the matrix is then reset so the
        // second createBitmap only crops.
        Bitmap bitmap = Bitmap.createBitmap(src, 0, 0, srcWidth, srcHeight, matrix, false);
        int bitWidth = bitmap.getWidth();
        int bitHeight = bitmap.getHeight();

        matrix.reset();
        int left = (int) x;
        int top = (int) y;
        int cropWidth = (int) (bitWidth - 2 * x);
        int cropHeight = (int) (bitHeight - 2 * y);

        try {
            return Bitmap.createBitmap(bitmap, left, top, cropWidth, cropHeight, matrix, false);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logDebug("matrixBitmapCenter exception:" + e.getMessage());
            return null;
        }

    }

    /**
     * 按目标宽高比裁剪中间区域并缩放
     */
    public static Bitmap cropCenterScaled(Bitmap bitmap, int toWidth, int toHeight) {
        // Crops the center to the target aspect ratio along the longer side, then scales by the
        // factor that maps the shorter side to its target. x and y are computed in integer
        // arithmetic before being stored as floats. Example: 400x200 to 100x100 gives scale 0.5
        // and x = (400 - 100*200/100)/2 = 100, so the middle 200x200 becomes 100x100. Square input
        // is scaled without cropping, and a failing createBitmap returns null.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float x = 0f;
        float scale;
        float y;
        if (width > height) {
            scale = (float) toHeight / height;
            x = (width - toWidth * height / toHeight) / 2;
            y = 0f;
        } else if (width < height) {
            scale = (float) toWidth / width;
            y = (height - toHeight * width / toWidth) / 2;
        } else {
            scale = (float) toWidth / width;
            y = 0f;
        }
        matrix.postScale(scale, scale);
        int left = (int) x;
        int top = (int) y;
        int cropWidth = (int) (width - x * 2f);
        int cropHeight = (int) (height - y * 2f);
        try {
            return Bitmap.createBitmap(bitmap, left, top, cropWidth, cropHeight, matrix, false);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 按目标宽高比裁剪，并在四周留出10%的边距
     */
    public static Bitmap cropWithMargin(Bitmap bitmap, int toWidth, int toHeight) {
        // cropHeight is the band height that gives the target aspect ratio at full width, computed
        // in integer arithmetic. The result is 80% of the source width wide and cropHeight minus
        // 20% of cropHeight tall, starting 10% of the width from the left. Example: 1000x2000 to
        // 100x100 gives cropHeight 1000 and an 800x800 result at left 100. A failing createBitmap
        // returns null.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float cropHeight = toHeight * width / toWidth;
        float srcHeight = height;
        float offsetY = (srcHeight - cropHeight) / 2f;
        float srcWidth = width;
        float marginX = srcWidth * 0.1f;
        float marginY = cropHeight * 0.1f;
        matrix.postScale(1f, 1f);
        int left = (int) (marginX + 0f);
        int top = (int) (7f * offsetY / 4f + marginY);
        int resultHeight = (int) (srcHeight - offsetY * 2f - marginY * 2f);
        int resultWidth = (int) (srcWidth - 0f - marginX * 2f);
        try {
            return Bitmap.createBitmap(bitmap, left, top, resultWidth, resultHeight, matrix, false);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Crops a centered region with the target aspect ratio and rotates landscape input so the
     * result is portrait. createBitmap moves the transformed result back to the origin, so
     * rotation and flipping need no extra translation. Square input is neither cropped nor
     * rotated, and a failing createBitmap returns null.
     */
    public static Bitmap cropPortraitBitmapCenter(Bitmap bitmap, int toWidth, int toHeight, boolean mirror) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        LogUtils.logDebug("cropPortraitBitmapCenter width:" + width + " height:" + height);
        Matrix matrix = new Matrix();
        float x;
        float y;
        if (width > height) {
            float srcWidth = width;
            float srcHeight = height;
            // Landscape input is compared against toHeight/toWidth because the crop is taken
            // before the 90 or 270 degree turn swaps width and height. Example: 800x300 to 300x400
            // gives 2.67 against 1.33, so x = (800 - 400*300/300)/2 = 200; the 400x300 crop
            // becomes 300x400 after rotation.
            if (Float.compare(srcWidth / srcHeight, (float) toHeight / toWidth) > 0) {
                x = Math.abs(srcWidth - toHeight * height / toWidth) / 2f;
                y = 0f;
            } else {
                y = Math.abs(srcHeight - toWidth * width / toHeight) / 2f;
                x = 0f;
            }
            // 横图旋转为竖图，mirror时水平翻转
            if (mirror) {
                matrix.postRotate(270f);
                matrix.postScale(-1f, 1f);
            } else {
                matrix.postRotate(90f);
                matrix.postScale(1f, 1f);
            }
        } else if (width < height) {
            float srcWidth = width;
            float srcHeight = height;
            if (Float.compare(srcWidth / srcHeight, (float) toWidth / toHeight) > 0) {
                x = Math.abs(srcWidth - toWidth * height / toHeight) / 2f;
                y = 0f;
            } else {
                y = Math.abs(srcHeight - toHeight * width / toWidth) / 2f;
                x = 0f;
            }
            matrix.postScale(1f, 1f);
        } else {
            matrix.postScale(1f, 1f);
            x = 0f;
            y = 0f;
        }
        int top = (int) (y + 0f);
        int cropWidth = (int) (width - x * 2f - 0f);
        int cropHeight = (int) (height - y * 2f - 0f);
        int left = (int) (x + 0f);
        try {
            return Bitmap.createBitmap(bitmap, left, top, cropWidth, cropHeight, matrix, false);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logDebug("cropPortraitBitmapCenter exception:" + e.getMessage());
            return null;
        }
    }

    /**
     * Always returns a new ARGB_8888 bitmap of the same size, whatever the source's config, by
     * drawing the source onto it. drawColor with TRANSPARENT uses the default SRC_OVER mode, so it
     * leaves the new canvas as it is.
     */
    public static Bitmap copyBitmap(Bitmap source) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawBitmap(source, 0f, 0f, new Paint());
        return output;
    }

    /** A decoded picture as an ARGB_8888 copy (copyBitmap); an undecodable picture (null) stays null. */
    public static Bitmap normalizeBitmap(Bitmap source) {
        return source == null ? null : copyBitmap(source);
    }

    /**
     * Rasterizes the drawable at its intrinsic size. Drawables without one, such as plain colors,
     * report -1, and createBitmap then throws. Bounds must be set before draw because a Drawable
     * draws only inside its bounds.
     */
    public static Bitmap drawableResToBitmap(Context context, int resId) {
        Drawable drawable = context.getDrawable(resId);
        Bitmap outliner = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outliner);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());//创建一个和画布一样大小的区域
        drawable.draw(canvas);
        return outliner;
    }

    /**
     * 将Drawable绘制到白色背景的Bitmap上
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // The white fill comes first, so transparent parts of the drawable end up white rather
        // than transparent.
        Bitmap outliner = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outliner);
        canvas.drawColor(Color.WHITE);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return outliner;
    }

    public static Bitmap createBitmap(Drawable drawable, int toWidth, int toHeight) {
        // Only the drawable's opacity is read: OPAQUE picks RGB_565 because no alpha is needed,
        // and any other opacity keeps ARGB_8888. The returned bitmap is blank; nothing is drawn
        // into it.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        return Bitmap.createBitmap(toWidth, toHeight, config);
    }

    /**
     * resize
     */
    public static Bitmap resizeBitmap(Bitmap source, int toWidth, int toHeight) {
        // First asks GlideTool.centerCropBitmap, using the context from AppProvider. Only if that
        // returns null does it fall back to a stretch with independent X and Y factors and
        // filtering, which does not keep the aspect ratio.
        Bitmap bitmap = GlideTool.centerCropBitmap(AppProvider.instance.getContext(), source, toWidth, toHeight);
        if (bitmap != null) {
            LogUtils.logDebug("resizeBitmap b");
            return bitmap;
        }

        int srcWidth = source.getWidth();
        int srcHeight = source.getHeight();
        float scaleWidth = toWidth * 1.0f / srcWidth;
        float scaleHeight = toHeight * 1.0f / srcHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(source, 0, 0, srcWidth, srcHeight, matrix, true);
    }

    /**
     * Runs resizeBitmap on an RxUtils background task and blocks the calling thread until it
     * finishes or 2000 ms pass. The one-element arrays let the anonymous callback hand results
     * back, since captured locals must be effectively final. On timeout it returns whatever
     * bitmap[0] holds at that moment, null if the task has not stored a result; on interrupt it
     * returns null.
     */
    public static Bitmap resizeBitmapSync(Bitmap source, int toWidth, int toHeight) {
        final Bitmap[] bitmap = new Bitmap[1];
        final boolean[] callDone = new boolean[1];
        final Object callLock = new Object();
        RxUtils.execute(new RxCallback() {
            @Override
            public void doInBackground() {
                bitmap[0] = ImageUtils.resizeBitmap(source, toWidth, toHeight);
                // The flag is set and notify called while holding the same lock the waiter uses,
                // so a waiter that wakes is sure to see the flag.
                synchronized (callLock) {
                    callDone[0] = true;
                    callLock.notify();
                }
            }

            @Override
            public void onComplete() {
            }
        });

        // 最多等待2秒
        synchronized (callLock) {
            try {
                // Checking callDone under the lock before waiting means a task that finished
                // before this point is not waited on for the full timeout.
                if (!callDone[0]) {
                    callLock.wait(2000);
                }
            } catch (InterruptedException e) {
                return null;
            }
        }
        // callbackDone is one static flag shared by all callers; it is cleared after each wait.
        callbackDone = false;
        return bitmap[0];
    }

    /**
     * 等比缩放铺满目标尺寸
     */
    public static Bitmap scaleToCover(Bitmap bitmap, int toWidth, int toHeight) {
        // Same cover scaling as scaleToCoverArgb, but into RGB_565, so transparency in the source
        // is lost and each pixel takes two bytes. Non-positive targets return the input itself.
        if (toWidth <= 0 || toHeight <= 0) {
            return bitmap;
        }

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        float widthPercentage = toWidth * 1.0f / bitmapWidth;
        float heightPercentage = toHeight * 1.0f / bitmapHeight;
        float coverScale = (widthPercentage < heightPercentage) ? heightPercentage : widthPercentage;

        Matrix mMatrix = new Matrix();
        mMatrix.postScale(coverScale, coverScale, 0f, 0f);
        Bitmap outliner = Bitmap.createBitmap(toWidth, toHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(outliner);
        canvas.drawBitmap(bitmap, mMatrix, new Paint());
        return outliner;
    }

    /**
     * Draws a rounded rectangle as a mask, then draws the bitmap with SRC_IN so only pixels inside
     * the mask remain. The order matters: SRC_IN keeps the source only where the canvas already
     * has alpha, so drawing the bitmap first would leave nothing masked.
     */
    public static Bitmap roundBitmapCorners(Bitmap bitmap, float roundPx) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        canvas.drawARGB(0, 0, 0, 0);

        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Same steps and result as roundBitmapCorners.
     */
    public static Bitmap roundCorners(Bitmap bitmap, float roundPx) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        canvas.drawARGB(0, 0, 0, 0);

        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * The canvas is filled with bgColor before the rounded rectangle is drawn, and SRC_IN then
     * keeps bitmap pixels wherever the canvas already has alpha.
     */
    public static Bitmap roundBitmapCornersWithBackground(Bitmap bitmap, float roundPx, int bgColor) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        canvas.drawColor(bgColor);

        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Width is forced exactly, while height may be anything up to the given value. The final
     * layout uses the measured size, so the view can end up shorter than height.
     */
    public static void measureAndLayoutView(View view, int width, int height) {
        view.layout(0, 0, width, height);
        view.measure(View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height,
                        View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Output size and config follow bottom. top is centered horizontally at row y and clipped at
     * the edges; integer division puts an odd leftover pixel on the right, so 101 minus 50 leaves
     * 25 on the left and 26 on the right.
     */
    public static Bitmap overlayBitmapCenteredX(Bitmap bottom, Bitmap top, int y) {

        Bitmap bmOverlay = Bitmap.createBitmap(bottom.getWidth(), bottom.getHeight(), bottom.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bottom, new Matrix(), null);
        canvas.drawBitmap(top, (bottom.getWidth() - top.getWidth()) / 2, y, null);
        return bmOverlay;
    }

    /**
     * Converts through JPEG: YuvImage compresses the whole NV21 frame at quality 100, then
     * BitmapFactory decodes those bytes as ARGB_8888. yuv must hold an NV21 frame of exactly width
     * by height.
     */
    public static Bitmap yuvToBitmap(byte[] yuv, int width, int height) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        YuvImage image = new YuvImage(yuv, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream outputSteam = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, width, height), 100, outputSteam);
        byte[] bytes = outputSteam.toByteArray();

        final BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        final Bitmap bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opt);

        return bm;
    }

    /**
     * decodeResource scales the resource for screen density, then createScaledBitmap resizes it to
     * exactly toWidthDp by toHeight pixels with filtering. If the bitmap carries no density, the
     * display's density is assigned so the drawable reports its size correctly.
     */
    public static BitmapDrawable createScaledDrawable(Context context, int drawableId, int toWidthDp, int toHeight) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
        bitmap = Bitmap.createScaledBitmap(bitmap, toWidthDp,
                toHeight, true);
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        if (drawable.getBitmap().getDensity() == Bitmap.DENSITY_NONE) {
            drawable.setTargetDensity(context.getResources().getDisplayMetrics());
        }

        return drawable;
    }

    /**
     * Inserts appendStr before the last dot: photo.jpg with _s gives photo_s.jpg. A name with no
     * dot gives lastIndexOf -1, and substring then throws.
     */
    public static String appendSuffix(String fileName, String appendStr) {
        int filePoint = fileName.lastIndexOf(".");
        return fileName.substring(0, filePoint) + appendStr + fileName.substring(filePoint, fileName.length());
    }

    /**
     * Example: photo.jpg with index 3 gives photo_3.jpg; the name must contain a dot.
     */
    public static String appendIndex(String fileName, int index) {
        int filePoint = fileName.lastIndexOf(".");
        return fileName.substring(0, filePoint) + "_" + index + fileName.substring(filePoint, fileName.length());
    }

    /**
     * The int 1 is joined as text, so photo.jpg becomes photo1.jpg.
     */
    public static String appendOneSuffix(String fileName) {
        int filePoint = fileName.lastIndexOf(".");
        return fileName.substring(0, filePoint) + 1 + fileName.substring(filePoint, fileName.length());
    }

    /**
     * Inserts the current epoch milliseconds before the extension, so two calls in the same
     * millisecond produce the same name.
     */
    public static String appendTimestamp(String fileName) {
        int filePoint = fileName.lastIndexOf(".");
        return fileName.substring(0, filePoint) + System.currentTimeMillis() + fileName.substring(filePoint, fileName.length());
    }

    /**
     * Chooses PNG only for names ending in lowercase .png and JPEG at quality 100 for everything
     * else. deleteOldOne removes the whole directory tree first; otherwise only a file with the
     * same name is removed. Exceptions are printed and swallowed.
     */
    public static void saveBitmapReplacing(Bitmap bitmap, String directory, String fileName, boolean deleteOldOne) {
        if (null == bitmap) {
            return;
        }

        FileOutputStream fos = null;
        try {
            File bmpDir = new File(directory);
            if (bmpDir.exists()) {
                if (deleteOldOne) {
                    FileUtils.deleteRecursively(bmpDir);
                } else {
                    File oldFile = new File(directory, fileName);
                    if (oldFile.exists()) {
                        oldFile.delete();
                    }
                }
            }
            if (!bmpDir.exists())
                bmpDir.mkdirs();

            Bitmap.CompressFormat ft = Bitmap.CompressFormat.JPEG;
            if (fileName.endsWith(".png"))
                ft = Bitmap.CompressFormat.PNG;
            fos = new FileOutputStream(new File(directory, fileName));
            bitmap.compress(ft, 100, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null)
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Same as saveBitmapReplacing, except that without deleteOldOne an existing file with the same
     * name is kept and nothing is written. With deleteOldOne the directory is wiped and the file
     * is always written.
     */
    public static void saveBitmapIfAbsent(Bitmap bitmap, String directory, String fileName, boolean deleteOldOne) {
        if (null == bitmap) {
            return;
        }


        FileOutputStream fos = null;
        try {
            File bmpDir = new File(directory);
            if (bmpDir.exists()) {
                if (deleteOldOne) {
                    FileUtils.deleteRecursively(bmpDir);
                } else {
                    File oldFile = new File(directory, fileName);
                    if (oldFile.exists()) {
                        // The return still runs the finally block; fos is still null here, so
                        // nothing is closed.
                        return;
                    }
                }
            }
            if (!bmpDir.exists())
                bmpDir.mkdirs();

            Bitmap.CompressFormat ft = Bitmap.CompressFormat.JPEG;
            if (fileName.endsWith(".png"))
                ft = Bitmap.CompressFormat.PNG;
            fos = new FileOutputStream(new File(directory, fileName));
            bitmap.compress(ft, 100, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null)
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Like saveBitmapReplacing, but the caller picks the format whatever the file name's
     * extension.
     */
    public static void saveBitmapWithFormat(Bitmap bitmap, String directory, String fileName, boolean deleteOldOne, Bitmap.CompressFormat ft) {
        if (null == bitmap) {
            return;
        }

        FileOutputStream fos = null;
        try {
            File bmpDir = new File(directory);
            if (bmpDir.exists()) {
                if (deleteOldOne) {
                    FileUtils.deleteRecursively(bmpDir);
                } else {
                    File oldFile = new File(directory, fileName);
                    if (oldFile.exists()) {
                        oldFile.delete();
                    }
                }
            }
            if (!bmpDir.exists())
                bmpDir.mkdirs();

            fos = new FileOutputStream(new File(directory, fileName));
            bitmap.compress(ft, 100, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null)
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * 只保留第一个文件名包含imageName的文件，删除其余的
     */
    public static void deleteDuplicateFiles(String imagePackageFolderPath, String imageName) {
        final File bmpDir = new File(imagePackageFolderPath);
        if (bmpDir.exists()) {
            File[] files = bmpDir.listFiles();
            // The first matching name is kept and every later match is deleted. The order is
            // whatever listFiles returns, which is unspecified.
            int matchCount = 0;
            for (File file : files) {
                LogUtils.logWarn("file1Name:" + file.getName());
                // Matching is by substring, so imageName "at" matches both cat.png and bat.png.
                boolean hasImage = file.getName().contains(imageName);
                if (hasImage) {
                    if (matchCount != 0)
                        file.delete();

                    if (matchCount == 0)
                        ++matchCount;
                }
            }
        }
    }

    public static boolean isImageFileName(String file) {
        if (file == null || file.trim().length() == 0) {
            return false;
        }

        // Blank or null names have already been rejected; this requires the whole name to match
        // the pattern.
        return imageFormatPattern.matcher(file).matches();
    }

    public static Bitmap getDrawableBitmap(Context context, int resId) {
        try {
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            if (drawable == null) {
                return null;
            }

            // AdaptiveIconDrawable has no backing bitmap, so it is rasterized at its intrinsic
            // size onto a new ARGB_8888 bitmap.
            if (drawable instanceof AdaptiveIconDrawable) {
                Bitmap image = Bitmap.createBitmap(
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(),
                        Bitmap.Config.ARGB_8888);
                //绘制图形
                Canvas canvas = new Canvas(image);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());//创建一个和画布一样大小的区域
                drawable.draw(canvas);
                return image;
            }
            //获取Bitmap
            return ((BitmapDrawable) drawable).getBitmap();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Draws the view at its current laid-out size onto a white RGB_565 bitmap. A view not yet laid
     * out has width 0, and createBitmap then throws. The layout call moves the view to the origin,
     * and that change stays on the view.
     */
    public static Bitmap captureViewRgb(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap outliner = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        //白色背景
        Canvas canvas = new Canvas(outliner);
        canvas.drawColor(Color.WHITE);
        view.layout(0, 0, width, height);
        view.draw(canvas);
        return outliner;
    }

    /**
     * Same as captureViewRgb but into ARGB_8888; the white fill still turns transparent parts of
     * the view white.
     */
    public static Bitmap captureViewArgb(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap outliner = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        //白色背景
        Canvas canvas = new Canvas(outliner);
        canvas.drawColor(Color.WHITE);
        view.layout(0, 0, width, height);
        view.draw(canvas);
        return outliner;
    }

    /**
     * Same steps and result as captureViewArgb.
     */
    public static Bitmap captureViewArgbWhite(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap outliner = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        //白色背景
        Canvas canvas = new Canvas(outliner);
        canvas.drawColor(Color.WHITE);
        view.layout(0, 0, width, height);
        view.draw(canvas);
        return outliner;
    }

    /**
     * Fills with bgColor, lays the view out at its current size, then assigns requestParams before
     * drawing. setLayoutParams only requests a new layout, so the draw still uses the bounds just
     * set.
     */
    public static Bitmap captureConstraintLayoutView(View view, int bgColor, ConstraintLayout.LayoutParams requestParams) {
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap outliner = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(outliner);
        canvas.drawColor(bgColor);
        view.layout(0, 0, width, height);
        view.setLayoutParams(requestParams);
        view.draw(canvas);
        return outliner;
    }

    /**
     * Same as captureConstraintLayoutView but into ARGB_8888, taking FrameLayout params.
     */
    public static Bitmap captureFrameLayoutView(View view, int bgColor, FrameLayout.LayoutParams params) {
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap outliner = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outliner);
        canvas.drawColor(bgColor);
        view.layout(0, 0, width, height);
        view.setLayoutParams(params);
        view.draw(canvas);
        return outliner;
    }

    /**
     * RGB_565 variant of the same capture, taking LinearLayout params.
     */
    public static Bitmap captureLinearLayoutView(View view, int bgColor, LinearLayout.LayoutParams params) {
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap outliner = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(outliner);
        canvas.drawColor(bgColor);
        view.layout(0, 0, width, height);
        view.setLayoutParams(params);
        view.draw(canvas);
        return outliner;
    }

    /**
     * No background fill, so pixels the view leaves undrawn keep the new bitmap's initial content.
     */
    public static Bitmap captureConstraintView(View view, ConstraintLayout.LayoutParams requestParams) {
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap outliner = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(outliner);
        view.layout(0, 0, width, height);
        view.setLayoutParams(requestParams);
        view.draw(canvas);
        return outliner;
    }

    /**
     * General form that takes any ViewGroup.LayoutParams; RGB_565 with a bgColor fill.
     */
    public static Bitmap captureViewGroupView(View view, int bgColor, ViewGroup.LayoutParams requestParams) {
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap outliner = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(outliner);
        canvas.drawColor(bgColor);
        view.layout(0, 0, width, height);
        view.setLayoutParams(requestParams);
        view.draw(canvas);
        return outliner;
    }

    /**
     * Lays the view out shifted down by visibleTopHeightInPx, then sets its X and Y. setX and setY
     * change the view's translation relative to the layout just applied, and these changes stay on
     * the view after the capture.
     */
    public static Bitmap captureViewShifted(View view, float translationX, float translationY, int bgColor, int visibleTopHeightInPx) {
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap outliner = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(outliner);
        canvas.drawColor(bgColor);
        view.layout(0, visibleTopHeightInPx, width, height + visibleTopHeightInPx);
        view.setX(translationX);
        view.setY(translationY);
        view.draw(canvas);
        return outliner;

    }

    /**
     * Same as captureViewShifted without the vertical layout offset.
     */
    public static Bitmap captureViewOffsetColored(View view, float translationX, float translationY, int bgColor) {
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap outliner = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(outliner);
        canvas.drawColor(bgColor);
        view.layout(0, 0, width, height);
        view.setX(translationX);
        view.setY(translationY);
        view.draw(canvas);
        return outliner;
    }

    /**
     * Same as captureViewOffsetColored with a fixed white background.
     */
    public static Bitmap captureViewAtPosition(View view, float translationX, float translationY) {
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap outliner = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(outliner);
        canvas.drawColor(Color.WHITE);
        view.layout(0, 0, width, height);
        view.setX(translationX);
        view.setY(translationY);
        view.draw(canvas);
        return outliner;

    }

    /**
     * Copies the bitmap onto a new ARGB_8888 canvas, then draws the text at 35 px, centered
     * horizontally by its measured width, with the baseline at 7/15 of the height in integer
     * arithmetic. Example: height 300 puts the baseline at y 140.
     */
    public static Bitmap drawTextWatermark(Bitmap bitmap, String watermark, int color) {
        int bWidth = bitmap.getWidth();
        int bHeight = bitmap.getHeight();

        Bitmap watermarked = Bitmap.createBitmap(bWidth, bHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(watermarked);
        canvas.drawColor(Color.TRANSPARENT);
        Paint paint = new Paint();
        canvas.drawBitmap(bitmap, 0, 0, paint);
        paint.setColor(color);
        paint.setTextSize(35);
        canvas.drawText(watermark, (bWidth - paint.measureText(watermark)) / 2, bHeight * 7 / 15, paint);

        return watermarked;
    }

    /**
     * Output size and config follow bottom; top's top-left corner goes at x,y, and anything past
     * the edges is clipped.
     */
    public static Bitmap overlayBitmapAt(Bitmap bottom, Bitmap top, int x, int y) {

        Bitmap bmOverlay = Bitmap.createBitmap(bottom.getWidth(), bottom.getHeight(), bottom.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bottom, new Matrix(), null);
        canvas.drawBitmap(top, x, y, null);
        return bmOverlay;
    }

    /**
     * Same as overlayBitmapAt with x fixed at 0.
     */
    public static Bitmap overlayBitmapAtY(Bitmap bottom, Bitmap top, int y) {
        Bitmap bmOverlay = Bitmap.createBitmap(bottom.getWidth(),
                bottom.getHeight(), bottom.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bottom, new Matrix(), null);
        canvas.drawBitmap(top, 0, y, null);
        return bmOverlay;
    }

    public static Bitmap overlayBitmapCenteredBelow(Bitmap bottom, Bitmap top, int y) {

        // The canvas is as wide as top and as tall as bottom. bottom is centered horizontally at
        // row 0, and top is drawn from its left edge starting at row y.
        Bitmap bmOverlay = Bitmap.createBitmap(top.getWidth(), bottom.getHeight(), bottom.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bottom, (top.getWidth() - bottom.getWidth()) / 2, 0, null);
        canvas.drawBitmap(top, 0, y, null);
        return bmOverlay;
    }

    /**
     * 上下拼接两张图
     */
    public static Bitmap concatVertical(Bitmap top, Bitmap bottom) {
        // Width and config follow top, so a wider bottom is clipped on the right.
        Bitmap output = Bitmap.createBitmap(top.getWidth(), top.getHeight() + bottom.getHeight(),
                top.getConfig());
        Canvas canvas = new Canvas(output);
        canvas.drawBitmap(top, new Matrix(), null);
        canvas.drawBitmap(bottom, 0, top.getHeight(), null);
        return output;
    }

    /**
     * 左右拼接两张图，中间留出spacing间距
     */
    public static Bitmap concatHorizontal(Bitmap left, Bitmap right, int spacing) {
        // Height is the taller of the two. Both images start at row 0, so the shorter one leaves
        // undrawn space below it. Example: 100x50 and 80x70 with spacing 10 give a 190x70 output.
        int height = left.getHeight();
        int maxHeight = right.getHeight() > height ? right.getHeight() : height;
        Bitmap output = Bitmap.createBitmap(left.getWidth() + right.getWidth() + spacing, maxHeight, left.getConfig());
        Canvas canvas = new Canvas(output);
        canvas.drawBitmap(left, new Matrix(), null);
        canvas.drawBitmap(right, left.getWidth() + spacing, 0, null);
        return output;
    }

    /**
     * 在背景上居中绘制缩小到0.8倍的前景图
     */
    public static Bitmap overlayShrunkCentered(Bitmap background, Bitmap foreground) {
        // Output size and config follow foreground. background is drawn at the origin and clipped
        // to that size, then a 0.8-scaled copy of foreground is centered on it. Example: a 100x100
        // foreground gives an 80x80 copy at 10,10.
        int width = foreground.getWidth();
        int height = foreground.getHeight();
        Bitmap output = Bitmap.createBitmap(foreground.getWidth(), foreground.getHeight(), foreground.getConfig());
        Canvas canvas = new Canvas(output);
        canvas.drawBitmap(background, new Matrix(), null);
        Matrix matrix = new Matrix();
        matrix.postScale(0.8f, 0.8f);
        Bitmap scaled = Bitmap.createBitmap(foreground, 0, 0, foreground.getWidth(), foreground.getHeight(), matrix, false);
        canvas.drawBitmap(scaled, (width - scaled.getWidth()) / 2, (height - scaled.getHeight()) / 2, null);
        return output;
    }

    /**
     * 在背景上居中绘制按scale缩放的前景图，scale为1时直接返回前景图
     */
    public static Bitmap overlayScaledCentered(Bitmap background, Bitmap foreground, float scale) {
        // Scale 1 returns the foreground object itself, without the background. Any other scale
        // works like overlayShrunkCentered; above 1 the copy is larger, its centered offset is
        // negative, and its edges are clipped.
        if (Float.compare(scale, 1f) == 0) {
            return foreground;
        }
        int width = foreground.getWidth();
        int height = foreground.getHeight();
        Bitmap output = Bitmap.createBitmap(foreground.getWidth(), foreground.getHeight(), foreground.getConfig());
        Canvas canvas = new Canvas(output);
        canvas.drawBitmap(background, new Matrix(), null);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap scaled = Bitmap.createBitmap(foreground, 0, 0, foreground.getWidth(), foreground.getHeight(), matrix, false);
        canvas.drawBitmap(scaled, (width - scaled.getWidth()) / 2, (height - scaled.getHeight()) / 2, null);
        return output;
    }

    /**
     * 在背景上居中绘制缩小到0.8的times次方倍的前景图
     */
    public static Bitmap overlayScaledCenteredByPower(Bitmap background, Bitmap foreground, int times) {
        // The factor is 0.8 raised to times: times 2 gives 0.64, so a 100x100 foreground becomes
        // 64x64 at 18,18. times 0 gives a full-size copy, and a negative times enlarges it.
        int width = foreground.getWidth();
        int height = foreground.getHeight();
        Bitmap output = Bitmap.createBitmap(foreground.getWidth(), foreground.getHeight(), foreground.getConfig());
        Canvas canvas = new Canvas(output);
        canvas.drawBitmap(background, new Matrix(), null);
        Matrix matrix = new Matrix();
        double power = times;
        matrix.postScale((float) Math.pow(0.8f, power), (float) Math.pow(0.8f, power));
        Bitmap scaled = Bitmap.createBitmap(foreground, 0, 0, foreground.getWidth(), foreground.getHeight(), matrix, false);
        canvas.drawBitmap(scaled, (width - scaled.getWidth()) / 2, (height - scaled.getHeight()) / 2, null);
        return output;
    }

    /**
     * 将图片裁剪成圆形
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        // The corner radius is half the shorter side, so a square becomes a circle and a 200x100
        // image becomes a shape with fully round ends of radius 50. The white mask is drawn first,
        // then SRC_IN keeps the bitmap only inside it. Null returns null, and any exception
        // returns the input unchanged.
        if (bitmap == null)
            return null;
        try {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            Bitmap outputBitmap = Bitmap.createBitmap(bitmapWidth,
                    bitmapHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(outputBitmap);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, bitmapWidth, bitmapHeight);
            RectF rectF = new RectF(new Rect(0, 0, bitmapWidth, bitmapHeight));
            float roundPx;

            if (bitmapWidth > bitmapHeight) {
                roundPx = bitmapHeight / 2f;
            } else {
                roundPx = bitmapWidth / 2f;
            }
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(Color.WHITE);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmapWidth, bitmapHeight),
                    rect, paint);
            return outputBitmap;
        } catch (Exception e) {
            return bitmap;
        }
    }

    /**
     * 以短边为直径裁剪出左上角的圆形
     */
    public static Bitmap cropCircle(Bitmap bitmap) {
        // The output is size by size, where size is the shorter side. The bitmap is drawn at the
        // origin, so for 200x100 the left 100x100 square is used.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        float radius = size / 2f;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawCircle(radius, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    /**
     * 矩形缩略图
     */
    public static Bitmap cropRoundedThumbnail(Bitmap bitmap, int dstWidth, int dstHeight, int angle) {
        // Null input or a non-positive target returns null. A source smaller than the target on
        // either side is first stretched to exactly the target size. The mask has square corners
        // when angle is 0 or less; otherwise angle is the corner radius.
        if (bitmap == null || dstWidth <= 0 || dstHeight <= 0) {
            return null;
        }

        if (bitmap.getWidth() < dstWidth || bitmap.getHeight() < dstHeight) {
            bitmap = Bitmap.createScaledBitmap(bitmap, dstWidth, dstHeight, true);
        }

        Bitmap output = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawARGB(0, 0, 0, 0);
        final Paint paint = new Paint();
        paint.setColor(0xFFFFFFFF);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);


        if (angle <= 0) {
            canvas.drawRect(new Rect(0, 0, dstWidth, dstHeight), paint);
        } else {
            canvas.drawRoundRect(new RectF(0, 0, dstWidth, dstHeight), angle, angle, paint);
        }

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Rect src;
        // SRC_IN then copies a centered window at 1:1 scale: centered horizontally for landscape
        // or square sources, vertically for portrait ones. Example: 300x100 to 100x100 takes
        // columns 100 to 199.
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            final int left = Math.max(0, (bitmap.getWidth() - dstWidth) / 2);
            final int right = Math.min(bitmap.getWidth(), left + dstWidth);

            src = new Rect(left, 0, right, dstHeight);
        } else {
            final int top = Math.max(0, (bitmap.getHeight() - dstHeight) / 2);
            final int bottom = Math.min(bitmap.getHeight(), top + dstHeight);

            src = new Rect(0, top, dstWidth, bottom);
        }

        Rect dst = new Rect(0, 0, dstWidth, dstHeight);
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }

    /**
     * Sets the shared completion flag and returns the value set.
     */
    public static boolean setCallbackDone(boolean callbackDone) {
        ImageUtils.callbackDone = callbackDone;
        return callbackDone;
    }

    /**
     * Returns the same single object on every call, so everything that synchronizes on it contends
     * for one lock across the process.
     */
    public static Object getLock() {
        return callbackLock;
    }
}

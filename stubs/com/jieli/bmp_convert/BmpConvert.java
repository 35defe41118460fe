/*
 * Stand-in for the JieLi image-convert SDK (bmp_convert vendor AAR, not served by any registry):
 * only the members the app calls. The vendor's compressed watch formats are not rebuilt: the
 * image is decoded with Android's BitmapFactory and written as raw RGB565 (little-endian), the
 * plain form the stand-in watch reads; the converter's own header is left out.
 */
package com.jieli.bmp_convert;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BmpConvert {
    public static final int PIXEL_RGB565 = 1;

    public BmpConvert() {
    }

    public void bitmapConvert(int type, String inPath, String outPath, OnConvertListener listener) {
        bitmapConvert(type, inPath, outPath, new ConvertParam(), listener);
    }

    public void bitmapConvert(int type, String inPath, String outPath, ConvertParam param, OnConvertListener listener) {
        listener.onStart(inPath);
        Bitmap bitmap = inPath == null ? null : BitmapFactory.decodeFile(inPath);
        if (bitmap == null) {
            listener.onStop(false, outPath);
            listener.onStop(new ConvertResult(0, type, PIXEL_RGB565, param.getFormat(), 0), outPath);
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        ByteBuffer out = ByteBuffer.allocate(w * h * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int p : pixels) {
            out.putShort((short) (((p >> 8) & 0xF800) | ((p >> 5) & 0x07E0) | ((p >> 3) & 0x001F)));
        }
        boolean ok;
        try (FileOutputStream fos = new FileOutputStream(outPath)) {
            fos.write(out.array());
            ok = true;
        } catch (Exception e) {
            ok = false;
        }
        listener.onStop(ok, outPath);
        listener.onStop(new ConvertResult(ok ? 1 : 0, type, PIXEL_RGB565, param.getFormat(), ok ? w * h * 2 : 0), outPath);
    }

    public void release() {
    }
}

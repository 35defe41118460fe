/*
 * Serializes an Android Bitmap into a binary file made of a four-byte header that packs width and
 * height, followed by raw RGB_565 pixels at two bytes per pixel. Width and height are turned into
 * binary digit strings, trimmed, reversed and regrouped into three bytes. The header and pixel
 * buffer are then joined and written in one call.
 */
package stripwidth;

import android.graphics.Bitmap;

import common.Logger;
import util.ByteUtils2;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class BitmapWriter {
    public static BitmapWriter instance;

    public void writeBitmapFile(Bitmap bitmap, String path) {
        int rawWidth = bitmap.getWidth();
        int rawHeight = bitmap.getHeight();
        // Converting to RGB_565 fixes each pixel at two bytes, which is why the buffer below is
        // width times height times two; a 10x10 image gives 200 bytes.
        Bitmap rgbBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        ByteBuffer buffer = ByteBuffer.allocate(rgbBitmap.getWidth() * rgbBitmap.getHeight() * 2);
        rgbBitmap.copyPixelsToBuffer(buffer);
        byte[] pixelDatas = buffer.array();
        byte[] wSb = ByteUtils2.intToBytes(rawWidth, 2);
        StringBuffer widthBits = new StringBuffer();
        for (int i = 0; i < wSb.length; i++) {
            String bin = ByteUtils2.byteToBinaryString(wSb[i]);
            widthBits.append(bin);
        }
        Logger.debug("getBinHeader", "wSb--" + widthBits);
        // If each byte prints as eight digits, the two-byte value gives sixteen characters, and
        // dropping the first five keeps eleven, which are then reversed; only those eleven bits of
        // each dimension reach the header.
        StringBuffer wStr = new StringBuffer(widthBits.substring(5, widthBits.length())).reverse();
        Logger.debug("getBinHeader", "wStr--" + wStr);
        byte[] hSb = ByteUtils2.intToBytes(rawHeight, 2);
        StringBuffer heightBits = new StringBuffer();
        for (int i = 0; i < hSb.length; i++) {
            String h = ByteUtils2.byteToBinaryString(hSb[i]);
            heightBits.append(h);
        }
        Logger.debug("getBinHeader", "hSb--" + heightBits);
        StringBuffer hStr = new StringBuffer(heightBits.substring(5, heightBits.length())).reverse();
        Logger.debug("getBinHeader", "hStr--" + hStr);
        // Two padding zeros plus eleven width digits and eleven height digits make exactly 24
        // characters, so the three 8-character slices below cover the whole string; each slice is
        // reversed again before it becomes one byte.
        StringBuffer headBits = new StringBuffer("00");
        headBits.append(wStr);
        headBits.append(hStr);
        Logger.debug("getBinHeader", "head2--" + headBits);
        StringBuffer part0 = new StringBuffer(headBits.substring(0, 8));
        part0.reverse();
        StringBuffer part1 = new StringBuffer(headBits.substring(8, 16));
        part1.reverse();
        StringBuffer part2 = new StringBuffer(headBits.substring(16, 24));
        part2.reverse();
        // The header is a leading 4 followed by the three packed bytes.
        byte[] header = {4, ByteUtils2.binaryStringToByte(part0.toString()), ByteUtils2.binaryStringToByte(part1.toString()), ByteUtils2.binaryStringToByte(part2.toString())};
        Logger.debug("getBinHeader", "head--" + ByteUtils2.bytesToHex(header));
        byte[] fileDatas = ByteUtils2.concat(header, pixelDatas);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            fos.write(fileDatas);
        } catch (Exception e) {
            e.printStackTrace();
            // Write failures are rethrown unchecked so the caller sees them, and the finally block
            // still closes the stream.
            throw new RuntimeException(e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

package com.rd.rdutils;

import android.graphics.Color;

/**
 * Recolouring of uncompressed BMP files (16-bit RGB565, 24- and 32-bit) as watch dials carry them.
 */
public class BmpUtils {
    /**
     * Paints every pixel that isn't the black background in color, keeping its brightness so
     * anti-aliased edges stay smooth; with changeBack the background is painted too. Returns a
     * new array; other BMP kinds come back unchanged.
     */
    public static byte[] changeBmpDataColorNotBack(byte[] bmp, int color, boolean changeBack) {
        if (bmp == null || bmp.length < 54 || bmp[0] != 'B' || bmp[1] != 'M') return bmp;
        int offset = le(bmp, 10, 4);
        int width = le(bmp, 18, 4);
        int height = Math.abs(le(bmp, 22, 4));
        int bits = le(bmp, 28, 2);
        int compression = le(bmp, 30, 4);
        if ((bits != 16 && bits != 24 && bits != 32) || (compression != 0 && compression != 3)) return bmp;
        int bytesPerPixel = bits / 8;
        int rowSize = (width * bits + 31) / 32 * 4;
        byte[] out = bmp.clone();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int p = offset + y * rowSize + x * bytesPerPixel;
                if (p + bytesPerPixel > out.length) return out;
                int r, g, b;
                if (bits == 16) {
                    int v = le(out, p, 2);
                    r = (v >> 11 & 0x1f) << 3;
                    g = (v >> 5 & 0x3f) << 2;
                    b = (v & 0x1f) << 3;
                } else {
                    b = out[p] & 0xff;
                    g = out[p + 1] & 0xff;
                    r = out[p + 2] & 0xff;
                }
                boolean background = r == 0 && g == 0 && b == 0;
                if (background && !changeBack) continue;
                float level = background ? 1f : Math.max(r, Math.max(g, b)) / 255f;
                int nr = Math.round(Color.red(color) * level);
                int ng = Math.round(Color.green(color) * level);
                int nb = Math.round(Color.blue(color) * level);
                if (bits == 16) {
                    int v = (nr >> 3) << 11 | (ng >> 2) << 5 | (nb >> 3);
                    out[p] = (byte) v;
                    out[p + 1] = (byte) (v >> 8);
                } else {
                    out[p] = (byte) nb;
                    out[p + 1] = (byte) ng;
                    out[p + 2] = (byte) nr;
                }
            }
        }
        return out;
    }

    private static int le(byte[] data, int at, int size) {
        int v = 0;
        for (int i = size - 1; i >= 0; i--) v = v << 8 | (data[at + i] & 0xff);
        return v;
    }
}

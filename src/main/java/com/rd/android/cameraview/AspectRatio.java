/*
 * Reduces a width and height by their greatest common divisor, so equal ratios compare and hash
 * alike, and tests sizes against a ratio without division.
 */
package com.rd.android.cameraview;

/**
 * A width:height ratio in lowest terms (1920x1080 and 1280x720 are both 16:9).
 */
public class AspectRatio {
    private final int x;
    private final int y;

    private AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static AspectRatio of(int x, int y) {
        int gcd = gcd(x, y);
        // gcd is 0 only for of(0, 0), which is kept as 0:0 rather than divided; of(1920, 1080)
        // divides by 120 to give 16:9.
        return gcd == 0 ? new AspectRatio(x, y) : new AspectRatio(x / gcd, y / gcd);
    }

    private static int gcd(int a, int b) {
        while (b != 0) {
            int c = a % b;
            a = b;
            b = c;
        }
        return a;
    }

    public boolean matches(Size size) {
        return (long) size.getWidth() * y == (long) size.getHeight() * x;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AspectRatio && ((AspectRatio) o).x == x && ((AspectRatio) o).y == y;
    }

    @Override
    public int hashCode() {
        return x * 31 + y;
    }

    @Override
    public String toString() {
        return x + ":" + y;
    }
}

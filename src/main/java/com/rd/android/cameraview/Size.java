/*
 * Holds a pixel size compared for equality by both sides and ordered by area, so sorted
 * collections of sizes end with the largest.
 */
package com.rd.android.cameraview;

/**
 * A camera picture or preview size in pixels; ordered by area.
 */
public class Size implements Comparable<Size> {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Size && ((Size) o).width == width && ((Size) o).height == height;
    }

    @Override
    public int hashCode() {
        return width * 31 + height;
    }

    @Override
    public int compareTo(Size another) {
        // Areas are multiplied as long so large sizes can't overflow int; 1600x900 and 1200x1200
        // both give 1,440,000 and compare as 0.
        return Long.compare((long) width * height, (long) another.width * another.height);
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}

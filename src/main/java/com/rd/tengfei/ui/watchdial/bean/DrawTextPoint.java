/*
 * Mutable state of one text element: its x and y position, bold, italic and underline flags, a
 * visibility flag, alpha, color, a timestamp and the text itself. Each is a public field with a
 * plain getter and setter, and no setter checks or limits its value.
 */
package com.rd.tengfei.ui.watchdial.bean;

public class DrawTextPoint {

    public float x, y;

    /**
     * All four flags default to false, so a new instance is not visible until setVisible(true) is
     * called.
     */
    public boolean bold, italic, underline, visible;

    /**
     * Held separately from color as a plain int. The setter accepts any value without clamping.
     */
    public int alpha;

    public int color;

    /**
     * A long whose unit and clock are not fixed here; whatever code sets it defines them.
     */
    public long timestamp;

    public String text;

    public int getColor() {
        return color;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public boolean isUnderline() {
        return underline;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getAlpha() {
        return alpha;
    }

    public String getText() {
        return text;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }
}

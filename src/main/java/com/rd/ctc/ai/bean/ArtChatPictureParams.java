/*
 * Holds a picture request: a query text, a style, and width, height and batchSize, with plain
 * getters and setters.
 */
package com.rd.ctc.ai.bean;

public class ArtChatPictureParams {

    /**
     * All fields are public, so code can change them directly without the setters; both paths read
     * and write the same storage, and unset ints read as 0.
     */
    public int batchSize;
    public int height;
    public String query;
    public String style;
    public int width;

    public int getBatchSize() {
        return batchSize;
    }

    public int getHeight() {
        return height;
    }

    public String getQuery() {
        return query;
    }

    public String getStyle() {
        return style;
    }

    public int getWidth() {
        return width;
    }

    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}

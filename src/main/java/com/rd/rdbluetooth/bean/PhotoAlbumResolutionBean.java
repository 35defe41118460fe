/*
 * Groups the integer settings for album images: a preview model code, a thumbnail compress value,
 * thumbnail width and height, full photo width and height, a full photo format code and a
 * supportSort value. Every field is a plain int that starts at 0, with no validation, so an
 * instance nobody has filled in reports zero sizes.
 */
package com.rd.rdbluetooth.bean;

public class PhotoAlbumResolutionBean {

    /**
     * previewModel and fullPhotoFormat are bare ints; no constants in this class define their
     * allowed values.
     */
    private int previewModel;
    private int thumbnailCompress;
    private int thumbnailHeight;
    private int thumbnailWidth;
    private int photoHeight;
    private int photoWidth;//原图
    private int fullPhotoFormat;
    /**
     * supportSort is an int rather than a boolean, and the class does not fix which values count
     * as support.
     */
    private int supportSort;

    public int getFullPhotoFormat() {
        return fullPhotoFormat;
    }

    public int getPhotoHeight() {
        return photoHeight;
    }

    public int getPhotoWidth() {
        return photoWidth;
    }

    public int getPreviewModel() {
        return previewModel;
    }

    public int getSupportSort() {
        return supportSort;
    }

    public int getThumbnailCompress() {
        return thumbnailCompress;
    }

    public int getThumbnailHeight() {
        return thumbnailHeight;
    }

    public int getThumbnailWidth() {
        return thumbnailWidth;
    }

    public void setFullPhotoFormat(int fullPhotoFormat) {
        this.fullPhotoFormat = fullPhotoFormat;
    }

    public void setPhotoHeight(int photoHeight) {
        this.photoHeight = photoHeight;
    }

    public void setPhotoWidth(int photoWidth) {
        this.photoWidth = photoWidth;
    }

    public void setPreviewModel(int previewModel) {
        this.previewModel = previewModel;
    }

    public void setSupportSort(int supportSort) {
        this.supportSort = supportSort;
    }

    public void setThumbnailCompress(int thumbnailCompress) {
        this.thumbnailCompress = thumbnailCompress;
    }

    public void setThumbnailHeight(int thumbnailHeight) {
        this.thumbnailHeight = thumbnailHeight;
    }

    public void setThumbnailWidth(int thumbnailWidth) {
        this.thumbnailWidth = thumbnailWidth;
    }
}

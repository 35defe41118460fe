/*
 * Describes one photo entry that may come from the watch, as isWatchPhoto records. It holds a
 * name, path and title, separate thumbnail and source-image paths, and flags for checked,
 * selected-to-delete, watch origin, transcoding need and an end marker. It only stores values:
 * strings default to null and flags to false. Nothing links the flags to each other or to the
 * paths, so callers decide which path applies in which case.
 */
package com.rd.rdbluetooth.bean;

public class PhotoAlbumBean {

    private String name;//可为空
    private String path;//可为空
    private String title;
    private String thumbnailPath;// 缩略图路径
    private String srcPath;// 原图路径（手表模式）

    
    private boolean isChecked;//是否被选中
    private boolean isSelectedToDelete;//是否被选中删除
    private boolean isWatchPhoto;//是否是手表图片
    /**
     * Explicit false matches the Java default; only setNeedTransferEncode changes it.
     */
    private boolean needTransferEncode = false;//是否需要转码
    /**
     * isEnd starts false and is exposed as isEnd() and setEnd(boolean). No method here sets it on
     * its own.
     */
    private boolean isEnd=false;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getSrcPath() {
        return srcPath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public boolean isNeedTransferEncode() {
        return needTransferEncode;
    }

    public boolean isSelectedToDelete() {
        return isSelectedToDelete;
    }

    public boolean isWatchPhoto() {
        return isWatchPhoto;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedTransferEncode(boolean needTransferEncode) {
        this.needTransferEncode = needTransferEncode;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSelectedToDelete(boolean selectedToDelete) {
        isSelectedToDelete = selectedToDelete;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWatchPhoto(boolean watchPhoto) {
        isWatchPhoto = watchPhoto;
    }
}

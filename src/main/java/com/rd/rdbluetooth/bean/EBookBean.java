/*
 * Carries one book entry's metadata: a title, a name, a source and a target path, a code string,
 * and flags for watch ownership, transcoding, checked state and deletion selection. Each field is
 * set and read independently. String fields start null and the booleans start false, with no link
 * between any of them.
 */
package com.rd.rdbluetooth.bean;

public class EBookBean {
    private String title;
    private String name;
    /**
     * srcPath and path are separate fields with separate accessors, and setting one never derives
     * or updates the other.
     */
    private String srcPath,path;
    private boolean isWatchEBook;

    private String code;

    /**是否需要转码*/
    private boolean needTransferEncode=false;
    /**
     * isChecked and isSelectedToDelete are independent flags, so an entry can hold both at once.
     */
    private boolean isChecked,isSelectedToDelete;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getSrcPath() {
        return srcPath;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isNeedTransferEncode() {
        return needTransferEncode;
    }

    public boolean isSelectedToDelete() {
        return isSelectedToDelete;
    }

    public boolean isWatchEBook() {
        return isWatchEBook;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCode(String code) {
        this.code = code;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWatchEBook(boolean watchEBook) {
        isWatchEBook = watchEBook;
    }
}

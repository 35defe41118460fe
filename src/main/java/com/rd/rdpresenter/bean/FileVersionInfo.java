/*
 * Describes a file's version code, version name and path.
 */
package com.rd.rdpresenter.bean;

public class FileVersionInfo {
    /**
     * The defaults are 0 and empty strings, so the getters return non-null text unless a setter is
     * given null.
     */
    public int versionCode = 0;
    public String versionName = "";
    public String filePath = "";

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}

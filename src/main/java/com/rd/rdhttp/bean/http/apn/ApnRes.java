/*
 * Reply to an APN lookup: a version string and the path of the configuration file, both null until
 * set.
 */
package com.rd.rdhttp.bean.http.apn;

/**
 * APN 配置文件
 */
public class ApnRes {

    private String version;

    private String filePath;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}

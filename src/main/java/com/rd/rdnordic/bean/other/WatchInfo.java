package com.rd.rdnordic.bean.other;

import com.jieli.jl_fatfs.model.FatFile;

/**
 * One dial file on the JieLi watch, with the custom background set on it (if any).
 */
public class WatchInfo {
    private final FatFile fatFile;
    private String customBgFatPath;

    public WatchInfo(FatFile fatFile) {
        this.fatFile = fatFile;
    }

    public FatFile getFatFile() {
        return fatFile;
    }

    public String getCustomBgFatPath() {
        return customBgFatPath;
    }

    public void setCustomBgFatPath(String customBgFatPath) {
        this.customBgFatPath = customBgFatPath;
    }

    @Override
    public String toString() {
        return "WatchInfo{fatFile=" + fatFile + ", customBgFatPath='" + customBgFatPath + "'}";
    }
}

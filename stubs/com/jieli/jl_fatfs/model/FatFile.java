/*
 * Stand-in for the JieLi FAT file-system SDK (jl_fatfs vendor AAR, not served by any registry):
 * only the members the app calls.
 */
package com.jieli.jl_fatfs.model;

public class FatFile {
    private final String path;
    private final String name;
    private final long size;

    public FatFile(String path, long size) {
        this.path = path;
        this.name = path.substring(path.lastIndexOf('/') + 1);
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    @Override
    public String toString() {
        return "FatFile{path='" + path + "', size=" + size + "}";
    }
}

/*
 * Stand-in for the JieLi FAT file-system SDK (jl_fatfs vendor AAR, not served by any registry):
 * only the members the app calls. A file may carry its bytes (what the stand-in watch holds).
 */
package com.jieli.jl_fatfs.model;

public class FatFile {
    private final String path;
    private final String name;
    private final long size;
    private final byte[] data;

    public FatFile(String path, long size) {
        this(path, size, null);
    }

    public FatFile(String path, byte[] data) {
        this(path, data.length, data);
    }

    private FatFile(String path, long size, byte[] data) {
        this.path = path;
        this.name = path.substring(path.lastIndexOf('/') + 1);
        this.size = size;
        this.data = data;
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

    /** The file's bytes, null when they are not known. */
    public byte[] getData() {
        return data;
    }

    @Override
    public String toString() {
        return "FatFile{path='" + path + "', size=" + size + "}";
    }
}

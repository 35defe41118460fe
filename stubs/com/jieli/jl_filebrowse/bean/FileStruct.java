/*
 * Stand-in for the JieLi file-browse SDK (jl_filebrowse vendor AAR, not served): one entry of a
 * watch folder listing (name, file or folder, its number in the folder).
 */
package com.jieli.jl_filebrowse.bean;

public class FileStruct {
    private final String name;
    private final boolean file;
    private final short fileNum;

    public FileStruct(String name, boolean file, short fileNum) {
        this.name = name;
        this.file = file;
        this.fileNum = fileNum;
    }

    public String getName() {
        return name;
    }

    public boolean isFile() {
        return file;
    }

    public short getFileNum() {
        return fileNum;
    }
}

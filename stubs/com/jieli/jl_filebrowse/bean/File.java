/*
 * Stand-in for the JieLi file-browse SDK (jl_filebrowse vendor AAR, not served): an entry of the
 * browse tree with its parent folder (null at the root).
 */
package com.jieli.jl_filebrowse.bean;

public class File {
    private final FileStruct fileStruct;
    private final Folder parent;

    public File(FileStruct fileStruct, Folder parent) {
        this.fileStruct = fileStruct;
        this.parent = parent;
    }

    public FileStruct getFileStruct() {
        return fileStruct;
    }

    public Folder getParent() {
        return parent;
    }
}

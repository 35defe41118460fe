/*
 * Stand-in for the JieLi file-browse SDK (jl_filebrowse vendor AAR, not served): a browsed folder
 * with the child entries loaded so far (page by page).
 */
package com.jieli.jl_filebrowse.bean;

import java.util.ArrayList;
import java.util.List;

public class Folder extends File {
    private final List<FileStruct> children = new ArrayList<>();
    private boolean loadFinished;

    public Folder(FileStruct fileStruct, Folder parent) {
        super(fileStruct, parent);
    }

    public List<FileStruct> getChildFileStructs() {
        return new ArrayList<>(children);
    }

    public void addChildFileStructs(List<FileStruct> page, boolean finished) {
        children.addAll(page);
        loadFinished = finished;
    }

    public void clearChildren() {
        children.clear();
        loadFinished = false;
    }

    /** Whether the last page has been loaded (the flag is the SDK's "reload" switch, unused). */
    public boolean isLoadFinished(boolean reload) {
        return loadFinished;
    }
}

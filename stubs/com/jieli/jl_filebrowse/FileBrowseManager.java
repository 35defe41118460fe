/*
 * Stand-in for the JieLi file-browse SDK (jl_filebrowse vendor AAR, not served by any registry):
 * only the members the app calls. It keeps the browse cache and the storage devices the watch
 * reports online.
 */
package com.jieli.jl_filebrowse;

import com.jieli.jl_filebrowse.bean.SDCardBean;

import java.util.ArrayList;
import java.util.List;

public class FileBrowseManager {
    private static final FileBrowseManager INSTANCE = new FileBrowseManager();
    private final List<Object> cache = new ArrayList<>();
    private final List<SDCardBean> onlineDev = new ArrayList<>();

    public static FileBrowseManager getInstance() {
        return INSTANCE;
    }

    public void cleanCache() {
        cache.clear();
        onlineDev.clear();
    }

    public List<SDCardBean> getOnlineDev() {
        return new ArrayList<>(onlineDev);
    }

    /** The storage devices the watch reports online. */
    public void setOnlineDev(List<SDCardBean> devices) {
        onlineDev.clear();
        if (devices != null) onlineDev.addAll(devices);
    }
}

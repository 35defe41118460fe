/*
 * Stand-in for the JieLi file-browse SDK (jl_filebrowse vendor AAR, not served by any registry):
 * only the members the app calls. The vendor's browse protocol is not rebuilt: the watch's
 * storage is answered from what the app's JieLi session knows, i.e. the files this session wrote
 * (WatchOpImpl.sessionFiles(); the watch is not asked). Their fat paths form the folder tree;
 * browsing a folder delivers its entries to the observers page by page (setPageSize), loadMore
 * gives the next page (16386 when there is none), deleteFile deletes through the session ('D'),
 * readFile gives a file's bytes as the session holds them.
 * While a session is open and the watch reported no storage devices, its storage stands as one
 * device (type 0, handle 0, index 0).
 */
package com.jieli.jl_filebrowse;

import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener;
import com.jieli.jl_fatfs.model.FatFile;
import com.jieli.jl_filebrowse.bean.FileStruct;
import com.jieli.jl_filebrowse.bean.Folder;
import com.jieli.jl_filebrowse.bean.SDCardBean;
import com.jieli.jl_filebrowse.interfaces.DeleteCallback;
import com.jieli.jl_filebrowse.interfaces.FileObserver;
import com.jieli.jl_rcsp.impl.WatchOpImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FileBrowseManager {
    /** loadMore's answer when the current folder has no further page. */
    public static final int ERR_NO_MORE = 16386;
    private static final FileBrowseManager INSTANCE = new FileBrowseManager();
    private final List<SDCardBean> onlineDev = new ArrayList<>();
    private final CopyOnWriteArrayList<FileObserver> observers = new CopyOnWriteArrayList<>();
    /** Current folder per device index. */
    private final Map<Integer, Folder> current = new HashMap<>();
    private int pageSize = 10;
    private static final SDCardBean SESSION_STORAGE = new SDCardBean(0, 0, 0);

    public static FileBrowseManager getInstance() {
        return INSTANCE;
    }

    public void cleanCache() {
        synchronized (current) {
            current.clear();
        }
        onlineDev.clear();
    }

    /** Drops the browse state of one device; it starts again at its root. */
    public void cleanCache(SDCardBean sdCardBean) {
        if (sdCardBean == null) return;
        synchronized (current) {
            current.remove(sdCardBean.getIndex());
        }
    }

    /**
     * The devices reported online; while a session is open and none were reported, the session's
     * storage stands as one device (type 0, handle 0, index 0).
     */
    public List<SDCardBean> getOnlineDev() {
        List<SDCardBean> out = new ArrayList<>(onlineDev);
        if (out.isEmpty() && WatchOpImpl.hasSession()) out.add(SESSION_STORAGE);
        return out;
    }

    public List<SDCardBean> getSdCardBeans() {
        return getOnlineDev();
    }

    /** The storage devices the watch reports online. */
    public void setOnlineDev(List<SDCardBean> devices) {
        onlineDev.clear();
        if (devices != null) onlineDev.addAll(devices);
        for (FileObserver o : observers) o.onSdCardStatusChange(getOnlineDev());
    }

    public void addFileObserver(FileObserver observer) {
        if (observer != null && !observers.contains(observer)) observers.add(observer);
    }

    public void removeFileObserver(FileObserver observer) {
        observers.remove(observer);
    }

    public void setPageSize(int pageSize) {
        this.pageSize = Math.max(1, pageSize);
    }

    /** The folder being browsed on the device (its root at first), null without a device. */
    public Folder getCurrentReadFile(SDCardBean sdCardBean) {
        if (sdCardBean == null) return null;
        synchronized (current) {
            Folder folder = current.get(sdCardBean.getIndex());
            if (folder == null) {
                folder = new Folder(new FileStruct("/", false, (short) 0), null);
                current.put(sdCardBean.getIndex(), folder);
            }
            return folder;
        }
    }

    /** Enters the child folder and reads its first page; 0, or -1 when it is not a folder here. */
    public int appenBrowse(FileStruct fileStruct, SDCardBean sdCardBean) {
        Folder parent = getCurrentReadFile(sdCardBean);
        if (parent == null || fileStruct == null || fileStruct.isFile()) return -1;
        Folder folder = new Folder(fileStruct, parent);
        synchronized (current) {
            current.put(sdCardBean.getIndex(), folder);
        }
        readPage(folder);
        return 0;
    }

    /** Reads the next page of the current folder; ERR_NO_MORE when it is complete. */
    public int loadMore(SDCardBean sdCardBean) {
        Folder folder = getCurrentReadFile(sdCardBean);
        if (folder == null) return -1;
        if (!folder.getChildFileStructs().isEmpty() && folder.isLoadFinished(false)) return ERR_NO_MORE;
        readPage(folder);
        return 0;
    }

    /** Goes up one folder (nothing at the root). */
    public void backBrowse(SDCardBean sdCardBean, boolean reload) {
        Folder folder = getCurrentReadFile(sdCardBean);
        if (folder == null || folder.getParent() == null) return;
        synchronized (current) {
            current.put(sdCardBean.getIndex(), folder.getParent());
        }
        if (reload) {
            folder.getParent().clearChildren();
            readPage(folder.getParent());
        }
    }

    /** Deletes each entry of the current folder through the session; results per file, then onFinish. */
    public void deleteFile(SDCardBean sdCardBean, List<FileStruct> list, boolean format, DeleteCallback callback) {
        Folder folder = getCurrentReadFile(sdCardBean);
        List<FileStruct> todo = list == null ? new ArrayList<>() : new ArrayList<>(list);
        deleteNext(folder == null ? "/" : pathOf(folder), todo, 0, callback);
    }

    private void deleteNext(String dir, List<FileStruct> todo, int i, DeleteCallback callback) {
        if (i >= todo.size()) {
            if (callback != null) callback.onFinish();
            return;
        }
        FileStruct fs = todo.get(i);
        WatchOpImpl.deleteSessionFile(dir + fs.getName().toUpperCase(Locale.ENGLISH), new OnFatFileProgressListener() {
            @Override
            public void onStart(String filePath) {
            }

            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onStop(int result) {
                if (callback != null) {
                    if (result == 0) callback.onSuccess(fs);
                    else callback.onError(result, fs);
                }
                deleteNext(dir, todo, i + 1, callback);
            }
        });
    }

    /** The bytes of an entry of the current folder as the watch holds them; null when it holds none. */
    public byte[] readFile(SDCardBean sdCardBean, FileStruct fileStruct) {
        Folder folder = getCurrentReadFile(sdCardBean);
        if (folder == null || fileStruct == null) return null;
        return WatchOpImpl.readSessionFile(pathOf(folder) + fileStruct.getName().toUpperCase(Locale.ENGLISH));
    }

    private static String pathOf(Folder folder) {
        StringBuilder sb = new StringBuilder("/");
        for (Folder f = folder; f != null && f.getParent() != null; f = f.getParent()) {
            sb.insert(1, f.getFileStruct().getName().toUpperCase(Locale.ENGLISH) + "/");
        }
        return sb.toString();
    }

    /** The entries directly under dir among the session's files (sub-folders once each). */
    private static List<FileStruct> entriesUnder(String dir) {
        List<FileStruct> out = new ArrayList<>();
        List<String> seenDirs = new ArrayList<>();
        short num = 1;
        for (FatFile f : WatchOpImpl.sessionFiles()) {
            String path = f.getPath() == null ? "" : f.getPath().toUpperCase(Locale.ENGLISH);
            if (!path.startsWith(dir) || path.length() == dir.length()) continue;
            String rest = path.substring(dir.length());
            int slash = rest.indexOf('/');
            if (slash < 0) {
                out.add(new FileStruct(rest, true, num++));
            } else if (!seenDirs.contains(rest.substring(0, slash))) {
                seenDirs.add(rest.substring(0, slash));
                out.add(new FileStruct(rest.substring(0, slash), false, num++));
            }
        }
        return out;
    }

    private void readPage(Folder folder) {
        for (FileObserver o : observers) o.onFileReadStart();
        List<FileStruct> all = entriesUnder(pathOf(folder));
        int from = folder.getChildFileStructs().size();
        int to = Math.min(all.size(), from + pageSize);
        List<FileStruct> page = new ArrayList<>(all.subList(Math.min(from, to), to));
        boolean end = to >= all.size();
        folder.addChildFileStructs(page, end);
        for (FileObserver o : observers) o.onFileReceiver(page);
        for (FileObserver o : observers) o.onFileReadStop(end);
    }
}

/*
 * Singleton that finds a folder named musicFolderName on the first online device of type 0 through
 * FileBrowseManager, browses into it and reports its file names to an OnReadMusicFileListener; it
 * also deletes listed files by name. init must run first, since it creates the handler and
 * registers the FileObserver whose callbacks drive the flow. readMusicFile goes back to the root
 * and searches the listing, loading more pages when needed; once the folder is found, the handler
 * browses it after reading stops. The public flags, shared by calls and callbacks, decide whether
 * a received list is a first page or an added page.
 */
package com.rd.rdnordic.platform.jieli;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jieli.jl_filebrowse.FileBrowseManager;
import com.jieli.jl_filebrowse.bean.File;
import com.jieli.jl_filebrowse.bean.FileStruct;
import com.jieli.jl_filebrowse.bean.Folder;
import com.jieli.jl_filebrowse.bean.SDCardBean;
import com.jieli.jl_filebrowse.interfaces.DeleteCallback;
import com.jieli.jl_filebrowse.interfaces.FileObserver;
import com.rd.rdutils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FileReadManager implements OnWatchSystemInitListener {
    private static final String TAG = "FileReadManager";
    public Context context;
    public static volatile FileReadManager instance;
    /**
     * True from browseFolder until readMusicFileInternal resets it; while set, observer callbacks
     * treat received lists as the music folder's content rather than the root listing.
     */
    public boolean isFolderLoading = false;
    /**
     * Set by onFileReadStart and cleared on stop, failure or a new read; message 0 waits on it
     * before browsing.
     */
    public boolean isFileReading = false;
    /**
     * Marks that the folder's first page was delivered, so later first-page receipts are ignored
     * and a stop does not report null.
     */
    public boolean isReadFinished = false;
    /**
     * Set by message 2; while the folder is loading it makes onFileReceiver append new entries
     * instead of replacing the list.
     */
    public boolean isLoadingMore = false;
    public SDCardBean sdCardBean;
    public FileStruct musicFileStruct;
    public List<FileStruct> fileStructs;
    /**
     * Attempts since readMusicFile; the retry handler uses it to allow at most three attempts in
     * all.
     */
    public int readCount = 0;

    /**
     * Compared with each name upper-cased in the English locale, so only an upper-case value can
     * match.
     */
    public String musicFolderName = "MUSIC";

    public MusicReadHandler musicReadHandler;

    /**
     * Double-checked locking on the volatile field creates one shared instance lazily.
     */
    public static FileReadManager getInstance() {
        if (instance == null) {
            synchronized (FileReadManager.class) {
                if (instance == null)
                    instance = new FileReadManager();
            }
        }
        return instance;
    }

    public FileObserver fileObserver;

    // 0: browse the music folder, 1: retry reading, 2: load more
    public class MusicReadHandler extends Handler {
        /**
         * Holds the manager weakly; a message that arrives after the manager is collected does
         * nothing.
         */
        public WeakReference<FileReadManager> mWeakReference;

        public MusicReadHandler(FileReadManager mockInsReActivity) {
            mWeakReference = new WeakReference<>(mockInsReActivity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            FileReadManager mockInsReActivity = mWeakReference.get();
            if (mockInsReActivity != null) {
                if (msg.what == 0x00) {
                    // The folder is browsed only once reading stops; until then the message
                    // reposts itself every 100 ms.
                    if (mockInsReActivity.isFileReading) {
                        mockInsReActivity.musicReadHandler.sendEmptyMessageDelayed(0x00, 100L);
                        return;
                    }
                    mockInsReActivity.reloadMusicFolder();
                } else if (msg.what == 0x01) {
                    // Retry trace: readMusicFile leaves readCount at 1, so the first retry runs
                    // with readAgain true and raises it to 2; the second runs with readAgain
                    // false, schedules no further retry and reports null if it fails.
                    if (mockInsReActivity.readCount < 2)
                        mockInsReActivity.readMusicFileInternal(mockInsReActivity.onReadMusicFileListener, true);
                    else
                        mockInsReActivity.readMusicFileInternal(mockInsReActivity.onReadMusicFileListener, false);
                } else if (msg.what == 0x02) {
                    LogUtils.logDebug("FileReadManager" + "addFileObserver" + " loadMore" + " mSdCardBean == null " + (FileReadManager.this.sdCardBean == null));
                    // Marks the next receipt as an added page, then asks for the next page of the
                    // current listing on the cached card.
                    if (mockInsReActivity.sdCardBean != null) {
                        LogUtils.logDebug("FileReadManager" + "addFileObserver" + " loadMore");
                        mockInsReActivity.isLoadingMore = true;
                        mockInsReActivity.loadMore(mockInsReActivity.sdCardBean);
                    }
                }
            }
        }
    }


    /**
     * Searches a listing that is already loaded for the music folder; when it is absent and the
     * listing isn't fully loaded, it requests the next page and returns null, leaving
     * onFileReadStop to check the new entries.
     */
    public final FileStruct findMusicFileStruct(Folder folder, SDCardBean sDCardBean) {
        List<FileStruct> list = folder.getChildFileStructs();
        LogUtils.logDebug(TAG + " List<FileStruct> size:" + list.size());
        if (!list.isEmpty()) {
            FileStruct result = findMusicFileIn(list);
            if (result != null) return result;
        }
        if (!folder.isLoadFinished(false)) {
            // 发送后续的文件信息获取命令

            loadMore(sDCardBean);
        }
        return null;
    }

    public final void browseFolder(SDCardBean sdCardBean, FileStruct fileStruct) {
        // A second call is ignored until readMusicFileInternal clears isFolderLoading, so each
        // read browses one folder.
        if (isFolderLoading) return;
        isFolderLoading = true;
        isReadFinished = false;
        isLoadingMore = false;
        // Dropping the old list lets the first page from onFileReceiver replace it, and lets
        // onFileReadFailed see that nothing has arrived yet.
        fileStructs = null;
        LogUtils.logDebug(TAG + " getMusicFolder fileStruct name:" + fileStruct.getName());
        // The return code is only logged; results arrive through the FileObserver callbacks.
        int code = FileBrowseManager.getInstance().appenBrowse(fileStruct, sdCardBean);
        LogUtils.logDebug(TAG + " getMusicFolder code:" + code);
    }

    /**
     * Returns the cached card when there is one. Otherwise it takes the first online device of
     * type 0 and caches the matching card from getSdCardBeans by index. If the index doesn't
     * match, it returns null and, when readAgain is set, schedules a retry.
     */
    public final SDCardBean findSdCardBean(boolean readAgain) {
        if (sdCardBean != null) return sdCardBean;
        List<SDCardBean> sdCardBeans = FileBrowseManager.getInstance().getOnlineDev();
        if (sdCardBeans == null || sdCardBeans.isEmpty()) {
            LogUtils.logErrorMessage(TAG + " getSDCardBean sdCardBeans == null");
            if (readAgain) {
                // Any pending retry is removed before posting, so at most one message 0x01 waits,
                // firing 3 s later.
                if (musicReadHandler.hasMessages(0x01))
                    musicReadHandler.removeMessages(0x01);
                musicReadHandler.sendEmptyMessageDelayed(0x01, 3 * 1000L);
            }
            return null;
        }
        SDCardBean sDCardBean = null;
        for (SDCardBean card : sdCardBeans) {
            if (card.getType() == 0) {
                sDCardBean = card;
                break;
            }
        }
        if (sDCardBean == null) {
            LogUtils.logErrorMessage(TAG + " getSDCardBean sdCard == null");
            if (readAgain) {
                if (musicReadHandler.hasMessages(0x01))
                    musicReadHandler.removeMessages(0x01);
                musicReadHandler.sendEmptyMessageDelayed(0x01, 3 * 1000L);
            }
            return null;
        }
        List<SDCardBean> cardBeans = FileBrowseManager.getInstance().getSdCardBeans();
        // The card from getOnlineDev is matched by index against getSdCardBeans, and the one from
        // getSdCardBeans is cached.
        for (SDCardBean cardBean : cardBeans) {
            if (sDCardBean.getIndex() == cardBean.getIndex()) {
                this.sdCardBean = cardBean;
                return cardBean;
            }
        }
        if (readAgain) {
            if (musicReadHandler.hasMessages(0x01))
                musicReadHandler.removeMessages(0x01);
            musicReadHandler.sendEmptyMessageDelayed(0x01, 3 * 1000L);
        }
        return null;
    }

    public SDCardBean getSdCardBean() {
        return sdCardBean;
    }

    /**
     * Must run before any read: it resets the flags, creates the handler once and registers a new
     * observer; with a null context it stops right after storing it.
     */
    public void init(Context context) {
        this.context = context;
        if (context == null) {
            LogUtils.logErrorMessage(TAG + " " + " init() context == null");
            return;
        }
        isFolderLoading = false;
        isFileReading = false;
        isReadFinished = false;
        if (musicReadHandler == null)
            musicReadHandler = new MusicReadHandler(FileReadManager.this);
        JLWatchSystemManager.getInstance().setOnWatchSystemInitListener(this, this);
        // Each call makes a new observer, and stopReading removes only the latest one.
        fileObserver = new FileObserver() {
            @Override
            public void OnFlayCallback(boolean b) {
                LogUtils.logDebug("FileReadManager" + " OnFlayCallback" + " " + b);
            }

            @Override
            public void onSdCardStatusChange(List<SDCardBean> sdCardBeans) {

            }

            @Override
            public void onFileReadFailed(int code) {

                LogUtils.logDebug("FileReadManager" + " onFileReadFailed" + " " + code);
                // A failure ends reading; if the folder was being browsed and no entries have
                // arrived, the listener gets null as the result.
                if (isFileReading) {
                    isFileReading = false;
                }
                if (isFolderLoading && (fileStructs == null || fileStructs.isEmpty())) {
                    if (onReadMusicFileListener != null) {
                        onReadMusicFileListener.onMusicFilesRead(null);
                    }
                }
            }

            @Override
            public void onFileReadStart() {
                LogUtils.logDebug("FileReadManager" + " onFileReadStart");
                // Message 0 checks this flag and waits before browsing.
                isFileReading = true;
            }

            @Override
            public void onFileReadStop(boolean b) {
                LogUtils.logDebug("FileReadManager" + " onFileReadStop" + " " + b + ", mSdCardBean = " + sdCardBean);
                // Stop and receive callbacks are ignored until findSdCardBean has cached a card.
                if (sdCardBean == null) return;
                isFileReading = false;
                // Browsing the folder ended; if no first page was delivered, the listener is told
                // the read produced nothing.
                if (isFolderLoading) {
                    if (!isReadFinished) {
                        if (onReadMusicFileListener != null) {
                            onReadMusicFileListener.onMusicFilesRead(null);
                        }
                    }
                } else {
                    // Otherwise the root listing was being read, so look for the music folder
                    // among all entries loaded so far.
                    Folder folder = FileBrowseManager.getInstance().getCurrentReadFile(sdCardBean);
                    List<FileStruct> list = null;
                    if (folder != null) {
                        list = folder.getChildFileStructs();
                    }
                    if (list == null) list = new ArrayList<>();
                    musicFileStruct = findMusicFileIn(list);
                    // Not found while the boolean argument is false: request the next page through
                    // message 2 in 1 s, and the following stop checks again.
                    if (musicFileStruct == null && !b) {
                        // 发送后续的文件信息获取命令
                        scheduleLoadMore();
                        return;
                    }
                    LogUtils.logDebug("FileReadManager" + " onFileReadStop" + " musicFileStruct = " + musicFileStruct);
                    if (musicFileStruct != null) {
                        // Found: browse it through message 0 after 500 ms, and that message waits
                        // in turn for reading to finish. Not found with the argument true: nothing
                        // further happens and the listener gets no callback.
                        musicReadHandler.sendEmptyMessageDelayed(0x00, 500L);
                    }
                }
            }

            @Override
            public void onFileReceiver(List<FileStruct> list) {
                // Entries received while the root is searched are ignored here; only lists from
                // browsing the folder reach the listener.
                if (sdCardBean == null) return;
                if (list == null || list.isEmpty()) {
                    LogUtils.logDebug(TAG + " " + "addFileObserver" + " list == null || list.isEmpty()");
                    return;
                }
                LogUtils.logDebug(TAG + " " + "addFileObserver" + " List<FileStruct> size:" + list.size());
                for (FileStruct fileStruct : list) {
                    LogUtils.logDebug(TAG + " " + "addFileObserver" + " fileStruct name:" + fileStruct.getName() + " FileNum:" + (int) fileStruct.getFileNum());
                }

                if (isFolderLoading) {
                    // Added page: entries already held, matched by name and file number, are
                    // skipped; the rest are appended and their names sent to onMusicFilesAdded.
                    if (isLoadingMore) {
                        List<String> fileNames = new ArrayList<>();
                        for (FileStruct fileStruct : list) {
                            LogUtils.logDebug(TAG + " fileName:" + fileStruct.getName());
                            if (isContained(fileStruct)) continue;
                            fileNames.add(fileStruct.getName());
                            fileStructs.add(fileStruct);
                        }
                        if (onReadMusicFileListener != null)
                            onReadMusicFileListener.onMusicFilesAdded(fileNames);
                    } else {
                        // First page: delivered only once; it becomes fileStructs, and all its
                        // names go to onMusicFilesRead.
                        if (isReadFinished) return;
                        isReadFinished = true;
                        fileStructs = list;
                        List<String> fileNames = new ArrayList<>();
                        for (FileStruct fileStruct : list) {
                            LogUtils.logDebug(TAG + " musicName:" + fileStruct.getName());
                            fileNames.add(fileStruct.getName());
                        }
                        LogUtils.logDebug(TAG + " onReadMusicFileListener != null:" + (onReadMusicFileListener != null));
                        if (onReadMusicFileListener != null)
                            onReadMusicFileListener.onMusicFilesRead(fileNames);
                    }
                }
            }
        };
        FileBrowseManager.getInstance().addFileObserver(fileObserver);
    }

    /**
     * Two entries count as the same when both name and file number match; a null or empty list
     * contains nothing.
     */
    public final boolean isContained(FileStruct fileStruct) {
        if (fileStructs == null || fileStructs.isEmpty()) return false;
        int size = fileStructs.size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(fileStructs.get(i).getName(), fileStruct.getName()) && fileStructs.get(i).getFileNum() == fileStruct.getFileNum()) {
                LogUtils.logDebug(TAG + " isContained");
                return true;
            }
        }
        return false;
    }

    /**
     * Runs from message 0 after the folder was found; the card lookup here schedules no retry.
     */
    public final void reloadMusicFolder() {
        if (musicFileStruct == null) return;
        SDCardBean sdCardBean = findSdCardBean(false);
        browseFolder(sdCardBean, musicFileStruct);
    }

    public boolean isFileReading() {
        return isFileReading;
    }

    /**
     * The observer is unregistered after this, so init must run again before another read gets
     * callbacks.
     */
    public void stopReading() {
        isFileReading = false;
        FileBrowseManager.getInstance().removeFileObserver(fileObserver);
        backToRoot();
    }

    /**
     * Steps back one level until the current entry has no parent, then clears the cached card so
     * the next lookup queries the devices again. With no current entry, the cached card is kept.
     */
    public final void backToRoot() {
        File file = FileBrowseManager.getInstance().getCurrentReadFile(sdCardBean);
        if (file == null) return;
        while (file.getParent() != null) {
            FileBrowseManager.getInstance().backBrowse(sdCardBean, false);
            file = FileBrowseManager.getInstance().getCurrentReadFile(sdCardBean);
        }
        sdCardBean = null;
    }

    public void setMusicFolderName(String name) {
        this.musicFolderName = name;
    }

    /**
     * Returns the first entry whose English upper-cased name equals musicFolderName, so "Music"
     * matches the default MUSIC; a null list or no match gives null.
     */
    public final FileStruct findMusicFileIn(List<FileStruct> list) {
        if (list == null) return null;
        FileStruct fileStruct = null;
        for (FileStruct entry : list) {
            LogUtils.logDebug(TAG + " fileStruct name:" + entry.getName());
            if (TextUtils.equals(entry.getName().toUpperCase(Locale.ENGLISH), musicFolderName)) {
                fileStruct = entry;
                break;
            }
        }
        return fileStruct;
    }

    /**
     * Keeps only one pending load-more message and fires it after 1 s, so repeated calls within
     * that time become one request.
     */
    public void scheduleLoadMore() {
        if (musicReadHandler.hasMessages(0x02))
            musicReadHandler.removeMessages(0x02);
        musicReadHandler.sendEmptyMessageDelayed(0x02, 1000);
    }

    public final void loadMore(SDCardBean sDCardBean) {
        int ret = FileBrowseManager.getInstance().loadMore(sDCardBean);
        LogUtils.logDebug(TAG + "loadMore" + " ret:" + ret);
        // Return code 16386 is passed on as onMusicFilesAdded(null), but only while the folder is
        // being browsed; other codes are only logged.
        if (ret == 16386) {
            if (onReadMusicFileListener != null && isFolderLoading) {
                onReadMusicFileListener.onMusicFilesAdded(null);
            }
        }
    }

    public List<FileStruct> getFileStructs() {
        return fileStructs;
    }

    public interface OnReadMusicFileListener {
        void onMusicFilesRead(List<String> names);

        void onMusicFilesAdded(List<String> names);
    }

    public OnReadMusicFileListener onReadMusicFileListener;

    public void setOnReadMusicFileListener(OnReadMusicFileListener listener) {
        this.onReadMusicFileListener = listener;
    }

    @Override
    public void onWatchSystemInit(boolean b) {

    }

    @Override
    public void onFirmNotComplete() {

    }

    public void readMusicFile(OnReadMusicFileListener listener) {
        LogUtils.logDebug(TAG + " " + "readMusicFile");
        // A fresh read restarts the attempt count, cancels any pending retry and returns the
        // browser to the root before searching.
        readCount = 0;
        if (musicReadHandler.hasMessages(0x01))
            musicReadHandler.removeMessages(0x01);
        backToRoot();
        readMusicFileInternal(listener, true);
    }

    public void readMusicFileInternal(OnReadMusicFileListener listener, boolean readAgain) {
        isFolderLoading = false;
        isFileReading = false;
        isReadFinished = false;
        isLoadingMore = false;
        // Counted before the lookup, so the retry handler can choose readAgain for the next
        // attempt.
        readCount++;
        LogUtils.logErrorMessage(TAG + " " + "readMusicFile" + ", readAgain = " + readAgain);
        onReadMusicFileListener = listener;
        SDCardBean sdCardBean = findSdCardBean(readAgain);
        if (sdCardBean == null) {
            LogUtils.logErrorMessage(TAG + " " + "readMusicFile" + " sdCardBean == null");
            // On the final attempt a missing card is reported as null; with retries left,
            // findSdCardBean has already scheduled one.
            if (!readAgain) {
                LogUtils.logErrorMessage(TAG + " " + "readMusicFile" + " sdCardBean == null" + " readAgain false" + " onReadMusicFileListener != null " + (listener != null));
                if (listener != null) {
                    listener.onMusicFilesRead(null);
                }
            }
            return;
        }
        LogUtils.logErrorMessage(TAG + " " + "readMusicFile" + ", sdCardBean = " + sdCardBean);
        // Clears the card's cached listings and sets 12 entries per page before reading the
        // current folder.
        FileBrowseManager.getInstance().cleanCache(sdCardBean);
        FileBrowseManager.getInstance().setPageSize(12);
        Folder folder = FileBrowseManager.getInstance().getCurrentReadFile(sdCardBean);
        if (folder != null) {
            // Found in the loaded listing: browse it now. Not found: findMusicFileStruct may have
            // requested more entries, and the result then comes through onFileReadStop.
            FileStruct fileStruct = findMusicFileStruct(folder, sdCardBean);
            LogUtils.logInfo(TAG + " " + "readMusicFile" + " fileStruct = " + fileStruct);
            if (fileStruct != null) {
                browseFolder(sdCardBean, fileStruct);
                return;
            }
            LogUtils.logErrorMessage(TAG + " " + "readMusicFile" + " fileStruct == null");
        } else {
            LogUtils.logErrorMessage(TAG + " " + "readMusicFile" + " folder == null");
            // No current folder: retry in 3 s while retries remain, otherwise report null.
            if (readAgain) {
                musicReadHandler.removeMessages(0x01);
                musicReadHandler.sendEmptyMessageDelayed(0x01, 3 * 1000L);
            }
            if (!readAgain)
                if (listener != null) {
                    listener.onMusicFilesRead(null);
                }
        }
    }

    public interface OnDeleteFileListener {
        void onFinish();

        void onDeleteSuccess();

        void onDeleteError(int error);
    }

    /**
     * Needs a completed read, since it scans fileStructs and a null list throws
     * NullPointerException; every entry with exactly that name is deleted.
     */
    public void deleteFileByName(String fileName, OnDeleteFileListener listener) {
        List<FileStruct> list = new ArrayList<>();
        for (FileStruct fileStruct : fileStructs) {
            if (TextUtils.equals(fileName, fileStruct.getName())) {
                list.add(fileStruct);
            }
        }
        LogUtils.logDebug(TAG + " " + "deleteFile" + " fileStructs size:" + list.size());
        // With no match, the listener gets no callback at all.
        if (list.isEmpty()) return;
        // The card lookup schedules no retry; the callbacks below pass each result on and then
        // onFinish.
        FileBrowseManager.getInstance().deleteFile(findSdCardBean(false), list, false, new DeleteCallback() {
            @Override
            public void onSuccess(FileStruct fs) {
                LogUtils.logDebug(TAG + " " + "deleteFile" + " onSuccess" + " FileStruct name:" + fs.getName());
                // The deleted entry is not passed on, so the listener cannot tell which file
                // succeeded.
                listener.onDeleteSuccess();
            }

            @Override
            public void onError(int i, FileStruct fs) {
                // Per-file errors are logged and passed to the listener, which still receives onFinish.
                LogUtils.logDebug(TAG + " " + "deleteFile" + " onError" + " code:" + i + " FileStruct name:" + fs.getName());
                listener.onDeleteError(i);
            }

            @Override
            public void onFinish() {
                LogUtils.logDebug(TAG + " " + "deleteFile" + " onFinish");
                listener.onFinish();
            }
        });
    }

    public void deleteFilesByName(List<String> fileNames, OnDeleteFileListener listener) {
        List<FileStruct> list = new ArrayList<>();
        // Collects matches for every name; a name repeated in fileNames adds its entries again.
        // With no match, it returns without any callback.
        for (String fileName : fileNames) {
            for (FileStruct fileStruct : fileStructs) {
                if (TextUtils.equals(fileName, fileStruct.getName())) {
                    list.add(fileStruct);
                }
            }
        }
        if (list.isEmpty()) return;
        FileBrowseManager.getInstance().deleteFile(findSdCardBean(false), list, false, new DeleteCallback() {
            @Override
            public void onSuccess(FileStruct fs) {
                LogUtils.logDebug(TAG + " " + "deleteFile" + " onSuccess" + " FileStruct name:" + fs.getName());
                listener.onDeleteSuccess();
            }

            @Override
            public void onError(int i, FileStruct fs) {
                LogUtils.logDebug(TAG + " " + "deleteFile" + " onError" + " code:" + i + " FileStruct name:" + fs.getName());
                listener.onDeleteError(i);
            }

            @Override
            public void onFinish() {
                LogUtils.logDebug(TAG + " " + "deleteFile" + " onFinish");
                listener.onFinish();
            }
        });
    }
}

/*
 * Downloads one file from the watch into a local directory as an IDownloadTask. startDownload gets
 * the whole file as a byte array from the file-browse SDK in one call, writes it under saveDir,
 * and reports exactly one outcome through next. The stopped flag is shared with stopDownload, so a
 * stop suppresses any result that arrives later. Factory keeps the same four arguments, so each
 * create call builds a new task from them.
 */
package com.rd.rdnordic.platform.jieli;

import com.jieli.jl_filebrowse.FileBrowseManager;
import com.jieli.jl_filebrowse.bean.FileStruct;
import com.jieli.jl_filebrowse.bean.SDCardBean;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Downloads one file of the watch's storage (by its clusters in the vendor SDK) into saveDir under
 * its name and ends with ERR_SUCCESS carrying the saved path; a file the watch does not hold ends
 * with ERR_NOT_FOUND_FILE, a failed write with ERR_FAILED; stopDownload ends it with ERR_USER_STOP.
 */
public class DownloadFileByClusterTask extends AbstractDownloadTask {
    private final JLWatchOp watchOp;
    private final SDCardBean cardBean;
    private final FileStruct fileStruct;
    private final String saveDir;
    /**
     * Volatile because stopDownload can run on another thread while startDownload waits in
     * readFile. Each later check drops the result once ERR_USER_STOP has already been reported.
     */
    private volatile boolean stopped;

    public DownloadFileByClusterTask(JLWatchOp watchOp, SDCardBean cardBean, FileStruct fileStruct, String saveDir) {
        this.watchOp = watchOp;
        this.cardBean = cardBean;
        this.fileStruct = fileStruct;
        this.saveDir = saveDir;
    }

    @Override
    public String getName() {
        // Falls back to the inherited tag when fileStruct is null, so even an invalid task still
        // has a name.
        return fileStruct == null ? tag : fileStruct.getName();
    }

    @Override
    public void startDownload() {
        // Cleared on every start, so a stop made before the start does not carry over. That
        // earlier stop has already reported ERR_USER_STOP.
        stopped = false;
        // Any null argument ends the task immediately with ERR_INVALID_PARAM, before the watch is
        // read.
        if (watchOp == null || cardBean == null || fileStruct == null || saveDir == null) {
            next(new TransferError(TransferError.ERR_INVALID_PARAM));
            return;
        }
        byte[] data = FileBrowseManager.getInstance().readFile(cardBean, fileStruct);
        // A stop that arrived during the read has already sent ERR_USER_STOP, so the task returns
        // here without sending a second result.
        if (stopped) return;
        if (data == null) {
            next(new TransferError(TransferError.ERR_NOT_FOUND_FILE, "not on the watch: " + fileStruct.getName()));
            return;
        }
        // The watch-side name is used as is, so an existing local file with the same name is
        // overwritten.
        File out = new File(saveDir, fileStruct.getName());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            stream.write(data);
        } catch (Exception e) {
            if (!stopped) next(new TransferError(TransferError.ERR_FAILED, e.toString()));
            return;
        }
        if (stopped) return;
        next(new TransferError(TransferError.ERR_SUCCESS, out.getPath()));
    }

    @Override
    public void stopDownload() {
        if (stopped) return;
        stopped = true;
        next(new TransferError(TransferError.ERR_USER_STOP));
    }

    public static class Factory implements IDownloadFactory {
        private final JLWatchOp watchOp;
        private final SDCardBean cardBean;
        private final FileStruct fileStruct;
        private final String saveDir;

        public Factory(JLWatchOp watchOp, SDCardBean cardBean, FileStruct fileStruct, String saveDir) {
            this.watchOp = watchOp;
            this.cardBean = cardBean;
            this.fileStruct = fileStruct;
            this.saveDir = saveDir;
        }

        @Override
        public IDownloadTask create() {
            return new DownloadFileByClusterTask(watchOp, cardBean, fileStruct, saveDir);
        }
    }
}

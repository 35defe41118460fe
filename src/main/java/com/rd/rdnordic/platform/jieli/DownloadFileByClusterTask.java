package com.rd.rdnordic.platform.jieli;

import com.jieli.jl_filebrowse.bean.FileStruct;
import com.jieli.jl_filebrowse.bean.SDCardBean;

/**
 * Downloads one file of the watch's storage (by its clusters in the vendor SDK) into saveDir. The
 * JieLi session stand-in has no read-back of file contents (it only knows which files this session
 * wrote), so the task ends with ERR_NOT_FOUND_FILE; stopDownload before that ends it with
 * ERR_USER_STOP.
 */
public class DownloadFileByClusterTask extends AbstractDownloadTask {
    private final JLWatchOp watchOp;
    private final SDCardBean cardBean;
    private final FileStruct fileStruct;
    private final String saveDir;
    private volatile boolean stopped;

    public DownloadFileByClusterTask(JLWatchOp watchOp, SDCardBean cardBean, FileStruct fileStruct, String saveDir) {
        this.watchOp = watchOp;
        this.cardBean = cardBean;
        this.fileStruct = fileStruct;
        this.saveDir = saveDir;
    }

    @Override
    public String getName() {
        return fileStruct == null ? tag : fileStruct.getName();
    }

    @Override
    public void startDownload() {
        stopped = false;
        if (watchOp == null || cardBean == null || fileStruct == null || saveDir == null) {
            next(new TransferError(TransferError.ERR_INVALID_PARAM));
            return;
        }
        next(new TransferError(TransferError.ERR_NOT_FOUND_FILE,
                "file contents cannot be read back from the watch: " + fileStruct.getName()));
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

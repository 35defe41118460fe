/*
 * Wraps one library TransferTask that sends a single file to the watch, optionally to a given SD
 * card, and turns its listener callbacks into this project's progress and error events. Start and
 * cancel are passed straight to the library task. onBegin records the file size and start time,
 * which the later callbacks use for their messages. onProgress, onFinish, onCancel and onError
 * each call next with a TransferProgress or TransferError built from those values.
 */
package com.rd.rdnordic.platform.jieli.filetask;

import com.jieli.jl_filebrowse.bean.SDCardBean;
import com.jieli.jl_rcsp.task.TaskListener;
import com.jieli.jl_rcsp.task.TransferTask;
import com.rd.rdnordic.platform.jieli.AbstractTransferTask;
import com.rd.rdnordic.platform.jieli.JLWatchOp;
import com.rd.rdnordic.platform.jieli.TransferError;
import com.rd.rdnordic.platform.jieli.TransferProgress;
import com.rd.rdutils.LogUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class FileTransferTask extends AbstractTransferTask implements TaskListener {
    public final TransferTask transferTask;
    public long startTime = 0;
    public SDCardBean sdCard;
    public String sizeText;
    public long fileSize = 0;

    /**
     * The library task is built from the sdCard argument, and the field is set only afterwards.
     */
    public FileTransferTask(JLWatchOp bleWatchOp, SDCardBean sdCard, String path) {
        this.transferTask = createTransferTaskForCard(bleWatchOp, sdCard);
        transferTask.setListener(this);
        transferTask.setPath(path);
        this.sdCard = sdCard;
    }

    /**
     * Here createTransferTask runs while the sdCard field is still null, so its card branch is
     * skipped and the param gets no device handle or flash flag.
     */
    public FileTransferTask(JLWatchOp bleWatchOp, String path) {
        this.transferTask = createTransferTask(bleWatchOp);
        transferTask.setListener(this);
        transferTask.setPath(path);
    }

    public TransferTask createTransferTask(JLWatchOp bleWatchOp) {
        TransferTask.Param param = new TransferTask.Param();
        // Turns on the library's alternate encoding and sets it to UTF-16LE.
        param.isOtherEncode = true;
        param.encodeType = StandardCharsets.UTF_16LE.displayName();
        if (sdCard != null) {
            param.devHandler = sdCard.getDevHandler();
            // Flash is used only for card types 4 and 2.
            param.useFlash = sdCard.getType() == 4 || sdCard.getType() == 2;
        }
        return new TransferTask(bleWatchOp, "", param);
    }

    public TransferTask createTransferTaskForCard(JLWatchOp bleWatchOp, SDCardBean sdCard) {
        TransferTask.Param param = new TransferTask.Param();
        param.isOtherEncode = true;
        param.encodeType = StandardCharsets.UTF_16LE.displayName();
        if (sdCard != null) {
            param.devHandler = sdCard.getDevHandler();
            param.useFlash = sdCard.getType() == 4 || sdCard.getType() == 2;
        }
        return new TransferTask(bleWatchOp, "", param);
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public void startTransfer() {
        transferTask.start();
        LogUtils.logDebug("FileTransferTask---startTransfer---transferTask.start()");
    }

    @Override
    public void stopTransfer() {
        LogUtils.logDebug("FileTransferTask---stopTransfer---");
        if (transferTask != null) {
            // Passes reason byte 0 to the library's cancel.
            transferTask.cancel((byte) 0);
        }
    }

    @Override
    public void onBegin() {
        LogUtils.logDebug("FileTransferTask---onBegin---");
        // fileSize is in bytes and stays 0 until this runs. sizeText shows megabytes, so 3,145,728
        // bytes give "3.00M".
        fileSize = new File(transferTask.getPath()).length();
        float fileSizeS = fileSize / 1024f / 1024f;
        startTime = System.currentTimeMillis();
        sizeText = String.format(Locale.getDefault(), "%.2fM", fileSizeS);
        onTransferLog("----onBegin----path: " + transferTask.getPath());
    }

    @Override
    public void onCancel(int reason) {
        LogUtils.logDebug("FileTransferTask---onCancel---");
        LogUtils.logErrorMessage("onCancel reason:" + reason);
        // Every cancel reason maps to code -4; the reason itself is only logged.
        next(new TransferError(-4, "onCancel"));
    }

    @Override
    public void onError(int code, String message) {
        LogUtils.logDebug("FileTransferTask---onError---");
        String error = String.format(Locale.getDefault(), ":Override:%d, desc:%s", code, message);
        LogUtils.logDebug(error);
        next(new TransferError(code, error));
    }

    @Override
    public void onFinish() {
        LogUtils.logDebug("FileTransferTask---onFinish---");
        // The cast applies before the division, so integer division of the elapsed milliseconds
        // gives whole seconds.
        int costTime = (int) (System.currentTimeMillis() - startTime) / 1000;
        String message = "onFinish: size = " + sizeText + "\ttime = " + costTime + "s";
        next(new TransferError(0, message));
    }

    @Override
    public void onProgress(int percent) {
        LogUtils.logDebug("tester42FileTransferTask---onProgress---progress=" + percent);
        int costTime = (int) (System.currentTimeMillis() - startTime) / 1000;
        onTransferLog("----onProgress----" + percent + "\n" +
                "size = " + sizeText + "\t\t" +
                "time = " + costTime + "s" + "\n" +
                "name = " + new File(transferTask.getPath()).getName());
        // Bytes done are percent of fileSize in long arithmetic, so 50% of 2,000,000 bytes gives
        // 1,000,000. The last two arguments are 0.
        next(new TransferProgress(percent, fileSize, percent * fileSize / 100, 0, 0));
    }

    @Override
    public void setLastTransferData(long lastTransferedFilesSize, int lastTransferedCount) {

    }
}

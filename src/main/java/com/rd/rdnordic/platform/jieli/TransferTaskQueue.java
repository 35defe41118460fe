/*
 * Runs a batch of file transfers one after another and merges their events into one progress and
 * result stream for a parent listener. The queue is itself a transfer task. The factories fill it
 * with FileTransferTask items, add links each item back to the queue, and startTransfer starts the
 * head item. Each item reports its end through next(TransferError), which removes it and either
 * starts the following item after delayTask ms on the main thread or reports code 0 once the queue
 * is empty. Size totals live in static fields set by the factory constructors, so all queues share
 * them and the latest factory's values win.
 */
package com.rd.rdnordic.platform.jieli;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.jieli.jl_filebrowse.bean.SDCardBean;
import com.rd.rdnordic.platform.jieli.filetask.FileTransferTask;
import com.rd.rdutils.LogUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Holds at most the capacity given to the constructor, and the factories size it to the number of
 * paths.
 */
public class TransferTaskQueue extends ArrayBlockingQueue<ITransferTask> implements INextTask, ITransferTask, OnTransferLogCallback {
    /**
     * Parent listener that receives the merged progress and the final or failing TransferError.
     */
    private INextTask nextTask;
    private OnTaskChangeCallback mOnTaskChangeCallback;
    private OnTransferLogCallback mOnTransferLogCallback;
    // 任务之间的延时/ms
    public int delayTask = 3000;

    /**
     * True only while a delayed start of the next item is pending, so resetTransfer knows to tell
     * the parent the batch was cancelled.
     */
    private boolean hasDelayTask = false;

    /**
     * Offsets from an earlier batch, set by setLastTransferData and added to the transferred size
     * and to the reported file number.
     */
    private int lastTransferedCount = 0;
    private long lastTransferedFilesSize = 0L;

    /**
     * Index of the running item: -1 before start and after reset or completion. startTransfer adds
     * one per item, so it also indexes fileSizes.
     */
    private int taskSeq = -1;
    /**
     * Static, so each factory constructor overwrites these for every queue; both hold KB values
     * from calAllFilesTotalSize.
     */
    private static long totalSize;// 总大小，用于计算进度
    private static long[] fileSizes;//每个文件四字对齐后大小/K  所以后面/1024

    //延迟工具
    private final Handler mDelayHandler = new Handler(Looper.getMainLooper());
    // 同一个实例才能被 removeCallbacks 移除
    private final Runnable startTransferRunnable = this::startTransfer;

    private static final String TAG = "TransferTaskQueue";

    public static class MusicFactory implements ITaskFactory {
        public final SDCardBean sdCardBean;
        public List<String> paths;

        public MusicFactory(SDCardBean sdCardBean, List<String> paths) {
            this.sdCardBean = sdCardBean;
            this.paths = paths;
            calAllFilesTotalSize(paths);
        }

        @Override
        public ITransferTask create() {
            // Returns null for no paths, so callers must check. A path is queued only if the
            // manager hands back a non-null operator; otherwise that path is skipped.
            if (paths == null || paths.isEmpty()) {
                LogUtils.logErrorMessage("MusicFactory create paths == null || isEmpty");
                return null;
            }
            // Capacity equals the path count, so each add below fits.
            TransferTaskQueue queue = new TransferTaskQueue(paths.size());
            for (String path : paths) {
                JLWatchSystemManager.getInstance().get(null, new CatchWatchOp() {
                    @Override
                    public void onWatchOp(@Nullable JLWatchOp bleWatchOp) {
                        if (bleWatchOp == null) {
                            return;
                        }
                        queue.add(new FileTransferTask(bleWatchOp, sdCardBean, path));
                    }
                });
            }
            return queue;
        }
    }

    public static class SmallFirmwareFactory implements ITaskFactory {
        public List<String> paths;

        public SmallFirmwareFactory(List<String> paths) {
            this.paths = paths;
            calAllFilesTotalSize(paths);
        }

        @Override
        public ITransferTask create() {
            // Builds the same queue as MusicFactory, but its tasks carry no SD card.
            if (paths == null || paths.isEmpty()) {
                LogUtils.logErrorMessage("MusicFactory create paths == null || isEmpty");
                return null;
            }
            TransferTaskQueue queue = new TransferTaskQueue(paths.size());
            for (String path : paths) {
                JLWatchSystemManager.getInstance().get(null, new CatchWatchOp() {
                    @Override
                    public void onWatchOp(@Nullable JLWatchOp bleWatchOp) {
                        if (bleWatchOp == null) {
                            return;
                        }
                        queue.add(new FileTransferTask(bleWatchOp, path));
                    }
                });
            }
            return queue;
        }
    }

    /**
     * Rounds each file up to whole 4096-byte blocks and records it in KB. For 5000 bytes,
     * 5000/4096 = 1, giving 4 * (1 + 1) = 8 KB; 8192 bytes gives 8192/1024 = 8 KB. File.length()
     * is 0 for a missing file, so it counts as 0.
     */
    private static void calAllFilesTotalSize(List<String> paths) {
        if (paths == null || paths.isEmpty()) {
            LogUtils.logErrorMessage(TAG + " calAllFilesTotalSize list == null || isEmpty");
            return;
        }
        // Resets the total before summing, so an earlier batch's total does not carry over.
        totalSize = 0;
        fileSizes = new long[paths.size()];
        for (int i = 0; i < paths.size(); i++) {
            fileSizes[i] = new File(paths.get(i)).length();
            if (fileSizes[i] % 4096L != 0) {
                //四字对齐
                fileSizes[i] = 4 * ((int) (fileSizes[i] / 4096L) + 1);
            } else {
                fileSizes[i] = fileSizes[i] / 1024;//换算成 K
            }
            totalSize = totalSize + fileSizes[i];
        }
    }


    private long getCurrentFileSize() {
        if (taskSeq >= 0 && fileSizes != null && taskSeq < fileSizes.length) {
            return fileSizes[taskSeq];
        }
        return 0L;
    }

    /**
     * Sums the KB of the items before the current one; sizes [8, 4] with taskSeq 1 give 8.
     */
    private long getTransferedFileSizes() {
        long filesSize = 0L;
        for (int i = 0; i < taskSeq; i++) {
            filesSize += fileSizes[i];
        }
        return filesSize;
    }

    private void resetTransfer() {
        taskSeq = -1;
        // Stopping the head and clearing drops every remaining item, so a later startTransfer
        // finds nothing.
        ITransferTask task = super.peek();
        if (task != null) {
            task.stopTransfer();
            clear();
        }
        // Drops any pending delayed start so it cannot fire after the stop.
        mDelayHandler.removeCallbacks(startTransferRunnable);
        // The parent gets -1 "cancel task" only if a delay was pending, because between items no
        // item is running to report its own cancel.
        if (hasDelayTask && nextTask != null) {
            nextTask.next(new TransferError(-1, "cancel task"));// 通知任务停止
        }
        hasDelayTask = false;
    }

    @Override
    public String getName() {
        return "";
    }

    //已经开始了任务且队列中还有任务
    public boolean isTransfering() {
        return (this.taskSeq >= 0 && !this.isEmpty());
    }

    @Override
    public void next(TransferProgress progress) {

        // Overall KB done is the earlier items, plus the offset, plus the current item's KB scaled
        // by getTaskIndex()/100. With sizes [8, 4], taskSeq 1, offset 0 and a value of 50: 8 + 0 +
        // 4*50/100 = 10, and percent = 100*10/12 = 83.
        long transferedFilesSize = getTransferedFileSizes() + lastTransferedFilesSize + getCurrentFileSize() * progress.getTaskIndex() / 100;
        int percent = (int) (100 * transferedFilesSize / totalSize);
        LogUtils.logDebug(TAG + " Transfer progress:" + percent + " transferedSize:" + transferedFilesSize + " totalSize:" + totalSize + " currentNum:" + (taskSeq + 1) + " totalNum:" + fileSizes.length);
        LogUtils.logDebug(TAG + " iNextTask != null " + (nextTask != null));
        if (nextTask != null) {
            // The reported file number is taskSeq + 1 plus the earlier batch's count.
            nextTask.next(new TransferProgress(percent,
                    totalSize,
                    transferedFilesSize,
                    fileSizes.length,
                    taskSeq + 1 + lastTransferedCount));
        }
    }

    @Override
    public void onLog(String msg) {
        if (mOnTransferLogCallback != null) {
            mOnTransferLogCallback.onLog(msg);
        }
    }

    public TransferTaskQueue(int capacity) {
        super(capacity);
    }

    @Override
    public boolean add(ITransferTask task) {
        // Wires the item so its progress, results and logs come back to this queue.
        // ArrayBlockingQueue.add throws IllegalStateException when the queue is full.
        task.setINextTask(this);
        task.setOnTransferLogCallback(this);
        return super.add(task);
    }

    @Override
    public void put(ITransferTask transferTask) throws InterruptedException {
        transferTask.setINextTask(this);
        super.put(transferTask);
    }

    @Override
    public void setLastTransferData(long transferedFilesSize, int lastTransferedCount) {
        this.lastTransferedFilesSize = transferedFilesSize;
        this.lastTransferedCount = lastTransferedCount;
    }

    @Override
    public void onTransferLog(String msg) {
        LogUtils.logDebug(TAG + " msg:" + msg);
        if (mOnTransferLogCallback != null) {
            mOnTransferLogCallback.onLog(msg);
        }
    }

    @Override
    public void setINextTask(INextTask iNextTask) {
        this.nextTask = iNextTask;
    }

    @Override
    public void setOnTransferLogCallback(OnTransferLogCallback callback) {
        this.mOnTransferLogCallback = callback;
    }

    public void setOnTaskChangeCallback(OnTaskChangeCallback callback) {
        this.mOnTaskChangeCallback = callback;
    }

    @Override
    public void next(TransferError error) {
        // Code 12545 leaves the head in the queue and steps taskSeq back, so the next
        // startTransfer reruns the same item with the same index.
        if (error.code == 12545) {
            //特殊错误码：回退序号并以 -24 通知上层
            taskSeq--;
            if (nextTask != null) {
                nextTask.next(new TransferError(-24));
            }

        } else {
            // Any other result removes the item that just ended.
            poll();
            if (error.code != 0) {//如果中断
                // A failure stops and clears the rest of the queue before forwarding the original
                // error to the parent.
                stopTransfer();
                if (nextTask != null) {
                    nextTask.next(error);
                }
            } else {//任务正常结束
                ITransferTask task = peek();
                if (task != null) {
                    //延时启动下个队列任务
                    hasDelayTask = true;
                    // The next item starts after delayTask ms on the main looper, not on the
                    // caller's thread.
                    mDelayHandler.postDelayed(startTransferRunnable, delayTask);
                } else {
                    // The queue is drained, so the index is reset and success is reported with
                    // code 0.
                    taskSeq = -1;
                    onTransferLog(TransferError.describeCode(0));
                    if (nextTask != null) {
                        nextTask.next(new TransferError(0));
                    }
                }
            }
        }
    }

    @Override
    public void startTransfer() {
        LogUtils.logDebug("startTransfer");
        // Clearing the flag here means a later stop no longer sends the cancel error.
        hasDelayTask = false;
        ITransferTask task = super.peek();
        if (task == null) {//会返回null
            LogUtils.logDebug("startTransfer task = null");
            return;
        }
        // Incrementing before the start makes taskSeq index fileSizes for this item; the first
        // start moves it from -1 to 0.
        taskSeq = taskSeq + 1;
        onTransferLog("----Transfer num---" + taskSeq);
        if (mOnTaskChangeCallback != null) {
            mOnTaskChangeCallback.onTaskChanged(task, taskSeq);
        }

        task.startTransfer();
    }

    @Override
    public void stopTransfer() {
        LogUtils.logDebug("stopTransfer");
        resetTransfer();
    }

}

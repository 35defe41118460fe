/*
 * A mutable holder for one task's progress, counted in both bytes and blocks, that is passed to
 * INextTask.next. The values can be read and changed through the public fields or the getters and
 * setters. Nothing here checks the values or ties them to one another, so a transferred count can
 * exceed its total.
 */
package com.rd.rdnordic.platform.jieli;

public class TransferProgress {
    public int taskIndex;// 任务编号
    public long totalBytes;// 总字节数
    public long transferredBytes;// 已传输的字节数
    public int totalBlocks;// 总块数
    public int transferredBlocks;// 已传输的块数

    /**
     * Arguments are in a fixed order: the task index, the byte totals as longs, then the block
     * totals as ints; for example, (0, 4096L, 1024L, 8, 2) means a quarter of both bytes and
     * blocks is done.
     */
    public TransferProgress(int taskIndex, long totalBytes, long transferredBytes, int totalBlocks, int transferredBlocks) {
        this.taskIndex = taskIndex;
        this.totalBytes = totalBytes;
        this.transferredBytes = transferredBytes;
        this.totalBlocks = totalBlocks;
        this.transferredBlocks = transferredBlocks;
    }

    public int getTotalBlocks() {
        return totalBlocks;
    }

    public int getTaskIndex() {
        return taskIndex;
    }

    public int getTransferredBlocks() {
        return transferredBlocks;
    }

    public long getTransferredBytes() {
        return transferredBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    /**
     * The setters store values as given, with no range or consistency checks.
     */
    public void setTotalBlocks(int totalBlocks) {
        this.totalBlocks = totalBlocks;
    }

    public void setTaskIndex(int taskIndex) {
        this.taskIndex = taskIndex;
    }

    public void setTransferredBlocks(int transferredBlocks) {
        this.transferredBlocks = transferredBlocks;
    }

    public void setTransferredBytes(long transferredBytes) {
        this.transferredBytes = transferredBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }
}

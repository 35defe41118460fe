/*
 * Base for download tasks that passes error and progress reports on to an optional INextTask set
 * through setINextTask, and tags itself with the runtime subclass's simple name.
 */
package com.rd.rdnordic.platform.jieli;

public abstract class AbstractDownloadTask implements IDownloadTask {
    public INextTask nextTask;
    public String tag;
    public AbstractDownloadTask() {
        tag = getClass().getSimpleName();
    }
    @Override
    public void setINextTask(INextTask nextTask) {
        this.nextTask = nextTask;
    }

    @Override
    public void next(TransferError error) {
        // With no next task set, the report is dropped.
        if (nextTask != null) nextTask.next(error);
    }

    @Override
    public void next(TransferProgress response) {
        if (nextTask != null) nextTask.next(response);
    }
}

/*
 * Base for transfer tasks that passes errors and progress on to an optional INextTask and sends
 * log text both to JL_Log and to an optional callback. Each error is logged before it is
 * forwarded, so a set log callback sees every error's msg.
 */
package com.rd.rdnordic.platform.jieli;

import com.jieli.jl_rcsp.util.JL_Log;

public abstract class AbstractTransferTask implements ITransferTask {
    public INextTask nextTask;
    public OnTransferLogCallback logCallback;
    public String tag;

    public AbstractTransferTask() {
        tag = this.getClass().getSimpleName();
    }

    @Override
    public void setINextTask(INextTask nextTask) {
        this.nextTask = nextTask;
    }

    @Override
    public void setOnTransferLogCallback(OnTransferLogCallback callback) {
        this.logCallback = callback;
    }

    @Override
    public void next(TransferError error) {
        // error must not be null, because its msg is logged even when no next task is set.
        onTransferLog(error.msg);
        if (nextTask != null) nextTask.next(error);
    }

    @Override
    public void next(TransferProgress response) {
        if (nextTask != null) nextTask.next(response);
    }

    @Override
    public void onTransferLog(String log) {
        // Tagged with the subclass's simple name, taken in the constructor.
        JL_Log.d(tag, "onTransferLog------>" + log);
        if (logCallback != null)
            logCallback.onLog(log);
    }
}

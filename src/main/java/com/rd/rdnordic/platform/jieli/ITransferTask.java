/*
 * Contract for a named, startable and stoppable transfer step that chains to a following
 * INextTask, takes byte and block totals through setLastTransferData, and passes log lines to a
 * log callback.
 */
package com.rd.rdnordic.platform.jieli;

public interface ITransferTask extends INextTask {
    
    String getName();

    void onTransferLog(String log);

    void setINextTask(INextTask nextTask);
   
    void setLastTransferData(long totalBytes, int totalBlocks);

    void setOnTransferLogCallback(OnTransferLogCallback listener);

    void startTransfer();

    void stopTransfer();
}

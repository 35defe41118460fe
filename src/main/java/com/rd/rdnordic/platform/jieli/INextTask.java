/*
 * Receives a task's outcome as either a TransferError or a TransferProgress update.
 */
package com.rd.rdnordic.platform.jieli;

public interface INextTask {
    
    void next(TransferError transferError);

    void next(TransferProgress progress);
}

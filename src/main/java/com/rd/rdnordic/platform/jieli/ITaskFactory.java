/*
 * Factory contract that supplies ITransferTask instances through create.
 */
package com.rd.rdnordic.platform.jieli;

public interface ITaskFactory {
    ITransferTask create();
}

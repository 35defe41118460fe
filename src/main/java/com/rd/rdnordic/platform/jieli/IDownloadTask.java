/*
 * Contract for a named download step that can be started, stopped and chained to a following
 * INextTask.
 */
package com.rd.rdnordic.platform.jieli;

public interface IDownloadTask extends INextTask {
    
    String getName();

    void setINextTask(INextTask nextTask);

    void startDownload();

    void stopDownload();
}

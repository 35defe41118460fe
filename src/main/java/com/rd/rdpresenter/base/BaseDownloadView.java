/*
 * View callbacks that a download presenter drives: byte counts, percent, error and completion.
 */
package com.rd.rdpresenter.base;

public interface BaseDownloadView extends BaseView {
    void updateDownloadProgress(long progress, long total);

    void updateDownloadPercent(int percent);

    void onDownloadError();

    void onDownloadOver();
}

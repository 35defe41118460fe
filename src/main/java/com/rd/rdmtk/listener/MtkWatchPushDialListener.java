/*
 * Receives the WatchDialDownloadBean parsed from RET dial messages 80 to 82.
 */
package com.rd.rdmtk.listener;

import com.rd.rdmtk.bean.agreement.WatchDialDownloadBean;

public interface MtkWatchPushDialListener {

    void onWatchDialDownloaded(WatchDialDownloadBean data);
}

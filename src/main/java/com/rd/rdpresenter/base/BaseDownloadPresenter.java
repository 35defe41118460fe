/*
 * Base presenter that starts a download through the shared IDownloadManager and passes its status
 * to a BaseDownloadView. startDownload gives the manager a DownloadCallback. The callback's
 * onSubscribed stores the subscription in downloadDisposable, and its updates are routed by status
 * string to the view. onDestroy disposes that subscription and calls pauseAll on the manager.
 */
package com.rd.rdpresenter.base;

import androidx.annotation.NonNull;

import com.rd.rdhttp.download.IDownloadCallback;
import com.rd.rdhttp.download.IDownloadInfo;
import com.rd.rdhttp.download.IDownloadManager;

import io.reactivex.rxjava3.disposables.Disposable;

public abstract class BaseDownloadPresenter<V extends BaseDownloadView, P extends BaseDownloadPresenter<V, P>> extends BasePresenter<V, P> {
    /**
     * Holds only the latest subscription. A second startDownload overwrites it, so onDestroy
     * disposes only the newest one.
     */
    public Disposable downloadDisposable;

    public BaseDownloadPresenter(V view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        if (downloadDisposable != null && !downloadDisposable.isDisposed()) {
            downloadDisposable.dispose();
        }

        // Runs even when no subscription was ever stored.
        IDownloadManager.getInstance().pauseAll();
    }

    /**
     * 开始下载任务
     * Start a download task
     */
    public void startDownload(String url, String dir, String fileName) {
        // Reads view.getContext2(), so the view must be attached when this is called.
        IDownloadManager.getInstance().download(view.getContext2(), url, dir, fileName, new DownloadCallback());
    }

    public final class DownloadCallback implements IDownloadCallback {
        /**
         * The constructor is private, so only this presenter creates callbacks.
         */
        private DownloadCallback() {
        }

        @Override
        public void onSubscribed(@NonNull Disposable d) {
            downloadDisposable = d;
        }

        @Override
        public void onDownloadUpdated(@NonNull IDownloadInfo downloadInfo) {
            // After detachView the view is null, and updates are dropped.
            if (view == null) {
                return;
            }
            // The cache-dir string serves as the status. Any value other than these three cases is
            // ignored.
            switch (downloadInfo.getCacheDir()) {
                case "download":
                    // downloadedLength holds the file's length and totalLength the bytes on disk:
                    // 512 of 2048 gives 25.0, sent as 25. Without a positive file length the
                    // length is unknown, so no percent is sent.
                    float progress = downloadInfo.getTotalLength() * 1f / downloadInfo.getDownloadedLength() * 100;
                    // The raw lengths go to the view on every update, even when no percent is
                    // sent.
                    view.updateDownloadProgress(downloadInfo.getDownloadedLength(), downloadInfo.getTotalLength());
                    if (downloadInfo.getDownloadedLength() > 0) {
                        view.updateDownloadPercent((int) progress);
                    }
                    break;
                case "over":
                    view.onDownloadOver();
                    break;
                case "error":
                    view.onDownloadError();
                    break;
            }
        }
    }

}

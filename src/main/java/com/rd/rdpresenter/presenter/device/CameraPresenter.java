/*
 * Sends a photo to the watch over a Nordic file transfer and relays progress and results back to
 * the camera view. One sender and one listener are created on the first send and reused after
 * that. The sending flag blocks overlapping sends and is cleared only by the listener's success or
 * failure callback. On destroy the listener's presenter reference is cleared and the transfer
 * stopped, and the watch camera is closed unless it is already marked closed.
 */
package com.rd.rdpresenter.presenter.device;

import android.graphics.Bitmap;

import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdnordic.listener.RuSendFileListener;
import com.rd.rdnordic.main.RDNordicSendFile;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.device.CameraView;
import com.rd.rdutils.LogUtils;

import java.lang.ref.WeakReference;

public class CameraPresenter extends BasePresenter<CameraView, CameraPresenter> {
    /**
     * Created together with sendFile on the first sendPhoto call.
     */
    public SendFileListener sendListener;
    public RDNordicSendFile sendFile;
    /**
     * Set through setDevicesClosed when the watch camera is already closed, so onDestroy skips
     * sending the close command.
     */
    public boolean devicesClosed = false;

    public boolean sending;

    public CameraPresenter(CameraView rootView) {
        super(rootView);
    }

    @Override
    public void onDestroy() {
        // Clearing the weak reference first means any callback arriving after this point reaches
        // no presenter or view.
        view.showLoading3();
        if (sendListener != null) {
            sendListener.clearPresenterRef();
        }
        if (sendFile != null) {
            sendFile.stopSend();
        }

        LogUtils.logDebug("isDevicesClose = " + devicesClosed);
        if (!devicesClosed) {
            closeCameraDevice();
            devicesClosed = false;
        }

    }

    public final void closeCameraDevice() {
        WatchSendUtils.setCamera();
    }

    public boolean isSending() {
        return sending;
    }

    public boolean sendPhoto(Bitmap bitmap, boolean isFacingFront) {
        // A second photo while one is still being sent is rejected with false rather than queued.
        if (sending) {
            return false;
        }
        if (null == sendFile) {
            sendFile = new RDNordicSendFile();
            sendListener = new SendFileListener(this);
            sendFile.init(sendListener);
        }
        // The flag is set before the transfer starts, so a callback that arrives right away can
        // clear it.
        setSending(true);
        sendFile.setFacingFront(isFacingFront);
        sendFile.startSend(5, bitmap);
        return true;
    }

    public void setDevicesClosed(boolean devicesClosed) {
        this.devicesClosed = devicesClosed;
    }


    public void setSending(boolean sending) {
        this.sending = sending;
    }

    /**
     * 只持有对 presenter 的弱引用，把发送结果转给界面
     */
    public static class SendFileListener implements RuSendFileListener {
        /**
         * Weak, so a pending transfer does not keep the destroyed presenter and its view
         * reachable.
         */
        public final WeakReference<CameraPresenter> presenterRef;

        public SendFileListener(CameraPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        public void clearPresenterRef() {
            presenterRef.clear();
        }

        @Override
        public void onSendFileProgress(final int max, final int progress) {
            CameraPresenter presenter = presenterRef.get();
            if (null != presenter && presenter.view != null) {
                presenter.view.onSendFileProgress(max, progress);
            }
        }

        @Override
        public void onSendFileSuccess() {
            CameraPresenter presenter = presenterRef.get();
            // If the presenter or its view is gone, the sending flag is left unchanged.
            if (null != presenter && presenter.view != null) {
                presenter.view.onSendFileSuccess();
                presenter.setSending(false);
            }
        }

        @Override
        public void onSendFileFail() {
            CameraPresenter presenter = presenterRef.get();
            if (null != presenter && presenter.view != null) {
                presenter.view.onSendFileFail();
                presenter.setSending(false);
            }
        }
    }
}

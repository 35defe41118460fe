/*
 * Sends a navigation bitmap to the watch with RDNordicSendFile and relays failure, progress and
 * success to a NaviView. startSending creates the sender and its listener once and sets isSending.
 * isSending rejects further starts until the listener reports success or failure, or pauseSending
 * clears it. The listener holds the presenter only weakly. onDestroy clears that reference and
 * stops the sender, so callbacks that arrive later reach no presenter.
 */
package com.rd.rdpresenter.presenter.navi;

import android.graphics.Bitmap;

import com.rd.rdbluetooth.bean.ble.BleStatus;
import com.rd.rdnordic.listener.RuSendFileListener;
import com.rd.rdnordic.main.RDNordicSendFile;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.navi.NaviView;
import com.rd.rdutils.LogUtils;

import java.lang.ref.WeakReference;

public class NaviPresenter extends BasePresenter<NaviView, NaviPresenter> {
    public RDNordicSendFile sendFile;
    public boolean isSending;
    public SendFileListener sendFileListener;

    public NaviPresenter(NaviView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        if(sendFileListener!=null){
            sendFileListener.detach();
        }
        if (sendFile != null) {
            sendFile.stopSend();
        }
    }

    /**
     * @return 当前蓝牙连接成功 true，连接失败 false
     */
    public boolean isBleConnected() {
        // Counts as connected only when the view's device event has a BLE status in the
        // authenticated state; a missing event or status means not connected.
        if (view.getChangesDeviceEvent3() == null) {
            return false;
        }
        if (view.getChangesDeviceEvent3().getBleStatus() == null) {
            return false;
        }
        return view.getChangesDeviceEvent3().getBleStatus().getState() == BleStatus.state_authenticated;
    }

    /**
     * RuSendFile 暂停
     */
    public void pauseSending(){
        // The busy flag is cleared even when no sender exists yet, so the next startSending is
        // allowed to begin a transfer.
        if (sendFile != null) {
            sendFile.pauseSend();
        }
        setSending(false);
    }

    /**
     * RuSendFile 启动
     */
    public boolean startSending(Bitmap bitmap) {
        // While a transfer is marked in flight the call returns false and leaves the sender
        // untouched.
        if (isSending) {
            LogUtils.logDebug(" NaviPresenter isSendFile true");
            return false;
        }

        // The sender and its listener are created together on first use and then reused for every
        // later transfer.
        if (null == sendFile) {
            sendFile = new RDNordicSendFile();

            sendFileListener = new SendFileListener(this);
            //初始化
            sendFile.init(sendFileListener);
        }
        setSending(true);
        sendFile.startSend(4, bitmap);
        return true;
    }

    /**
     * 设置传输状态
     *
     * @param isSending true 传输中 false 传输结束
     */
    public void setSending(boolean isSending) {
        this.isSending = isSending;
    }

    public static class SendFileListener implements RuSendFileListener {

        /**
         * Lets the sender's callbacks reach the presenter without keeping it alive; detach empties
         * it so later callbacks do nothing.
         */
        public final WeakReference<NaviPresenter> presenterWeakReference;

        public SendFileListener(NaviPresenter weatherPresenter) {
            presenterWeakReference = new WeakReference<>(weatherPresenter);
        }

        public void detach(){
            presenterWeakReference.clear();
        }

        @Override
        public void onSendFileFail() {
            // Failure and success release the busy flag, but only while the presenter's view is
            // still set. Progress never changes the flag.
            NaviPresenter presenter = presenterWeakReference.get();
            if (presenter != null) {
                if (presenter.view != null) {
                    presenter.view.onSendFileFail();
                    presenter.setSending(false);
                }
            }
        }

        @Override
        public void onSendFileProgress(int max, int progress) {
            NaviPresenter presenter = presenterWeakReference.get();
            if (presenter != null) {
                if (presenter.view != null) {
                    presenter.view.onSendFileProgress(max, progress);
                }
            }
        }

        @Override
        public void onSendFileSuccess() {
            NaviPresenter presenter = presenterWeakReference.get();
            if (presenter != null) {
                if (presenter.view != null) {
                    presenter.view.onSendFileSuccess();
                    presenter.setSending(false);
                }
            }
        }
    }
}

/*
 * Drives a firmware upgrade over a USB port: it opens the port through a shared UsbPortManager,
 * waits on a lock for the connect callback, writes commands and typed packets, and routes each
 * received response by op code to a reader, an acknowledgement waiter or a progress report.
 * Threads hand results to each other through fields the callback sets (isConnectedCallbackCome,
 * mErrorState, mReadRxData, ackPending), each paired with mConnectionLock, mReadLock or
 * responseLock. The constructor runs initialize, which takes the endpoint addresses from the
 * dongle config. loadImageFiles loads the images and then calls selectCurrentImage to pick the
 * current and next streams. A non-zero mErrorState is an error code, and 0 means success.
 */
package com.realsil.sdk.dfu.usb.ota;

import android.content.Context;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.dfu.exception.OtaException;
import com.realsil.sdk.dfu.image.FirmwareLoaderX;
import com.realsil.sdk.dfu.image.LoadParams;
import com.realsil.sdk.dfu.internal.base.BaseDfuTask;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.usb.port.UsbPortCallback;
import com.realsil.sdk.dfu.usb.port.UsbPortManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import lombok.SneakyThrows;

public abstract class AbstractUsbDfuTask extends BaseDfuTask {
    /**
     * Guards ackPending; the callback notifies waiters on it for op codes 5, 3 and 10.
     */
    public Object responseLock = new Object();
    /**
     * Reset to null before each send; volatile so the reset is visible to other threads.
     */
    public volatile byte[] responseData = null;

    /**
     * Defaults only; initialize overwrites both from the dongle config before connectDevice hands
     * them to connect.
     */
    public int inEndPointAddr = 0x82;
    public int outEndPointAddr = 0x02;
    /**
     * Set true by op code 5 and false by op codes 3 and 10, always under responseLock.
     */
    public boolean ackPending;

    /**
     * Created lazily by getGatt; disconnectDevice reads the field directly, so a manager that was
     * never created counts as nothing to disconnect.
     */
    public UsbPortManager gatt;

    /**
     * Returns 0 on success or an error code: 259 if the wait is interrupted, 260 if no callback
     * came within 32 s, 264 if a callback came but the state is not 515. The flags are reset
     * before connect so a callback from an earlier attempt cannot satisfy this wait.
     */
    public int connectDevice(String address) {
        setConnectionState(256);
        mErrorState = 0;
        isConnectedCallbackCome = false;

        if (DBG) {
            ZLogger.d("Connecting to device..." + address);
        }
        int result = getGatt().connect(address, inEndPointAddr, outEndPointAddr);
        // A result of 1 means the port is already open, so no callback is awaited.
        if (result == 1) {
            ZLogger.d("already connected");
            return 0;
        }

        try {
            synchronized (mConnectionLock) {
                // Testing the flag under the lock keeps a callback that ran between connect and
                // here from leaving this thread waiting the full 32 s.
                if (!isConnectedCallbackCome && mErrorState == 0) {
                    if (DBG) {
                        ZLogger.d("wait for connect gatt for 32000 ms");
                    }
                    mConnectionLock.wait(32000L);
                }
            }
        } catch (InterruptedException e) {
            ZLogger.w("sleeping interrupted:" + e);
            mErrorState = 259;
        }

        if (mErrorState == 0) {
            if (!isConnectedCallbackCome) {
                ZLogger.w("wait for connect, but can not connect with no callback");
                mErrorState = 260;
            } else {
                // The callback for newState 0 sets the flag without setting 515, so that path ends
                // here with 264.
                if (mConnectionState != 515) {
                    ZLogger.w("connect with some error, please check. mConnectionState="
                            + mConnectionState);
                    mErrorState = 264;
                }
            }
        }

        if (mErrorState == 0) {
            if (DBG) {
                ZLogger.v("connected the device which going to upgrade");
            }
        }
        return mErrorState;
    }

    /**
     * A write failure sets 267 and throws in the same pass, and a success leaves the loop at once.
     * Callers need mErrorState at 0, because a leftover code (for example 517 from the callback)
     * makes even a successful write throw with that code. An abort before the write throws 4128.
     */
    public boolean sendPacket(int packetType, byte[] value) throws OtaException {
        if (mAborted) {
            throw new OtaException("user aborted", 4128);
        }
        UsbPortManager gatt = getGatt();
        final int maxTryCount = 3;
        int tryCount = 0;
        boolean requestResult = false;
        responseData = null;

        mWriteRequestCompleted = false;

        while (!mWriteRequestCompleted) {
            mWriteRequestCompleted = false;
            if (tryCount > 0) {
                try {
                    if (DBG) {
                        ZLogger.v("re-send command just wait a while");
                    }
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (mAborted) {
                    throw new OtaException("user aborted", 4128);
                }
            }
            requestResult = gatt.writePacket(packetType, value);

            if (!requestResult) {
                ZLogger.w("writePacket failed");
                mErrorState = 267;
                mWriteRetransFlag = true;
            } else {
                mWriteRequestCompleted = true;
                mWriteRetransFlag = false;
            }

            if (mErrorState == 0 && tryCount > maxTryCount) {
                ZLogger.e("send command reach max try time");
                mErrorState = 268;
            } else {
                tryCount++;
            }

            if (mErrorState != 0) {
                final String message = "Error while send command";
                throw new OtaException(message, mErrorState);
            }
        }
        return requestResult;
    }

    /**
     * Same write and error handling as sendPacket, but through write(value, length). isForce skips
     * only the first abort check, so a command can still go out after an abort; the retry path
     * checks again. A null value or negative length returns false without writing, while a length
     * of 0 is passed on.
     */
    public boolean sendCommand(byte[] value, int length, boolean isForce) throws OtaException {
        if (!isForce) {
            if (mAborted) {
                throw new OtaException("user aborted", 4128);
            }
        }

        if (value == null || length < 0) {
            ZLogger.w("value == null || size < 0");
            return false;
        }

        responseData = null;
        mWriteRetransFlag = true;
        final int maxTry = 3;
        int tryCount = 0;
        boolean requestResult = false;

        while (true) {
            if (!mWriteRetransFlag) {
                break;
            }
            mWriteRequestCompleted = false;
            if (tryCount > 0) {
                try {
                    if (DBG) {
                        ZLogger.d("re-send command just wait a while");
                    }
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (mAborted) {
                    throw new OtaException("user aborted", 4128);
                }
            }
            requestResult = getGatt().write(value, length);

            if (!requestResult) {
                ZLogger.w("writePacket failed");
                mErrorState = 267;
                mWriteRetransFlag = true;
            } else {
                mWriteRequestCompleted = true;
                mWriteRetransFlag = false;
            }

            if (mErrorState == 0 && tryCount > maxTry) {
                ZLogger.e("send command reach max try time");
                mErrorState = 268;
            } else {
                tryCount++;
            }

            if (mErrorState != 0) {
                final String message = "Error while send command";
                throw new OtaException(message, mErrorState);
            }
        }
        return requestResult;
    }

    /**
     * Callback for USB port connection state changes and received data
     */
    public UsbPortCallback connectionCallback = new UsbPortCallback() {
        // Only 768 marks the link connected (515); 0 wakes connectDevice without changing the
        // state.
        @Override
        public void onConnectionStateChanged(int newState) {
            super.onConnectionStateChanged(newState);
            if (newState == 768) {
                synchronized (mConnectionLock) {
                    setConnectionState(515);
                    isConnectedCallbackCome = true;
                    mConnectionLock.notifyAll();
                }
            } else if (newState == 0) {
                synchronized (mConnectionLock) {
                    isConnectedCallbackCome = true;
                    mConnectionLock.notifyAll();
                }
            }
        }

        @Override
        public void onDataReceived(byte[] rxData) {
            super.onDataReceived(rxData);
            ResponsePacket packet = ResponsePacket.parse(rxData);
            if (packet != null) {
                switch (packet.opCode) {
                    case 2:
                        break;
                    case 4:
                        // progress report: number of bytes sent so far
                        ByteBuffer byteBuffer = ByteBuffer.wrap(packet.payload);
                        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                        // getInt(0) reads from index 0 regardless of position; a payload of 00 10
                        // 00 00 gives 4096 bytes sent. Payloads shorter than 4 bytes are ignored.
                        if (byteBuffer.remaining() >= 4) {
                            int bytesSent = byteBuffer.getInt(0);
                            getProgressInfo().setBytesSent(bytesSent);
                            notifyProgressInfo();
                        }
                        break;
                    case 1:
                        // Keeps the whole raw frame, not just the payload, for the reader waiting
                        // on mReadLock; unknown op codes take the same path below.
                        mReadRxData = rxData;
                        synchronized (mReadLock) {
                            mReadRequestCompleted = true;
                            mReadLock.notifyAll();
                        }
                        break;
                    case 5:
                        // Op codes 5 and 3 both set 517 and differ only in the ackPending value
                        // given to waiters.
                        mErrorState = 517;
                        synchronized (responseLock) {
                            ackPending = true;
                            responseLock.notifyAll();
                        }
                        break;
                    case 3:
                        mErrorState = 517;
                        synchronized (responseLock) {
                            ackPending = false;
                            responseLock.notifyAll();
                        }
                        break;
                    case 10:
                        // payload carries the resulting error state
                        ByteBuffer buffer = ByteBuffer.wrap(packet.payload);
                        buffer.order(ByteOrder.LITTLE_ENDIAN);
                        // With a short payload the previous mErrorState stays, but waiters are
                        // still woken.
                        if (buffer.remaining() >= 4) {
                            mErrorState = buffer.getInt(0);
                        }
                        ZLogger.v(String.format("mErrorState=0x%04X", mErrorState));
                        synchronized (responseLock) {
                            ackPending = false;
                            responseLock.notifyAll();
                        }
                        break;
                    default:
                        mReadRxData = rxData;
                        synchronized (mReadLock) {
                            mReadRequestCompleted = true;
                            mReadLock.notifyAll();
                        }
                        break;
                }
            }
        }
    };

    public AbstractUsbDfuTask(Context context, DfuConfig config, UsbDfuThreadCallback callback) {
        super(context, config, callback);
        // initialize runs during construction, so the endpoints and the port manager are set up
        // before any connect.
        initialize();
    }

    @Override
    public void initialize() {
        super.initialize();

        // Replaces any earlier progress object, so counts from a previous run are dropped.
        progressInfo = new DfuProgressInfo();
        ackPending = false;
        inEndPointAddr = getDfuConfig().getDongleConfig().getEndPointInAddr();
        outEndPointAddr = getDfuConfig().getDongleConfig().getEndPointOutAddr();
        // Called for its side effect of creating the manager and registering the callback.
        getGatt();
        initialized = true;
        ZLogger.d("initialize success");
    }

    public void disconnectDevice() {
        // States 0 and 1280 are treated as already disconnected.
        if (mConnectionState == 0
                || mConnectionState == 1280) {
            if (DBG) {
                ZLogger.d("already disconnect");
            }
        } else if (gatt != null) {
            // Marks the disconnecting state (1024) before the call, then blocks in
            // waitUntilDisconnected.
            setConnectionState(1024);
            if (DBG) {
                ZLogger.d("disconnect()");
            }
            gatt.disconnect();
            waitUntilDisconnected();
        } else {
            if (DBG) {
                ZLogger.v("gatt == null");
            }
            setConnectionState(0);
        }
    }

    /**
     * Closes the USB port; the error code is only logged.
     *
     * @param checkResult error code that caused the termination
     */
    public void terminateConnection(int checkResult) {
        if (DBG)
            ZLogger.d(String.format("terminateConnection, error = 0x%04X", checkResult));
        getGatt().disconnect();
    }

    /**
     * dfu checkResult
     *
     * @return 0 if ok
     */
    @Override
    public int innerCheck() {
        // A non-zero base result is returned unchanged, and no callback is registered.
        int checkResult = super.innerCheck();
        if (checkResult != 0) {
            return checkResult;
        }
        UsbPortManager gatt = getGatt();

        gatt.registerCallback(connectionCallback);
        return 0;
    }

    public boolean isNotAborted() {
        return !mAborted;
    }

    /**
     * Bit 0x800 marks an error as final: 267 (0x10B) counts as retryable, while 0x805 does not.
     */
    public boolean isRetryableError(int error) {
        return (error & 0x800) == 0;
    }

    /**
     * Kept alongside getDfuProgressInfo; selectCurrentImage and loadImageFiles set both with the
     * same values, and callback progress goes to this one.
     */
    public DfuProgressInfo getProgressInfo() {
        if (progressInfo == null) {
            progressInfo = new DfuProgressInfo();
        }
        return progressInfo;
    }

    public UsbPortManager getGatt() {
        if (gatt == null) {
            gatt = UsbPortManager.getInstance(mContext);
            gatt.registerCallback(connectionCallback);
        }
        return gatt;
    }

    public DfuProgressInfo progressInfo;

    /**
     * select the image that needs to be upgraded
     */
    public void selectCurrentImage() {
        // Callers need a non-empty pendingImageInputStreams; loadImageFiles checks this before
        // calling.
        final int maxFileCount = getDfuProgressInfo().getMaxFileCount();
        int curFileIndex = getDfuProgressInfo().getNextFileIndex();

        // An index out of range restarts from the first image: with 3 files, a next index of 3
        // becomes 0.
        if (curFileIndex < 0 || curFileIndex >= maxFileCount) {
            ZLogger.d("invalid mCurrentUploadImageFileIndex: " + curFileIndex + ", reset to 0");
            curFileIndex = 0;
        }
        getDfuProgressInfo().setCurrentFileIndex(curFileIndex);
        getProgressInfo().setCurrentFileIndex(curFileIndex);

        mCurBinInputStream = pendingImageInputStreams.get(curFileIndex);
        if (mCurBinInputStream != null) {
            ZLogger.d(String.format("mCurBinInputStream's binId=0x%04X",
                    mCurBinInputStream.getBinId()));
            getDfuProgressInfo().initialize(mCurBinInputStream.getBinId(),
                    mCurBinInputStream.getImageId(),
                    mCurBinInputStream.getImageVersion(), mCurBinInputStream.remainSizeInBytes(),
                    getDfuConfig().isThroughputEnabled());
            getProgressInfo().initialize(mCurBinInputStream.getBinId(),
                    mCurBinInputStream.getImageId(),
                    mCurBinInputStream.getImageVersion(), mCurBinInputStream.remainSizeInBytes(),
                    getDfuConfig().isThroughputEnabled());
        } else {
            ZLogger.w("mCurBinInputStream == null");
        }
        // The next stream is the one after the current image, or null when the current is last:
        // with 2 files and index 1, next is null.
        curFileIndex += 1;
        if (curFileIndex < maxFileCount) {
            mNextBinInputStream = pendingImageInputStreams.get(curFileIndex);
        } else {
            mNextBinInputStream = null;
        }
    }

    @SneakyThrows
    public void loadImageFiles() {
        // Closes the previous current stream before the list is replaced.
        closeInputStream(mCurBinInputStream);
        LoadParams loadParams = new LoadParams.Builder()
                .setPreferredIcType(getDfuConfig().getPrimaryIcType())
                .binParameters(getDfuConfig().getBinParameters())
                .with(mContext)
                .setIcCheckEnabled(getDfuConfig().isIcCheckEnabled())
                .setSectionSizeCheckEnabled(false)
                .build();

        // Section size checking is turned off, while the IC check follows the config.
        pendingImageInputStreams = FirmwareLoaderX.loadImageFile(loadParams);
        // A null or empty result throws 4097, so selectCurrentImage never indexes an empty list.
        if (pendingImageInputStreams == null
                || pendingImageInputStreams.size() <= 0) {
            ZLogger.w("pendingImageInputStreams == null || pendingImageInputStreams.size() <= 0");
            final String message = "laod image file error";
            throw new OtaException(message, 4097);
        }
        getDfuProgressInfo().setMaxFileCount(pendingImageInputStreams.size());
        getProgressInfo().setMaxFileCount(pendingImageInputStreams.size());
        selectCurrentImage();

        // Set only after a current image has been selected.
        imageFileLoaded = true;
    }

    public void notifyProgressInfo() {
        // Progress goes only to a UsbDfuThreadCallback; any other callback, or none, just logs.
        if (mThreadCallback != null && mThreadCallback instanceof UsbDfuThreadCallback) {
            ((UsbDfuThreadCallback) mThreadCallback).onProgress(getProgressInfo());
        } else {
            ZLogger.v(VDBG, "no ThreadCallback registered ");
        }
    }

}

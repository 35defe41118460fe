/*
 * Runs a firmware update over a link that moves data in bulk packets, driven as a state machine on
 * the task's thread. executeOtaProcedure checks the setup and calls runOtaSession. Each pass of
 * that loop connects, prepares the environment (the first time) or selects the next image, sends a
 * start-download command, streams the image and then either activates and resets (last image) or
 * starts DFU and waits for an ack. The steps share task state: mAborted, mErrorState,
 * MAX_PACKET_SIZE, mCurBinInputStream and the progress info. Responses are awaited by blocking on
 * responseLock or mReadLock with timeouts until the related flags change.
 */
package com.realsil.sdk.dfu.usb.ota;

import android.content.Context;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.DataConverter;
import com.realsil.sdk.dfu.DfuConstants;
import com.realsil.sdk.dfu.DfuException;
import com.realsil.sdk.dfu.exception.OtaException;
import com.realsil.sdk.dfu.image.stream.BaseBinInputStream;
import com.realsil.sdk.dfu.internal.base.DfuThreadCallback;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;

public class UsbDfuThread extends AbstractUsbDfuTask {

    public UsbDfuThread(Context context, OtaEventListener callback, DfuConfig config) {
        super(context, config, callback);
    }

    public int getStartOffset() {
        return 0;
    }

    /**
     * Always returns false without sending anything; images are activated through
     * activateImageAndReset at the end of runOtaSession instead.
     */
    @Override
    public boolean activeImage(boolean reset) {
        ZLogger.d("not support");
        return false;
    }

    @Override
    public void executeOtaProcedure() {
        // A non-zero result from the pre-check is reported before any state change or connection
        // is made.
        int errorState = innerCheck();
        if (errorState != 0) {
            notifyError(errorState);
            return;
        }

        try {
            notifyStateChanged(514);
            //start to ota device
            mOtaDeviceAddress = mDeviceAddress;
            // Any non-zero work mode counts as OTA mode.
            otaModeEnabled = (mOtaWorkMode != 0);

            runOtaSession();

            // The stream is closed after the session whether runOtaSession succeeded or not, since
            // its boolean result is not used here.
            closeInputStream(mCurBinInputStream);
        } catch (Exception e) {
            ZLogger.w(e.toString());
            notifyError(errorState);
        }
        ZLogger.d(DBG, "DfuThread stopped");
        if (mProcessState == 525) {
            notifyStateChanged(259);
        }
    }

    /**
     * Once mAborted is set, every error is rewritten to 4128, so callers see one abort code. State
     * 260 is announced only for other errors. The stream is closed and the connection torn down
     * before the callback runs. mAborted is set last, which stops the retry loops that check
     * isNotAborted and makes later calls report 4128.
     */
    @Override
    public void notifyError(int error, boolean sendAbort) {
        if (mAborted) {
            error = 4128;
        }

        if (error != 4128) {
            notifyStateChanged(260, true);
        }
        ZLogger.d(DBG, String.format("error = 0x%04X", error));

        if (sendAbort) {
            sendException();
        }

        closeInputStream(mCurBinInputStream);
        terminateConnection(error);

        DfuThreadCallback callback = mThreadCallback;
        if (callback != null) {
            callback.onError(error);
        }

        mAborted = true;
    }

    @Override
    public void abortInner() {
        super.abortInner();
        // Also sends the stop command; stopDfu swallows send failures, so an abort never throws
        // from here.
        stopDfu();
    }

    /**
     * Makes two rounds of connectWithRetry, each allowing getRetransConnectTimes attempts, so a
     * setting of 3 allows up to 6 attempts. A 4128 result from either round throws at once with
     * the "aborted" message instead of trying again.
     */
    public final void connectDevice2(String address) throws OtaException {
        if (mAborted) {
            throw new OtaException("user aborted", 4128);
        }
        notifyStateChanged(516);
        int result = connectWithRetry(address, getDfuConfig().getRetransConnectTimes());
        if (result != 0) {
            if (result == 4128) {
                throw new OtaException("aborted, connectRemoteDevice failed", result);
            }
            // one more round of connection attempts
            int retryResult = connectWithRetry(address, getDfuConfig().getRetransConnectTimes());
            if (retryResult != 0) {
                if (retryResult == 4128) {
                    throw new OtaException("aborted, connectRemoteDevice failed", retryResult);
                }
                throw new OtaException("connectRemoteDevice failed", retryResult);
            }
        }
    }

    /**
     * Tries until success, abort or retryTimes failures, pausing 1.6 s between attempts, and
     * returns the last failure code. Because the count check follows the increment, a retryTimes
     * of 0 or less still allows exactly one attempt. If the loop ends because of an abort, 4128 is
     * returned.
     */
    public final int connectWithRetry(String address, int retryTimes) {
        int retryCount = 0;
        int result;
        while (isNotAborted()) {
            result = connectDevice(address);
            if (result == 0) {
                return 0;
            }
            // 133 is GATT_ERROR, compared with the 0x800 flag bit masked out
            if ((result & ~0x800) != 133) {
                disconnect();
            } else {
                ZLogger.w(DBG, "connect fail with GATT_ERROR, do not need disconnect");
            }
            setConnectionState(1280);
            try {
                Thread.sleep(1600L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (++retryCount >= retryTimes) {
                return result;
            }
        }
        result = 4128;
        return result;
    }

    /**
     * Each pass handles one image. Codes 4128 and 4097 end the session at once. Other errors are
     * retried only in work mode 0, only until the second error and only when isNonRetryableError
     * is false. errorCount is never reset between images, so two failures anywhere in the session
     * end it.
     */
    public final boolean runOtaSession() {
        boolean otaSuccess = false;
        int errorCount = 0;

        do {
            if (!isNotAborted()) {
                notifyError(4128, true);
                return false;
            }

            try {
                //re-connect retry
                if (!connectAndPrepare()) {
                    return false;
                }

                //upload the pending image file
                if (!uploadCurrentImage()) {
                    return false;
                }

                // The counter is zeroed whenever another image follows. The active size passed at
                // activation is therefore the bytes sent for the final image only.
                mBytesSentBuffer += getDfuProgressInfo().getBytesSent();

                if (getDfuProgressInfo().isLastImageFile()) {
                    //if no pending image file to upload, activeImageAs a complete blob
                    ZLogger.d("no pending image file to upload.");

                    // Set the image size in progressInfo
                    getDfuProgressInfo().setActiveImageSize(mBytesSentBuffer);
                    // The activation result is ignored; success is declared once the command has
                    // been attempted.
                    activateImageAndReset();

                    notifyStateChanged(258);
                    otaSuccess = true;
                } else {
                    // if there is pending image file to upload
                    // push the next image in the session
                    ZLogger.d("has pending image file to upload");

                    // Set the target as the current device anyway
                    mOtaDeviceAddress = mDeviceAddress;
                    otaModeEnabled = (mOtaWorkMode != 0);

                    // ota next image, reset sendBytes
                    mBytesSentBuffer = 0;

                    // Non-last images are committed by the start-DFU handshake; a timeout or error
                    // there is thrown into the catch below.
                    waitForOtaFinish();
                }
            } catch (DfuException e) {
                ZLogger.e(DfuConstants.parseOtaState(mProcessState) + ", " + e.toString());
                int errorState = e.getErrorNumber();
                if (errorState == 4128) {
                    notifyError(errorState, true);
                    return otaSuccess;
                } else if (errorState == 4097) {
                    //no need to send extra command
                    notifyError(errorState, false);
                    return otaSuccess;
                }
                errorCount++;
                // A non-zero work mode gets no retry: the first error of any kind sends the
                // exception command and ends the session.
                if (mOtaWorkMode != 0 || errorCount >= 2 || isNonRetryableError(errorState)) {
                    // should reset the OTA Target once error happens
                    sendException();

                    if (mOtaWorkMode == 0) {
                        // Only in mode 0 does the code wait for the device to drop the link after
                        // the exception command, before reporting.
                        waitUntilDisconnected();
                    }

                    notifyError(errorState, false);
                    return otaSuccess;
                }
                // The link is dropped before the one-second pause, so the next pass reconnects
                // from scratch. otaEnvironmentPrepared stays set, so that pass only reselects the
                // current image.
                terminateConnection(errorState);
            }

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } while (!otaSuccess);

        return otaSuccess;
    }

    /**
     * The full preparation runs only until it first completes; later connections just select the
     * current image. A missing stream after either path is reported as 4097 and returns false,
     * which ends the session.
     */
    public final boolean connectAndPrepare() throws OtaException {
        connectDevice2(mOtaDeviceAddress);
        setConnectionState(515);

        if (!otaEnvironmentPrepared) {
            prepareOtaEnvironment();
        } else {
            selectCurrentImage();
        }

        if (mCurBinInputStream == null) {
            notifyError(4097);
            return false;
        }

        return true;
    }

    public final void prepareOtaEnvironment() throws OtaException {
        // The flag is cleared first, so an exception partway through leaves it false and the next
        // connection repeats the full preparation.
        otaEnvironmentPrepared = false;

        notifyStateChanged(517);
        try {
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The bulk buffer size must be read before loadImageFiles and the first upload, because
        // uploadFirmware sizes its packet buffer from MAX_PACKET_SIZE.
        mOtaDeviceInfo = new OtaDeviceInfo(2);

        // read bulk buffer size
        readBulkBufferSize();

        loadImageFiles();

        otaEnvironmentPrepared = true;
        ZLogger.d("Ota Environment prepared.");
    }


    public final void waitForOtaFinish() throws OtaException {
        notifyStateChanged(521);

        // ackPending is cleared before the command is sent, so an ack left over from an earlier
        // image cannot end this wait.
        ackPending = false;

        // send start dfu
        startDfu();

        // wait for ota finish
        try {
            // The flags are checked under the lock before waiting, so a response that arrived
            // between sending and locking is not missed and does not cost the full timeout.
            synchronized (responseLock) {
                // Waits up to 900000 ms (15 minutes) for the response that ends the image, unless
                // it (an ack or an error) has already come.
                if (!ackPending && mErrorState == 0) {
                    responseLock.wait(900000L);
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (ackPending) {
            ZLogger.d("usb ota finished");
        } else if (mErrorState != 0) {
            throw new OtaException("start dfu failed", mErrorState);
        } else {
            ZLogger.w("wait usb ota timeout");
            // A timeout is reported with 4128, the same code the session treats as an abort, so it
            // ends the session without a retry.
            throw new OtaException("start dfu failed", 4128);
        }
    }

    /**
     * Reads operation 1 and takes a little-endian int from the first 4 data bytes. For example,
     * data 00 02 00 00 gives 512, so packets become 512 bytes. Values of 12 or less, a short
     * payload or a response that fails to parse leave MAX_PACKET_SIZE unchanged. Returns true in
     * every case that does not throw.
     */
    public final boolean readBulkBufferSize() throws OtaException {
        if (mAborted) {
            throw new OtaException("user aborted", 4128);
        }

        ZLogger.d(DBG, String.format(Locale.US, "<< OPCODE_DFU_CMD_GET_BULK_BUFFER_SIZE (0x%02X)", 1));
        final byte[] response = readResponse(1);
        if (response == null) {
            final String error = "readBulkBufferSize failed";
            ZLogger.e(error);
            throw new OtaException(error, 270);
        }

        final ResponsePacket resp = ResponsePacket.parse(response);
        if (resp != null) {
            final ByteBuffer buffer = ByteBuffer.wrap(resp.data);
            buffer.order(ByteOrder.LITTLE_ENDIAN);

            if (buffer.remaining() >= 4) {
                final int bulkBufferSize = buffer.getInt(0);
                // a packet must hold at least the 12 bytes header and some data
                if (bulkBufferSize > 12) {
                    MAX_PACKET_SIZE = bulkBufferSize;
                } else {
                    ZLogger.w("invalid bulk buffer size: " + bulkBufferSize);
                }
                ZLogger.d("MAX_PACKET_SIZE=" + MAX_PACKET_SIZE);
            }
        }

        return true;
    }

    /**
     * Sends opcode 5 with no payload. A failure is logged and mErrorState is cleared, so it does
     * not leak into later waits that check that field.
     */
    public final boolean activateImageAndReset() {
        try {
            ZLogger.v(DBG, String.format("<< OPCODE_DFU_CMD_ACTIVE_IMAGE_AND_RESET(0x%04X)", 5));
            boolean result = sendPacket(5, null);
            ZLogger.d(String.format("sendOver : %b", result));
            return result;
        } catch (DfuException e) {
            ZLogger.e(String.format("Send OPCODE_DFU_CMD_SEND_OVER failed, ignore it, errorcode= 0x%04X",
                    e.getErrorNumber()));
            mErrorState = 0;
            return false;
        }
    }

    /**
     * Sends opcode 10 with no payload. Failures are swallowed and mErrorState cleared, because it
     * is used on paths that are already reporting another error.
     */
    public final void sendException() {
        try {
            ZLogger.v(DBG, String.format("<< OPCODE_DFU_CMD_EXCEPTION(0x%04X)", 10));
            boolean result = sendPacket(10, null);
            ZLogger.d(String.format("reset system : %b", result));
        } catch (DfuException e) {
            mErrorState = 0;
            ZLogger.e(String.format("Send OPCODE_DFU_CMD_EXCEPTION failed, ignore it, errorcode= 0x%04X",
                    e.getErrorNumber()));
        }
    }

    /**
     * Sends opcode 3 with no payload; a false send result becomes error 279.
     */
    public final void startDfu() throws OtaException {
        ZLogger.d(DBG, String.format(Locale.US, "<< OPCODE_DFU_CMD_START_DFU(0x%04X)", 3));
        boolean result = sendPacket(3, null);
        ZLogger.v(String.format("start dfu : %b", result));

        if (!result) {
            throw new OtaException("start dfu failed", 279);
        }
    }

    /**
     * Sends opcode 2 with no payload; a false send result becomes error 279, like startDfu.
     */
    public final void startDownload() throws OtaException {
        ZLogger.v(DBG, String.format("<< OPCODE_DFU_CMD_START_DOWNLOAD(0x%04X)", 2));
        boolean result = sendPacket(2, null);
        ZLogger.d(String.format("start download : %b", result));

        if (!result) {
            throw new OtaException("start download failed", 279);
        }
    }

    /**
     * The download command is sent before any data. If the progress byte count disagrees with
     * mImageUpdateOffset, the images are reloaded and the stream is moved to that offset, so the
     * transfer resumes where the device expects. Returns true or throws.
     */
    public final boolean uploadCurrentImage() throws OtaException {
        if (!isNotAborted()) {
            notifyError(4128, true);
            return false;
        }
        notifyStateChanged(526);

        ZLogger.v(DBG, String.format("mOtaWorkMode=0x%02X, ICType=0x%02X",
                mOtaWorkMode, getOtaDeviceInfo().icType));

        // push download command first
        ZLogger.v(getDfuProgressInfo().toString());

        startDownload();

        // firstly, transfer buffer check
        // check if transfer buffer is completely transferred
        if (getDfuProgressInfo().getBytesSent() != mImageUpdateOffset) {
            // bytes transfered is not equal to buffer length
            // which means there are some byte missed already after last transmission
            ZLogger.w("mBytesSent != mImageUpdateOffset, reload image bin file");
            imageFileLoaded = false;
            loadImageFiles();
            alignmentSendBytes(mImageUpdateOffset, false);
        }

        // now, the transfer buffer is only empty, start to transfer images
        getDfuProgressInfo().start();

        // transmit the image
        uploadFirmware(mCurBinInputStream);

        getDfuProgressInfo().sendOver();

        return true;
    }

    /**
     * The first packet carries the stream's 12-byte header followed by up to MAX_PACKET_SIZE minus
     * 12 image bytes. With a size of 512, that is 12 + 500 bytes. The header is added to the image
     * size and the sent count reset to 0, so progress counts from the start of the header. Later
     * packets are plain reads of up to MAX_PACKET_SIZE.
     */
    public final void uploadFirmware(final BaseBinInputStream bis) throws OtaException {
        ZLogger.v(DBG, "uploadFirmwareImage");

        mErrorState = 0;
        lastPacketTransferred = false;

        // The buffer is allocated once per call at the current MAX_PACKET_SIZE. A size change
        // during the transfer only takes effect on the next image.
        final byte[] buffer = new byte[MAX_PACKET_SIZE];
        int bytesRead = 0;
        boolean isHeaderRead = false;

        while (!lastPacketTransferred) {
            if (mAborted) {
                throw new OtaException("user aborted", 4128);
            }

            startSpeedControl();

            ZLogger.v(getDfuProgressInfo().toString());

            try {
                if (!isHeaderRead) {
                    // add the 12 bytes header
                    System.arraycopy(bis.getHeaderBuf(), 0, buffer, 0, 12);
                    final byte[] otherBytes = new byte[MAX_PACKET_SIZE - 12];
                    bytesRead = bis.read(otherBytes, MAX_PACKET_SIZE - 12);
                    if (bytesRead > 0) {
                        System.arraycopy(otherBytes, 0, buffer, 12, bytesRead);
                        bytesRead += 12;
                    } else {
                        bytesRead = 12;
                    }
                    isHeaderRead = true;
                    ZLogger.v("buffer 2:" + DataConverter.bytes2Hex(buffer));
                    getDfuProgressInfo().addImageSizeInBytes(12);
                    // after the header read, sendBytes should be set to 0
                    getDfuProgressInfo().setBytesSent(0);
                } else {
                    bytesRead = bis.read(buffer, MAX_PACKET_SIZE);
                }
                // reach the end of the file
                if (getDfuProgressInfo().getRemainSizeInBytes() < MAX_PACKET_SIZE) {
                    ZLogger.v(DBG, "reach the end of the file, only read some");
                    bytesRead = getDfuProgressInfo().getRemainSizeInBytes();
                }

            } catch (final IOException e) {
                throw new OtaException("Error while reading file", 257);
            }

            // An empty read is an error unless the progress info says the whole file was already
            // sent, which ends the loop normally.
            if (bytesRead <= 0) {
                if (!getDfuProgressInfo().isFileSendOver()) {
                    ZLogger.e("Error while reading file with size: " + bytesRead);
                    throw new OtaException("Error while reading file", 257);
                } else {
                    ZLogger.i("image file has already been send over");
                    break;
                }
            }

            // send the packet
            if (sendCommand(buffer, bytesRead, false)) {
                // increase the image update offset
                getDfuProgressInfo().addBytesSent(bytesRead);
                notifyProcessChanged();
            }

            // block to make sure the sending speed will not be too fast
            blockSpeedControl();
        }
    }

    /**
     * Sends opcode 4 with no payload; failures are logged and mErrorState cleared, returning
     * false.
     */
    public final boolean stopDfu() {
        try {
            ZLogger.v(DBG, String.format("<< OPCODE_DFU_CMD_STOP_DFU(0x%04X)", 4));
            boolean result = sendPacket(4, null);
            ZLogger.d(String.format("stop dfu : %b", result));
            return result;
        } catch (DfuException e) {
            mErrorState = 0;
            ZLogger.e(String.format("Send OPCODE_DFU_CMD_STOP_DFU failed, ignore it, errorcode= 0x%04X",
                    e.getErrorNumber()));
            return false;
        }
    }

    /**
     * Shared read state is cleared before the request so stale data cannot be returned. The wait
     * of up to 15 s happens only while there is no error, the read has not completed and the
     * connection state is 515. An interrupt becomes error 259 and an unanswered read becomes 261.
     * Any error throws; only a completed read returns mReadRxData.
     */
    public final byte[] readResponse(int operation) throws OtaException {
        mErrorState = 0;
        mReadRxData = null;
        mReadRequestCompleted = false;

        boolean result = getGatt().sendReadRequest(operation, null);
        if (!result) {
            return null;
        }
        synchronized (mReadLock) {
            try {
                if (mErrorState == 0 && !mReadRequestCompleted && mConnectionState == 515) {
                    mReadLock.wait(15000L);
                }
            } catch (final InterruptedException e) {
                ZLogger.w("sleeping interrupted:" + e);
                mErrorState = 259;
            }
        }
        //ない場合があり得るので注意
        if (mErrorState == 0 && !mReadRequestCompleted) {
            ZLogger.d(DBG, "read value but no callback");
            mErrorState = 261;
        }
        if (mErrorState != 0) {
            throw new OtaException("Error while send command", mErrorState);
        }
        return mReadRxData;
    }
}

/*
 * Turns byte chunks received from a watch into typed NordicBean results, and runs the paged
 * download of history data. parseReceivedData collects chunks in receiveBuffer until a frame that
 * starts with 0xED holds the payload length named in its two length bytes. It then branches on the
 * command group and key bytes. Replies sent in several segments are collected in per-category
 * buffers until the final segment arrives. A 0x0f header starts a full sync, and a per-category
 * header sets how many parts that category has. After each reply, requestNextSyncPart sends the
 * next header or part request through RDNordicSendUtils, and progress and completion go to the
 * BleMcuListener as NordicSyncBean values.
 */
package com.rd.rdnordic.main;

import android.content.Context;

import com.rd.rdnordic.RDNordicSendUtils;
import com.rd.rdnordic.bean.agreement.AIModelTypeBean;
import com.rd.rdnordic.bean.agreement.AIWatchDailRespBean;
import com.rd.rdnordic.bean.agreement.AliAgentCertStateRespBean;
import com.rd.rdnordic.bean.agreement.AllDayGpsBean;
import com.rd.rdnordic.bean.agreement.CabinBatteryBean;
import com.rd.rdnordic.bean.agreement.CabinEQBean;
import com.rd.rdnordic.bean.agreement.CabinSoundEffectBean;
import com.rd.rdnordic.bean.agreement.DeviceMacBean;
import com.rd.rdnordic.bean.agreement.DeviceSupportLanguageBean;
import com.rd.rdnordic.bean.agreement.DeviceVapourModeBean;
import com.rd.rdnordic.bean.agreement.DeviceVapourPowerBean;
import com.rd.rdnordic.bean.agreement.DeviceVapourRemainingBean;
import com.rd.rdnordic.bean.agreement.HeartRateMeasureBean;
import com.rd.rdnordic.bean.agreement.ImsiInfoRespBean;
import com.rd.rdnordic.bean.agreement.ModuleStatusBean;
import com.rd.rdnordic.bean.agreement.NordicAddBookPushBean;
import com.rd.rdnordic.bean.agreement.NordicAlarmClockBean;
import com.rd.rdnordic.bean.agreement.NordicAliAgentBean;
import com.rd.rdnordic.bean.agreement.NordicAskDebugBean;
import com.rd.rdnordic.bean.agreement.NordicAskDebugCompleteBean;
import com.rd.rdnordic.bean.agreement.NordicAtitudePressureBean;
import com.rd.rdnordic.bean.agreement.NordicBSAutoMonitorBean;
import com.rd.rdnordic.bean.agreement.NordicBSCalibrationBean;
import com.rd.rdnordic.bean.agreement.NordicBTInfo;
import com.rd.rdnordic.bean.agreement.NordicBatteryBean;
import com.rd.rdnordic.bean.agreement.NordicBean;
import com.rd.rdnordic.bean.agreement.NordicBlePhoneCallBean;
import com.rd.rdnordic.bean.agreement.NordicBoBean;
import com.rd.rdnordic.bean.agreement.NordicBoPartBean;
import com.rd.rdnordic.bean.agreement.NordicBpBean;
import com.rd.rdnordic.bean.agreement.NordicBpPartBean;
import com.rd.rdnordic.bean.agreement.NordicBreatheBean;
import com.rd.rdnordic.bean.agreement.NordicBreathePartBean;
import com.rd.rdnordic.bean.agreement.NordicBreatheSetInfoBean;
import com.rd.rdnordic.bean.agreement.NordicBrightTimeListBean;
import com.rd.rdnordic.bean.agreement.NordicBsBean;
import com.rd.rdnordic.bean.agreement.NordicBsMeasureBean;
import com.rd.rdnordic.bean.agreement.NordicBsPartBean;
import com.rd.rdnordic.bean.agreement.NordicCameraBean;
import com.rd.rdnordic.bean.agreement.NordicEcgBean;
import com.rd.rdnordic.bean.agreement.NordicEcgPartBean;
import com.rd.rdnordic.bean.agreement.NordicEcgSetBean;
import com.rd.rdnordic.bean.agreement.NordicEcgSetInfoBean;
import com.rd.rdnordic.bean.agreement.NordicFileStartBean;
import com.rd.rdnordic.bean.agreement.NordicFindPhoneBean;
import com.rd.rdnordic.bean.agreement.NordicFirmComBean;
import com.rd.rdnordic.bean.agreement.NordicFirmversionBean;
import com.rd.rdnordic.bean.agreement.NordicGpsTimeFrequencyBean;
import com.rd.rdnordic.bean.agreement.NordicHeartRateBean;
import com.rd.rdnordic.bean.agreement.NordicHeartRatePartBean;
import com.rd.rdnordic.bean.agreement.NordicHeartRateSportPartBean;
import com.rd.rdnordic.bean.agreement.NordicMenstrualCycleBean;
import com.rd.rdnordic.bean.agreement.NordicMetBean;
import com.rd.rdnordic.bean.agreement.NordicMetPartBean;
import com.rd.rdnordic.bean.agreement.NordicMusicBean;
import com.rd.rdnordic.bean.agreement.NordicNotificationAppBean;
import com.rd.rdnordic.bean.agreement.NordicQrCodeAppListBean;
import com.rd.rdnordic.bean.agreement.NordicSetBleInfoBean;
import com.rd.rdnordic.bean.agreement.NordicSingleWatchDialBean;
import com.rd.rdnordic.bean.agreement.NordicSleepBean;
import com.rd.rdnordic.bean.agreement.NordicSocialSoftLogoutRequestBean;
import com.rd.rdnordic.bean.agreement.NordicSocialSoftSendEmojiBean;
import com.rd.rdnordic.bean.agreement.NordicSocialSoftSendTextBean;
import com.rd.rdnordic.bean.agreement.NordicSocialSoftStatusQueryBean;
import com.rd.rdnordic.bean.agreement.NordicSocialSoftVoiceMessageClickBean;
import com.rd.rdnordic.bean.agreement.NordicSocialSoftVoiceRequestBean;
import com.rd.rdnordic.bean.agreement.NordicSportPartBean;
import com.rd.rdnordic.bean.agreement.NordicStepBean;
import com.rd.rdnordic.bean.agreement.NordicStepPartBean;
import com.rd.rdnordic.bean.agreement.NordicSyncBean;
import com.rd.rdnordic.bean.agreement.NordicTakeMedicineBean;
import com.rd.rdnordic.bean.agreement.NordicTempBean;
import com.rd.rdnordic.bean.agreement.NordicTempPartBean;
import com.rd.rdnordic.bean.agreement.NordicUnitBean;
import com.rd.rdnordic.bean.agreement.NordicVapourPartBean;
import com.rd.rdnordic.bean.agreement.NordicWatchDialBean;
import com.rd.rdnordic.bean.agreement.NordicWatchInfoBean;
import com.rd.rdnordic.bean.agreement.NordicWatchMusicBean;
import com.rd.rdnordic.bean.agreement.NordicWatchSettingBean;
import com.rd.rdnordic.bean.agreement.NordicWatchSettingPushBean;
import com.rd.rdnordic.bean.agreement.NordicWorldClockBean;
import com.rd.rdnordic.bean.agreement.PayCertStateBean;
import com.rd.rdnordic.bean.agreement.PhotoAlbumResolutionRespBean;
import com.rd.rdnordic.bean.agreement.RemoteControlAsrBean;
import com.rd.rdnordic.bean.agreement.RemoteControlListBean;
import com.rd.rdnordic.bean.agreement.SmsFastReplyBean;
import com.rd.rdnordic.bean.agreement.WatchControl3DNaviBean;
import com.rd.rdnordic.bean.agreement.WatchRecordTypeBean;
import com.rd.rdnordic.bean.agreement.WeatherRespBean;
import com.rd.rdnordic.bean.agreement.WriteMacRespBean;
import com.rd.rdnordic.bean.other.NordicWatchPushBean;
import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdnordic.listener.BleMcuListener;
import com.rd.rdnordic.listener.RDWatchPushDialListener;
import com.rd.rdnordic.listener.RDWatchPushFileListener;
import com.rd.rdutils.ByteUtils;
import com.rd.rdutils.LogUtils;

import java.io.ByteArrayOutputStream;

/**
 * Holds mutable parse and sync state in public fields. parseReceivedData is synchronized, but the
 * other methods and the fields are not. Code that changes sync state from another thread has to
 * coordinate with the parsing thread itself.
 */
public class RDMcuAnalysisUtils {
    /**
     * Log prefix used by most debug lines here. Its text differs from the class name, so search
     * the logs for this value.
     */
    public final String logTag = "RDAgmAnalysisUtils";

    /**
     * Receives sync progress and completion as NordicSyncBean values. It must be non-null while
     * syncing is true, because the syncing branch of requestNextSyncPart calls it directly.
     * onDestroy clears it.
     */
    public BleMcuListener listener;
    /**
     * Receives push-file start frames (group 0x03, key 0x44) and data frames (0x03/0x45) when set.
     * When it is null, start frames are only logged and data frames are ignored.
     */
    public RDWatchPushFileListener watchPushFileListener;
    /**
     * Receives dial push frames (0x03/0x32) when set. clearWatchPushDialListener and onDestroy
     * clear it.
     */
    public RDWatchPushDialListener watchPushDialListener;

    // 分包接收缓冲区
    public final ByteArrayOutputStream receiveBuffer = new ByteArrayOutputStream();
    /**
     * Each buffer from here to heartRateSportBuffer collects the payload of one multi-segment
     * reply. Every segment is written from stream offset 8, which skips the two command bytes. The
     * buffer is reset once the final segment has been turned into a bean.
     */
    public final ByteArrayOutputStream stepPartBuffer = new ByteArrayOutputStream();
    public final ByteArrayOutputStream sleepBuffer = new ByteArrayOutputStream();
    public final ByteArrayOutputStream heartRateBuffer = new ByteArrayOutputStream();
    public final ByteArrayOutputStream bpBuffer = new ByteArrayOutputStream();
    public final ByteArrayOutputStream boBuffer = new ByteArrayOutputStream();
    public final ByteArrayOutputStream sportBuffer = new ByteArrayOutputStream();
    public final ByteArrayOutputStream tempBuffer = new ByteArrayOutputStream();
    public final ByteArrayOutputStream ecgBuffer = new ByteArrayOutputStream();
    public final ByteArrayOutputStream breatheBuffer = new ByteArrayOutputStream();
    public final ByteArrayOutputStream bsBuffer = new ByteArrayOutputStream();
    public final ByteArrayOutputStream metBuffer = new ByteArrayOutputStream();
    public final ByteArrayOutputStream aliAgentBuffer = new ByteArrayOutputStream();
    public final ByteArrayOutputStream smsBuffer = new ByteArrayOutputStream();
    /**
     * Collects the all-day GPS reply (0x03/0x55). resetStreams does not clear it; it is only reset
     * after a final segment.
     */
    public final ByteArrayOutputStream allDayGpsBuffer = new ByteArrayOutputStream();
    public final ByteArrayOutputStream vapourBuffer = new ByteArrayOutputStream();
    public final ByteArrayOutputStream heartRateSportBuffer = new ByteArrayOutputStream();

    public byte[] pendingData;
    public boolean pendingFlag = false;

    /**
     * Collects segments differently from the buffers above. The first segment is written from
     * stream offset 6 and keeps the two command bytes, and later segments are written from offset
     * 8.
     */
    public final ByteArrayOutputStream takeMedicineBuffer = new ByteArrayOutputStream();
    public final ByteArrayOutputStream spareBuffer = new ByteArrayOutputStream();
    public int spareCount = 0;
    public int spareIndex = 0;
    //遥控器多包操作
    public final ByteArrayOutputStream remoteControlBuffer = new ByteArrayOutputStream();

    //是否支持血压
    public boolean supportBp = false;
    /**
     * These flags, together with supportBp above, come from the watch-info reply through
     * applyWatchInfo. They decide whether a full sync asks for the bp, bo, temp, ecg, breathe, bs,
     * met and vapour headers. The step, sleep, sport and heart headers are requested in every full
     * sync with a non-zero total.
     */
    public boolean supportBo = false;
    public boolean supportTemp = false;
    public boolean supportEcg = false;
    public boolean supportBreathe = false;
    public boolean supportBs = false;
    public boolean supportMet = false;
    public boolean supportVapour = false;
    /**
     * Set on the first 0x0f total-size header, so a repeated header during the same sync does not
     * restart it and wipe its counters. endSync clears it.
     */
    public boolean syncStarted = false;
    /**
     * Total part count announced by the 0x0f header. It is the denominator in getSyncProgress, and
     * a value of zero makes requestNextSyncPart report completion at once.
     */
    public int syncDataSize = 0;
    /**
     * True between startSync and endSync. It selects which branch of requestNextSyncPart runs.
     */
    public boolean syncing = false;
    /**
     * Every category uses three fields the same way. Size is the next part index to request and is
     * incremented when that request is sent. MaxSize is the part count from the category's header
     * reply. HeaderReceived records that the header reply arrived. For example, with
     * stepPartMaxSize 3, requests go out for indexes 0, 1 and 2, and stepPartSize ends at 3.
     */
    public int stepPartSize = 0;
    public int stepPartMaxSize = 0;
    public boolean stepHeaderReceived = false;
    public int sleepSize = 0;
    public int sleepMaxSize = 0;
    public boolean sleepHeaderReceived = false;
    public int heartRateSize = 0;
    public int heartRateMaxSize = 0;
    public boolean heartRateHeaderReceived = false;
    public int bpSize = 0;
    public int bpMaxSize = 0;
    public boolean bpHeaderReceived = false;
    public int boSize = 0;
    public int boMaxSize = 0;
    public boolean boHeaderReceived = false;
    public int sportSize = 0;
    public int sportMaxSize = 0;
    public boolean sportHeaderReceived = false;
    public int tempSize = 0;
    public int tempMaxSize = 0;
    public boolean tempHeaderReceived = false;
    public int ecgSize = 0;
    public int ecgMaxSize = 0;
    public boolean ecgHeaderReceived = false;
    public int breatheSize = 0;
    public int breatheMaxSize = 0;
    public boolean breatheHeaderReceived = false;
    public int bsSize = 0;
    public int bsMaxSize = 0;
    public boolean bsHeaderReceived = false;
    public int metSize = 0;
    public int metMaxSize = 0;
    public boolean metHeaderReceived = false;
    public int vapourSize = 0;
    public int vapourMaxSize = 0;
    public boolean vapourHeaderReceived = false;
    public int heartRateSportSize = 0;
    public int heartRateSportMaxSize = 0;
    public boolean heartRateSportHeaderReceived = false;



    /**
     * Stores only the listener; the Context argument is not kept.
     */
    public RDMcuAnalysisUtils(Context context, BleMcuListener listener) {
        this.listener = listener;
    }

    /**
     * Handles a sync header reply (0x0a/0x01). receivedData[2] selects the category, and
     * readLength reads its part count from receivedData[3] and [4]. The count and the
     * HeaderReceived flag are set before requestNextSyncPart runs, because the request logic reads
     * both; without the flag it would ask for the same header again. A zero count returns an empty
     * part bean. Other counts, unknown category bytes and a repeated 0x0f header return a plain
     * NordicBean, and the real data arrives later as part replies.
     */
    public final NordicBean analyzeSyncData(int[] receivedData) {
        // Empty payload for the beans returned when a category reports zero parts.
        byte[] data = new byte[0];
        // Cast to byte so the value compares against the byte case labels.
        switch ((byte) receivedData[2]) {
            case 0x01:
                // Step header. For example, receivedData {0x0a, 0x01, 0x01, 0x00, 0x05} sets
                // stepPartMaxSize to 5, and requestNextSyncPart then asks for step part 0.
                stepPartMaxSize = readLength(receivedData);
                stepHeaderReceived = true;
                requestNextSyncPart();
                // With zero parts nothing more will arrive for this category. The buffer is
                // cleared and an empty bean reports max 0 and the current index. The request for
                // the next category has already been sent by the call above.
                if (stepPartMaxSize == 0) {
                    stepPartBuffer.reset();
                    return new NordicStepPartBean(data).setMaxAndIndex(stepPartMaxSize, stepPartSize);
                }
                break;
            case 0x02:
                // Sleep header. Same steps as the step header; in a full sync the sleep parts
                // follow the step parts.
                sleepMaxSize = readLength(receivedData);
                sleepHeaderReceived = true;
                requestNextSyncPart();
                if (sleepMaxSize == 0) {
                    sleepBuffer.reset();
                    return new NordicSleepBean(data).setMaxAndIndex(sleepMaxSize, sleepSize);
                }
                break;
            case 0x03:
                heartRateMaxSize = readLength(receivedData);
                heartRateHeaderReceived = true;
                requestNextSyncPart();
                if (heartRateMaxSize == 0) {
                    heartRateBuffer.reset();
                    return new NordicHeartRatePartBean(data).setMaxAndIndex(heartRateMaxSize, heartRateSize);
                }
                break;
            case 0x04:
                // Sport header. In a full sync, sport is requested before heart rate even though
                // its category byte is higher.
                sportMaxSize = readLength(receivedData);
                sportHeaderReceived = true;
                requestNextSyncPart();
                if (sportMaxSize == 0) {
                    sportBuffer.reset();
                    return new NordicSportPartBean(data).setMaxAndIndex(sportMaxSize, sportSize);
                }
                break;
            case 0x05:
                // Blood-pressure header. It is requested during a full sync only when supportBp is
                // set, but a header that arrives unasked is still recorded, and its parts are then
                // requested.
                bpMaxSize = readLength(receivedData);
                bpHeaderReceived = true;
                requestNextSyncPart();
                if (bpMaxSize == 0) {
                    bpBuffer.reset();
                    return new NordicBpPartBean(data).setMaxAndIndex(bpMaxSize, bpSize);
                }
                break;
            case 0x06:
                boMaxSize = readLength(receivedData);
                boHeaderReceived = true;
                requestNextSyncPart();
                if (boMaxSize == 0) {
                    boBuffer.reset();
                    return new NordicBoPartBean(data).setMaxAndIndex(boMaxSize, boSize);
                }
                break;
            case 0x07:
                tempMaxSize = readLength(receivedData);
                tempHeaderReceived = true;
                requestNextSyncPart();
                if (tempMaxSize == 0) {
                    tempBuffer.reset();
                    return new NordicTempPartBean(data).setMaxAndIndex(tempMaxSize, tempSize);
                }
                break;
            case 0x08:
                ecgMaxSize = readLength(receivedData);
                ecgHeaderReceived = true;
                requestNextSyncPart();
                if (ecgMaxSize == 0) {
                    ecgBuffer.reset();
                    return new NordicEcgPartBean(data).setMaxAndIndex(ecgMaxSize, ecgSize);
                }
                break;
            case 0x09:
                breatheMaxSize = readLength(receivedData);
                breatheHeaderReceived = true;
                requestNextSyncPart();
                if (breatheMaxSize == 0) {
                    breatheBuffer.reset();
                    return new NordicBreathePartBean(data).setMaxAndIndex(breatheMaxSize, breatheSize);
                }
                break;
            case 0x0a:
                bsMaxSize = readLength(receivedData);
                bsHeaderReceived = true;
                requestNextSyncPart();
                if (bsMaxSize == 0) {
                    bsBuffer.reset();
                    return new NordicBsPartBean(data).setMaxAndIndex(bsMaxSize, bsSize);
                }
                break;
            case 0x0b:
                metMaxSize = readLength(receivedData);
                metHeaderReceived = true;
                requestNextSyncPart();
                if (metMaxSize == 0) {
                    metBuffer.reset();
                    return new NordicMetPartBean(data).setMaxAndIndex(metMaxSize, metSize);
                }
                break;

             case 0x0c:
                    // Vapour header. Same steps as the other categories; during a full sync it is
                    // requested only when supportVapour is set.
                    vapourMaxSize = readLength(receivedData);
                    vapourHeaderReceived = true;
                    requestNextSyncPart();
                    if (vapourMaxSize == 0) {
                        vapourBuffer.reset();
                        return new NordicVapourPartBean(data).setMaxAndIndex(vapourMaxSize, vapourSize);
                    }
                    break;
            case 0x0d:
                    // heartRateSport header. requestNextSyncPart never asks for this header, so
                    // the count is set only when the watch sends this reply on its own. Its parts
                    // are then requested last.
                    heartRateSportMaxSize = readLength(receivedData);
                    heartRateSportHeaderReceived = true;
                    requestNextSyncPart();
                    if (heartRateSportMaxSize == 0) {
                        heartRateSportBuffer.reset();
                        return new NordicHeartRateSportPartBean(data).setMaxAndIndex(heartRateSportMaxSize, heartRateSportSize);
                    }
                    break;

            case 0x0f:
                // Total-size header; it starts a full sync only once. startSync runs before
                // readLength because startSync zeroes syncDataSize; reading the value first would
                // lose the total. requestNextSyncPart then asks for the step header, or finishes
                // at once if the total is 0.
                if (!syncStarted) {
                    syncStarted = true;
                    startSync();
                    syncDataSize = readLength(receivedData);
                    requestNextSyncPart();
                }
                break;
        }
        // Reached for categories with parts to come, for a repeated 0x0f and for unknown category
        // bytes.
        return new NordicBean(NordicBeanEnum.NordicBean);
    }

    /**
     * 清除当前的手表推送监听器
     */
    public void clearWatchPushDialListener() {
        // Dial push frames are ignored after this until a new listener is set.
        watchPushDialListener=null;
    }
    /**
     * Writes a debug line and changes no field.
     */
    public void cancelWatchPushFileListener() {
        LogUtils.logDebug("" + this.logTag + " cancelWatchPushFileListener---将watchPushFileListener置为NULL ");
    }

    /**
     * Clears the capability flags. Until a new watch-info reply goes through applyWatchInfo, a
     * full sync requests only the step, sleep, sport and heart headers.
     */
    public final void resetSupportFlags() {
        supportBp = false;
        supportBo = false;
        supportTemp = false;
        supportEcg = false;
        supportBreathe = false;
        supportBs = false;
        supportMet = false;
        supportVapour = false;
    }

    /**
     * Zeroes the counters and clears both sync flags. A later requestNextSyncPart then takes its
     * non-syncing branch, which sends nothing with zero counters and calls endSync again.
     */
    public final void endSync() {
        resetSyncCounters();
        syncStarted = false;
        syncing = false;
    }

    /**
     * Closing a ByteArrayOutputStream has no effect in the JDK, so these buffers still accept
     * writes afterwards. Any exception is printed and swallowed.
     */
    public final void closeStreams() {
        try {
            receiveBuffer.close();
            stepPartBuffer.close();
            sleepBuffer.close();
            heartRateBuffer.close();
            sportBuffer.close();
            bpBuffer.close();
            boBuffer.close();
            tempBuffer.close();
            ecgBuffer.close();
            breatheBuffer.close();
            bsBuffer.close();
            metBuffer.close();
            vapourBuffer.close();
            heartRateSportBuffer.close();
            takeMedicineBuffer.close();
            spareBuffer.close();
            remoteControlBuffer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Reads a big-endian 16-bit count from indexes 3 and 4. For example, {0x0a, 0x01, 0x02, 0x01,
     * 0x2C} gives 1*256+44 = 300.
     */
    public final int readLength(int[] data) {
        // Arrays shorter than five elements yield 0, which analyzeSyncData treats as a category
        // with no parts.
        if (data.length < 5) return 0;
        return data[3] * 256 + data[4];
    }

    /**
     * Percentage of announced parts already requested: the sum of all thirteen Size counters
     * divided by syncDataSize. The counters grow when a request is sent, so the value runs one
     * part ahead of received data. For example, 30 parts requested out of 120 gives 0.25, returned
     * as 25. The only caller in this file calls it after checking that syncDataSize is positive.
     */
    public final int getSyncProgress() {
        float pro = (stepPartSize + sleepSize + heartRateSize + sportSize + vapourSize
                + bpSize + boSize + tempSize + ecgSize + breatheSize + bsSize + metSize + heartRateSportSize) * 1f /
                syncDataSize;
        LogUtils.logDebug("" + logTag + " getSyncPro() stepPartMaxSize:" + stepPartMaxSize + " stepPartSize:" + stepPartSize);
        LogUtils.logDebug("" + logTag + " getSyncPro() sleepMaxSize:" + sleepMaxSize + " sleepSize:" + sleepSize);
        LogUtils.logDebug("" + logTag + " getSyncPro() heartMaxSize:" + heartRateMaxSize + " heartSize:" + heartRateSize);
        LogUtils.logDebug("" + logTag + " getSyncPro() bpMaxSize:" + bpMaxSize + " bpSize:" + bpSize);
        LogUtils.logDebug("" + logTag + " getSyncPro() boMaxSize:" + boMaxSize + " boSize:" + boSize);
        LogUtils.logDebug("" + logTag + " getSyncPro() tempMaxSize:" + tempMaxSize + " tempSize:" + tempSize);
        LogUtils.logDebug("" + logTag + " getSyncPro() ecgMaxSize:" + ecgMaxSize + " ecgSize:" + ecgSize);
        LogUtils.logDebug("" + logTag + " getSyncPro() breatheMaxSize:" + breatheMaxSize + " breatheSize:" + breatheSize);
        LogUtils.logDebug("" + logTag + " getSyncPro() dataSize:" + syncDataSize + " pro:" + pro);
        LogUtils.logDebug("" + logTag + " getSyncPro() bsMaxSize:" + bsMaxSize + " bsSize:" + bsSize);
        LogUtils.logDebug("" + logTag + " getSyncPro() metMaxSize:" + metMaxSize + " metSize:" + metSize);
        LogUtils.logDebug("" + logTag + " getSyncPro() vapourMaxSize:" + vapourMaxSize + " vapourSize:" + vapourSize);
        LogUtils.logDebug("" + logTag + " getSyncPro() heartRateSportSize:" + heartRateSportMaxSize + " heartRateSportSize:" + heartRateSportSize);

        // Held to 99 so that only the explicit completion report shows 100. The int cast
        // truncates, so 0.257 becomes 25.
        if (pro < 0) pro = 0f;
        if (pro >= 1) pro = 0.99f;
        return (int) (pro * 100);
    }

    /**
     * Copies the capability flags from the watch-info reply. parseReceivedData calls this on each
     * 0x01/0x04 frame before returning the bean, so the flags follow the latest reply.
     */
    public final void applyWatchInfo(NordicWatchInfoBean bean) {
        supportBp = bean.isBp();
        supportBo = bean.isBo();
        supportTemp = bean.isTemp();
        supportEcg = bean.isEcg();
        supportBreathe = bean.isBreathe();
        supportBs = bean.isBs();
        supportMet = bean.isMet();
        supportVapour = bean.isSupportVapour();
    }

    /**
     * Zeroes syncDataSize and the counters and header flags of all thirteen categories. It touches
     * neither syncStarted, syncing nor the buffers; endSync and startSync handle those.
     */
    public final void resetSyncCounters() {
        syncDataSize = 0;
        stepPartSize = 0;
        stepPartMaxSize = 0;
        stepHeaderReceived = false;
        sleepSize = 0;
        sleepMaxSize = 0;
        sleepHeaderReceived = false;
        heartRateSize = 0;
        heartRateMaxSize = 0;
        heartRateHeaderReceived = false;
        bpSize = 0;
        bpMaxSize = 0;
        bpHeaderReceived = false;
        boSize = 0;
        boMaxSize = 0;
        boHeaderReceived = false;
        sportSize = 0;
        sportMaxSize = 0;
        sportHeaderReceived = false;
        tempSize = 0;
        tempMaxSize = 0;
        tempHeaderReceived = false;
        ecgSize = 0;
        ecgMaxSize = 0;
        ecgHeaderReceived = false;
        breatheSize = 0;
        breatheMaxSize = 0;
        breatheHeaderReceived = false;
        bsSize = 0;
        bsMaxSize = 0;
        bsHeaderReceived = false;
        metSize = 0;
        metMaxSize = 0;
        metHeaderReceived = false;
        vapourSize = 0;
        vapourMaxSize = 0;
        vapourHeaderReceived = false;
        heartRateSportSize = 0;
        heartRateSportMaxSize = 0;
        heartRateSportHeaderReceived = false;
    }

    /**
     * Marks a full sync as running, then clears the counters and part buffers so segments left
     * from an earlier sync are not merged into this one. The 0x0f header calls it and reads
     * syncDataSize only afterwards.
     */
    public final void startSync() {
        syncing = true;
        resetSyncCounters();
        resetStreams();
    }

    /**
     * Sends at most one request per call, so each call follows one reply from the watch. In a full
     * sync it walks a fixed order: step, sleep, sport and heart; then bp, bo, temp, ecg, breathe,
     * bs, met and vapour when supported; and finally any heartRateSport parts. For each category
     * it asks for the header first, then for parts 0 to MaxSize-1. When nothing is left it reports
     * completion and calls endSync.
     */
    public final void requestNextSyncPart() {
        if (syncing) {
            // A zero total means the watch announced nothing to send, so the else branch below
            // finishes at once with the same completion events.
            if (syncDataSize > 0) {
                if (!stepHeaderReceived) {
                    // The report is sent before the request, so it counts only parts requested
                    // earlier.
                    listener.onReceive(new NordicSyncBean(1, getSyncProgress()));
                    LogUtils.logDebug("XsdLOG"+logTag+"---nextSync---getHistoryStepData，当前进度="+getSyncProgress());
                    RDNordicSendUtils.getHistoryStepData();
                    return;
                }
                if (stepPartSize < stepPartMaxSize) {
                    listener.onReceive(new NordicSyncBean(1, getSyncProgress()));
                    LogUtils.logDebug("XsdLOG"+logTag+"---nextSync---watchSyncStepPart，当前进度="+getSyncProgress());
                    // Post-increment: the current index is sent, then the counter moves to the
                    // next part. For example, stepPartSize 2 sends part 2 and leaves 3.
                    RDNordicSendUtils.watchSyncStepPart(stepPartSize++);
                    return;
                }
                // Most header requests, this one included, send no progress report; only the step,
                // met and vapour header requests do.
                if (!sleepHeaderReceived) {
                    LogUtils.logDebug("XsdLOG"+logTag+"---nextSync---getHistorySleepData");
                    RDNordicSendUtils.getHistorySleepData();
                    return;
                }
                if (sleepSize < sleepMaxSize) {
                    listener.onReceive(new NordicSyncBean(1, getSyncProgress()));
                    LogUtils.logDebug("XsdLOG"+logTag+"---nextSync---watchSyncSleepPart，当前进度="+getSyncProgress());
                    RDNordicSendUtils.watchSyncSleepPart(sleepSize++);
                    return;
                }
                if (!sportHeaderReceived) {
                    LogUtils.logDebug("XsdLOG"+logTag+"---nextSync---getHistorySportData");
                    RDNordicSendUtils.getHistorySportData();
                    return;
                }
                if (sportSize < sportMaxSize) {
                    listener.onReceive(new NordicSyncBean(1, getSyncProgress()));
                    LogUtils.logDebug("XsdLOG"+logTag+"---nextSync---watchSyncSportPart，当前进度="+getSyncProgress());
                    RDNordicSendUtils.watchSyncSportPart(sportSize++);
                    return;
                }
                if (!heartRateHeaderReceived) {
                    LogUtils.logDebug("XsdLOG"+logTag+"---nextSync---getHistoryHeartData");
                    RDNordicSendUtils.getHistoryHeartData();
                    return;
                }
                if (heartRateSize < heartRateMaxSize) {
                    listener.onReceive(new NordicSyncBean(1, getSyncProgress()));
                    LogUtils.logDebug("XsdLOG"+logTag+"---nextSync---watchSyncHeartPart，当前进度="+getSyncProgress());
                    RDNordicSendUtils.watchSyncHeartPart(heartRateSize++);
                    return;
                }
                // The support check guards only the header request. If the flag is false,
                // bpMaxSize stays 0 unless a header arrived unasked, and the part check below is
                // skipped.
                if (supportBp && !bpHeaderReceived) {
                    LogUtils.logDebug("XsdLOG"+logTag+"---nextSync---getHistoryBpData");
                    RDNordicSendUtils.getHistoryBpData();
                    return;
                }
                // Runs whether or not supportBp is set, so parts from an unrequested header are
                // still fetched in order.
                if (bpSize < bpMaxSize) {
                    listener.onReceive(new NordicSyncBean(1, getSyncProgress()));
                    LogUtils.logDebug("XsdLOG"+logTag+"---nextSync---watchSyncBpPart，当前进度="+getSyncProgress());
                    RDNordicSendUtils.watchSyncBpPart(bpSize++);
                    return;
                }
                if (supportBo && !boHeaderReceived) {
                    LogUtils.logDebug("XsdLOG"+logTag+"---nextSync---getHistoryBoData");
                    RDNordicSendUtils.getHistoryBoData();
                    return;
                }
                if (boSize < boMaxSize) {
                    listener.onReceive(new NordicSyncBean(1, getSyncProgress()));
                    LogUtils.logDebug("XsdLOG"+logTag+"---nextSync---watchSyncBoPart，当前进度="+getSyncProgress());
                    RDNordicSendUtils.watchSyncBoPart(boSize++);
                    return;
                }
                if (supportTemp && !tempHeaderReceived) {
                    LogUtils.logDebug("XsdLOG"+logTag+"---nextSync---getHistoryTempData");
                    RDNordicSendUtils.getHistoryTempData();
                    return;
                }
                if (tempSize < tempMaxSize) {
                    listener.onReceive(new NordicSyncBean(1, getSyncProgress()));
                    LogUtils.logDebug("XsdLOG"+logTag+"---nextSync---watchSyncTempPart，当前进度="+getSyncProgress());
                    RDNordicSendUtils.watchSyncTempPart(tempSize++);
                    return;
                }
                if (supportEcg && !ecgHeaderReceived) {
                    LogUtils.logDebug("XsdLOG"+logTag+"---nextSync---getHistoryEcgData");
                    RDNordicSendUtils.getHistoryEcgData();
                    return;
                }
                if (ecgSize < ecgMaxSize) {
                    listener.onReceive(new NordicSyncBean(1, getSyncProgress()));
                    LogUtils.logDebug("XsdLOG"+logTag+"---nextSync---watchSyncEcgPart，当前进度="+getSyncProgress());
                    RDNordicSendUtils.watchSyncEcgPart(ecgSize++);
                    return;
                }
                if (supportBreathe && !breatheHeaderReceived) {
                    LogUtils.logDebug("XsdLOG"+logTag+"---nextSync---getHistoryBreatheData");
                    RDNordicSendUtils.getHistoryBreatheData();
                    return;
                }
                if (breatheSize < breatheMaxSize) {
                    listener.onReceive(new NordicSyncBean(1, getSyncProgress()));
                    LogUtils.logDebug("XsdLOG"+logTag+"---nextSync---watchSyncBreathePart，当前进度="+getSyncProgress());
                    RDNordicSendUtils.watchSyncBreathePart(breatheSize++);
                    return;
                }
                if (supportBs && !bsHeaderReceived) {
                    LogUtils.logDebug("XsdLOG"+logTag+"---nextSync---getHistoryBsData");
                    RDNordicSendUtils.getHistoryBsData();
                    return;
                }
                if (bsSize < bsMaxSize) {
                    listener.onReceive(new NordicSyncBean(1, getSyncProgress()));
                    LogUtils.logDebug("XsdLOG"+logTag+"---nextSync---watchSyncBsPart，当前进度="+getSyncProgress());
                    RDNordicSendUtils.watchSyncBsPart(bsSize++);
                    return;
                }
                // Unlike the bp to bs headers, this header request sends a progress report first.
                if (supportMet && !metHeaderReceived) {
                    listener.onReceive(new NordicSyncBean(1, getSyncProgress()));
                    LogUtils.logDebug("XsdLOG"+logTag+"---nextSync---getHistoryMetData，当前进度="+getSyncProgress());
                    RDNordicSendUtils.getHistoryMetData();
                    return;
                }
                if (metSize < metMaxSize) {
                    listener.onReceive(new NordicSyncBean(1, getSyncProgress()));
                    LogUtils.logDebug("XsdLOG"+logTag+"---nextSync---watchSyncMetPart，当前进度="+getSyncProgress());
                    RDNordicSendUtils.watchSyncMetPart(metSize++);
                    return;
                }

                // Last header in the full-sync order; a progress report goes out before it, as for
                // met.
                if (supportVapour && !vapourHeaderReceived) {
                    listener.onReceive(new NordicSyncBean(1, getSyncProgress()));
                    LogUtils.logDebug("XsdLOG"+logTag+"---nextSync---getHistoryVapourData，当前进度="+getSyncProgress());
                    RDNordicSendUtils.getHistoryVapourData();
                    return;
                }
                if (vapourSize < vapourMaxSize) {
                    listener.onReceive(new NordicSyncBean(1, getSyncProgress()));
                    LogUtils.logDebug("XsdLOG"+logTag+"---nextSync---watchSyncVapourPart，当前进度="+getSyncProgress());
                    RDNordicSendUtils.watchSyncVapourPart(vapourSize++);
                    return;
                }
                // No header request precedes this check. heartRateSport parts are fetched only if
                // a 0x0d header reply has already set heartRateSportMaxSize.
                if (heartRateSportSize < heartRateSportMaxSize) {
                    listener.onReceive(new NordicSyncBean(1, getSyncProgress()));
                    LogUtils.logDebug("XsdLOG"+logTag+"---nextSync---watchSyncVapourPart，当前进度="+getSyncProgress());
                    RDNordicSendUtils.watchSyncHeartRateSportPart(heartRateSportSize++);
                    return;
                }


                //  同步完成时
                LogUtils.logDebug("XsdLOG"+logTag+"---nextSync---当前进度为1，clearSync---111");
                // Completion is a type-1 event with value 100 followed by a type-2 event with
                // value 1. endSync then clears the state, so a new 0x0f header can start another
                // sync.
                listener.onReceive(new NordicSyncBean(1, 100));
                listener.onReceive(new NordicSyncBean(2, 1));
                endSync();


            }else{

                // Same completion events as above, sent when the total from the 0x0f header was 0.
                LogUtils.logDebug("XsdLOG"+logTag+"---nextSync---当前进度为1，clearSync---222");
                listener.onReceive(new NordicSyncBean(1, 100));
                listener.onReceive(new NordicSyncBean(2, 1));
                endSync();

            }


        } else {
            // Reached when a header or part reply arrives while syncing is false. It only
            // continues part requests for categories whose count is already known, in a different
            // order from a full sync (heart before sport), and sends no progress reports.
            if (stepPartSize < stepPartMaxSize) {
                RDNordicSendUtils.watchSyncStepPart(stepPartSize++);
                return;
            }
            if (sleepSize < sleepMaxSize) {
                RDNordicSendUtils.watchSyncSleepPart(sleepSize++);
                return;
            }
            if (heartRateSize < heartRateMaxSize) {
                RDNordicSendUtils.watchSyncHeartPart(heartRateSize++);
                return;
            }
            if (sportSize < sportMaxSize) {
                RDNordicSendUtils.watchSyncSportPart(sportSize++);
                return;
            }
            if (bpSize < bpMaxSize) {
                RDNordicSendUtils.watchSyncBpPart(bpSize++);
                return;
            }
            if (boSize < boMaxSize) {
                RDNordicSendUtils.watchSyncBoPart(boSize++);
                return;
            }
            if (tempSize < tempMaxSize) {
                RDNordicSendUtils.watchSyncTempPart(tempSize++);
                return;
            }
            if (ecgSize < ecgMaxSize) {
                RDNordicSendUtils.watchSyncEcgPart(ecgSize++);
                return;
            }
            if (breatheSize < breatheMaxSize) {
                RDNordicSendUtils.watchSyncBreathePart(breatheSize++);
                return;
            }
            if (bsSize < bsMaxSize) {
                RDNordicSendUtils.watchSyncBsPart(bsSize++);
                return;
            }
            if (metSize < metMaxSize) {
                RDNordicSendUtils.watchSyncMetPart(metSize++);
                return;
            }
            if (vapourSize < vapourMaxSize) {
                RDNordicSendUtils.watchSyncVapourPart(vapourSize++);
                return;
            }
            if (heartRateSportSize < heartRateSportMaxSize) {
                RDNordicSendUtils.watchSyncHeartRateSportPart(heartRateSportSize++);
                return;
            }

            // Nothing is pending. The counters are cleared so leftover MaxSize values cannot
            // trigger requests later.
            endSync();

        }
    }

    /**
     * Clears the thirteen part buffers and the take-medicine, spare and remote-control buffers.
     * receiveBuffer, aliAgentBuffer, smsBuffer and allDayGpsBuffer are not touched here.
     */
    public final void resetStreams() {
        stepPartBuffer.reset();
        sleepBuffer.reset();
        sportBuffer.reset();
        heartRateBuffer.reset();
        bpBuffer.reset();
        boBuffer.reset();
        tempBuffer.reset();
        ecgBuffer.reset();
        breatheBuffer.reset();
        bsBuffer.reset();
        metBuffer.reset();
        vapourBuffer.reset();
        heartRateSportBuffer.reset();
        takeMedicineBuffer.reset();
        spareBuffer.reset();
        remoteControlBuffer.reset();
    }


    /**
     * Takes one received chunk and returns the bean for a complete frame. A plain NordicBean comes
     * back when the frame is incomplete, fails the stream[1] check, has an unknown key or cannot
     * be parsed, and when a multi-segment reply is still being collected. Some keys instead call a
     * push listener or send a follow-up request. Synchronized because chunks share receiveBuffer,
     * the category buffers and the sync counters.
     */
    public synchronized NordicBean parseReceivedData(byte[] value) {
        // Default result, returned whenever no typed bean is produced.
        NordicBean bean = new NordicBean(NordicBeanEnum.NordicBean);
        try {
            // Appended first because a frame may be split across chunks, so parsing always runs on
            // everything received since the last reset.
            receiveBuffer.write(value);
            // toByteArray returns a copy, so resetting receiveBuffer below does not change stream.
            byte[] stream = receiveBuffer.toByteArray();
            LogUtils.logDebug(""+logTag+" "+logTag+" onCharacteristicChanged BLE收到数据stream.toByteArray ->NORD: "+ ByteUtils.bytesToSpacedHex(stream));
            // 帧头0xED，第4、5字节为数据长度，数据从第6字节开始
            if (stream.length >= 6 && stream[0] == (byte)0xED) {
                // Masked with 0xFF because Java bytes are signed. For example, stream[4]=0x01 and
                // stream[5]=0x04 give length 260, so at least 266 bytes must have arrived.
                int length = (stream[4] & 0xFF) * 256 + (stream[5] & 0xFF);
                // Otherwise the frame is incomplete. The buffer keeps its bytes and the default
                // bean is returned until later chunks complete it.
                if (length <= stream.length - 6) {
                    LogUtils.logDebug(""+logTag+" "+logTag+"  BLE收到完整数据 ->NORD: "+ ByteUtils.bytesToSpacedHex(stream));
                    // Cleared before parsing so the next chunk starts a new frame even if parsing
                    // below throws. Any bytes past 6+length in this stream are cleared with it.
                    receiveBuffer.reset();
                    byte[] data = new byte[length];
                    System.arraycopy(stream, 6, data, 0, length);
                    // Int copy for bean constructors that take int arrays; data stays available
                    // for those that take bytes.
                    int[] receivedData = ByteUtils.bytesToUnsignedInts(data);
                    // Frames that fail this check on stream[1] produce no bean, and their bytes
                    // are already cleared.
                    if (RDMcuConstants.isBit6Set(stream[1])) {
                        // data[0] selects the command group and data[1] the key within it.
                        switch (data[0]) {
                            case 0x01:
                                if (data[1] == 0x04) {
                                    NordicWatchInfoBean b = new NordicWatchInfoBean(data);
                                    // Flags are updated before the bean is returned, so the next
                                    // sync already uses them.
                                    applyWatchInfo(b);
                                    return b;
                                } else if (data[1] == 0x06) {
                                    return new NordicWatchDialBean(receivedData);
                                }
                                else if (data[1] == 0x08) {
                                    return new NordicFirmComBean(receivedData);
                                }
                                else if (data[1] == 0x0d) {
                                    return new NordicSetBleInfoBean(receivedData);
                                }
                                else if (data[1] == 0x0c) {
                                    return new NordicBTInfo(receivedData);
                                }else if (data[1] == 0x10) {
                                    return new NordicSingleWatchDialBean(data);
                                }else if (data[1] == 0x11) {
                                    return new NordicFirmversionBean(data);
                                }else if (data[1] == 0x12) {
                                    return new PayCertStateBean(data);
                                }
                                else if (data[1] == 0x13) {
                                    return new AliAgentCertStateRespBean(data);
                                }else if (data[1] == 0x14) {
                                    return new DeviceMacBean(data);
                                }else if (data[1] == 0x15) {
                                    return new WriteMacRespBean(data);
                                }
                                else if (data[1] == 0x16) {
                                    return new ImsiInfoRespBean(data);
                                }
                                break;
                            case 0x02:
                                // Cast needed because data[1] is signed. Without it, 0xF0 is the
                                // int 240 and could never match.
                                if (data[1] == (byte) 0xF0) {
                                    return new NordicWatchSettingPushBean(receivedData);
                                } else if (data[1] == (byte) 0xF2) {
                                    return new NordicBrightTimeListBean(receivedData);
                                } else if (data[1] == 0x02) {
                                    return new NordicWatchSettingBean(receivedData);
                                }else if (data[1] == 0x05) {
                                    return new NordicUnitBean(receivedData);
                                }
                                else if (data[1] == 0x11) {
                                    return new NordicAlarmClockBean(receivedData);
                                }else if (data[1] == 0x13) {
                                    return new NordicMenstrualCycleBean(receivedData);
                                }else if (data[1] == 0x14) {
                                    return new NordicEcgSetInfoBean(receivedData);
                                }
                                else if (data[1] == 0x16) {
                                    return new NordicBreatheSetInfoBean(receivedData);
                                }
                                else if (data[1] == 0x18) {
                                    // Multi-segment reply. The first segment keeps the two command
                                    // bytes (written from offset 6), and later segments skip them
                                    // (from offset 8). For example, two 20-byte chunks add 14
                                    // bytes, then 12.
                                    byte[] oldBy = this.takeMedicineBuffer.toByteArray();
                                    if (oldBy.length == 0) {
                                        this.takeMedicineBuffer.write(stream, 6, stream.length - 6);
                                    } else {
                                        this.takeMedicineBuffer.write(stream, 8, stream.length - 8);
                                    }

                                    // When isBit7Set on stream[1] is false, the collected bytes
                                    // form the whole reply and the buffer is reset. Otherwise the
                                    // default bean is returned while more segments are awaited.
                                    if (!RDMcuConstants.isBit7Set(stream[1])) {
                                        NordicTakeMedicineBean tBean = new NordicTakeMedicineBean(takeMedicineBuffer.toByteArray());
                                        takeMedicineBuffer.reset();
                                        return tBean;
                                    }
                                    return bean;
                                }
                                else if (data[1] == 0x19) {
                                    return new NordicBSAutoMonitorBean(data);
                                }
                                else if (data[1] == 0x1B) {
                                    return new NordicBSCalibrationBean(data);
                                }
                                else if (data[1] == 0x1e) {
                                    return new PhotoAlbumResolutionRespBean(data);
                                }
                                else if (data[1] == 0x1f) {
                                    return new ModuleStatusBean(data);
                                }
                                else if (data[1] == 0x20) {
                                    // Collected with the same rule as take-medicine: the first
                                    // segment from offset 6, later ones from offset 8.
                                    byte[] oldBy = this.remoteControlBuffer.toByteArray();
                                    if (oldBy.length == 0) {
                                        this.remoteControlBuffer.write(stream, 6, stream.length - 6);
                                    } else {
                                        this.remoteControlBuffer.write(stream,
                                                8, stream.length - 8);
                                    }
                                    if (!RDMcuConstants.isBit7Set(stream[1])) {
                                        // The finally block clears the buffer even if the list
                                        // bean's constructor throws, so the next reply does not
                                        // start from stale bytes.
                                        try {
                                            byte[] array = this.remoteControlBuffer.toByteArray();
                                            return new RemoteControlListBean(array);
                                        }finally {
                                            this.remoteControlBuffer.reset();
                                        }
                                    }
                                    // Non-final segments come back as a RemoteControlAsrBean built
                                    // from this segment alone.
                                    return new RemoteControlAsrBean(data);
                                }
                                else if (data[1] == 0x24) {
                                    return new RemoteControlAsrBean(data);
                                } else if (data[1] == 0x26) {
                                    return new NordicGpsTimeFrequencyBean(data);
                                } else if (data[1] == 0x28) {
                                    //查询新蒸汽模式
                                    return new DeviceVapourModeBean(data);
                                } else if (data[1] == 0x2A) {
                                    //查询新蒸汽功率
                                    return new DeviceVapourPowerBean(data);
                                } else if (data[1] == 0x2B) {
                                    //查询新蒸汽剩余时间
                                    return new DeviceVapourRemainingBean(data);
                                } else if (data[1] == 0x2C) {
                                    //获取设备支持的语言
                                    return new DeviceSupportLanguageBean(data);
                                } else if (data[1] == 0x2E) {
                                   return new CabinSoundEffectBean(data);
                                } else if (data[1] == 0x30) {
                                    return new CabinEQBean(data);

                                } else if (data[1] == 0x32) {
                                    //更新世界时钟
                                    RDNordicSendUtils.getWorldClock();
                                    return bean;
                                } else if (data[1] == 0x33) {
                                    //世界时钟
                                    return new NordicWorldClockBean(data);
                                }
                                break;
                            case 0x03:
                                if (data[1] == 0x30) {
                                    return new WeatherRespBean(data);
                                } else if (data[1] == 0x38) {
                                    return new NordicAddBookPushBean(receivedData);
                                } else if (data[1] == 0x42) {
                                    return new NordicQrCodeAppListBean(receivedData);
                                } else if (data[1] == 0x55) {
                                    // Every segment, the first one included, is written from
                                    // offset 8, so the command bytes are left out. Non-final
                                    // segments reach the break and return the default bean.
                                    this.allDayGpsBuffer.write(stream, 8, stream.length - 8);
                                    if (!RDMcuConstants.isBit7Set(stream[1])) {
                                        AllDayGpsBean gpsBean = new AllDayGpsBean(this.allDayGpsBuffer.toByteArray());
                                        this.allDayGpsBuffer.reset();
                                        return gpsBean;
                                    }
                                } else if (data[1] == 0x59) {
                                    return new AIModelTypeBean(data);
                                } else if (data[1] == 0x32) {
                                    // Dial push frames go straight to the listener and return the
                                    // default bean; with no listener they are dropped.
                                    if (watchPushDialListener != null) {
                                        NordicWatchPushBean watchPushBean = new NordicWatchPushBean(receivedData);
                                        watchPushDialListener.onWatchPushDial(watchPushBean);
                                    }
                                } else if (data[1] == 0x33) {
                                    LogUtils.logDebug(""+logTag+" oo- BLE收到数据 ->NORD GET_DEVICE_SUPPORT_NOTIFY_APP: "+ ByteUtils.bytesToSpacedHex(data));
                                    return new NordicNotificationAppBean(data);
                                } else if (data[1] == 0x44) {
                                    // File push start is passed to watchPushFileListener when set
                                    // and only logged otherwise; both paths return the default
                                    // bean.
                                    if (watchPushFileListener != null) {
                                        NordicFileStartBean watchPushBean = new NordicFileStartBean(receivedData);
                                        LogUtils.logDebug("" + logTag + " COMMAND_PUSH_FILE_START---watchPushFileListener.onWatchPushDataStart ");
                                        watchPushFileListener.onWatchPushDataStart(watchPushBean);
                                    } else {
                                        LogUtils.logDebug("" + logTag + " COMMAND_PUSH_FILE_START---watchPushFileListener为空 ");
                                    }
                                } else if (data[1] == 0x45) {
                                    // File push data goes to the same listener; when it is null
                                    // nothing is logged.
                                    if (watchPushFileListener != null) {
                                        NordicWatchPushBean watchPushBean = new NordicWatchPushBean(receivedData);
                                        watchPushFileListener.onWatchPushData(watchPushBean);
                                    }
                                }
                                break;
                            case 0x04:
                                if (data[1] == 0x02) {
                                    return new NordicFindPhoneBean(receivedData);
                                } else if (data[1] == 0x10) {
                                    return new NordicEcgSetBean(receivedData);
                                } else if (data[1] == 0x16) {
                                    // Collected like the GPS reply, from offset 8 on every
                                    // segment. The default bean is returned until the final
                                    // segment.
                                    this.smsBuffer.write(stream, 8, stream.length - 8);
                                    if (!RDMcuConstants.isBit7Set(stream[1])) {
                                        SmsFastReplyBean sBean = new SmsFastReplyBean(this.smsBuffer.toByteArray());
                                        this.smsBuffer.reset();
                                        return sBean;
                                    }
                                    return bean;
                                } else if (data[1] == 0x19) {
                                    return new NordicWatchMusicBean(receivedData);
                                } else if (data[1] == 0x2A) {
                                    return new HeartRateMeasureBean(receivedData);
                                } else if (data[1] == 0x04 || data[1] == 0x05 || data[1] == 0x06) {
                                    // Camera keys produce a bean only when isBit5Set on stream[1]
                                    // is false. Otherwise the frame is consumed and the default
                                    // bean returned.
                                    if (!RDMcuConstants.isBit5Set(stream[1])) {
                                        return new NordicCameraBean(receivedData);
                                    }
                                    return bean;
                                } else if (data[1] == 0x07) {
                                    return new NordicMusicBean(receivedData);
                                } else if (data[1] == 0x0B) {
                                    return new NordicBatteryBean(receivedData);
                                } else if (data[1] == 0x0C) {
                                    return new NordicBlePhoneCallBean(receivedData);
                                } else if (data[1] == 0x13) {
                                    return new NordicAtitudePressureBean(receivedData);
                                } else if (data[1] == 0x14) {
                                    return new NordicBsMeasureBean(receivedData);
                                } else if (data[1] == 0x1B) {
                                    return new WatchRecordTypeBean(data);
                                } else if (data[1] == 0x1C) {
                                    return new AIWatchDailRespBean(data);
                                } else if (data[1] == 0x1F) {
                                    return new WatchControl3DNaviBean(data);
                                } else if (data[1] == 0x20) {
                                    return new CabinBatteryBean(receivedData);
                                }
                                break;
                            case 0x09:
                                // The social payload is data without its two command bytes; length
                                // 7 gives a 5-byte array. A length below 2 makes the size
                                // negative, and the catch below then returns the default bean.
                                int size = length -2;
                                byte[] socialData = new byte[size];
                                System.arraycopy(data, 2, socialData, 0, size);
                                // These beans are assigned to bean rather than returned, so after
                                // the break they leave through the final return. An unknown key
                                // leaves the default bean in place.
                                if (data[1] == 0x01) {
                                    bean = NordicSocialSoftStatusQueryBean.Companion.fromBytes(socialData);
                                } else if (data[1] == 0x02) {
                                    bean = NordicSocialSoftLogoutRequestBean.Companion.fromBytes(socialData);
                                }
                                else if (data[1] == 0x05) {
                                    bean = NordicSocialSoftSendEmojiBean.Companion.fromBytes(socialData);
                                }
                                else if (data[1] == 0x06) {
                                    bean = NordicSocialSoftSendTextBean.Companion.fromBytes(socialData);
                                }
                                else if (data[1] == 0x07) {
                                    bean = NordicSocialSoftVoiceRequestBean.Companion.fromBytes(socialData);
                                }
                                else if (data[1] == 0x08) {
                                    bean = NordicSocialSoftVoiceMessageClickBean.Companion.fromBytes(socialData);
                                }
                                break;
                            case 0x0a:
                                if (data[1] == 0x01) {
                                    LogUtils.logDebug("analyzeCmdSyncData");
                                    // Sync header: analyzeSyncData updates the counters and sends
                                    // the next request itself.
                                    return analyzeSyncData(receivedData);
                                } else if (data[1] == 0x03) {
                                    // Step part segments are collected from offset 8. On the final
                                    // segment the bean is tagged with stepPartMaxSize and
                                    // stepPartSize, which was already advanced when the part was
                                    // requested, so part 0 of 3 reports index 1. The buffer is
                                    // reset before requestNextSyncPart so the next part's reply
                                    // starts empty.
                                    this.stepPartBuffer.write(stream, 8, stream.length - 8);
                                    if (!RDMcuConstants.isBit7Set(stream[1])) {
                                        NordicStepPartBean nBean=new NordicStepPartBean(stepPartBuffer.toByteArray());
                                        nBean.setMaxAndIndex(stepPartMaxSize, stepPartSize);
                                        this.stepPartBuffer.reset();
                                        requestNextSyncPart();
                                        return nBean;
                                    }
                                } else if (data[1] == 0x04) {
                                    // Sleep parts follow the same pattern: collect, tag with max
                                    // and index, reset, request the next part.
                                    this.sleepBuffer.write(stream, 8, stream.length - 8);
                                    if (!RDMcuConstants.isBit7Set(stream[1])) {
                                        NordicSleepBean nBean=new NordicSleepBean(sleepBuffer.toByteArray());
                                        nBean.setMaxAndIndex(sleepMaxSize, sleepSize);
                                        this.sleepBuffer.reset();
                                        requestNextSyncPart();
                                        return nBean;
                                    }
                                } else if (data[1] == 0x05) {
                                    // Heart-rate parts follow the same pattern.
                                    this.heartRateBuffer.write(stream, 8, stream.length - 8);
                                    if (!RDMcuConstants.isBit7Set(stream[1])) {
                                        NordicHeartRatePartBean nBean=new NordicHeartRatePartBean(heartRateBuffer.toByteArray());
                                        nBean.setMaxAndIndex(heartRateMaxSize, heartRateSize);
                                        this.heartRateBuffer.reset();
                                        requestNextSyncPart();
                                        return nBean;
                                    }
                                } else if (data[1] == 0x07) {
                                    // Blood-pressure parts follow the same pattern.
                                    this.bpBuffer.write(stream, 8, stream.length - 8);
                                    if (!RDMcuConstants.isBit7Set(stream[1])) {
                                        NordicBpPartBean nBean=new NordicBpPartBean(bpBuffer.toByteArray());
                                        nBean.setMaxAndIndex(bpMaxSize, bpSize);
                                        this.bpBuffer.reset();
                                        requestNextSyncPart();
                                        return nBean;
                                    }
                                } else if (data[1] == 0x08) {
                                    this.boBuffer.write(stream, 8, stream.length - 8);
                                    if (!RDMcuConstants.isBit7Set(stream[1])) {
                                        NordicBoPartBean nBean=new NordicBoPartBean(boBuffer.toByteArray());
                                        nBean.setMaxAndIndex(boMaxSize, boSize);
                                        this.boBuffer.reset();
                                        requestNextSyncPart();
                                        return nBean;
                                    }
                                } else if (data[1] == 0x0a) {
                                    // Single-record replies in this group (keys 0x0a to 0x0d,
                                    // 0x10, 0x12, 0x15 to 0x17, 0x19 and 0x1b) return directly and
                                    // do not advance the sync.
                                    return new NordicHeartRateBean(receivedData);
                                } else if (data[1] == 0x0b) {
                                    return new NordicStepBean(receivedData);
                                } else if (data[1] == 0x0c) {
                                    return new NordicBpBean(receivedData);
                                } else if (data[1] == 0x0d) {
                                    return new NordicBoBean(receivedData);
                                } else if (data[1] == 0x0f) {
                                    // Sport parts follow the same pattern; the bean is built
                                    // before the buffer is reset.
                                    this.sportBuffer.write(stream, 8, stream.length - 8);
                                    if (!RDMcuConstants.isBit7Set(stream[1])) {
                                        NordicSportPartBean nBean= new NordicSportPartBean(sportBuffer
                                                .toByteArray());
                                        nBean.setMaxAndIndex(sportMaxSize, sportSize);
                                        this.sportBuffer.reset();
                                        requestNextSyncPart();
                                        return nBean;
                                    }
                                } else if (data[1] == 0x10) {
                                    return new NordicTempBean(receivedData);
                                } else if (data[1] == 0x11) {
                                    // Temperature parts follow the same pattern.
                                    this.tempBuffer.write(stream, 8, stream.length - 8);
                                    if (!RDMcuConstants.isBit7Set(stream[1])) {
                                        NordicTempPartBean nBean=new NordicTempPartBean(tempBuffer.toByteArray());
                                        nBean.setMaxAndIndex(tempMaxSize, tempSize);
                                        this.tempBuffer.reset();
                                        requestNextSyncPart();
                                        return nBean;
                                    }
                                } else if (data[1] == 0x12) {
                                    return new NordicEcgBean(data);
                                } else if (data[1] == 0x13) {
                                    // ECG parts follow the same pattern.
                                    this.ecgBuffer.write(stream, 8, stream.length - 8);
                                    if (!RDMcuConstants.isBit7Set(stream[1])) {
                                        NordicEcgPartBean nBean=new NordicEcgPartBean(ecgBuffer.toByteArray());
                                        nBean.setMaxAndIndex(ecgMaxSize, this.ecgSize);
                                        this.ecgBuffer.reset();
                                        requestNextSyncPart();
                                        return nBean;
                                    }
                                } else if (data[1] == 0x14) {
                                    // Breathing parts follow the same pattern.
                                    this.breatheBuffer.write(stream, 8, stream.length - 8);
                                    if (!RDMcuConstants.isBit7Set(stream[1])) {
                                        NordicBreathePartBean nBean=new NordicBreathePartBean(breatheBuffer.toByteArray());
                                        nBean.setMaxAndIndex(breatheMaxSize, breatheSize);
                                        this.breatheBuffer.reset();
                                        requestNextSyncPart();
                                        return nBean;
                                    }
                                } else if (data[1] == 0x15) {
                                    return new NordicBreatheBean(receivedData);
                                } else if (data[1] == 0x16) {
                                    return new NordicAskDebugBean(data);
                                } else if (data[1] == 0x17) {
                                    return new NordicAskDebugCompleteBean(data);
                                } else if (data[1] == 0x18) {
                                    // MET parts follow the same pattern.
                                    this.metBuffer.write(stream, 8, stream.length - 8);
                                    if (!RDMcuConstants.isBit7Set(stream[1])) {
                                        NordicMetPartBean nBean=new NordicMetPartBean(metBuffer.toByteArray());
                                        nBean.setMaxAndIndex(metMaxSize, metSize);
                                        this.metBuffer.reset();
                                        requestNextSyncPart();
                                        return nBean;
                                    }
                                } else if (data[1] == 0x19) {
                                    return new NordicMetBean(receivedData);
                                } else if (data[1] == 0x1a) {
                                    // Blood-sugar parts follow the same pattern.
                                    this.bsBuffer.write(stream, 8, stream.length - 8);
                                    if (!RDMcuConstants.isBit7Set(stream[1])) {
                                        NordicBsPartBean nBean=new NordicBsPartBean(bsBuffer.toByteArray());
                                        nBean.setMaxAndIndex(bsMaxSize, bsSize);
                                        this.bsBuffer.reset();
                                        requestNextSyncPart();
                                        return nBean;
                                    }
                                } else if (data[1] == 0x1b) {
                                    return new NordicBsBean(receivedData);
                                } else if (data[1] == 0x1D) {
                                    // These segments are collected the same way but are not part
                                    // of the sync, so no counters are tagged and no next request
                                    // is sent.
                                    this.aliAgentBuffer.write(stream, 8, stream.length - 8);
                                    if (!RDMcuConstants.isBit7Set(stream[1])) {
                                        NordicAliAgentBean nBean=new NordicAliAgentBean(aliAgentBuffer.toByteArray(),true);
                                        aliAgentBuffer.reset();
                                        return nBean;
                                    }
                                } else if (data[1] == 0x1e) {
                                     // Vapour parts follow the same pattern and advance the sync.
                                     this.vapourBuffer.write(stream, 8, stream.length - 8);
                                     if (!RDMcuConstants.isBit7Set(stream[1])) {
                                         NordicVapourPartBean nBean=new NordicVapourPartBean(vapourBuffer.toByteArray());
                                         nBean.setMaxAndIndex(vapourMaxSize, vapourSize);
                                         this.vapourBuffer.reset();
                                         requestNextSyncPart();
                                         return nBean;
                                     }
                                } else if (data[1] == 0x21) {
                                     // heartRateSport parts follow the same pattern. In a full
                                     // sync this is the last category before completion.
                                     this.heartRateSportBuffer.write(stream, 8, stream.length - 8);
                                     if (!RDMcuConstants.isBit7Set(stream[1])) {
                                         NordicHeartRateSportPartBean nBean=new NordicHeartRateSportPartBean(heartRateSportBuffer.toByteArray());
                                         nBean.setMaxAndIndex(heartRateSportMaxSize, heartRateSportSize);
                                         this.heartRateSportBuffer.reset();
                                         requestNextSyncPart();
                                         return nBean;
                                     }
                                }
                                // Unmatched keys and non-final segments in this group reach the
                                // final return with the default bean.
                                break;
                        }
                    }
                }
            } else {
                this.receiveBuffer.reset();
            }
        } catch (Exception e) {
            // A parse failure clears the pending bytes so one bad frame does not block later ones,
            // and the default bean is returned.
            this.receiveBuffer.reset();
            e.printStackTrace();
        }



        // Default bean, or the social bean assigned in group 0x09.
        return bean;
    }



    /**
     * endSync clears syncing before the listener is set to null, because the syncing branch of
     * requestNextSyncPart calls the listener. The buffers are reset and then closed, which leaves
     * them writable. watchPushFileListener is not changed here.
     */
    public void onDestroy() {
        resetSupportFlags();
        endSync();
        resetStreams();
        closeStreams();
        this.listener = null;
        watchPushDialListener=null;
        LogUtils.logDebug(""+logTag+" onDestroy---将watchPushFileListener置为NULL ");

    }



    /**
     * Replaces any previous dial listener. Passing null stops dial push callbacks, the same as
     * clearWatchPushDialListener.
     */
    public void setWatchPushDialListener(
            RDWatchPushDialListener listener) {
        this.watchPushDialListener = listener;
    }

    /**
     * Replaces the file push listener. With null, 0x44 frames are only logged and 0x45 frames are
     * ignored.
     */
    public void setWatchPushFileListener(RDWatchPushFileListener listener) {
        this.watchPushFileListener = listener;
    }

}

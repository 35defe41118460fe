/*
 * Keeps a proximity alert for one connected BLE peer by turning periodic RSSI readings into an
 * alert level, then reporting that level as a broadcast and through AlertController. GATT events
 * arrive in ProximityGattCallback, which caches the GATT handle and characteristics and posts
 * messages to a Handler running on its own Looper thread. That thread reads the RSSI in a loop and
 * passes each reading through EventProcessorAdapter into filterRssi and RssiFilter. The resulting
 * path loss (Tx power minus filtered RSSI) is compared with the AlertSettings threshold, and
 * AlertSettings is shared between callers and the handler thread under its own lock. Tx power must
 * be read before calibration can run, and calibration diverts readings into mRssiSamples until its
 * timeout message ends it.
 */
package com.mediatek.leprofiles.proximity;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.mediatek.leprofiles.BleGattUuid;
import com.mediatek.leprofiles.PxpFmStatusRegister;
import com.mediatek.wearableProfiles.GattRequestManager;
import com.mediatek.wearableProfiles.WearableClientProfile;
import com.mediatek.wearableProfiles.WearableClientProfileManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.TreeSet;
import java.util.UUID;

class ProximityProfileService {
    private static final String TAG = "[BLE][PXP]ProximityProfileService";
    private static final boolean VERBOSE_LOGGING = false;
    
    /**
     * With this true, a drop from connected to disconnected while alerts and notify are both
     * enabled schedules the link-lost check.
     */
    private static final boolean AUTO_RECONNECT = true;
    private static final int MSG_LINK_CHECK = 10;
    private static final int MSG_CALIBRATION_TIMEOUT = 11;
    /**
     * Delay before the link-lost state is reported after a disconnect; a reconnect within this
     * time cancels the report.
     */
    private static final int LINK_CHECK_DELAY_MS = 1000;
    /**
     * Gap between RSSI reads, used as the AlertSettings default; FAST_INTERVAL_MS replaces it
     * while calibrating.
     */
    private static final int DEFAULT_INTERVAL_MS = 500;
    private static final int FAST_INTERVAL_MS = 200;
    /**
     * Compared with the stored connection state; it equals BluetoothProfile.STATE_CONNECTED, which
     * the callback posts as arg1.
     */
    private static final int LINK_STATE_CONNECTED = 2;
    
    public static final String EXTRA_ADDRESS = "address";
    public static final String EXTRA_STATE = "state";

    /**
     * Sizes and smoothing given to RssiFilter in the constructor; DEFAULT_WINDOW_SIZE also seeds
     * mWindowSize, the window used by finishCalibration.
     */
    private static final int DEFAULT_WINDOW_SIZE = 5;
    private static final int LONG_WINDOW_SIZE = 20;
    private static final double DEFAULT_SMOOTHING = 0.25;
    
    private static final boolean ALERT_DEFAULT_ENABLED = true;
    
    /**
     * Single instance, created lazily by getInstance.
     */
    public static ProximityProfileService sProximityProfileService = null;
    private static final int MSG_STATE_CHANGE = 0;
    private static final int MSG_SERVICES_READY = 1;
    private static final int MSG_ALERT_CHECK = 2;
    private static final int MSG_READ_RSSI = 3;
    private static final int MSG_RSSI_RESULT = 4;
    private static final int MSG_ALERT_5 = 5;
    private static final int MSG_ALERT_6 = 6;
    private static final int MSG_ALERT_7 = 7;
    @SuppressWarnings("unused")
    private static final int MSG_ALERT_8 = 8;
    @SuppressWarnings("unused")
    private static final int MSG_ALERT_9 = 9;
    
    
    public ProximityGattCallback profileCallback = null;

    /**
     * Last connection state seen by the handler thread; the MSG_STATE_CHANGE handler updates it
     * after comparing it with the new state.
     */
    public int mConnectionState = 0;
    public String mDeviceAddress = null;
    /**
     * Value last passed to setLinkState: 1 marks a lost link set by MSG_LINK_CHECK, while 0, 2 and
     * 3 come from threshold checks, and 0 also from reconnects and alert changes.
     */
    public int mLinkState = 0;
    public Context mContext = null;
    
    public Thread mHanderThread = null;
    /**
     * Assigned on the handler thread once its Looper is prepared, so it can still be null right
     * after startHandlerThread returns; configureAlert and startCalibration check for that.
     */
    public Handler mHandler = null;
    /**
     * While true, filterRssi stores readings in mRssiSamples instead of evaluating them, and RSSI
     * reads are spaced by FAST_INTERVAL_MS.
     */
    public boolean mCalibrating = false;
    public CalibrateListener mCalibrateListener = null;
    public ArrayList<Integer> mRssiSamples = new ArrayList<Integer>();
    
    /**
     * Set on connect and cleared on disconnect by the callback; the helpers below check it for
     * null before use.
     */
    public BluetoothGatt mGatt = null;
    public BluetoothGattCharacteristic mLinkLostCharacteristic = null;
    public BluetoothGattCharacteristic mTxPowerCharacteristic = null;
    public AlertSettings mAlertSettings = new AlertSettings();
    
    /**
     * Last Tx power level read.
     */
    public int mLastRssi = 0;
    
    public int mPendingRssi = 0;
    
    public int mPendingState = 0;
    
    /**
     * Has read the Tx power level.
     */
    public boolean mRsslReady = false;

    public PxpEventProcessor mEventProcessor = null;
    
    public RssiFilter mFilter = null;
    /**
     * Short window size, kept in step with the filter by updateFilter and reused as the scan
     * window in finishCalibration.
     */
    public int mWindowSize = DEFAULT_WINDOW_SIZE;
    
    class AlertSettings {
        public boolean enabled;
        public boolean lowAlert;
        public int mode;
        public int threshold;
        public boolean notifyEnabled;
        public int hysteresis;
        public int interval;

        
        /**
         * These defaults leave threshold alerts off until configureAlert enables them; mode 1 with
         * threshold 65 and hysteresis 2 would alert once the path loss reaches 67.
         */
        public AlertSettings() {
            this.enabled = false;
            this.lowAlert = true;
            this.mode = 1;
            this.threshold = 65;
            this.notifyEnabled = true;
            this.hysteresis = 2;
            this.interval = DEFAULT_INTERVAL_MS;
        }
    }
    
    /**
     * To handle GATT events.
     *
     */
    class ProximityGattCallback extends WearableClientProfile {
        private static final String LOG_PREFIX_RSP = "[RSP]";
        public int rssiSum = 0;
        public int count = 0;
        public int minRssi = 0;
        public int maxRssi = -200;

        /**
         * {@inheritDoc}
         */
        @Override
        public void h(BluetoothGatt gatt,
                BluetoothGattCharacteristic characteristic, int status) {
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void i(BluetoothGatt gatt, int status, int newState) {
            // The handle is stored before the message is posted, so the handler thread sees the
            // new GATT when it processes the state change.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                ProximityProfileService.this.mGatt = gatt;
                ProximityProfileService.this.mDeviceAddress = ProximityProfileService.this.mGatt.getDevice().getAddress();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                ProximityProfileService.this.mGatt = null;
                // A disconnect forgets the Tx power read, so startCalibration fails until
                // onRssiRead succeeds again after reconnecting.
                ProximityProfileService.this.mRsslReady = false;
            }
            // newState travels as arg1; the handler compares it with the previous mConnectionState
            // to detect a lost link.
            Message msg = mHandler.obtainMessage(MSG_STATE_CHANGE,
                    newState, 0);
            msg.sendToTarget();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void j(BluetoothGatt gatt,
                BluetoothGattDescriptor descriptor, int status) {
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void k(BluetoothGatt gatt,
                BluetoothGattDescriptor descriptor, int status) {
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void m(BluetoothGatt gatt, int status) {
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void f(BluetoothGatt gatt,
                BluetoothGattCharacteristic characteristic) {
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void g(BluetoothGatt gatt,
                BluetoothGattCharacteristic characteristic, int status) {
            try {
                // Only the Tx power characteristic is handled here; reads of any other
                // characteristic are ignored.
                if (characteristic != null
                        && BleGattUuid.Char.TX_POWER_LEVEL.equals(characteristic.getUuid())) {
                    if (characteristic.getValue() != null) {
                        // Signed 8-bit value at offset 0, so a stored byte of 0xFC reads as -4.
                        int txPowerValue = characteristic.getIntValue(
                              BluetoothGattCharacteristic.FORMAT_SINT8,
                              /* Offset at which the integer value can be found */
                              0);
                        onRssiRead(status, txPowerValue);
                    } else {
                        Log.e(TAG, "characteristic.getValue() == null, Error");
                    }
                }
            } catch (Exception e) {
                // Any exception from parsing or from onRssiRead is printed and dropped, so it does
                // not leave this callback.
                e.printStackTrace();
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void l(BluetoothGatt gatt, int rssi, int status) {
            // The next read is spaced by the configured interval, or 200 ms while calibrating; the
            // check is made for each reading, so the loop slows again once calibration ends.
            int interval = mAlertSettings.interval;
            if (mCalibrating) {
                interval = FAST_INTERVAL_MS;
            }
            // A failed read posts no result but still schedules the next read, so the sampling
            // loop keeps running.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Message msg = Message.obtain(mHandler, MSG_READ_RSSI);
                mHandler.sendMessageDelayed(msg, interval);
                return;
            }
            // Track the RSSI statistics over runs of 100 readings.
            this.rssiSum += rssi;
            this.count++;
            if (rssi < this.minRssi) {
                this.minRssi = rssi;
            }
            if (rssi > this.maxRssi) {
                this.maxRssi = rssi;
            }
            // After the 100th successful reading all four statistics return to their starting
            // values, so each run covers at most 100 readings.
            if (this.count == 100) {
                this.minRssi = 0;
                this.maxRssi = -200;
                this.count = 0;
                this.rssiSum = 0;
            }
            
            // The reading goes to the handler thread as arg1 and is filtered there, not on this
            // callback's thread.
            mHandler.sendMessage(Message.obtain(mHandler, MSG_RSSI_RESULT,
                    rssi, 0));
            // Keep reading the RSSI periodically.
            mHandler.sendMessageDelayed(Message.obtain(mHandler, MSG_READ_RSSI), interval);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void n(BluetoothGatt gatt, int status) {
            // Runs only for a successful discovery while a GATT handle is held.
            if ((status == BluetoothGatt.GATT_SUCCESS) && mGatt != null) {
                BluetoothGattService linkLostService = mGatt.getService(BleGattUuid.Service.LINK_LOST);
                BluetoothGattService txPowerService = mGatt.getService(BleGattUuid.Service.TX_POWER);
                if (linkLostService != null) {
                    mLinkLostCharacteristic = linkLostService
                            .getCharacteristic(BleGattUuid.Char.ALERT_LEVEL);
                } else {
                    mLinkLostCharacteristic = null;
                    Log.e(TAG, "not support linkLostService");
                }
                // A missing Tx power service leaves the characteristic null, which later makes
                // readTxPower do nothing.
                if (txPowerService != null) {
                    mTxPowerCharacteristic = txPowerService
                            .getCharacteristic(BleGattUuid.Char.TX_POWER_LEVEL);
                } else {
                    mTxPowerCharacteristic = null;
                    Log.e(TAG, "not support txPowerService");
                }
                // Setup continues only when the link-loss service exists; without it, no alert
                // level is written and no Tx power or RSSI read is started from here.
                if (linkLostService != null) {
                    Message msg = Message.obtain(mHandler, MSG_SERVICES_READY);
                    mHandler.sendMessage(msg);
                } else {
                    Log.e(TAG, "onServicesDiscovered, not support Link lost");
                }
            }
        }
    }
    
    /**
     * Handles the Tx power level read from the GATT server.
     * 
     * @param status GATT status.
     * @param rssi The Tx power level.
     */
    public void onRssiRead(int status, int rssi) {
        // A failed read leaves mRsslReady and mLastRssi as they were and starts no sampling.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            return;
        }
        
        if (this.mEventProcessor != null) {
            this.mEventProcessor.onLinkLoss(rssi);
        }
        
        // The value stored here is the Tx power, used later as the reference from which path loss
        // is computed.
        this.mLastRssi = rssi;
        this.mRsslReady = true;

        // Start RSSI sampling
        Message msg = Message.obtain(mHandler, MSG_READ_RSSI);
        // Starts the RSSI loop; each successful or failed read in the callback schedules the next
        // one.
        mHandler.sendMessage(msg);
        return;
    }
    
    /**
     * Applies a new alert level if it differs from the current link state.
     * 
     * @param alertLevel The new level to apply.
     */
    public void evaluateAlertLevel(int alertLevel) {
        // Repeated levels do nothing, so this method broadcasts and calls the alert only when the
        // level changes.
        if (this.mLinkState != alertLevel) {
            setLinkState(alertLevel);
            BluetoothGattService service = mGatt != null ? mGatt
                            .getService(BleGattUuid.Service.IMMEDIATE_ALERT) : null;
            if (service != null) {
                BluetoothGattCharacteristic characteristic = service.getCharacteristic(BleGattUuid.Char.ALERT_LEVEL);
                if (characteristic != null) {
                    byte[] data = characteristic.getValue();
                    if (data != null) {
                        int currentValue = data[0];
                    }                       
                }
            }                

            // Level 1 changes only the broadcast state; 0 stops the alert, and any other level,
            // such as 3 from threshold mode 1, applies alert state 2.
            switch (alertLevel) {
                case 1:
                    break;
                case 0:
                    applyAlertState(0);
                    break;
                default:
                    applyAlertState(2);
                    break;
            }
        }
    }

    /**
     * Set the event processor.
     * 
     * @param p Event processor
     */
    public void setEventProcessor(PxpEventProcessor p) {
        // A null argument is ignored and keeps the current processor.
        if (p != null) {
            this.mEventProcessor = p;
        }
    }
    
    /**
     * Configures the alert settings.
     * 
     * @param enabled Whether alert is enabled.
     * @param lowAlert Whether it is low alert, not high alert.
     * @param mode The alert mode.
     * @param threshold The threshold to apply.
     * @param notifyEnabled Whether the LLS notify is enabled.
     * @param hysteresis The RSSI distance for hysteresis processing.
     * @param interval The interval between RSSI reading.
     */
    public void configureAlert(boolean enabled, boolean lowAlert, int mode, int threshold, boolean notifyEnabled, int hysteresis, int interval) {
        // Uses the same lock as filterRssi and updateAlertLevel, so the threshold check in
        // filterRssi sees all fields from one call.
        synchronized (this.mAlertSettings) {
            boolean oldAlert = this.mAlertSettings.enabled
                    && this.mAlertSettings.notifyEnabled;
            boolean newAlert = enabled && notifyEnabled;

            this.mAlertSettings.enabled = enabled;
            this.mAlertSettings.lowAlert = lowAlert;
            this.mAlertSettings.mode = mode;
            this.mAlertSettings.threshold = threshold;
            this.mAlertSettings.notifyEnabled = notifyEnabled;
            this.mAlertSettings.hysteresis = hysteresis;
            this.mAlertSettings.interval = interval;

            // Work follows only when the combined enabled-and-notify state flips; for example,
            // going from enabled true and notify false to both true posts MSG_ALERT_CHECK, which
            // rewrites the link-loss level and reads the RSSI.
            if (oldAlert != newAlert) {
                // A check already queued is not posted a second time.
                if (mHandler != null && !mHandler.hasMessages(MSG_ALERT_CHECK)) {
                    mHandler.obtainMessage(MSG_ALERT_CHECK).sendToTarget();
                }
                // Clears a reported lost-link state, so the broadcast does not keep showing 1
                // after the alert setup changes.
                if (this.mLinkState == 1) {
                    setLinkState(0);
                }
            }
        }
    }
    
    /**
     * Update the RSSI filter.
     * 
     * @param shortSize The short window size.
     * @param longSize The long window size.
     * @param smoothing The smoothing factor.
     */
    public void updateFilter(int shortSize, int longSize, float smoothing) {
        // Window sizes change in place through setParams, which drops the oldest samples from any
        // window above its new size.
        if (this.mFilter != null) {
            this.mWindowSize = shortSize;
            this.mFilter.setParams(shortSize, longSize, smoothing);
        }
    }
    
    /**
     * Stop the alert.
     */
    public void stopAlert() {
        applyAlertState(0);
    }

    /**
     * Writes the alert level to the link loss characteristic.
     * 
     * @param alertLevel The level to apply.
     */
    public void writeAlertLevel(int alertLevel) {
        // The level is sent as one byte; with no GATT or no link-loss characteristic, nothing
        // happens.
        if (this.mGatt != null && this.mLinkLostCharacteristic != null) {
            this.mLinkLostCharacteristic.setValue(new byte[] {
                  (byte) alertLevel
            });
            // The GATT and characteristic are handed to GattRequestManager once the value is set.
            GattRequestManager.j().n(mGatt, mLinkLostCharacteristic);
        }
    }
    
    /**
     * Run the RSSIs through 2 sample windows and then evaluate the alert
     * threshold. While calibrating, the RSSIs are only collected.
     * 
     * @param rssi The rssi to process and evaluate.
     */
    public void filterRssi(int rssi) {
        int average = RssiFilter.INVALID_RSSI;
        // Calibration samples skip the filter entirely, so the RssiFilter history is unchanged
        // during calibration.
        if (this.mCalibrating) {
            this.mRssiSamples.add(Integer.valueOf(rssi));
            return ;
        }
        if (this.mFilter != null) {
            // With smoothing 0.25, a reading of -80 after -60 changes by 20/60, about 0.33, so the
            // filter returns INVALID_RSSI and no threshold is checked; while the long window holds
            // five or fewer samples, its plain average comes back instead.
            average = this.mFilter.filter(rssi);
        }
        if (average == RssiFilter.INVALID_RSSI) {
            return ;
        }
        
        synchronized (this.mAlertSettings) {
            // Path loss is Tx power minus filtered RSSI; with mLastRssi 0 and a filtered -70, it
            // is 70.
            evaluateThreshold(this.mLastRssi - average);
        }
    }
    
    /**
     * Evaluate the alert threshold.
     * 
     * @param p The path loss, Tx power minus the filtered RSSI.
     */
    public void evaluateThreshold(int p) {
        // The level stays 0 unless alerts are enabled in low-alert mode.
        int alertLevel = 0;
        if (this.mAlertSettings.enabled && this.mAlertSettings.lowAlert) {
            switch (this.mAlertSettings.mode) {
            // Mode 0 alerts when the path loss is small: with threshold 65 and hysteresis 2, a p
            // of 63 or less gives level 2.
            case 0:
                alertLevel = (p <= this.mAlertSettings.threshold
                        - this.mAlertSettings.hysteresis) ? 2 : alertLevel;
                break;
            // Mode 1 alerts when the path loss is large: a p of 67 or more gives level 3; any
            // other mode keeps 0.
            case 1:
                alertLevel = (p >= this.mAlertSettings.threshold
                        + this.mAlertSettings.hysteresis) ? 3 : alertLevel;
                break;
            default:
                break;
            }
        }
        evaluateAlertLevel(alertLevel);
    }
    
    /**
     * Apply the state to alert.
     * 
     * @param state The state to alert.
     */
    public void applyAlertState(int state) {
        AlertController.getInstance().setAlertLevel(state);
        // Only state 0 also stops the running alert and resets the status register level to 0.
        if (state == 0) {
            AlertController.getInstance().stopAlert();
            PxpFmStatusRegister.getInstance().setAlertLevel(0);
        }
    }
    
    /**
     * Set the link state.
     * @param state The state to set.
     */
    public void setLinkState(int state) {
        // Stored before the broadcast, so later handler checks of mLinkState match what was
        // reported; the intent carries the peer address and the state.
        this.mLinkState = state;
        Intent intent = new Intent("com.mediatek.pxpfmp.action.UPDATE_PXP_STATE");
        intent.putExtra(EXTRA_ADDRESS, this.mDeviceAddress);
        intent.putExtra(EXTRA_STATE, state);
        this.mContext.sendBroadcast(intent);
    }
    
    /**
     * Creates the handler thread.
     */
    public void startHandlerThread() {
        this.mHanderThread = new Thread() {
            @Override
            public void run() {
                // The Looper must be prepared on this thread before the Handler is built, so every
                // message is handled here one at a time.
                Looper.prepare();
                mHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            // Ends a calibration on this thread after the timeout passed to
                            // startCalibration.
                            case MSG_CALIBRATION_TIMEOUT:
                                finishCalibration();
                                break;
                            case MSG_STATE_CHANGE:
                                // A drop from connected to disconnected schedules the link-lost
                                // check instead of reporting at once.
                                if (mConnectionState == LINK_STATE_CONNECTED
                                        && msg.arg1 == BluetoothGatt.STATE_DISCONNECTED) {
                                    if (AUTO_RECONNECT
                                            && ProximityProfileService.this.mAlertSettings.enabled
                                            && ProximityProfileService.this.mAlertSettings.notifyEnabled) {
                                        Message message = mHandler.obtainMessage(MSG_LINK_CHECK);
                                        mHandler.sendMessageDelayed(message, LINK_CHECK_DELAY_MS);
                                    }
                                } else if (msg.arg1 == BluetoothGatt.STATE_CONNECTED) {
                                    // A reconnect cancels a pending link-lost check and clears
                                    // state 1 if it was already reported.
                                    if (mHandler.hasMessages(MSG_LINK_CHECK)) {
                                        mHandler.removeMessages(MSG_LINK_CHECK);
                                    }
                                    if (mLinkState == 1) {
                                        setLinkState(0);
                                    }
                                }
                                // Updated last, so the comparison above uses the previous state.
                                mConnectionState = msg.arg1;
                                break;
                            case MSG_SERVICES_READY:
                                // Writes the alert level and, when both needed services exist,
                                // reads the Tx power, whose result then starts RSSI sampling.
                                syncAlertState();
                                break;
                            case MSG_ALERT_CHECK:
                                // No break follows, so the alert level rewrite is followed by an
                                // RSSI read that restarts the sampling loop.
                                updateAlertLevel();
                                // Fall through to read the RSSI.
                            case MSG_READ_RSSI:
                                readRemoteRssi();
                                break;
                            case MSG_RSSI_RESULT:
                            	if (mEventProcessor != null) {
                            		// The default processor passes the reading to filterRssi, so
                            		// filtering and threshold checks run on this thread.
                            		mEventProcessor.onAlertLevel(msg.arg1);
                            	}
                                break;
                            case MSG_LINK_CHECK:
                                // Reached only when no reconnect removed the message within
                                // LINK_CHECK_DELAY_MS.
                                setLinkState(1);
                                break;
                            default:
                                Log.e(TAG, "mHanderThread, unknown message type");
                        }
                    }
                };
                Looper.loop();
            }
        };
        this.mHanderThread.start();
    }

    /**
     * Writes the alert level and reads the Tx power if the services are supported.
     */
    public void syncAlertState() {
        updateAlertLevel();
        // Tx power is read only when both the immediate alert and Tx power services are present.
        if (mGatt != null
                && mGatt.getService(BleGattUuid.Service.IMMEDIATE_ALERT) != null
                && mGatt.getService(BleGattUuid.Service.TX_POWER) != null) {
            readTxPower();
        }
    }

    /**
     * Update the alert level by the current alert state.
     */
    public void updateAlertLevel() {
        int alertLevel = 0;
        synchronized (this.mAlertSettings) {
            // Level 2 is written while alerts and notify are both on, otherwise 0, so turning
            // alerts off clears the peer's link-loss level.
            if (this.mAlertSettings.enabled && this.mAlertSettings.notifyEnabled) {
                alertLevel = 0x02;
            }
        }
        writeAlertLevel(alertLevel);
    }
    
    /**
     * Reads Tx power from GATT server.
     */
    public void readTxPower() {
        // The result arrives in the callback's characteristic read handler, which calls
        // onRssiRead; without a cached characteristic, no read is issued.
        if (mGatt != null && mTxPowerCharacteristic != null) {
            GattRequestManager.j().k(mGatt, mTxPowerCharacteristic);
        } else {
        	Objects.toString(mGatt);
        	Objects.toString(mTxPowerCharacteristic);
        }
    }
    
    /**
     * Gets the RSSI to the connected peer.
     */
    public void readRemoteRssi() {
        if (mGatt != null) {
            // The result comes back through the callback method taking rssi and status, which
            // schedules the next read.
            mGatt.readRemoteRssi();
        }
    }
    
    /**
     * Finalize all pending samples for calibration.
     */
    public void finishCalibration() {
        // Calibration fails without a Tx power read, because the reported path loss needs
        // mLastRssi.
        if (!this.mRsslReady && this.mCalibrateListener != null) {
            this.mCalibrateListener.onCalibrated(false, 0, 0);
            this.mCalibrating = false;
            return;
        }
        Integer sample = 0;
        int len = 0;
        long sum = 0;
        Iterator<Integer> i = mRssiSamples.iterator();
        while (i.hasNext()) {
            sample = i.next();
            len++;
            sum += sample.intValue();
        }
        // With no samples, a failure is reported; mCalibrating is still cleared at the end.
        if (len == 0 && this.mCalibrateListener != null) {
            this.mCalibrateListener.onCalibrated(false, 0, 0);
        } else {
            // Rounded average. Example: -70, -71, -73 sum to -214 with len 3, so -71.33 rounds
            // to -71.
            int average = (int) Math.round((double) sum / len); 
            int index = 0;
            int start = 0;
            int max = 0;
            int min = Integer.MAX_VALUE;
            int[] avrSamples;
            // Each entry becomes its distance from the average; for example, -74 against an
            // average of -71 gives 3.
            synchronized (this.mRssiSamples) {
                len = this.mRssiSamples.size();
                avrSamples = new int[len];
                index = 0;
                while (index < len) {
                    avrSamples[index] = Math.abs((this.mRssiSamples.get(index))
                            .intValue() - average);
                    index++;
                }
            }
            
            // Take the largest of the smallest deviations found in each window.
            while (start < len - this.mWindowSize) {
                min = avrSamples[start];
                index = 0;
                for (int offset = 1; offset < this.mWindowSize; offset++) {
                    if (min >= avrSamples[start + offset]) {
                        min = avrSamples[start + offset];
                        index = offset;
                    }
                }
                max = Math.max(min, max);
                // The next window begins just after the chosen minimum, so start always moves
                // forward by at least one.
                start += (index + 1);
            }
            
            if (this.mCalibrateListener != null) {
                // Reports the calibrated path loss (Tx power minus average RSSI) and the largest
                // windowed deviation as its spread.
                this.mCalibrateListener.onCalibrated(true,
                        this.mLastRssi - average, max);
            }
        }
        this.mCalibrating = false;
    }        

    /**
     * Launch the calibration procedure. Clears the pending samples list and
     * reads the RSSI at the faster interval. Reports a failure if the Tx power
     * has not been read yet.
     * 
     * @param listener The listener to report result.
     * @param timeout Timeout in milliseconds. Result would be returned latest.
     */
    public void startCalibration(CalibrateListener listener, long timeout) {
        // Without a Tx power read, the listener fails at once and no state changes.
        if (!this.mRsslReady) {
            listener.onCalibrated(false, 0, 0);
        } else {
            this.mCalibrateListener = listener;
            if (this.mHandler != null) {
                // Launch the calibration
                this.mCalibrating = true;
                // Old samples are dropped, so only readings after this call count.
                this.mRssiSamples.clear();
                
                // Reschedule the pending RSSI reading at the faster interval.
                if (this.mHandler.hasMessages(MSG_READ_RSSI)) {
                    // If no read is queued, for example while one is in flight, nothing is
                    // rescheduled, and the next read picks up the faster interval from
                    // mCalibrating.
                    this.mHandler.removeMessages(MSG_READ_RSSI);       
                    Message msg = this.mHandler.obtainMessage(MSG_READ_RSSI);
                    this.mHandler.sendMessageDelayed(msg, FAST_INTERVAL_MS);
                }                
                
                // Set the calibration timeout.
                Message msg = this.mHandler.obtainMessage(MSG_CALIBRATION_TIMEOUT);
                // finishCalibration runs after timeout milliseconds, however many samples were
                // collected.
                this.mHandler.sendMessageDelayed(msg, timeout);
            } else {
                listener.onCalibrated(false, 0, 0);                
            }
        }
    }
    
    public ProximityProfileService(Context aContext) {
        this.mContext = aContext;
        // Starts the Looper thread that later receives the messages the callback posts.
        startHandlerThread();
        profileCallback = new ProximityGattCallback();
        // The TreeSet keeps the two UUIDs unique and ordered before they are given to the
        // callback.
        TreeSet<UUID> characterSets = new TreeSet<UUID>();
        characterSets.add(BleGattUuid.Char.TX_POWER_LEVEL);
        characterSets.add(BleGattUuid.Char.ALERT_LEVEL);
        profileCallback.a(characterSets);
        profileCallback.b(true);
        // Hands the configured callback to WearableClientProfileManager.
        WearableClientProfileManager.k().l(profileCallback, null);
        // With these defaults, reading results go to filterRssi, and the filter uses 5- and
        // 20-sample windows with smoothing 0.25.
        this.mEventProcessor = new EventProcessorAdapter();
        this.mFilter = new RssiFilter(DEFAULT_WINDOW_SIZE, LONG_WINDOW_SIZE, DEFAULT_SMOOTHING);
    }
        
    /**
     * Filters the RSSI readings reported as alert level events.
     *
     */
    class EventProcessorAdapter implements PxpEventProcessor {
        /**
         * onLinkLoss receives the Tx power and does nothing here; onAlertLevel receives a raw RSSI
         * reading.
         */
        @Override
        public void onLinkLoss(int rssi) {
        }
        
        @Override
        public void onAlertLevel(int p) {
            filterRssi(p);
        }
    }

    public static final ProximityProfileService getInstance(Context aContext) {
        // The context from the first call is kept; later calls return the same instance and ignore
        // their argument.
        if (sProximityProfileService == null) {
            sProximityProfileService = new ProximityProfileService(aContext);
        }
        return sProximityProfileService;
    }
}

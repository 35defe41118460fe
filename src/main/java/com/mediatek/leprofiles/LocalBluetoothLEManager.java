/*
 * Process-wide singleton that creates the LE profile servers and clients chosen by a bitmask and
 * forwards listener registration and settings to them. initialize stores the context and calls
 * startServers, which fills one field per set bit and starts a ServerStartThread given this
 * manager. The static get... helpers read the servers, handler and device list of a manager passed
 * to them. Every forwarding method checks its target for null, so calls made before initialize, or
 * for a profile whose bit was clear, do nothing.
 */
package com.mediatek.leprofiles;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.mediatek.leprofiles.anp.AnpGattServerProxy;
import com.mediatek.leprofiles.bas.BasGattClientProxy;
import com.mediatek.leprofiles.bas.BatteryChangeListener;
import com.mediatek.leprofiles.proximity.CalibrateListener;
import com.mediatek.leprofiles.proximity.FmpGattClientProxy;
import com.mediatek.leprofiles.proximity.FmpGattServerProxy;
import com.mediatek.leprofiles.proximity.FmpServerAlerter;
import com.mediatek.leprofiles.proximity.PxpEventProcessor;
import com.mediatek.leprofiles.proximity.PxpGattClientProxy;
import com.mediatek.leprofiles.hr.HRListener;
import com.mediatek.leprofiles.hr.HeartRateClientProxy;
import com.mediatek.leprofiles.pdms.PDMSClientProxy;
import com.mediatek.leprofiles.pdms.PDMSListener;
import com.mediatek.leprofiles.timeformat.TimeFormatProxy;
import com.mediatek.leprofiles.tip.CtsGattServerProxy;

import java.util.ArrayList;
import java.util.Objects;

public class LocalBluetoothLEManager {

    /**
     * Every field starts null and is filled only by startServers, initialize or the setters, so
     * each user of a field must allow for null.
     */
    public LocalBluetoothLEManager() {
        pxpClient = null;
        fmpClient = null;
        fmpServer = null;
        ctsServer = null;
        anpServer = null;
        timeFormatServer = null;
        basClient = null;
        handler = null;
        serverThread = null;
        connectedDevices = null;
        heartRateClient = null;
        pdmsClient = null;
    }

    /**
     * Static accessors read the fields of the manager passed in rather than of the singleton;
     * passing null throws NullPointerException.
     */
    public static LeServer getFmpServer(LocalBluetoothLEManager manager) {
        return manager.fmpServer;
    }

    public static void setHandler(LocalBluetoothLEManager manager, AlertController controller) {
        manager.handler = controller;
    }

    public static LeServer getCtsServer(LocalBluetoothLEManager manager) {
        return manager.ctsServer;
    }

    public static LeServer getAnpServer(LocalBluetoothLEManager manager) {
        return manager.anpServer;
    }

    public static LeServer getTimeFormatServer(LocalBluetoothLEManager manager) {
        return manager.timeFormatServer;
    }

    public static ArrayList getConnectedDevices(LocalBluetoothLEManager manager) {
        return manager.connectedDevices;
    }

    public static AlertController getHandler(LocalBluetoothLEManager manager) {
        return manager.handler;
    }

    /**
     * Synchronized so concurrent first calls share one lazily created instance.
     */
    public static synchronized LocalBluetoothLEManager getInstance() {
        LocalBluetoothLEManager manager;
        if (instance == null)
            instance = new LocalBluetoothLEManager();
        manager = instance;
        return manager;
    }

    /**
     * Only the proximity client is reset; the other profile clients and servers keep their state.
     */
    public final void releaseDevice(BluetoothDevice device) {
        if (pxpClient != null)
            pxpClient.reset();
    }

    /**
     * Each bit of i matches a GattFeaturFlags constant. Example: i = 0x16 (FMP server 2, PXP
     * client 4, TIP server 16) creates fmpServer and ctsServer, starts the thread, then creates
     * pxpClient and fmpClient. Fields for clear bits are not reset, so a second call keeps values
     * from the first.
     */
    public final void startServers(Context context, int i) {
        if ((i & 0x2) > 0)
            fmpServer = FmpGattServerProxy.getInstance(context);
        if ((i & 0x10) > 0)
            ctsServer = CtsGattServerProxy.getCtsGattServer(context);
        if ((i & 0x20) > 0)
            anpServer = AnpGattServerProxy.getServer(context);
        if ((i & 0x100) > 0)
            timeFormatServer = TimeFormatProxy.getTimeFormatServer(context);
        // A new thread is created and started on every call, whatever the bits, and only after the
        // server fields above are assigned.
        serverThread = new ServerStartThread(this, context);
        serverThread.start();
        if ((i & 0x4) > 0)
            pxpClient = PxpGattClientProxy.getInstance(context);
        // The FMP client is created for the FMP client bit and also for the PXP client bit alone.
        if (((i & 0x1) > 0) || ((i & 0x4) > 0))
            fmpClient = FmpGattClientProxy.getInstance();
        if ((i & 0x8) > 0)
            basClient = BasGattClientProxy.getInstance();
        if ((i & 0x80) > 0) {
            heartRateClient = HeartRateClientProxy.getInstance();
            Objects.toString(heartRateClient);
        }
        if ((i & 0x40) > 0) {
            pdmsClient = PDMSClientProxy.getInstance();
            Objects.toString(pdmsClient);
        }
    }

    public void calibrate(CalibrateListener listener, long l) {
        if (pxpClient != null)
            pxpClient.startCalibration(listener, l);
    }

    public void configurePxp(boolean firstFlag, boolean secondFlag, int i, int j, boolean thirdFlag, int k,
            int l) {
        if (pxpClient != null)
            pxpClient.configure(firstFlag, secondFlag, i, j, thirdFlag, k, l);
    }

    /**
     * Must run before setCustomizedAlerter, which only logs an error while context is null.
     */
    public void initialize(Context context, int i) {
        this.context = context;
        startServers(this.context, i);
    }

    public void registerBatteryListener(BatteryChangeListener listener) {
        if (basClient != null)
            basClient.setBatteryChangeListener(listener);
    }

    public void registerHeartRateListener(HRListener listener) {
        Objects.toString(listener);
        Objects.toString(heartRateClient);
        if (heartRateClient != null)
            heartRateClient.setListener(listener);
    }

    public void registerPdmsListener(PDMSListener listener) {
        Objects.toString(listener);
        Objects.toString(pdmsClient);
        if (pdmsClient != null)
            pdmsClient.setListener(listener);
    }

    public void registerPxpProcessor(PxpEventProcessor processor) {
        if (pxpClient != null)
            pxpClient.setEventProcessor(processor);
    }

    public void setConnectedDevices(ArrayList devices) {
        connectedDevices = devices;
    }

    /**
     * Calls FmpGattServerProxy.getInstance with the stored context instead of reading fmpServer,
     * so it does not depend on the FMP server bit having been set.
     */
    public void setCustomizedAlerter(FmpServerAlerter alerter) {
        if ((context == null) || (alerter == null))
            Log.e("[refactorPxp][LocalBluetoothLEManager]", "setCustomizedAlerter failed");
        else
            FmpGattServerProxy.getInstance(context).setAlerter(alerter);
    }

    /**
     * The handler is set only through the static setHandler; until then both branches do nothing.
     */
    public void setHandlerEnabled(boolean flag) {
        if (flag) {
            if (handler != null)
                handler.enable();
        } else if (handler != null)
            handler.disable();
    }

    public void setPathLossParams(int i, int j, float f) {
        if (pxpClient != null)
            pxpClient.setTuning(i, j, f);
    }

    public void setPxpAlertLevel(int i) {
        if (pxpClient != null)
            pxpClient.setThreshold(i);
    }

    public void stopBasMonitoring() {
        if (basClient != null)
            basClient.clearBatteryChangeListener();
    }

    public void stopHeartRateMonitoring() {
        if (heartRateClient != null)
            heartRateClient.removeListener();
    }

    public void stopPdmsMonitoring() {
        if (pdmsClient != null)
            pdmsClient.clearListener();
    }

    /**
     * Levels 1 and 2 mark find-me as in use (2); any other value, such as 0, marks it normal (1),
     * never disabled (0). Example: writeAlertLevel(2) sends 2, then setFindMeStatus(2) notifies
     * the find-me listeners. When fmpClient is null, nothing is sent and the status stays
     * unchanged.
     */
    public void writeAlertLevel(int i) {
        if (fmpClient != null) {
            fmpClient.sendValue(i);
            if ((i == 2) || (i == 1))
                PxpFmStatusRegister.getInstance().setFindMeStatus(2);
            else
                PxpFmStatusRegister.getInstance().setFindMeStatus(1);
        }
    }

    private static final String TAG = "[refactorPxp][LocalBluetoothLEManager]";
    public static LocalBluetoothLEManager instance = null;
    public LeServer anpServer;
    public BasGattClientProxy basClient;
    public LeServer ctsServer;
    /**
     * Raw list set by setConnectedDevices; the reference is stored, not a copy.
     */
    public ArrayList connectedDevices;
    public Context context;
    public LeServer fmpServer;
    public FmpGattClientProxy fmpClient;
    public HeartRateClientProxy heartRateClient;
    public PDMSClientProxy pdmsClient;
    public AlertController handler;
    public LeServer timeFormatServer;
    public PxpGattClientProxy pxpClient;
    public Thread serverThread;
}

/*
 * Opens one USB device on a background thread, claims a HID interface holding both configured
 * endpoint addresses, then runs a read loop that hands each received packet to the callback.
 * connect() starts ConnectThread, which finds the device by name, by acceptDevice() or from the
 * previously used device. Without permission it requests it and ends; the receiver registered in
 * the constructor calls connect() again after a grant for the same name. Once opened, the
 * connection goes to startConnectedThread(), which starts ConnectedThread and sets
 * STATE_CONNECTED. send() and sendControl() forward only in that state, and stop() closes both
 * threads and unregisters the receiver.
 */
package com.realsil.sdk.dfu.usb.port;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.text.TextUtils;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.DataConverter;

import java.util.HashMap;
import java.util.Locale;

/**
 * This class does all the work for setting up and managing connections
 * to devices. It has a thread for connecting with a device, and a
 * thread for performing data transmissions when connected.
 */
public class UsbPort {

    /**
     * The PendingIntent built in ConnectThread and the receiver's filter both use this action, so
     * the two must stay equal or grants are never seen.
     */
    public final static String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";

    // Member fields
    public Context context = null;
    public UsbManager usbManager;

    /**
     * Set by ConnectThread when it resolves a device. It is reused when a later lookup by name
     * finds nothing, and the read loop checks its name to detect detachment.
     */
    public UsbDevice device;   // previously opened usb device;

    public boolean connected = false;
    public ConnectThread connectThread = null;
    public ConnectedThread connectedThread = null;
    public String deviceName;
    // Current connection state
    public int state;
    /**
     * Compared with UsbEndpoint.getAddress(), which includes the USB direction bit, so IN endpoint
     * 1 is 0x81 while OUT endpoint 1 is 0x01.
     */
    public int inEndpointAddress;
    public int outEndpointAddress;
    /**
     * Shared by the read loop and ConnectedThread.close() rather than kept per thread, which is
     * why run() clears it before looping.
     */
    public boolean stopRequested;
    public UsbPortCallback callback;

    /**
     * Constructor. Prepares a new USB port session.
     *
     */
    public UsbPort(Context context, String devName, int epIn, int epOut,
        UsbPortCallback callback) {
        // The context is used to get the UsbManager, to register and unregister the receiver, and
        // to build the permission PendingIntent.
        this.context = context;
        this.deviceName = devName;
        this.inEndpointAddress = epIn;
        this.outEndpointAddress = epOut;
        this.callback = callback;

        // The state is assigned directly, not through setState(), so no callback fires for the
        // initial STATE_NONE.
        state = STATE_NONE;
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        // stop() unregisters this receiver. A second stop() makes unregisterReceiver throw, and
        // that exception is caught and logged.
        UsbPort.this.context.registerReceiver(permissionReceiver, filter);
    }

    /**
     * Chooses the device when no name is given, and gates the permission request. As written here
     * it returns false, so with an empty name the search finds no device and no permission is
     * requested.
     */
    public boolean acceptDevice(UsbDevice device) {
        return false;
    }

    public final BroadcastReceiver permissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                // Here this is the anonymous receiver, not the port, so this lock only orders
                // broadcasts; connect() and stop() take the port lock themselves.
                synchronized (this) {
                    // With no name there is nothing to match the granted device against, so the
                    // broadcast is ignored.
                    if (deviceName == null) {
                        return;
                    }

                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        UsbDevice usbDevice = null;
                        try {
                            usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                        } catch (Exception e) {
                            ZLogger.e(e.toString());
                        }
                        // Only a grant for the same device name restarts connect(); a grant for
                        // another device leaves the state unchanged.
                        if (usbDevice != null && deviceName.equals(usbDevice.getDeviceName())) {
                            ZLogger.d("permission granted for device" + usbDevice);
                            connect();
                        }
                    } else {
                        ZLogger.w("usb permission denied");
                        // A denial stops the whole port: the state goes to STATE_NONE and the
                        // receiver is unregistered, so no later grant broadcast reaches this port.
                        stop();
                    }
                }
            }
        }
    };

    /**
     * Callers also call stop(), which sets the same state; setState() then logs no change and does
     * not notify twice.
     */
    public void onConnectionLost() {
        ZLogger.d("connectionLost ");
        setState(STATE_NONE);
    }

    public void onConnectionFailed() {
        ZLogger.d("connectionToFailed");
        setState(STATE_NONE);
    }

    /**
     * Return the current connection state.
     */
    public int getState() {
        return state;
    }

    /**
     * Stop all threads and unregister the permission receiver.
     */
    public synchronized void stop() {
        // Closing connectThread releases its connection if it has one. Closing connectedThread
        // sets its flags, so the read loop exits at its next check after the current read returns.
        ZLogger.v("stop usbport");
        // The state is set first, so send() and sendControl() are refused and the callback sees
        // STATE_NONE before the threads are torn down.
        setState(STATE_NONE);

        try {
            if (connectThread != null) {
                connectThread.close();
                connectThread = null;
            }

            if (connectedThread != null) {
                connectedThread.close();
                connectedThread = null;
            }
        } catch (Exception e) {
            ZLogger.e(e.toString());
        }

        try {
            context.unregisterReceiver(permissionReceiver);
        } catch (Exception e) {
            ZLogger.e(e.toString());
        }
    }

    /**
     * Also called from the permission receiver after a grant, so any half-finished attempt is
     * discarded before a fresh ConnectThread starts.
     */
    public synchronized void connect() {
        ZLogger.v("connect to usb device : " + this.deviceName);

        // Cancel any thread attempting to make a connection
        if (connectThread != null) {
            connectThread.close();
            connectThread = null;
        }

        // Cancel any thread currently running a connection
        if (connectedThread != null) {
            connectedThread.close();
            connectedThread = null;
        }

        // Start the thread to connect with the given device
        setState(STATE_CONNECTING);
        // The thread copies the name now, so a later change to deviceName does not affect this
        // attempt.
        connectThread = new ConnectThread(deviceName);
        connectThread.start();
    }

    /**
     * This thread looks up and opens the usb device, claims a HID
     * interface and finds the in and out endpoints.
     */
    public class ConnectThread extends Thread {
        /**
         * Per-attempt state. close() uses connection and usbInterface, and the endpoints found
         * here are handed to ConnectedThread.
         */
        public String deviceName;
        public UsbDevice device;
        public UsbDeviceConnection connection;
        public UsbInterface usbInterface;
        public UsbEndpoint inEndpoint = null;
        public UsbEndpoint outEndpoint = null;

        public ConnectThread(String deviceName) {
            this.deviceName = deviceName;
            this.device = null;
            this.connection = null;
            this.usbInterface = null;
        }

        public void run() {
            ZLogger.i(" BEGIN mConnectThread");
            setName("ConnectThread");

            this.device = null;
            // getDeviceList() is keyed by device name, for example a path under /dev/bus/usb, so a
            // named lookup is an exact map get.
            HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
            if (TextUtils.isEmpty(this.deviceName)) {
                ZLogger.d("UsbDeviceName is empty. Trying to find Gp device...");
                for (String key : deviceList.keySet()) {
                    UsbDevice usbDevice = deviceList.get(key);
                    if (acceptDevice(usbDevice)) {
                        device = usbDevice;
                        break;
                    }
                }
            } else {
                ZLogger.d("UsbDeviceName not empty. Trying to open it..."
                    + this.deviceName);
                this.device = deviceList.get(this.deviceName);
            }

            // Falls back to the last device this port used when the name lookup or the
            // acceptDevice() scan found nothing.
            if (device == null && UsbPort.this.device != null) {
                ZLogger.d("use previousUsbDevice instead, " + UsbPort.this.device.getDeviceName());
                device = UsbPort.this.device;
            }

            if (this.device == null) {

                ZLogger.w("Cannot find usb device");
                // stop() sets STATE_NONE, which is the only notification for this failure;
                // onConnectionFailed() is not called here.
                UsbPort.this.stop();
                return;
            } else {
                ZLogger.d(this.device.toString());
                UsbPort.this.device = device;

                // Without permission the thread ends and the state stays STATE_CONNECTING; the
                // grant broadcast starts a new attempt. If acceptDevice() rejects the device, no
                // request is made and the state still stays STATE_CONNECTING.
                if (!usbManager.hasPermission(this.device)) {
                    ZLogger.w("no permission, start to request permission");
                    UsbDevice tempDev = this.device;
                    this.device = null;
                    if (acceptDevice(tempDev)) {
                        // FLAG_MUTABLE lets the system add the grant extras; the intent is limited
                        // to this package.
                        PendingIntent mPermissionIntent = PendingIntent.getBroadcast(
                            UsbPort.this.context, 0, new Intent(ACTION_USB_PERMISSION)
                                .setPackage(UsbPort.this.context.getPackageName()),
                            PendingIntent.FLAG_MUTABLE);
                        usbManager.requestPermission(tempDev, mPermissionIntent);
                    }
                    return;
                }

                connection = usbManager.openDevice(this.device);
                if (connection != null) {
                    // The port's reference is dropped under the port lock, so
                    // startConnectedThread(), stop() and connect() do not call close() on this
                    // thread and release the connection being handed over.
                    synchronized (UsbPort.this) {
                        connectThread = null;
                    }

                    // Picks the first HID interface for which both endpoints are known. inEndpoint
                    // and outEndpoint are not reset between interfaces, so an endpoint found on an
                    // earlier HID interface still counts when a later one supplies the other.
                    int interfaceCnt = device.getInterfaceCount();
                    for (int i = 0; i < interfaceCnt; i++) {
                        UsbInterface tempInterface = device.getInterface(i);
                        if (tempInterface.getInterfaceClass() == UsbConstants.USB_CLASS_HID) {
                            ZLogger.v(">> " + tempInterface.toString());
                            // With force true, Android detaches a kernel driver that holds the
                            // interface before claiming it.
                            if (connection.claimInterface(tempInterface, true)) {
                                for (int j = 0; j < tempInterface.getEndpointCount(); j++) {
                                    UsbEndpoint endp = tempInterface.getEndpoint(j);
                                    if (endp.getAddress() == outEndpointAddress) {
                                        ZLogger.d(String.format(Locale.US,
                                            "address=0x%02X, type=%d, direction=%d",
                                            endp.getAddress(), endp.getType(), endp.getDirection()));
                                        outEndpoint = endp;
                                    } else if (endp.getAddress() == inEndpointAddress) {
                                        ZLogger.d(String.format(Locale.US,
                                            "address=0x%02X, type=%d, direction=%d",
                                            endp.getAddress(), endp.getType(), endp.getDirection()));
                                        inEndpoint = endp;
                                    } else {
                                        ZLogger.v(String.format(Locale.US,
                                            "address=0x%02X, type=%d, direction=%d",
                                            endp.getAddress(), endp.getType(), endp.getDirection()));
                                    }
                                }
                            }

                            if (inEndpoint != null && outEndpoint != null) {
                                usbInterface = tempInterface;
                                break;
                            }
                        } else {
                            ZLogger.v(tempInterface.toString());
                        }
                    }

                    if (usbInterface != null) {
                        // start connected thread
                        startConnectedThread(connection, usbInterface, inEndpoint, outEndpoint);
                    } else {
                        ZLogger.w("no found special interface");
                        // usbInterface is still null on this path, so close() only closes the
                        // connection.
                        close();
                        onConnectionFailed();
                        UsbPort.this.stop();
                        return;
                    }
                } else {
                    onConnectionFailed();
                    UsbPort.this.stop();
                    return;
                }
            }
        }

        /**
         * Nulls the connection after closing it, so repeated calls do nothing.
         */
        public void close() {
            try {
                if (connection != null) {
                    if (usbInterface != null) {
                        connection.releaseInterface(usbInterface);
                    }
                    connection.close();
                    connection = null;
                }
            } catch (Exception e) {
                ZLogger.e(e.toString());
            }
        }
    }

    /**
     * Called from ConnectThread after it cleared connectThread. setState() runs after the read
     * thread starts, so reads may begin while send() still refuses until STATE_CONNECTED is set.
     */
    public synchronized void startConnectedThread(UsbDeviceConnection connection,
        UsbInterface usbInterface, UsbEndpoint inEndpoint, UsbEndpoint outEndpoint) {
        ZLogger.v("connected");

        // Cancel the thread that completed the connection
        if (connectThread != null) {
            connectThread.close();
            connectThread = null;
        }

        // Cancel any thread currently running a connection
        if (connectedThread != null) {
            connectedThread.close();
            connectedThread = null;
        }

        // Start the thread to manage the connection and perform transmissions
        connectedThread = new ConnectedThread(connection, usbInterface, inEndpoint, outEndpoint);
        connectedThread.start();

        setState(STATE_CONNECTED);
    }

    /**
     * This thread runs during a connection with a remote device.
     * It handles all incoming and outgoing transmissions.
     */
    public class ConnectedThread extends Thread {
        /**
         * These are owned by this thread after the handover; close() releases the interface and
         * closes the connection.
         */
        public UsbDeviceConnection connection;
        public UsbEndpoint inEndpoint = null;
        public UsbEndpoint outEndpoint = null;
        public UsbInterface usbInterface;
        /**
         * Written by close() from another thread and read by the loop each pass; volatile makes
         * the write visible to the loop.
         */
        private volatile boolean closed = false;

        public ConnectedThread(UsbDeviceConnection connection,
            UsbInterface intf, UsbEndpoint epIn, UsbEndpoint epOut) {
            ZLogger.d("UsbPortService, create ConnectedThread");
            this.connection = connection;
            this.usbInterface = intf;
            this.inEndpoint = epIn;
            this.outEndpoint = epOut;
        }

        public void run() {
            // Both endpoints must be known. Otherwise the port is stopped and the state goes to
            // STATE_NONE.
            if (this.outEndpoint == null || this.inEndpoint == null) {
                ZLogger.w("this.mmEndOut == null || this.mmEndIn == null");
                UsbPort.this.stop();
                onConnectionLost();
                return;
            }

            ZLogger.d("endpoint out: " + this.outEndpoint + "\n"
                + "endpoint in: " + this.inEndpoint);
            // stopRequested is a port field set by close(). Clearing it here lets this loop run
            // after an earlier close(); closed ends only this thread's loop.
            stopRequested = false;
            while (!stopRequested && !closed) {
                try {
                    // Each read waits up to 150000 ms (150 s). A timeout or error returns a
                    // negative length and is skipped unless the device is gone.
                    byte[] buffer = new byte[1024];
                    int length = 0;
                    // The field is read once into a local because close() may null it from another
                    // thread during the loop.
                    UsbDeviceConnection usbConnection = connection;
                    if (usbConnection != null) {
                        length = usbConnection.bulkTransfer(this.inEndpoint, buffer, buffer.length, 150000);
                    }
                    // The packet is trimmed to its real length, so a 64-byte read gives the
                    // callback a 64-byte array, not the 1024-byte buffer.
                    if (length > 0) {
                        byte[] data = new byte[length];
                        System.arraycopy(buffer, 0, data, 0, length);
                        ZLogger.v(String.format(Locale.US, ">>: (%d) %s", length,
                            DataConverter.bytes2Hex(data)));
                        if (callback != null) {
                            callback.onDataReceived(data);
                        } else {
                            ZLogger.v(connected, "no callback registered");
                        }
                    } else if (length < 0 && !closed && UsbPort.this.device != null
                        && !usbManager.getDeviceList().containsKey(UsbPort.this.device.getDeviceName())) {
                        ZLogger.w("usb device detached");
                        close();
                        onConnectionLost();
                        break;
                    }
                    // The 30 ms pause paces reads. An interrupt or a detached device ends the
                    // loop with onConnectionLost().
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    onConnectionLost();
                    break;
                }
            }
            ZLogger.d("Closing Usb work");
        }

        /**
         * Write to the connected OutStream.
         *
         * @param data The bytes to write
         */
        public synchronized boolean write(byte[] data) {
            // Null or empty data is rejected before any transfer. The method is synchronized on
            // this thread object, so writes and control writes do not overlap, but close() does
            // not wait for them.
            if (data == null || data.length <= 0) {
                return false;
            }

            if (connection == null) {
                ZLogger.w("mmConnection == null");
                return false;
            }

            try {
                ZLogger.v(String.format(Locale.US, "<< (%d)%s", data.length,
                    DataConverter.bytes2Hex(data)));
                // bulkTransfer returns the number of bytes sent or a negative value on failure, so
                // any result of zero or more counts as success.
                int ret = connection.bulkTransfer(this.outEndpoint, data, data.length, 150000);
                ZLogger.v("bulkTransfer : " + ret);

                if (ret >= 0) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                ZLogger.e("bulkTransfer : " + e.toString());
                return false;
            }
        }

        /**
         * Unlike write(), this accepts null or empty data and sends a zero-length data stage; the
         * data length then passed is 0.
         */
        public synchronized boolean controlWrite(int controlId, byte[] data) {
            if (connection == null) {
                ZLogger.w("mmConnection == null");
                return false;
            }

            try {
                ZLogger.v(String.format(Locale.US, "<<(0x%08X)%s", controlId,
                    DataConverter.bytes2Hex(data)));
                int ret = connection.controlTransfer(65,
                    controlId, 0, 4, data, data != null ? data.length : 0, 150000);
                ZLogger.v("controlTransfer : " + ret);

                if (ret >= 0) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                ZLogger.e("controlTransfer : " + e.toString());
                return false;
            }
        }

        public void close() {
            try {
                // The flags are set before the connection is closed, so the loop stops at its next
                // check even if releasing or closing throws.
                stopRequested = true;
                closed = true;
                if (connection != null) {
                    connection.releaseInterface(usbInterface);
                    connection.close();
                    connection = null;
                }
            } catch (Exception e) {
                ZLogger.e(e.toString());
            }
        }
    }

    /**
     * Write to the ConnectedThread in an unsynchronized manner
     *
     * @param out The bytes to write
     * @see ConnectedThread#write(byte[])
     */
    public boolean send(byte[] out) {
        // Only the state check and the thread reference are taken under the port lock. The write
        // runs outside it, so a transfer that waits up to 150 s does not block stop() or
        // setState().
        ConnectedThread thread;
        // Synchronize a copy of the ConnectedThread
        synchronized (this) {
            if (state != STATE_CONNECTED) {
                return false;
            }
            thread = connectedThread;
        }
        if (thread != null) {
            return thread.write(out);
        }
        return false;
    }

    /**
     * Works the same as send(), but forwards to controlWrite().
     */
    public boolean sendControl(int controlId, byte[] data) {
        ConnectedThread thread;
        // Synchronize a copy of the ConnectedThread
        synchronized (this) {
            if (state != STATE_CONNECTED) {
                return false;
            }
            thread = connectedThread;
        }
        if (thread != null) {
            return thread.controlWrite(controlId, data);
        }
        return false;
    }

    /**
     * The state is logged as four hex digits, so connecting then connected logs "state: 0200 ->
     * 0300".
     */
    public static final int STATE_NONE = 0x0000;       // we're doing nothing
    public static final int STATE_CONNECTING = 0x0200; // now initiating an outgoing connection
    public static final int STATE_CONNECTED = 0x0300;  // now connected to a remote device

    /**
     * Set the current state of the usb connection
     *
     * @param state An integer defining the current connection state
     */
    public synchronized void setState(int state) {
        // An unchanged state is not reported, so callers can repeat STATE_NONE without duplicate
        // callbacks. The callback runs while the port lock is held.
        if (this.state != state) {
            ZLogger.d(String.format(Locale.US, "state: %04X -> %04X", this.state, state));
            this.state = state;

            // Notify the callback of the new state
            if (callback != null) {
                callback.onStateChanged(state);
            } else {
                ZLogger.v(connected, "no callback registered");
            }
        } else {
            ZLogger.d(connected, "STATE NOT CHANGE");
        }
    }
}

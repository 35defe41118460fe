/*
 * Keeps one RFCOMM socket and its device as shared state behind the instance lock, in a
 * process-wide singleton. connect resolves the address, drops any other link, then runs open on a
 * new thread. open connects, installs the socket, reports success and then stays in read, which
 * forwards each chunk until the stream ends or fails. disconnect, a failed connect and the end of
 * read all report onDisconnect, and read reports only if its socket is still the current one, so a
 * link closed by disconnect or replaced is not reported twice. Callbacks may run on the worker
 * thread or on the caller's thread.
 */
package com.rd.spplibrary;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * Classic Bluetooth serial-port (SPP, RFCOMM) link to one watch: used for bonding the classic side
 * and for JieLi OTA over SPP. Connecting and reading run on a worker thread; the listeners are
 * called from it.
 */
@SuppressLint("MissingPermission")
public class BluetoothSPPManager {
    /**
     * The service record UUID passed to createRfcommSocketToServiceRecord.
     */
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public interface OnConnectListener {
        void onConnectSuccess(BluetoothDevice device);

        void onConnecting(BluetoothDevice device);

        void onDisconnect(BluetoothDevice device);
    }

    public interface OnReceiveDataListener {
        void onReceiveData(BluetoothDevice device, byte[] data);
    }

    /**
     * volatile so double-checked locking publishes a fully constructed instance.
     */
    private static volatile BluetoothSPPManager instance;

    private BluetoothSocket socket;
    private BluetoothDevice device;
    private OnConnectListener onConnectListener;
    private OnReceiveDataListener onReceiveDataListener;

    /**
     * The lock is taken only while the instance is still null.
     */
    public static BluetoothSPPManager getInstance() {
        if (instance == null) {
            synchronized (BluetoothSPPManager.class) {
                if (instance == null) {
                    instance = new BluetoothSPPManager();
                }
            }
        }
        return instance;
    }

    public void setOnConnectListener(OnConnectListener listener) {
        onConnectListener = listener;
    }

    public void setOnReceiveDataListener(OnReceiveDataListener listener) {
        onReceiveDataListener = listener;
    }

    /**
     * Requires both a socket and the socket itself reporting that it is connected.
     */
    public synchronized boolean isConnected() {
        return socket != null && socket.isConnected();
    }

    public synchronized BluetoothDevice getConnectedDevice() {
        return isConnected() ? device : null;
    }

    /**
     * Starts bonding with the device; false when the address is bad or bonding can't start.
     */
    public boolean pair(String mac) {
        try {
            // A malformed address makes getRemoteDevice throw, and a device without Bluetooth has
            // a null default adapter; both are caught and give false. createBond returns false
            // when bonding cannot start.
            return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac).createBond();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Opens the serial port of the device in the background. A link to another device is closed
     * first; a second call for the connected device does nothing.
     */
    public void connect(String mac) {
        BluetoothDevice target;
        try {
            target = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        synchronized (this) {
            // A live link to the same device is kept; BluetoothDevice equality compares hardware
            // addresses.
            if (isConnected() && target.equals(device)) return;
        }
        // Tears down the old link, firing onDisconnect, before the worker thread starts.
        disconnect();
        new Thread(() -> open(target), "spp-connect").start();
    }

    private void open(BluetoothDevice target) {
        // The listener is read into a local before each call, so a listener swapped or cleared on
        // another thread between the check and the call is not a problem.
        OnConnectListener listener = onConnectListener;
        if (listener != null) listener.onConnecting(target);
        BluetoothSocket newSocket = null;
        try {
            // An active discovery scan slows RFCOMM connects, so it is stopped first.
            BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
            newSocket = target.createRfcommSocketToServiceRecord(SPP_UUID);
            // Blocks this worker thread until the link is up or an IOException is thrown.
            newSocket.connect();
            BluetoothSocket previous;
            BluetoothDevice previousDevice;
            // The swap happens under the lock, so isConnected, getConnectedDevice and sendData see
            // the new socket and device together.
            synchronized (this) {
                previous = socket;
                previousDevice = device;
                socket = newSocket;
                device = target;
            }
            // A previous socket is present only if another connect finished meanwhile; it is
            // closed and reported here, and its read thread then finds itself no longer current
            // and stays silent.
            if (previous != null) {
                close(previous);
                listener = onConnectListener;
                if (listener != null) listener.onDisconnect(previousDevice);
            }
        } catch (IOException e) {
            // onDisconnect is reported for the target even though it never connected, so callers
            // can leave their connecting state.
            close(newSocket);
            listener = onConnectListener;
            if (listener != null) listener.onDisconnect(target);
            return;
        }
        listener = onConnectListener;
        if (listener != null) listener.onConnectSuccess(target);
        // From here this worker thread reads for the rest of the link's life.
        read(newSocket, target);
    }

    private void read(BluetoothSocket from, BluetoothDevice target) {
        // Up to 1024 bytes per read, so one message from the watch may arrive split across several
        // callbacks.
        byte[] buffer = new byte[1024];
        try {
            InputStream in = from.getInputStream();
            int n;
            // read returns -1 at end of stream, which ends the loop, as does a return of 0.
            while ((n = in.read(buffer)) > 0) {
                OnReceiveDataListener listener = onReceiveDataListener;
                // Copies only the n bytes read, so the listener owns its array while the buffer is
                // reused.
                if (listener != null) listener.onReceiveData(target, Arrays.copyOf(buffer, n));
            }
        } catch (IOException ignored) {
            // the link closed
        }
        boolean wasCurrent;
        synchronized (this) {
            // Identity comparison: false when disconnect or a newer connect has already replaced
            // this socket.
            wasCurrent = socket == from;
            if (wasCurrent) {
                socket = null;
                device = null;
            }
        }
        close(from);
        OnConnectListener listener = onConnectListener;
        if (wasCurrent && listener != null) listener.onDisconnect(target);
    }

    public void disconnect() {
        BluetoothSocket old;
        BluetoothDevice oldDevice;
        synchronized (this) {
            old = socket;
            oldDevice = device;
            socket = null;
            device = null;
        }
        // With nothing connected there is nothing to close and no callback.
        if (old == null) return;
        close(old);
        OnConnectListener listener = onConnectListener;
        if (listener != null) listener.onDisconnect(oldDevice);
    }

    /**
     * Writes data to the serial port; false when not connected or the write fails.
     */
    public boolean sendData(byte[] data) {
        BluetoothSocket current;
        synchronized (this) {
            current = socket;
        }
        // Null data returns false without touching the socket.
        if (current == null || data == null) return false;
        try {
            current.getOutputStream().write(data);
            current.getOutputStream().flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void close(BluetoothSocket s) {
        if (s == null) return;
        try {
            s.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}

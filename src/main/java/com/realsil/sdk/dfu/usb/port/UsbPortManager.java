/*
 * Keeps one application-wide UsbPort and lets the app open, close and write to it by device name
 * and endpoint addresses. open() refuses while a port is connecting or connected, and replaces a
 * port in STATE_NONE. Each new port reports through callbackForwarder, which passes each event to
 * the callback set at that moment, so setCallback() may be called before or after open().
 */
package com.realsil.sdk.dfu.usb.port;

import android.content.Context;

import com.realsil.sdk.core.logger.ZLogger;

public class UsbPortManager {
    public Context context;
    public UsbPort port = null;
    public UsbPortCallback callback;

    /**
     * Volatile so the double-checked locking in getInstance() never exposes a half-built instance.
     */
    public static volatile UsbPortManager instance = null;

    /**
     * The first call fixes the application context; context arguments on later calls are ignored.
     */
    public static UsbPortManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UsbPortManager.class) {
                if (instance == null) {
                    instance = new UsbPortManager(
                        context.getApplicationContext());
                }

            }

        }
        return instance;
    }


    public UsbPortManager(Context context) {
        this.context = context;
    }

    public void setCallback(UsbPortCallback callback) {
        this.callback = callback;
    }

    /**
     * @param devName
     * @return 0:success 1: already open 2: is opening
     */
    public int open(String devName, int epIn, int epOut) {
        // A return of 0 means connecting has started, not finished; the outcome arrives through
        // onStateChanged().
        if (port != null) {
            if (port.getState() == UsbPort.STATE_CONNECTED) {
                ZLogger.w("DEVICE_ALREADY_OPEN ");
                return 1;
            } else if (port.getState() == UsbPort.STATE_CONNECTING) {
                ZLogger.w("UsbPort is already connecting");
                return 2;
            } else if (port.getState() == UsbPort.STATE_NONE) {
                ZLogger.w("UsbPort is not open, try to closing port");
                port.stop();
                port = null;
            }
        }

        // The port gets the forwarder rather than the current callback, so a later setCallback()
        // still reaches it.
        port = new UsbPort(context, devName, epIn, epOut, callbackForwarder);
        port.connect();
        return 0;
    }

    public void close() {
        if (port != null) {
            port.stop();
            port = null;
        }
    }

    /**
     * Only the first maxPacketSize bytes are sent and the rest are dropped: 100 bytes with a limit
     * of 64 send 64. A limit of zero or less returns false.
     */
    public boolean sendWithLimit(byte[] data, int maxPacketSize) {
        if (data == null || data.length <= 0) {
            return false;
        }

        int maxBufferSize = Math.min(data.length, maxPacketSize);
        if (maxBufferSize > 0) {
            byte[] buf = new byte[maxBufferSize];
            System.arraycopy(data, 0, buf, 0, maxBufferSize);
            return send(buf);
        } else {
            return false;
        }
    }

    public boolean send(byte[] data) {
        if (port == null) {
            ZLogger.w("mPort == null");
            return false;
        }

        // UsbPort.send() checks the state again under its lock, so a disconnect between the two
        // checks still returns false.
        if (port.getState() == UsbPort.STATE_CONNECTED) {
            return port.send(data);
        } else {
            ZLogger.d("usb not connected");
            return false;
        }
    }

    public boolean sendControl(int controlId, byte[] data) {
        if (port == null) {
            ZLogger.w("mPort == null");
            return false;
        }

        if (port.getState() == UsbPort.STATE_CONNECTED) {
            return port.sendControl(controlId, data);
        } else {
            ZLogger.d("usb not connected");
            return false;
        }
    }

    public UsbPortCallback callbackForwarder = new UsbPortCallback() {
        @Override
        public void onStateChanged(int state) {
            super.onStateChanged(state);
            // The callback is read once so that the null check and the call use the same value
            // even if setCallback() runs at the same time.
            UsbPortCallback cb = callback;
            if (cb != null) {
                cb.onStateChanged(state);
            }
        }

        @Override
        public void onDataReceived(byte[] data) {
            super.onDataReceived(data);
            UsbPortCallback cb = callback;
            if (cb != null) {
                cb.onDataReceived(data);
            }
        }
    };
}

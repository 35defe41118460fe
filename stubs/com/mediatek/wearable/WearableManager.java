// Stand-in for com.mediatek.wearable.WearableManager of the MediaTek SmartDevice SDK, which no
// registry serves. Plain stand-in for the SDK core: it keeps the registered controllers and
// listeners, the remote device and the connection state, writes each frame a controller sends
// ("header + data", e.g. "RD_PEDOMETER rd_pedometer 0 0 6 GET,23") to the Link of the (stand-in)
// watch, and hands each frame the watch sends on to the controllers (receive). Beside the link it
// opens a GATT connection to the watch for the LE profiles (WearableClientProfileManager), discovers
// its services and hands the connection and discovery callbacks on to every profile. The member names
// are the ones the callers in this project use.
package com.mediatek.wearable;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.mediatek.wearableProfiles.WearableClientProfile;
import com.mediatek.wearableProfiles.WearableClientProfileManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;

@SuppressLint("MissingPermission")
public class WearableManager {
    /** The watch end of the link: gets every frame the phone sends. */
    public interface Link {
        void write(byte[] frame);
    }

    private static WearableManager instance;

    private final HashSet<Controller> controllers = new HashSet<>();
    private final ArrayList<WearableListener> listeners = new ArrayList<>();
    private BluetoothDevice device;
    private Link link;
    private int state = 0;
    private int mode = 0;
    private int version = 0;
    private Context context;
    private BluetoothGatt gatt;

    /** The LE profiles' GATT callbacks: each goes to every registered profile; a connection discovers the services. */
    private final BluetoothGattCallback profiles = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            for (WearableClientProfile p : WearableClientProfileManager.k().getProfiles()) p.onConnectionStateChange(g, status, newState);
            if (newState == BluetoothProfile.STATE_CONNECTED) g.discoverServices();
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            for (WearableClientProfile p : WearableClientProfileManager.k().getProfiles()) p.onServicesDiscovered(g, status);
        }
    };

    public static synchronized WearableManager w() {
        if (instance == null) instance = new WearableManager();
        return instance;
    }

    /** Initialises the manager with the app context (the flag, name and config are kept by the SDK). */
    public boolean C(boolean flag, Context context, String name, int configRes) {
        this.context = context;
        return true;
    }

    /** Working mode (0: the default mode). */
    public int A() {
        return mode;
    }

    /** Switches to the default working mode. */
    public void O() {
        int old = mode;
        mode = 0;
        if (old != mode) for (WearableListener l : new ArrayList<>(listeners)) l.d(mode);
    }

    /** Sets the remote device. */
    public void N(BluetoothDevice device) {
        this.device = device;
        for (WearableListener l : new ArrayList<>(listeners)) l.b(device);
    }

    public BluetoothDevice y() {
        return device;
    }

    /** Connects to the remote device through the link of the watch. */
    public void m() {
        if (device == null) return;
        setState(2);
        setState(link != null ? 3 : 4);
        if (state == 3 && context != null) gatt = device.connectGatt(context, false, profiles);
    }

    /** Disconnects. */
    public void r() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
        if (state == 3) setState(6);
        setState(0);
    }

    /** Releases the link after the services were taken down. */
    public void q() {
        link = null;
    }

    /** Firmware version of the connected watch (0 until one is set). */
    public int z() {
        return version;
    }

    /** Adds a controller. */
    public void f(Controller controller) {
        if (controllers.add(controller)) controller.g();
    }

    /** Removes a controller. */
    public void L(Controller controller) {
        if (controllers.remove(controller)) controller.o();
    }

    public HashSet<Controller> u() {
        return controllers;
    }

    /** Adds a listener. */
    public void K(WearableListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    /** Removes a listener. */
    public void P(WearableListener listener) {
        listeners.remove(listener);
    }

    public int getState() {
        return state;
    }

    public void setLink(Link link, int version) {
        this.link = link;
        this.version = version;
    }

    void send(Controller controller, String header, byte[] data) {
        if (link == null || state != 3) return;
        byte[] head = header == null ? new byte[0] : header.getBytes(StandardCharsets.US_ASCII);
        byte[] frame = new byte[head.length + (data == null ? 0 : data.length)];
        System.arraycopy(head, 0, frame, 0, head.length);
        if (data != null) System.arraycopy(data, 0, frame, head.length, data.length);
        link.write(frame);
    }

    /**
     * A frame from the watch: controllers whose receiver tags hold its second word get it, and
     * every controller of type 9 (external command data) gets all frames.
     */
    public void receive(byte[] frame) {
        String[] words = new String(frame, StandardCharsets.US_ASCII).split(" ");
        String tag = words.length > 1 ? words[1] : "";
        for (Controller c : new ArrayList<>(controllers)) {
            if (c.d() == 9 || c.f().contains(tag)) c.j(frame);
        }
    }

    private void setState(int newState) {
        int old = state;
        state = newState;
        for (Controller c : new ArrayList<>(controllers)) c.h(newState);
        for (WearableListener l : new ArrayList<>(listeners)) l.a(old, newState);
    }
}

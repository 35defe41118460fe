// Stand-in for com.mediatek.leprofiles.AlertController of the MediaTek SmartDevice SDK (no registry
// serves it): opens the GATT server for the registered LeServers on start()/enable(), closes it on disable().
package com.mediatek.leprofiles;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("MissingPermission")
public class AlertController {
    private final Context context;
    private final List<LeServer> servers = new ArrayList<LeServer>();
    private final List<BluetoothGattServer> opened = new ArrayList<BluetoothGattServer>();

    private AlertController(Context context) {
        this.context = context;
    }

    public static AlertController create(Context context) {
        return context == null ? null : new AlertController(context.getApplicationContext() != null
                ? context.getApplicationContext() : context);
    }

    public synchronized void registerServers(List<LeServer> list) {
        servers.clear();
        if (list != null) {
            servers.addAll(list);
        }
    }

    public void start() {
        enable();
    }

    public synchronized void enable() {
        if (!opened.isEmpty()) {
            return;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager == null) {
            return;
        }
        for (LeServer server : servers) {
            BluetoothGattServer gattServer = manager.openGattServer(context, server.getCallback());
            if (gattServer == null) {
                continue;
            }
            List services = server.getServices();
            if (services != null) {
                for (Object service : services) {
                    gattServer.addService((BluetoothGattService) service);
                }
            }
            server.attachServer(gattServer);
            opened.add(gattServer);
        }
    }

    public synchronized void disable() {
        for (BluetoothGattServer gattServer : opened) {
            gattServer.close();
        }
        opened.clear();
        for (LeServer server : servers) {
            server.attachServer(null);
        }
    }
}

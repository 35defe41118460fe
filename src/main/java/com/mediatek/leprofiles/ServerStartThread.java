/*
 * Runs its own message loop: it gathers the LE servers the given manager currently holds, creates
 * an alert controller for the context, stores it back in the manager, then registers the gathered
 * servers with it and starts it. The manager is read and written only through its static
 * accessors.
 */
package com.mediatek.leprofiles;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;

class ServerStartThread extends Thread {

    public final LocalBluetoothLEManager manager;
    public final Context context;

    public ServerStartThread(LocalBluetoothLEManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        // Gives this thread a looper before the controller is created; Looper.loop at the end then
        // blocks here, dispatching messages until the looper quits.
        Looper.prepare();

        ArrayList<LeServer> servers = new ArrayList<>();
        // Each single server is added only when its accessor returns non-null, followed by every
        // entry of a non-empty connected-devices collection.
        if (LocalBluetoothLEManager.getFmpServer(manager) != null) {
            servers.add(LocalBluetoothLEManager.getFmpServer(manager));
        }
        if (LocalBluetoothLEManager.getCtsServer(manager) != null) {
            servers.add(LocalBluetoothLEManager.getCtsServer(manager));
        }
        if (LocalBluetoothLEManager.getAnpServer(manager) != null) {
            servers.add(LocalBluetoothLEManager.getAnpServer(manager));
        }
        if (LocalBluetoothLEManager.getTimeFormatServer(manager) != null) {
            servers.add(LocalBluetoothLEManager.getTimeFormatServer(manager));
        }
        if (LocalBluetoothLEManager.getConnectedDevices(manager) != null
                && !LocalBluetoothLEManager.getConnectedDevices(manager).isEmpty()) {
            LocalBluetoothLEManager.getConnectedDevices(manager).size();
            servers.addAll(LocalBluetoothLEManager.getConnectedDevices(manager));
        }

        LocalBluetoothLEManager.setHandler(manager, AlertController.create(context));

        if (LocalBluetoothLEManager.getHandler(manager) != null) {
            LocalBluetoothLEManager.getHandler(manager).registerServers(servers);
            LocalBluetoothLEManager.getHandler(manager).start();
        }

        Looper.loop();
    }
}

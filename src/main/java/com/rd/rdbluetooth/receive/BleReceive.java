/*
 * Turns system Bluetooth broadcasts into app events and bond callbacks. registerReceiver
 * subscribes this receiver to adapter state, pairing request and bond state actions. onReceive
 * posts an on or off event through EventDispatcher when the adapter state changes, and passes bond
 * changes to dispatchBondState, which walks bondListeners. registerReceiver and unregisterReceiver
 * share the registered flag and receiverContext, so unregistering only acts after a successful
 * register and detaches from the context stored then.
 */
package com.rd.rdbluetooth.receive;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.rd.rdbluetooth.event.other.STATE_CHANGE_BLUETOOTH_OFF_Event;
import com.rd.rdbluetooth.event.other.STATE_CHANGE_BLUETOOTH_ON_Event;
import com.rd.rdbluetooth.listener.BleBondListener;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.reposity.EventDispatcher;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@SuppressLint("MissingPermission")
public class BleReceive extends BroadcastReceiver {
    /**
     * Set only after the system registration call returns; blocks a second registration and an
     * unregister of a receiver that was never registered.
     */
    public boolean registered = false;
    /**
     * Overwritten on every registerReceiver call, even a null one or a repeat while already
     * registered, and used later by unregisterReceiver.
     */
    public Context receiverContext;
    /**
     * Listeners keep insertion order with no duplicates. RDBondUtils removes itself from inside
     * onBondChanged while dispatchBondState is iterating, so the list is copy-on-write.
     */
    public final List<BleBondListener> bondListeners = new CopyOnWriteArrayList<>();

    public void addBondListener(BleBondListener listener) {
        // A null listener is ignored, and adding one twice is a no-op, so each listener gets a
        // single call per bond event.
        if (listener != null && !bondListeners.contains(listener)) {
            bondListeners.add(listener);
        }
    }

    /**
     * Calls onBondChanged on each listener in insertion order, passing true for bonded and false
     * for no bond. The loop runs over a copy-on-write snapshot, so listeners added during the loop
     * are first called on the next dispatch.
     */
    public final void dispatchBondState(BluetoothDevice device, boolean bonded) {
        if (bondListeners.isEmpty()) {
            return;
        }
        for (BleBondListener listener : bondListeners) {
            if (listener != null) {
                listener.onBondChanged(device, bonded);
            }
        }
    }

    public void removeBondListener(BleBondListener listener) {
        if (listener == null || bondListeners.isEmpty()) {
            return;
        }
        // Removing a listener that is not in the list leaves the list unchanged.
        bondListeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtils.logDebug("BleReceive action=" + action);
        switch (action) {
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                // If the extra is missing it defaults to STATE_OFF, so such a broadcast posts the
                // off event. Transitional states such as TURNING_ON are only logged.
                int btState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                switch (btState) {
                    case BluetoothAdapter.STATE_OFF:
                        EventDispatcher.getInstance().post(new STATE_CHANGE_BLUETOOTH_OFF_Event());
                        break;
                    case BluetoothAdapter.STATE_ON:
                        EventDispatcher.getInstance().post(new STATE_CHANGE_BLUETOOTH_ON_Event());
                        break;
                }
                LogUtils.logDebug("AlertReceiver called with: ACTION_STATE_CHANGED, state = [" + btState + "]");
                break;
            // Pairing requests are only logged; no event is posted and no listener is called.
            case BluetoothDevice.ACTION_PAIRING_REQUEST:
                LogUtils.logDebug("AlertReceiver \u53d1\u8d77\u914d\u5bf9\u8bf7\u6c42!");
                break;
            case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                // The bond state is then read from the device itself rather than from the intent,
                // so it is the state at the moment this runs.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device == null) {
                    LogUtils.logErrorMessage("AlertReceiver device == null");
                    return;
                }
                // Only the two end states reach listeners; bonding in progress is just logged.
                switch (device.getBondState()) {
                    case BluetoothDevice.BOND_NONE:
                        LogUtils.logDebug("AlertReceiver \u914d\u5bf9\u72b6\u6001 BOND_NONE");
                        dispatchBondState(device, false);
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        LogUtils.logDebug("AlertReceiver \u914d\u5bf9\u72b6\u6001 BOND_BONDING");
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        LogUtils.logDebug("AlertReceiver \u914d\u5bf9\u72b6\u6001 BOND_BONDED");
                        dispatchBondState(device, true);
                        break;
                    default:
                }
                break;
            default:
        }
    }

    /**
     * Registers for the three actions once. A repeat call while registered, or a call with a null
     * context, only replaces receiverContext. From TIRAMISU on, the overload taking an export flag
     * is used with RECEIVER_EXPORTED.
     */
    public void registerReceiver(Context context) {
        this.receiverContext = context;
        if (context != null && !registered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
            filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(this, filter);
            }
            registered = true;
        }
    }

    /**
     * Does nothing if the receiver was never registered. Clearing the flag lets registerReceiver
     * register it again later.
     */
    public void unregisterReceiver() {
        if (registered && receiverContext != null) {
            receiverContext.unregisterReceiver(this);
            registered = false;
        }
    }

}

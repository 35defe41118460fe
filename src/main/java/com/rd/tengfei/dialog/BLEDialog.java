package com.rd.tengfei.dialog;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;

import com.rd.tengfei.bdnotification.R;

/**
 * Checks that Bluetooth is on before a device search; when it is off, asks the user to turn it
 * on and, on confirm, opens the system's request to enable it.
 */
public class BLEDialog extends PromptDialog {
    public BLEDialog(Context context) {
        super(context, true);
        setContent(R.string.pls_switch_bt_on);
        setOnSelectListener(confirmed -> {
            if (confirmed) {
                context.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
    }

    /**
     * True when Bluetooth is on; otherwise shows this dialog and returns false.
     */
    public boolean isReady() {
        BluetoothManager manager = (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter != null && adapter.isEnabled()) return true;
        showDialog();
        return false;
    }
}

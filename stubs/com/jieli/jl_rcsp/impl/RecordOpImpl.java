/*
 * Stand-in for the JieLi RCSP SDK (jl_rcsp vendor AAR, not served by any registry): only the
 * members the app calls. The watch's record messages reach it as custom commands from the watch
 * whose data is 'R' (0x52), the state (1 start, 2 data, 0 end), then for 1 the voice type, for 2
 * the voice block, for 0 the reason. stopRecord sends 'R' 0 reason to the watch.
 */
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.interfaces.rcsp.OnRcspCallback;
import com.jieli.jl_rcsp.interfaces.rcsp.RcspCommandCallback;
import com.jieli.jl_rcsp.interfaces.record.OnRecordStateCallback;
import com.jieli.jl_rcsp.model.RecordParam;
import com.jieli.jl_rcsp.model.RecordState;
import com.jieli.jl_rcsp.model.base.CommandBase;
import com.jieli.jl_rcsp.model.command.custom.CustomCmd;
import com.jieli.jl_rcsp.util.CommandBuilder;

import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

public class RecordOpImpl {
    private static final byte MARK = 0x52;
    private final WatchOpImpl watchOp;
    private final CopyOnWriteArrayList<OnRecordStateCallback> callbacks = new CopyOnWriteArrayList<>();
    private RecordState recordState = new RecordState(0, null, null, 0, "idle");
    private RecordParam param;
    private final OnRcspCallback rcspCallback = new OnRcspCallback() {
        @Override
        public void onRcspCommand(BluetoothDevice device, CommandBase<?, ?> command) {
            if (!(command.getParam() instanceof CustomCmd.Data)) return;
            byte[] d = ((CustomCmd.Data) command.getParam()).getData();
            if (d == null || d.length < 2 || d[0] != MARK) return;
            switch (d[1]) {
                case 1:
                    param = new RecordParam(d.length > 2 ? d[2] : RecordParam.VOICE_TYPE_PCM);
                    notifyState(device, new RecordState(1, param, null, 0, "start"));
                    break;
                case 2:
                    notifyState(device, new RecordState(2, param, Arrays.copyOfRange(d, 2, d.length), 0, "data"));
                    break;
                case 0:
                    notifyState(device, new RecordState(0, param, null, d.length > 2 ? d[2] : 0, "end"));
                    break;
                default:
                    break;
            }
        }
    };

    public RecordOpImpl(WatchOpImpl watchOp) {
        this.watchOp = watchOp;
        watchOp.registerOnRcspCallback(rcspCallback);
    }

    public BluetoothDevice getConnectedDevice() {
        return watchOp.getConnectedDevice();
    }

    public RecordState getRecordState() {
        return recordState;
    }

    public void addOnRecordStateCallback(OnRecordStateCallback callback) {
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    public void removeOnRecordStateCallback(OnRecordStateCallback callback) {
        callbacks.remove(callback);
    }

    public void stopRecord(BluetoothDevice device, int reason, boolean a, boolean b, boolean c, RcspCommandCallback<CustomCmd> callback) {
        CustomCmd cmd = CommandBuilder.buildCustomCmd(new byte[]{MARK, 0, (byte) reason});
        watchOp.sendDataToDevice(device, cmd.getParam().getData());
        notifyState(device, new RecordState(0, param, null, reason, "stop"));
        if (callback != null) callback.onCommandResponse(device, cmd);
    }

    public void release() {
        watchOp.unregisterOnRcspCallback(rcspCallback);
        callbacks.clear();
    }

    private void notifyState(BluetoothDevice device, RecordState state) {
        recordState = state;
        for (OnRecordStateCallback c : callbacks) c.onRecordStateChange(device, state);
    }
}

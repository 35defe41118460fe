/*
 * Stand-in for the JieLi RCSP SDK (jl_rcsp vendor AAR, not served by any registry): only the
 * members the app calls. Asks the watch for its log with a custom command 'L' (0x4C); the
 * watch's reply is the log.
 */
package com.jieli.jl_rcsp.task.logcat;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.impl.WatchOpImpl;
import com.jieli.jl_rcsp.interfaces.rcsp.RcspCommandCallback;
import com.jieli.jl_rcsp.model.base.BaseError;
import com.jieli.jl_rcsp.model.command.custom.CustomCmd;
import com.jieli.jl_rcsp.task.TaskListener;
import com.jieli.jl_rcsp.util.CommandBuilder;

public class ReadLogcatTask {
    private final WatchOpImpl watchOp;
    private TaskListener listener;
    private byte[] result = new byte[0];

    public ReadLogcatTask(WatchOpImpl watchOp) {
        this.watchOp = watchOp;
    }

    public TaskListener getListener() {
        return listener;
    }

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    public byte[] getResult() {
        return result;
    }

    public void start() {
        // Begun once the request is out and its answer awaited.
        watchOp.sendRcspCommand(watchOp.getTargetDevice(), CommandBuilder.buildCustomCmd(new byte[]{0x4C}),
                new RcspCommandCallback<CustomCmd>() {
                    @Override
                    public void onCommandResponse(BluetoothDevice device, CustomCmd cmd) {
                        result = cmd.getResponse() == null ? new byte[0] : cmd.getResponse().getData();
                        if (listener != null) {
                            listener.onProgress(100);
                            listener.onFinish();
                        }
                    }

                    @Override
                    public void onErrCode(BluetoothDevice device, BaseError error) {
                        if (listener != null) listener.onError(error.getCode(), error.getMessage());
                    }
                });
        if (listener != null) listener.onBegin();
    }
}

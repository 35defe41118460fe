/*
 * Stand-in for the JieLi RCSP SDK (jl_rcsp vendor AAR, not served by any registry): only the
 * members the app calls. The vendor's RCSP engine is not rebuilt: a connection (status 1) opens
 * the watch session at once; bytes written go out through sendDataToDevice; bytes received
 * answer the pending custom command, or else reach the OnRcspCallbacks as a custom command (type
 * 0) from the watch. On connection the session asks the watch for its files ('L'); the watch
 * answers one frame a file, 'F', path length, UTF-8 path, bytes, and 'F' 0 at the end; then (or
 * after 1 s without an answer) the watch system is up.
 */
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener;
import com.jieli.jl_fatfs.model.FatFile;
import com.jieli.jl_fatfs.utils.FatUtil;
import com.jieli.jl_rcsp.constant.RcspErrorCode;
import com.jieli.jl_rcsp.interfaces.rcsp.OnRcspCallback;
import com.jieli.jl_rcsp.interfaces.rcsp.RcspCommandCallback;
import com.jieli.jl_rcsp.interfaces.watch.OnUpdateResourceCallback;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback;
import com.jieli.jl_rcsp.model.DeviceInfo;
import com.jieli.jl_rcsp.model.base.BaseError;
import com.jieli.jl_rcsp.model.base.CommandBase;
import com.jieli.jl_rcsp.model.command.custom.CustomCmd;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class WatchOpImpl {
    private final int func;
    private final CopyOnWriteArrayList<OnWatchCallback> watchCallbacks = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<OnRcspCallback> rcspCallbacks = new CopyOnWriteArrayList<>();
    private BluetoothDevice device;
    private boolean watchSystemOk;
    private CustomCmd pending;
    private RcspCommandCallback<CustomCmd> pendingCallback;
    /** The watch's files (with their bytes): what it told at connection, and what this session wrote. */
    private final LinkedHashMap<String, FatFile> fatFiles = new LinkedHashMap<>();
    private String currentWatch;
    private volatile boolean transferCancelled;
    /** Whether the watch is telling its files ('F' frames) after the session asked ('L'). */
    private volatile boolean listing;

    /** The latest session opened; the file-browse stand-in lists and deletes through it. */
    private static volatile WatchOpImpl session;

    public WatchOpImpl(int func) {
        this.func = func;
        session = this;
    }

    /** Whether a watch session is open (a device connected). */
    public static boolean hasSession() {
        WatchOpImpl op = session;
        return op != null && op.device != null;
    }

    /** The files this session wrote to the watch (fat path to file), empty without a session. */
    public static List<FatFile> sessionFiles() {
        WatchOpImpl op = session;
        if (op == null || op.device == null) return new ArrayList<>();
        synchronized (op.fatFiles) {
            return new ArrayList<>(op.fatFiles.values());
        }
    }

    /** The bytes of a file the watch holds, null when it holds no such file (or no session is open). */
    public static byte[] readSessionFile(String fatPath) {
        WatchOpImpl op = session;
        if (op == null || op.device == null) return null;
        synchronized (op.fatFiles) {
            FatFile file = op.fatFiles.get(fatPath);
            return file == null ? null : file.getData();
        }
    }

    /** Deletes a file written in this session from the watch ('D' command); stops with 12289 without a session. */
    public static void deleteSessionFile(String fatPath, OnFatFileProgressListener listener) {
        WatchOpImpl op = session;
        if (op == null || op.device == null) {
            listener.onStart(fatPath);
            listener.onStop(12289);
            return;
        }
        op.deleteWatchFile(fatPath, listener);
    }

    public int getFunc() {
        return func;
    }

    public abstract boolean sendDataToDevice(BluetoothDevice device, byte[] data);

    public BluetoothDevice getConnectedDevice() {
        return device;
    }

    public BluetoothDevice getTargetDevice() {
        return getConnectedDevice();
    }

    /** What the session knows of the connected watch; null when none is connected. */
    public DeviceInfo getDeviceInfo() {
        return device == null ? null : new DeviceInfo(device.getAddress());
    }

    public boolean isWatchSystemOk() {
        return watchSystemOk;
    }

    /** status 1: connected, 0: disconnected. */
    public void notifyBtDeviceConnection(BluetoothDevice device, int status) {
        for (OnWatchCallback c : watchCallbacks) c.onConnectStateChange(device, status);
        if (status == 1) {
            this.device = device;
            for (OnWatchCallback c : watchCallbacks) c.onRcspInit(device, true);
            // The watch system is up once the watch has told its files (or has not answered in 1 s).
            listing = true;
            if (!sendDataToDevice(device, new byte[]{'L'})) endListing();
            else new Thread(() -> {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {
                }
                endListing();
            }, "watchSystemInit").start();
        } else {
            watchSystemOk = false;
            this.device = null;
            failPending(device);
        }
    }

    private static void onMain(Runnable r) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) r.run();
        else new android.os.Handler(android.os.Looper.getMainLooper()).post(r);
    }

    private synchronized void endListing() {
        if (!listing || device == null) return;
        listing = false;
        // As the SDK does, its callbacks reach the app on the main thread.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            watchSystemOk = true;
            for (OnWatchCallback c : watchCallbacks) c.onWatchSystemInit(0);
        });
    }

    public void notifyReceiveDeviceData(BluetoothDevice device, byte[] data) {
        if (data == null) return;
        if (listing && data.length >= 2 && data[0] == 'F') {
            int n = data[1] & 0xFF;
            if (n == 0) endListing();
            else if (data.length >= 2 + n) {
                String path = new String(data, 2, n, StandardCharsets.UTF_8);
                synchronized (fatFiles) {
                    fatFiles.put(path, new FatFile(path, Arrays.copyOfRange(data, 2 + n, data.length)));
                }
            }
            return;
        }
        CustomCmd cmd = pending;
        RcspCommandCallback<CustomCmd> callback = pendingCallback;
        if (cmd != null) {
            pending = null;
            pendingCallback = null;
            cmd.setResponse(new CustomCmd.Data(data));
            cmd.setStatus(0);
            // As the SDK does, the answer reaches the app on the main thread.
            if (callback != null) onMain(() -> callback.onCommandResponse(device, cmd));
            return;
        }
        CustomCmd fromWatch = new CustomCmd(0, new CustomCmd.Data(data));
        for (OnRcspCallback c : rcspCallbacks) c.onRcspCommand(device, fromWatch);
    }

    @SuppressWarnings("unchecked")
    public <T> void sendRcspCommand(BluetoothDevice device, CommandBase<?, ?> cmd, RcspCommandCallback<T> callback) {
        if (!(cmd instanceof CustomCmd) || !(cmd.getParam() instanceof CustomCmd.Data)) {
            if (callback != null) callback.onErrCode(device, new BaseError(12292, RcspErrorCode.getErrorDesc(12292)));
            return;
        }
        CustomCmd custom = (CustomCmd) cmd;
        boolean waits = custom.getType() == 2 || custom.getType() == 3;
        if (waits) {
            failPending(device);
            pending = custom;
            pendingCallback = (RcspCommandCallback<CustomCmd>) callback;
        }
        if (!sendDataToDevice(device, custom.getParam().getData())) {
            if (waits) {
                pending = null;
                pendingCallback = null;
            }
            if (callback != null) callback.onErrCode(device, new BaseError(12292, RcspErrorCode.getErrorDesc(12292)));
        } else if (!waits && callback != null) {
            callback.onCommandResponse(device, (T) custom);
        }
    }

    /** Answers a command from the watch: its status byte, then the response data if any. */
    public void sendCommandResponse(BluetoothDevice device, CommandBase<?, ?> cmd, CustomCmd.Data response) {
        byte[] body = response == null ? new byte[0] : response.getData();
        byte[] out = new byte[body.length + 1];
        out[0] = (byte) cmd.getStatus();
        System.arraycopy(body, 0, out, 1, body.length);
        sendDataToDevice(device, out);
    }

    public void registerOnWatchCallback(OnWatchCallback callback) {
        if (callback != null && !watchCallbacks.contains(callback)) watchCallbacks.add(callback);
    }

    public void unregisterOnWatchCallback(OnWatchCallback callback) {
        watchCallbacks.remove(callback);
    }

    public void registerOnRcspCallback(OnRcspCallback callback) {
        if (callback != null && !rcspCallbacks.contains(callback)) rcspCallbacks.add(callback);
    }

    public void unregisterOnRcspCallback(OnRcspCallback callback) {
        rcspCallbacks.remove(callback);
    }

    public void release() {
        failPending(device);
        watchCallbacks.clear();
        rcspCallbacks.clear();
        watchSystemOk = false;
    }

    private void failPending(BluetoothDevice device) {
        RcspCommandCallback<CustomCmd> callback = pendingCallback;
        pending = null;
        pendingCallback = null;
        if (callback != null) callback.onErrCode(device, new BaseError(12289, RcspErrorCode.getErrorDesc(12289)));
    }

    /**
     * Sends each resource file of the folder (or the one file) on its own thread, as the file
     * transfer does: name length + UTF-8 name, then 200-byte pieces. A .ufw file is not sent but
     * handed back in onStop for the OTA manager.
     */
    public void updateWatchResource(String path, OnUpdateResourceCallback callback) {
        File root = new File(path == null ? "" : path);
        File[] files = root.isDirectory() ? root.listFiles(File::isFile) : new File[]{root};
        if (files == null || !files[0].isFile()) {
            callback.onError(12290, "resource not found: " + path);
            return;
        }
        Arrays.sort(files);
        new Thread(() -> {
            String firmware = null;
            callback.onStart(path, files.length);
            for (int i = 0; i < files.length; i++) {
                File f = files[i];
                if (f.getName().endsWith(".ufw")) {
                    firmware = f.getPath();
                    continue;
                }
                byte[] name = f.getName().getBytes(StandardCharsets.UTF_8);
                byte[] head = new byte[name.length + 1];
                head[0] = (byte) name.length;
                System.arraycopy(name, 0, head, 1, name.length);
                boolean ok = sendDataToDevice(getTargetDevice(), head);
                long sent = 0;
                byte[] buf = new byte[200];
                try (InputStream in = new FileInputStream(f)) {
                    int n;
                    while (ok && (n = in.read(buf)) > 0) {
                        ok = sendDataToDevice(getTargetDevice(), Arrays.copyOf(buf, n));
                        sent += n;
                        callback.onProgress(i, f.getPath(), sent * 100f / Math.max(1, f.length()));
                    }
                } catch (Exception e) {
                    ok = false;
                }
                if (!ok) {
                    callback.onError(12292, RcspErrorCode.getErrorDesc(12292));
                    return;
                }
            }
            callback.onStop(firmware);
        }, "updateWatchResource").start();
    }

    /*
     * Watch file system. Each operation goes out as one frame: a letter ('W' write, 'D' delete,
     * 'S' set current dial, 'B' custom background), the UTF-8 watch path's length byte and path;
     * 'W' adds the content length (4 bytes big-endian) and is followed by the content in 200-byte
     * pieces.
     */
    private boolean sendFatCommand(char op, String fatPath, byte[] extra) {
        byte[] name = fatPath.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[2 + name.length + extra.length];
        out[0] = (byte) op;
        out[1] = (byte) name.length;
        System.arraycopy(name, 0, out, 2, name.length);
        System.arraycopy(extra, 0, out, 2 + name.length, extra.length);
        return device != null && sendDataToDevice(device, out);
    }

    public void listWatchList(OnWatchOpCallback<ArrayList<FatFile>> callback) {
        if (device == null) {
            callback.onFailed(new BaseError(12289, RcspErrorCode.getErrorDesc(12289)));
            return;
        }
        synchronized (fatFiles) {
            callback.onSuccess(new ArrayList<>(fatFiles.values()));
        }
    }

    public void createWatchFile(String path, boolean checkFlag, OnFatFileProgressListener listener) {
        File file = new File(path == null ? "" : path);
        String fatPath = FatUtil.getFatFilePath(path);
        transferCancelled = false;
        new Thread(() -> {
            listener.onStart(path);
            if (!file.isFile()) {
                listener.onStop(12290);
                return;
            }
            long length = file.length();
            byte[] len = {(byte) (length >> 24), (byte) (length >> 16), (byte) (length >> 8), (byte) length};
            boolean ok = sendFatCommand('W', fatPath, len);
            long sent = 0;
            byte[] buf = new byte[200];
            java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream();
            try (InputStream in = new FileInputStream(file)) {
                int n;
                while (ok && (n = in.read(buf)) > 0) {
                    if (transferCancelled) {
                        listener.onStop(12295);
                        return;
                    }
                    ok = sendDataToDevice(device, Arrays.copyOf(buf, n));
                    data.write(buf, 0, n);
                    sent += n;
                    listener.onProgress(sent * 100f / Math.max(1, length));
                }
            } catch (Exception e) {
                ok = false;
            }
            if (!ok) {
                listener.onStop(12292);
                return;
            }
            synchronized (fatFiles) {
                fatFiles.put(fatPath, new FatFile(fatPath, data.toByteArray()));
            }
            listener.onStop(0);
        }, "createWatchFile").start();
    }

    /** Keeps a file that a transfer task sent whole to the watch. */
    public void keepWatchFile(String fatPath, byte[] data) {
        synchronized (fatFiles) {
            fatFiles.put(fatPath, new FatFile(fatPath, data));
        }
    }

    public void cancelTransfer() {
        transferCancelled = true;
    }

    public void deleteWatchFile(String fatPath, OnFatFileProgressListener listener) {
        listener.onStart(fatPath);
        if (!sendFatCommand('D', fatPath, new byte[0])) {
            listener.onStop(12292);
            return;
        }
        synchronized (fatFiles) {
            fatFiles.remove(fatPath);
        }
        listener.onStop(0);
    }

    public void setCurrentWatchInfo(String fatPath, OnWatchOpCallback<FatFile> callback) {
        if (!sendFatCommand('S', fatPath, new byte[0])) {
            callback.onFailed(new BaseError(12292, RcspErrorCode.getErrorDesc(12292)));
            return;
        }
        currentWatch = fatPath;
        FatFile file;
        synchronized (fatFiles) {
            file = fatFiles.get(fatPath);
        }
        callback.onSuccess(file != null ? file : new FatFile(fatPath, 0));
    }

    public void getCurrentWatchInfo(OnWatchOpCallback<FatFile> callback) {
        FatFile file;
        synchronized (fatFiles) {
            file = currentWatch == null ? null : fatFiles.get(currentWatch);
        }
        if (file != null) callback.onSuccess(file);
        else callback.onFailed(new BaseError(4097, "no current watch"));
    }

    public void enableCustomWatchBg(String fatPath, OnWatchOpCallback<FatFile> callback) {
        String target = fatPath == null ? "null" : fatPath;
        if (!sendFatCommand('B', target, new byte[0])) {
            callback.onFailed(new BaseError(12292, RcspErrorCode.getErrorDesc(12292)));
            return;
        }
        callback.onSuccess(new FatFile(target, 0));
    }
}

/*
 * Stand-in for the JieLi RCSP SDK (jl_rcsp vendor AAR, not served by any registry): only the
 * members the app calls. Sends one file to the watch through the watch session's writes, on its
 * own thread: first the UTF-16LE name (length byte + name), then the content in 200-byte pieces,
 * telling the listener begin, progress in percent, and finish, cancel or error. A file sent whole
 * is kept in the session's files, in the watch's root folder as its other writes are.
 */
package com.jieli.jl_rcsp.task;

import com.jieli.jl_rcsp.impl.WatchOpImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;

public class TransferTask {
    private final WatchOpImpl watchOp;
    private final Param param;
    private String path;
    private TaskListener listener;
    private volatile boolean cancelled;

    public TransferTask(WatchOpImpl watchOp, String path, Param param) {
        this.watchOp = watchOp;
        this.path = path;
        this.param = param == null ? new Param() : param;
    }

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void start() {
        cancelled = false;
        new Thread(this::run, "TransferTask").start();
    }

    public void cancel(byte reason) {
        cancelled = true;
    }

    private void run() {
        TaskListener l = listener;
        File file = new File(path == null ? "" : path);
        if (!file.isFile()) {
            if (l != null) l.onError(2, "file not found: " + path);
            return;
        }
        if (l != null) l.onBegin();
        String charset = param.isOtherEncode && param.encodeType != null ? param.encodeType : "UTF-8";
        byte[] name = file.getName().getBytes(Charset.forName(charset));
        byte[] head = new byte[name.length + 1];
        head[0] = (byte) name.length;
        System.arraycopy(name, 0, head, 1, name.length);
        watchOp.sendDataToDevice(watchOp.getTargetDevice(), head);
        long total = Math.max(1, file.length());
        long sent = 0;
        byte[] buf = new byte[200];
        java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            int n;
            while ((n = in.read(buf)) > 0) {
                if (cancelled) {
                    if (l != null) l.onCancel(0);
                    return;
                }
                byte[] piece = new byte[n];
                System.arraycopy(buf, 0, piece, 0, n);
                if (!watchOp.sendDataToDevice(watchOp.getTargetDevice(), piece)) {
                    if (l != null) l.onError(3, "write failed");
                    return;
                }
                data.write(piece, 0, n);
                sent += n;
                if (l != null) l.onProgress((int) (sent * 100 / total));
            }
        } catch (Exception e) {
            if (l != null) l.onError(1, String.valueOf(e.getMessage()));
            return;
        }
        watchOp.keepWatchFile(com.jieli.jl_fatfs.utils.FatUtil.getFatFilePath(path), data.toByteArray());
        if (l != null) l.onFinish();
    }

    public static class Param {
        public boolean isOtherEncode;
        public String encodeType;
        public int devHandler;
        public boolean useFlash;
    }
}

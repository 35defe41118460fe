/*
 * Captures the device log by running logcat on a background thread, appending lines that contain
 * this process's id to an hourly file and handing parsed entries to one static Callback.
 * startCapture builds a LogRunnable, which opens the file on the caller's thread, and then starts
 * the runnable's thread. That thread reopens logcat whenever the stream ends and skips lines
 * already seen. It either delivers each parsed LogcatInfo or, while resumed is false, queues it in
 * pendingLogs for resumeCapture to drain. destroy ends reader threads started before it by bumping
 * a generation counter they check on each line. All of this state is static and shared.
 */
package com.rd.tengfei.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.rd.rdutils.LogUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LogcatManager {

    /**
     * Returns the live queue, not a copy; code that touches it while a reader runs needs to
     * synchronize on it as the reader does.
     */
    public static List getPendingLogs() {
        return pendingLogs;
    }

    /**
     * Holds parsed entries read while resumed is false; the reader and resumeCapture both guard it
     * with its own monitor.
     */
    public static final List<LogcatInfo> pendingLogs = new ArrayList<>();

    public static void clearLogcat() {
        Log.e("devtag410", "LogcatManager---clear---清空日志。。。");
        try {
            // Clears the device log buffers; the process is started and not waited on, and a
            // failure to start it is ignored.
            new ProcessBuilder("logcat", "-c").start();
        } catch (IOException ignored) {

        }
    }

    public interface Callback {
        void onLogcatInfo(LogcatInfo bean);
    }

    /**
     * The reader reads this for each line to choose between delivering and queueing; volatile
     * makes a change from another thread visible at the reader's next line.
     */
    public static volatile boolean resumed;
    public static volatile Callback callback;

    /**
     * Bumped by destroy; a reader thread started before the bump ends itself.
     */
    private static volatile int generation;

    public static void destroy() {
        Log.e("devtag410", "LogcatManager---destroy---停止捕捉。。。");
        // Each reader compares this with the value it captured when built, so every reader started
        // before this call closes its streams and returns on its next pass.
        generation++;
        resumed = false;
        callback = null;
    }

    public static void pauseCapture() {
        // Only logs; resumed is left unchanged, so entries keep going straight to the callback.
        Log.e("devtag410", "LogcatManager---pause---暂停捕捉。。。关闭了此功能，注意观察是否已经暂停");
    }

    public static void resumeCapture() {
        Log.e("devtag410", "LogcatManager---resume---继续捕捉。。。");
        // Setting this before the drain matters: the reader checks resumed under the same lock, so
        // once the snapshot is taken no entry can be queued and left behind. Drained entries are
        // delivered on the caller's thread and may interleave with new ones from the reader.
        resumed = true;
        Callback cb = callback;
        List<LogcatInfo> pendingList;
        synchronized (pendingLogs) {
            pendingList = new ArrayList<>(pendingLogs);
            pendingLogs.clear();
        }
        if (cb != null) {
            if (!pendingList.isEmpty()) {
                for (LogcatInfo bean : pendingList) {
                    if (bean != null) {
                        cb.onLogcatInfo(bean);
                    }
                }
            }
        }
    }

    public static void setCallback(Callback receiver) {
        callback = receiver;
    }

    public static boolean isResumed() {
        return resumed;
    }

    public static void startCapture(Application application) {
        resumed = true;
        // The runnable is constructed here on the caller's thread, so it captures the generation
        // current at this call and opens its file before the thread starts.
        new Thread(new LogRunnable(application)).start();
    }

    /**
     * Dedupe keys of lines already handled. A reopened logcat prints again only what its ring buffer
     * still holds (256 KB per buffer by default), so only the newest SEEN_LINES_LIMIT keys are kept
     * and the oldest is dropped as a new one comes in.
     */
    public static final Set<String> seenLines = Collections.newSetFromMap(new LinkedHashMap<String, Boolean>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Boolean> eldest) {
            return size() > SEEN_LINES_LIMIT;
        }
    });

    /**
     * As a compile-time constant this is inlined, so the seenLines initializer above sees 10000
     * and not 0.
     */
    private static final int SEEN_LINES_LIMIT = 10000;

    public static void closeStream(Closeable stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static BufferedReader openLogcatStream() throws IOException {
        return openLogcatStream(uidMode);
    }

    private static BufferedReader openLogcatStream(boolean uid) throws IOException {
        String command = "logcat -v ";
        // The flag picks one of the two logcat output formats; the reader later passes the same
        // flag to LogcatInfo.parse so the line is read with the matching layout.
        command += uid ? "uid" : "threadtime";
        Process process = Runtime.getRuntime().exec(command);
        // Reads logcat's standard output with the platform default charset.
        return new BufferedReader(new InputStreamReader(process.getInputStream()));
    }

    public static class LogRunnable implements Runnable {
        public FileOutputStream fileStream;
        public FileOutputStream backupStream;
        /**
         * Captured when the runnable is constructed, not when run starts.
         */
        private final int startGeneration = generation;

        public LogRunnable(Application application) {
            try {
                setPid(android.os.Process.myPid());
                // getExternalFilesDir returns null when external storage is unavailable. The
                // getPath call then throws and the catch logs it, leaving fileStream null, so run
                // still parses and delivers lines but writes no file.
                File directory = application.getExternalFilesDir("RDLog");
                Log.e("devtag410", "LogcatManager---LogRunnable构造---directory.getPath()=" + directory.getPath());
                // A plain file sitting at the folder's path is removed so mkdirs can create the
                // folder.
                if (!directory.isDirectory()) {
                    directory.delete();
                }

                if (!directory.exists()) {
                    boolean mkdirs = directory.mkdirs();
                }
                String countryCode = Build.BRAND + "-" + Build.MODEL + "-" + Build.VERSION.RELEASE;
                // The yyyyMMddHH stamp means captures started within the same hour share one file,
                // which is opened in append mode below.
                File file = new File(directory, FormatDate.formatHourStamp() + "_" + countryCode + "_normal.txt");
                LogUtils.logErrorMessage("devtag410LogcatManager---LogRunnable构造---file.getPath()=" + file.getPath());
                if (!file.isFile()) {
                    file.delete();
                }
                if (!file.exists()) {
                    boolean createNewFile = file.createNewFile();
                }
                fileStream = new FileOutputStream(file, true);
            } catch (Exception e) {
                LogUtils.logErrorMessage("devtag410LogcatManager---LogRunnable构造---Exception=" + e);
                e.printStackTrace();
            }

        }

        @Override
        public void run() {
            LogUtils.logErrorMessage("LogcatManager---LogRunnable---捕捉日志线程运行中。。。");
            while (true) {
                BufferedReader reader = null;
                boolean streamUid = false;
                // 读到流末尾后重新打开 logcat
                while (true) {
                    // The class lock is held for each line, including the five-second wait after a
                    // stream ends, so reader threads read, dedupe and write one at a time.
                    synchronized (LogcatManager.class) {
                        if (generation != startGeneration) {
                            closeStream(reader);
                            closeStream(fileStream);
                            return;
                        }

                        try {
                            if (reader == null) {
                                // The format is fixed for each opened stream, so a setUidMode
                                // change takes effect only when logcat is next reopened.
                                streamUid = isUidMode();
                                reader = openLogcatStream(streamUid);
                            }
                            String line = reader.readLine();
                            // At end of stream, the break returns to the outer loop, whose fresh
                            // null reader makes the next pass reopen logcat.
                            if (line == null) {

                                closeStream(reader);
                                SystemClock.sleep(5000L);
                                break;
                            }
                            if (LogcatInfo.IGNORED_LINES.contains(line)) {
                                continue;
                            }
                            // Duplicate keys are dropped before any write, so lines reprinted by a
                            // reopened logcat reach neither the file nor the callback twice.
                            String key = LogcatUtils.getLineKey(line);
                            if (getSeenLines().contains(key)) {
                                continue;
                            }
                            getSeenLines().add(key);
                            try {
                                // An empty line is skipped only after its key has been recorded in
                                // seenLines.
                                if (line.length() == 0) {
                                    continue;
                                }
                                if (fileStream != null) {
                                    // This is a plain substring test: with pid 4321, any line
                                    // containing those digits anywhere is written, prefixed with
                                    // the local date and time.
                                    if (line.contains("" + getPid())) {
                                        String logLine = FormatDate.formatDateTime() + " " + line + "\r\n";
                                        fileStream.write(logLine.getBytes());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Parsing uses the format of the stream the line came from; a null
                            // result is dropped, though the line may already be in the file.
                            LogcatInfo bean = LogcatInfo.parse(line, streamUid);
                            if (bean == null) {
                                continue;
                            }

                            boolean buffered = false;
                            // The check and the enqueue share the pendingLogs lock so they cannot
                            // interleave with resumeCapture's drain; delivery itself runs outside
                            // it.
                            synchronized (pendingLogs) {
                                if (!isResumed()) {
                                    pendingLogs.add(bean);
                                    buffered = true;
                                }
                            }
                            if (!buffered) {
                                // Copying the callback to a local first means a concurrent destroy
                                // or setCallback cannot clear it between the null check and the
                                // call.
                                Callback cb = callback;
                                if (cb != null) {
                                    cb.onLogcatInfo(bean);
                                }
                            }
                        } catch (IOException e) {
                            // A failure to open or read ends this thread for good after closing
                            // the file; reading resumes only through a new startCapture.
                            e.printStackTrace();
                            closeStream(reader);
                            closeStream(fileStream);
                            return;
                        }


                    }
                }
            }
        }
    }

    /**
     * Each LogRunnable constructor sets this to the current process id, and the reader uses it to
     * filter file writes.
     */
    public static int pid;

    public static int getPid() {
        return pid;
    }

    public static int setPid(int pid) {
        LogcatManager.pid = pid;
        return pid;
    }

    public static volatile boolean uidMode;

    public static boolean isUidMode() {
        return uidMode;
    }

    public static void setUidMode(boolean isUid) {
        uidMode = isUid;
    }

    public static final Charset defaultCharset = StandardCharsets.UTF_8;


    /**
     * Returns the live set; the reader changes it only while holding the class lock.
     */
    public static Set getSeenLines() {
        return seenLines;
    }


    @SuppressLint("SimpleDateFormat")
    public static class FormatDate {
        @SuppressLint("SimpleDateFormat")
        public static String formatHourStamp() {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe and
            // these methods run on both the caller's and the reader's threads.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHH");
            return sdf.format(System.currentTimeMillis());
        }
        /**
         * 格式化为 yyyy-MM-dd HH:mm:ss
         */
        @SuppressLint("SimpleDateFormat")
        public static String formatDateTime() {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return sdf.format(System.currentTimeMillis());
        }
    }


}

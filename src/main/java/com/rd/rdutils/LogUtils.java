/*
 * Logging helpers that tag each message with the calling class, method and line and, when file
 * logging is on, append it to a per-day file in the app or network log directory. Each level
 * method returns early if its flag is off, resolves the caller from the stack and writes through
 * writeToFile; among them only the error variants also print to logcat. init sets the directories
 * but leaves fileLogEnabled false, so nothing reaches disk until that flag is set to true.
 * writeToFile calls prepareLogFile when a day's file is missing, and prepareLogFile trims the
 * folder. The short alias methods at the end share one gate-and-write routine.
 */
package com.rd.rdutils;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class LogUtils {
    public static StackTraceElement lastStackElement;
    /**
     * This is a limit on the number of files in a log directory, not a size in bytes;
     * prepareLogFile deletes the oldest file once it is exceeded.
     */
    private static final int MAX_LOG_FILE_SIZE = 30;
    private static final String customTagPrefix = "XsdLOG";
    private static final boolean allowE = true;
    private static final boolean allowW = true;
    /**
     * SimpleDateFormat is not thread-safe, so writeToFile locks on each instance while formatting.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    public static final SimpleDateFormat timestampFormat = new SimpleDateFormat("[yyyy-MM-dd HH:mm:ss]", Locale.ENGLISH);
    public static boolean fileLogEnabled = false;
    public static String appLogDir = "";//应用日志目录,在init中设置
    public static String networkLogDir = "";
    public static boolean debugEnabled = false;
    public static boolean infoEnabled = false;
    public static boolean warnEnabled = false;
    public static boolean networkEnabled = false;

    /**
     * Each thread gets its own ReusableFormatter because its StringBuilder and Formatter are not
     * synchronized.
     */
    public static final ThreadLocal<ReusableFormatter> formatters = new ThreadLocal<ReusableFormatter>() {
        public ReusableFormatter initialValue() {
            return new ReusableFormatter();
        }
    };

    /**
     * Logs each service UUID followed by its characteristic UUIDs, all through logDebug, so output
     * appears only when both debugEnabled and fileLogEnabled are true.
     */
    public static void logGattServices(BluetoothGatt bluetoothGatt) {
        if (bluetoothGatt == null) {
            logErrorMessage("OutLogD gatt == null");
            return;
        }
        final List<BluetoothGattService> gattServices = bluetoothGatt.getServices();
        if (gattServices == null) {
            return;
        }
        for (BluetoothGattService gattService : gattServices) {
            final String uuid = gattService.getUuid().toString();
            logDebug("蓝牙服务: " + uuid);

            final List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
            if (gattCharacteristics != null && !gattCharacteristics.isEmpty()) {
                for (BluetoothGattCharacteristic characteristic : gattCharacteristics) {
                    final String uuids = characteristic.getUuid().toString();
                    logDebug(" ->蓝牙特征: " + uuids);
                }
            }
        }
    }

    // 核对创建日志文件，如果日志总数量大于MAX_LOG_FILE_SIZE则删除最老的日志
    public static void prepareLogFile(String fileName) {
        // fileName must contain '/': the directory is everything before the last one, and with
        // none, lastIndexOf gives -1 and substring throws.
        int index = fileName.lastIndexOf("/");
        String prefix = fileName.substring(0, index);
        File lf = new File(fileName);
        File lp = new File(prefix);
        if (lp.exists()) {
            File[] fs = lp.listFiles();
            // Only one file is removed per call, so a folder holding 31 files drops to 30 and then
            // gains the new file.
            if (fs != null && fs.length > MAX_LOG_FILE_SIZE) {
                File lastCreateFile = null;
                // Starting from the current time means a file modified now or later is never
                // picked; the earliest of the remaining files is deleted.
                long lastTime = System.currentTimeMillis();
                for (File f : fs) {
                    long lt = f.lastModified();
                    if (lt < lastTime) {
                        lastTime = lt;
                        lastCreateFile = f;
                    }
                }

                if (lastCreateFile != null && lastCreateFile.exists()) {
                    lastCreateFile.delete();
                }
            }
        }
        // mkdirs covers the case where the folder did not exist, which is also when the trimming
        // above was skipped.
        if (!lf.exists()) {
            lp.mkdirs();
            try {
                lf.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 调试日志
     */
    public static void logDebug(String content) {
        // Without file logging this method has no effect, since it never prints to logcat.
        if (!debugEnabled) return;
        String caller = currentCaller();
        if (fileLogEnabled) {
            writeToFile(appLogDir, caller, content);
            return;
        }

    }

    public static void logErrorTagged(String tag, String contents) {
        if (!debugEnabled) return;
        String caller = currentCaller();
        // The tag is merged into the message, and logcat receives it under the caller string
        // rather than under the given tag.
        tag = tag + ":" + contents;
        // currentCaller is called directly from this method again, so it resolves the same frame
        // as caller.
        Log.e(currentCaller(), tag);
        if (fileLogEnabled) {
            writeToFile(appLogDir, caller, tag);
            return;
        }
    }

    public static void logDebugWithException(String content, Throwable e) {
        if (!debugEnabled) return;
        String caller = currentCaller();
        if (fileLogEnabled) {
            writeToFile(appLogDir, caller, content);
            return;
        }

    }

    /**
     * 调试日志
     */
    public static void logDebugOnly(String content) {
        if (!debugEnabled) return; // 仅在调试模式下显示
        String caller = currentCaller();
        if (fileLogEnabled) {
            writeToFile(appLogDir, caller, content);
            return;
        }

    }

    /**
     * 错误日志
     */
    public static void logErrorMessage(String content) {
        // Runs regardless of any level flag; an exception from Log.e is printed and the file write
        // below still happens.
        String caller = currentCaller();
        try {
            Log.e(caller, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (fileLogEnabled) {
            writeToFile(appLogDir, caller, content);
            return;
        }
    }

    public static void logErrorTaggedForce(String tag, String contents) {
        String caller = currentCaller();
        tag = tag + ":" + contents;
        Log.e(currentCaller(), tag);
        if (fileLogEnabled) {
            writeToFile(appLogDir, caller, tag);
            return;
        }
    }

    public static void logErrorThrowable(String contents, Throwable tr) {
        String caller = currentCaller();
        Log.e(currentCaller(), contents, tr);
        if (fileLogEnabled) {
            // Only the throwable's message goes to the file, not its stack trace; a throwable
            // without a message writes the text "null".
            writeToFile(appLogDir, caller, tr.getMessage());
            return;
        }
    }

    /**
     * 初始化自定义日志工具，设置日志目录
     */
    public static void init(Context context) {
        fileLogEnabled = false;
        // If no log directory is available, the directories keep their previous values. Both paths
        // end with a separator because writeToFile appends the file name directly.
        if (FileUtils.getRdLogDir(context) == null) return;
        appLogDir = FileUtils.getRdLogDir(context).getAbsolutePath() + File.separator + "AppLog" + File.separator;
        networkLogDir = FileUtils.getRdLogDir(context).getAbsolutePath() + File.separator + "NetworkLog" + File.separator;
    }

    /**
     * 判断外储存是否可以使用
     */
    public static boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();
        // Storage counts as usable when it is mounted or when the external storage directory
        // exists.
        if (state.equals(Environment.MEDIA_MOUNTED) || Environment.getExternalStorageDirectory().exists()) {
            return true;
        }
        return false;
    }

    /**
     * 对格式化的文本内容进行写文件操作
     *
     * @param logDir   日志文件路径
     * @param logFrom  日志来源
     * @param logInput 日志内容
     */
    public static void writeToFile(String logDir, String logFrom, String logInput) {
        // An empty directory, as before init has set one, drops the message silently.
        if (TextUtils.isEmpty(logDir)) return;
        if (!isExternalStorageAvailable()) return;
        Date now = new Date();
        String fileName;
        synchronized (dateFormat) {
            // The name is the directory, then the yyyy-MM-dd date, then .log, so each day gets a
            // new file.
            fileName = logDir + dateFormat.format(now) + ".log";
        }
        File file = new File(fileName);

        // prepareLogFile runs only when the day's file is missing, so the file-count trim happens
        // once per new file, not on every write.
        if (!file.exists()) {
            prepareLogFile(fileName); // 确保目录和文件存在
        }

        String logTime;
        synchronized (timestampFormat) {
            logTime = timestampFormat.format(now);
        }
        BufferedWriter writer = null;
        // The file is opened in append mode and closed after each line, so nothing stays buffered
        // between calls; the writer uses the platform default charset.
        try {
            writer = new BufferedWriter(
                    new OutputStreamWriter(new FileOutputStream(file, true))
            );
            // Each line holds the timestamp, caller and message separated by spaces and ends in
            // CRLF.
            String logText = logTime + " " + logFrom + " " + logInput + "\r\n";
            writer.write(logText);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 警告日志（仅写文件）
     */
    public static void logWarn(String content) {
        if (!warnEnabled) return;
        String caller = currentCaller();
        if (fileLogEnabled) {
            writeToFile(appLogDir, caller, content);
            return;
        }

    }


    public static void logWarnWithException(String content, Throwable e) {
        if (!warnEnabled) return;
        String caller = currentCaller();
        if (fileLogEnabled) {
            writeToFile(appLogDir, caller, content);
            return;
        }

    }

    /**
     * 普通日志
     */
    public static void logInfo(String content) {
        if (!infoEnabled) return;
        String caller = currentCaller();
        if (fileLogEnabled) {
            writeToFile(appLogDir, caller, content);
            return;
        }

    }

    public static void logInfoWithException(String content, Throwable e) {
        if (!infoEnabled) return;
        String caller = currentCaller();
        if (fileLogEnabled) {
            writeToFile(appLogDir, caller, content);
            return;
        }

    }

    /**
     * 日志格式：XsdLOG:类名.方法名(Line:行号)
     */
    public static String formatCaller(StackTraceElement caller) {
        String callerClazzName = caller.getClassName();
        // Keeps only the simple class name, so "com.rd.rdutils.GpsTool" becomes "GpsTool". Because
        // customTagPrefix is non-empty, the result always starts with "XsdLOG:".
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        String format = String.format(Locale.ENGLISH, "%s.%s(Line:%d)", callerClazzName, caller.getMethodName(),
                caller.getLineNumber());
        return TextUtils.isEmpty(customTagPrefix) ? format : customTagPrefix + ":" + format;
    }

    /**
     * 取调用栈第4层，即日志方法的调用者
     */
    public static String currentCaller() {
        // The fixed index assumes currentCaller is called straight from a public log method;
        // routing it through one more helper would report a different frame.
        return formatCaller(Thread.currentThread().getStackTrace()[4]);
    }

    /**
     * 使用线程内复用的Formatter格式化字符串
     */
    public static String format(String content, Object... args) {
        ReusableFormatter ref = formatters.get();
        return ref.format(content, args);
    }

    public static class ReusableFormatter {
        public StringBuilder buffer;
        public Formatter formatter;

        public ReusableFormatter() {
            buffer = new StringBuilder();
            formatter = new Formatter(buffer);
        }

        public String format(String format, Object... args) {
            // The Formatter appends into buffer; copying the text and then clearing the buffer
            // lets the same pair serve the next call on this thread.
            formatter.format(Locale.ENGLISH, format, args);
            String ref = buffer.toString();
            buffer.setLength(0);
            return ref;
        }
    }

    /**
     * 网络日志（写入网络日志目录）
     */
    public static void logNetwork(String content) {
        if (!networkEnabled) return;
        String caller = currentCaller();
        if (fileLogEnabled) {
            // Follows the same pattern as the app-level methods, but the gate is networkEnabled
            // and the file goes under networkLogDir.
            writeToFile(networkLogDir, caller, content);
            return;
        }
    }

    public static void logFileOnly(String content) {

        // No level flag gates this method, its exception variant or logThrowable; they write
        // whenever file logging is on and never write to logcat.
        String caller = currentCaller();

        if (fileLogEnabled) {
            writeToFile(appLogDir, caller, content);
            return;
        }

    }
    public static void logFileOnlyWithException(String content,Throwable tr) {

        String caller = currentCaller();

        if (fileLogEnabled) {
            writeToFile(appLogDir, caller, content);
            return;
        }

    }
    public static void logThrowable(Throwable tr) {
        String caller = currentCaller();
        if (fileLogEnabled) {
            // toString gives the class name and the message, without the stack trace.
            writeToFile(appLogDir, caller, tr.toString());
            return;
        }
    }

    /*
     * Short names used across the app. Each gate matches its level's log method; the caller is
     * taken at the same stack depth as currentCaller, since aliasLog is called straight from them.
     */
    public static void debug(String content) {
        aliasLog(debugEnabled, false, content);
    }

    public static void log(String content) {
        aliasLog(debugEnabled, false, content);
    }

    public static void verbose(String content) {
        aliasLog(debugEnabled, false, content);
    }

    public static void logDebugMessage(String content) {
        aliasLog(debugEnabled, false, content);
    }

    public static void info(String content) {
        aliasLog(infoEnabled, false, content);
    }

    public static void warn(String content) {
        aliasLog(warnEnabled, false, content);
    }

    public static void error(String content) {
        aliasLog(true, true, content);
    }

    public static void logError(String content) {
        aliasLog(true, true, content);
    }

    public static void loge(String tag, String content) {
        aliasLog(true, true, tag + ":" + content);
    }

    public static void logFileMessage(String content) {
        aliasLog(true, false, content);
    }

    private static void aliasLog(boolean enabled, boolean logcat, String content) {
        if (!enabled) return;
        String caller = formatCaller(Thread.currentThread().getStackTrace()[4]);
        // Only error, logError and loge pass logcat as true; logFileMessage passes enabled as
        // true, so it writes to file whenever file logging is on, whatever the level flags.
        if (logcat) Log.e(caller, String.valueOf(content));
        if (fileLogEnabled) {
            writeToFile(appLogDir, caller, content);
        }
    }
}

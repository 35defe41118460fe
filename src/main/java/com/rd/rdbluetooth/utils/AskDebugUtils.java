/*
 * Writes debug data received from a device into files under logDir, and keeps a per-day file index
 * in SharedPreferences. init must run first: it restores or records the stored date and index and
 * sets logDir. writeBytesAsHex, writeStepRecords and writeStepLog turn payloads into
 * AskDebugFileBean objects for writeBeans, which routes each bean to writeBytes, writeText or
 * writeTimestampedLog. Crash text builds up in the shared buffer through appendBytes and is
 * flushed by saveCrashLog. All three writers share the static timeFormat and build file names from
 * startTime and logIndex.
 */
package com.rd.rdbluetooth.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.rd.rdbluetooth.bean.AskDebugFileBean;
import com.rd.rdnordic.bean.agreement.NordicAskDebugBean;
import com.rd.rdutils.ByteUtils;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.FileUtils;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StringUtils;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AskDebugUtils {
    private static final String TAG = "AskDebugUtils";
    private static final String SETTING_INFO = "RD_SharedPreferences";
    private static final String SP_index = "SP_index";
    private static final String SP_date = "SP_date";
    private static final String DIR = "/AskDebug/";

    /**
     * Set once when the class loads, and every folder and file name is built from it rather than
     * from the current time, so one process keeps writing to the same files across midnight.
     */
    public static final Date startTime = new Date();
    /**
     * Each writer switches this shared formatter's pattern before formatting. writeBytes and
     * writeText leave it on the bracketed pattern, and writeTimestampedLog leaves it on the
     * compact one.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("", Locale.SIMPLIFIED_CHINESE);
    public static String logDir = "";
    /**
     * Appears in every file name. init restores it only when the stored date matches, and
     * incrementIndex advances it.
     */
    public static int logIndex = 0;

    public static final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    /*---------------------------
      类型名称映射
     ---------------------------*/
    public static String getTypeName(int type) {
        switch (type) {
            case 0: return "睡眠数据:";
            case 1: return "心电数据:";
            case 2: return "心率数据:";
            case 3: return "计步数据:";
            default: return "未知类型:";
        }
    }

    /*---------------------------
      初始化与索引
     ---------------------------*/
    public static void init(Context context) {
        SharedPreferences sp = getPreferences(context);
        String lastDate = sp.getString(SP_date, "");
        String currentDate = DateUtils.P();

        // On a matching date the stored index is continued. On a new date only the date is stored,
        // and SP_index and logIndex keep their values, so the next incrementIndex counts on from
        // the stored index.
        if (TextUtils.equals(lastDate, currentDate)) {
            logIndex = sp.getInt(SP_index, 0);
        } else {
            sp.edit().putString(SP_date, currentDate).apply();
        }

        File logRoot = FileUtils.q(context);
        if (logRoot != null) {
            logDir = logRoot.getAbsolutePath();
        }
    }

    public static void incrementIndex(Context context) {
        SharedPreferences sp = getPreferences(context);
        // Counts from the stored index, not the in-memory one: with 3 stored, logIndex and
        // SP_index both become 4. apply() saves asynchronously, but logIndex changes at once.
        logIndex = sp.getInt(SP_index, 0) + 1;
        sp.edit().putInt(SP_index, logIndex).apply();
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(SETTING_INFO, Context.MODE_PRIVATE);
    }

    /*---------------------------
      批量写入文件
     ---------------------------*/
    public static void writeBeans(List<AskDebugFileBean> beans) {
        // When StringUtils.x holds for the bean's name, default suffixes are used and crash logs
        // go to writeTimestampedLog. Otherwise the bean's own name is used, and crash logs are
        // written by writeText like plain text.
        for (AskDebugFileBean info : beans) {
            if (StringUtils.x(info.getFileName())) {
                if (info.isByte()) {
                    // Byte beans are written twice: the raw bytes go to the binary file, and the
                    // ByteUtils.b text of the same bytes, plus a newline, goes to the text file.
                    writeBytes(".bin", info.getBytes());
                    writeText(".txt", ByteUtils.b(info.getBytes()) + "\n");
                } else if (info.isCrashLog()) {
                    writeTimestampedLog(".log", info.getMsg());
                } else {
                    writeText(".log", info.getMsg());
                }
            } else {
                if (info.isByte()) {
                    writeBytes(info.getFileName(), info.getBytes());
                    writeText(info.getFileName(), ByteUtils.b(info.getBytes()) + "\n");
                } else if (info.isCrashLog()) {
                    writeText(info.getFileName(), info.getMsg());
                } else {
                    writeText(info.getFileName(), info.getMsg());
                }
            }
        }
    }

    /**
     * Appends to "<logDir>/<yyyy-MM-dd of startTime>/_<logIndex><fileName>". The file and its
     * folders are created on first use.
     */
    public static void writeBytes(String fileName, byte[] data) {
        if (StringUtils.x(logDir) || StringUtils.x(fileName) || data == null || data.length == 0) return;
        timeFormat.applyPattern("yyyy-MM-dd");
        String dayFolder = logDir + "/" + timeFormat.format(startTime) + "/";
        // Example: logIndex 2 with ".bin" gives "<logDir>/<day>/_2.bin", while writeText drops the
        // underscore and gives "<day>/2.txt".
        String filePath = dayFolder + "_" + logIndex + fileName;
        timeFormat.applyPattern("[yyyy-MM-dd HH:mm:ss]");

        File file = new File(filePath);
        if (!file.exists()) createFileIfAbsent(filePath);

        OutputStream os = null;
        try {
            // Opens in append mode, so repeated calls with the same index add to one file. On any
            // failure the stack trace is printed and the data is dropped.
            os = new FileOutputStream(file, true);
            os.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null) os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void writeText(String fileName, String content) {
        if (StringUtils.x(logDir) || StringUtils.x(fileName) || StringUtils.x(content)) return;
        timeFormat.applyPattern("yyyy-MM-dd");
        String dayFolder = logDir + "/" + timeFormat.format(startTime) + "/";
        // Same path rule as writeBytes but without the underscore. Content is written as given,
        // with no separator, so callers supply their own newline.
        String filePath = dayFolder + logIndex + fileName;
        timeFormat.applyPattern("[yyyy-MM-dd HH:mm:ss]");

        File file = new File(filePath);
        if (!file.exists()) createFileIfAbsent(filePath);

        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
            bw.write(content);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bw != null) bw.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void createFileIfAbsent(String filePath) {
        // Requires filePath to contain "/", as every caller builds it; the parent folder is
        // everything before the last one.
        int end = filePath.lastIndexOf("/");
        String dirPath = filePath.substring(0, end);
        File file = new File(filePath);
        File dir = new File(dirPath);
        if (!file.exists()) {
            dir.mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /*---------------------------
      崩溃日志
     ---------------------------*/
    public static void cleanLogDirAsync() {
        // FileUtils.f runs on a new thread, so the caller does not wait. logDir is read when the
        // thread runs.
        new Thread(() -> FileUtils.f(new File(logDir))).start();
    }

    public static String crashTag = "";

    public static void appendBytes(NordicAskDebugBean bean) {
        buffer.write(bean.getBytes(), 0, bean.getBytes().length);
    }

    public static void saveCrashLog(String tag) {
        // The tag is stored before the empty check, so it changes even when nothing gets written.
        crashTag = tag;
        byte[] data = buffer.toByteArray();
        if (data == null || data.length == 0) {
            LogUtils.c(TAG+" saveCrashLog data == null || data.length == 0");
            return;
        }
        String str;
        try {
            str = new String(data, "UTF-8");
        } catch (Exception e) {
            LogUtils.c(TAG+" saveCrashLog exception:" + e.getMessage());
            return;
        }
        LogUtils.c(TAG+" saveCrashLog:" + str);
        // The buffer is reset only after decoding succeeds; after a decode failure the bytes stay
        // buffered for the next call.
        buffer.reset();

        List<AskDebugFileBean> infos = new ArrayList<>();
        infos.add(new AskDebugFileBean(str, true));
        AskDebugUtils.writeBeans(infos);
    }

    public static void writeTimestampedLog(String fileName, String content) {
        if (StringUtils.x(logDir) || StringUtils.x(fileName) || StringUtils.x(content)) return;
        timeFormat.applyPattern("yyyyMMddHHmmss");
        // Unlike the other writers, this puts the file directly in logDir with no day folder.
        // Example: tag "A", index 1 and ".log" give "<logDir>/<stamp>_A_1.log". Because startTime
        // is fixed, calls with the same tag and index append to one file.
        String filePath = logDir + "/" + timeFormat.format(startTime) + "_" + crashTag + "_" + logIndex + fileName;

        File file = new File(filePath);
        if (!file.exists()) createFileIfAbsent(filePath);

        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
            bw.write(content);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bw != null) bw.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /*---------------------------
      其他工具
     ---------------------------*/
    public static void writeBytesAsHex(NordicAskDebugBean bean) {
        String msg = ByteUtils.q(bean.getBytes());
        List<AskDebugFileBean> infos = new ArrayList<>();
        infos.add(new AskDebugFileBean(msg));
        AskDebugUtils.writeBeans(infos);
    }

    public static void writeStepRecords(NordicAskDebugBean bean) {
        byte[] data = bean.getBytes();
        int sizeOfRecord = 22;
        // Trailing bytes short of a full record are ignored: 50 bytes give 2 records, and bytes 44
        // to 49 are skipped.
        int count = (int) Math.floor((1f * data.length) / sizeOfRecord);
        for (int i = 0; i < count; i++) {
            byte[] chunk = new byte[22];
            System.arraycopy(data, i * sizeOfRecord, chunk, 0, chunk.length);
            // Reads offsets 0, 1, 5, 7, 11, 14, 16, 18, 20 and 21 with widths 1, 4, 1, 3, 3, 2, 2,
            // 2, 1 and 1, so bytes 6 and 10 are never read. Each record becomes its own line,
            // ending in a comma before the newline.
            String sb = ByteUtils.g(chunk, 0, 1) + "," +
                    ByteUtils.i(chunk, 1, 4) + "," +
                    ByteUtils.g(chunk, 5, 1) + "," +
                    ByteUtils.k(chunk, 7, 3) + "," +
                    ByteUtils.k(chunk, 11, 3) + "," +
                    ByteUtils.k(chunk, 14, 2) + "," +
                    ByteUtils.k(chunk, 16, 2) + "," +
                    ByteUtils.k(chunk, 18, 2) + "," +
                    ByteUtils.g(chunk, 20, 1) + "," +
                    ByteUtils.g(chunk, 21, 1) + "," + "\n";
            LogUtils.g("ROWAN ==> msg:" + sb);
            List<AskDebugFileBean> infos = new ArrayList<>();
            infos.add(new AskDebugFileBean(sb));
            AskDebugUtils.writeBeans(infos);
        }
    }

    public static void writeStepLog(NordicAskDebugBean bean) {
        byte[] data = bean.getBytes();
        long originTime = 946656000L;
        // The 4-byte value at offset 0 is added to originTime, and the sum times 1000 gives ts.
        long d = originTime + ByteUtils.i(data, 0, 4);
        long ts = d * 1000;
        long pedometer = ByteUtils.i(data, 4, 4);
        // The header uses bytes 0 to 9. The count at offset 8 gives the number of 6-byte groups
        // from offset 10, each read as three 2-byte values. Example: cntSteps 2 reads offsets 10
        // through 20, which needs 22 bytes.
        int cntSteps = ByteUtils.g(data, 8, 2);
        StringBuilder stepsSb = new StringBuilder();

        for (int i = 0; i < cntSteps; i++) {
            int startIdx = 10 + i * 6;
            for (int j = 0; j < 3; j++) {
                int idx = startIdx + j * 2;
                // Values with idx + 2 above data.length are skipped, so a count larger than
                // the data does not throw.
                if (idx + 2 <= data.length) {
                    if (stepsSb.length() == 0) {
                        stepsSb.append(ByteUtils.k(data, idx, 2));
                    } else {
                        stepsSb.append(",").append(ByteUtils.k(data, idx, 2));
                    }
                }
            }
        }

        // Joins the DateUtils.J0 text of ts, the pedometer value and the comma-joined values, with
        // two spaces between them.
        String sb = DateUtils.J0(ts) + "  "
                + pedometer + "  "
                + stepsSb + "\n";

        List<AskDebugFileBean> infos = new ArrayList<>();
        // Builds one bean from the raw payload and one from "_step.log" with the formatted line.
        infos.add(new AskDebugFileBean(data));
        infos.add(new AskDebugFileBean("_step.log", sb));
        AskDebugUtils.writeBeans(infos);
    }
}

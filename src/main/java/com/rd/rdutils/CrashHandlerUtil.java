/*
 * Records uncaught exceptions in a daily text file and then ends the process. As a
 * Thread.UncaughtExceptionHandler, the shared instance passes each crash to handleCrash.
 * handleCrash gathers the app version and the Build fields into the crashInfo map. saveCrashLog
 * then prunes old logs and writes those entries, a timestamp and the stack trace under logPath.
 * appContext and defaultHandler are only read here, and initLogPath must run before a crash for
 * anything to be written, because an empty logPath makes saveCrashLog return without writing.
 */
package com.rd.rdutils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandlerUtil implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "CrashHandlerUtil";
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static final CrashHandlerUtil instance = new CrashHandlerUtil();
    public Thread.UncaughtExceptionHandler defaultHandler;
    public Context appContext;
    public final Map<String, String> crashInfo = new HashMap<>();
    public String logPath = "";

    public static int daysSinceDate(Date date) {

        Calendar calendarOld = Calendar.getInstance();
        int currentDayNumber = calendarOld.get(Calendar.DAY_OF_YEAR);

        calendarOld.setTime(date);
        int oldDayNumber = calendarOld.get(Calendar.DAY_OF_YEAR);
        // Counts whole days elapsed by integer division of the millisecond difference: 36 hours
        // ago gives 1, and a time in the future gives zero or a negative count.
        return (int) ((System.currentTimeMillis() - date.getTime()) / (24L * 60 * 60 * 1000));
    }

    /**
     * Serves both as the file-count threshold and as the age limit in days for pruning.
     */
    private static final int classLevel = 10;

    public static void deleteOldFiles(String filePath) {
        File dir = new File(filePath);
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files == null)
                return;
            // Pruning happens only when the directory holds more than 10 entries; then each entry
            // last modified more than 10 whole days ago is passed to delete, so an entry exactly
            // 10 days old stays.
            if (files.length > classLevel) {
                //删除超过10天的文件
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    if (daysSinceMillis(file.lastModified()) > classLevel) {
                        file.delete();
                    }
                }
            }
        }
    }

    public static int daysSinceMillis(long lastTimeMillis) {
        Date date = new Date(lastTimeMillis);
        return daysSinceDate(date);
    }

    /**
     * 获取 CrashHandler 实例 ,单例模式
     */
    public static CrashHandlerUtil getInstance() {
        return instance;
    }

    /**
     * 当前不做任何处理
     */
    public void init(Context context) {
    }


    /**
     * 当 UncaughtException 发生时会转入该重写的方法来处理
     * 参数意义：
     * thread 发生未捕获异常的线程
     * ex 未捕获的异常，有了这个ex，我们就可以得到异常信息。
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // handleCrash returns true for every non-null throwable, so the default handler is reached
        // only when e is null and a default handler is set.
        if (handleCrash(e) || defaultHandler == null) { //有自定义的异常处理
            try {
                // After a 3-second pause the process kills itself and exits with status 1.
                Thread.sleep(3000); //延迟3秒，然后关闭程序
            } catch (InterruptedException exception) {
                Log.e(TAG, "error : ", exception);
            }

            //关闭已经崩溃的app进程。
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        } else {
            defaultHandler.uncaughtException(t, e);//交给系统默认的异常处理器来处理
        }
    }



    /**
     * 用于自定义崩溃之后做的数据处理，例如存储本次的崩溃文件
     *
     * @param ex
     * @return 是否已处理
     */
    public final boolean handleCrash(Throwable ex) {
        if (ex == null) {
            return false;
        }
        // Starts a thread that prepares a Looper and loops on it, then collects device info and
        // writes the log on the crashing thread; the result is true whether or not the write
        // succeeded.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Looper.loop();
            }
        }.start();
        collectDeviceInfo(appContext); //获取手机和版本等信息
        saveCrashLog(ex);
        return true;
    }

    /**
     * 保存错误信息到文件中
     *
     * @param ex
     * @return 返回文件名称
     */
    public final String saveCrashLog(Throwable ex) {

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : crashInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key).append("=").append(value).append("\n");
        }
        // Each crashInfo entry becomes a key=value line, followed by the current time and the
        // printed stack trace.
        sb.append("date=").append(dateTimeFormat.format(new Date()));//添加时间

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        printWriter.close();
        sb.append(writer.toString());//添加异常栈

        try {
            String time = dateFormat.format(new Date());
            // The file name changes once per calendar day, and the file opens in append mode, so
            // crashes on the same day collect in one file.
            String fileName = "crash_log" + "_" + time + ".txt";

            // Nothing is written and null is returned when external storage is not mounted, when
            // logPath is empty, or when writing throws.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                if (TextUtils.isEmpty(logPath)) {
                    return null;
                }
                deleteOldFiles(logPath);//删除以前存储的旧文件
                File dir = new File(logPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(new File(logPath, fileName), true);
                try {
                    fos.write(sb.toString().getBytes());
                } finally {
                    fos.close();
                }
                return fileName;
            }
        } catch (Exception e) {
            Log.e(TAG, "an error occured while writing url...", e);
        }
        return null;
    }

    public String getLogPath() {
        return logPath;
    }

    /**
     * 获取基本信息，并将其保存起来
     *
     * @param context
     */
    public void collectDeviceInfo(Context context) {
        if (context == null) {
            return;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);

            if (pi != null) {
                // A missing version name is stored as the text "null", and versionBeta is a fixed
                // value instead of one read from the package.
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                crashInfo.put("versionName", versionName);
                crashInfo.put("versionCode", versionCode);
                crashInfo.put("versionBeta", "4.0.9");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "an error occured when collect package info", e);
        }

        // Each declared field of Build is read by reflection and stored as its name and text; a
        // field whose read or toString fails is logged and skipped. Entries stay in crashInfo
        // between calls and are overwritten by key.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                crashInfo.put(field.getName(), field.get(null).toString()); //字段名称, 字段值
            } catch (Exception e) {
                Log.e(TAG, "an error occured when collect crash info", e);
            }
        }
    }

    public final void initLogPath(Context context) {

        // The path points to a CrashLog folder under FileUtils.getRdLogDir, ends in a separator,
        // and the folder is created here when missing.
        logPath = FileUtils.getRdLogDir(context).getAbsolutePath() + File.separator + "CrashLog" + File.separator;
        if (TextUtils.isEmpty(logPath)) {
            return;
        }
        File file = new File(logPath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }
}

/*
 * Installs itself as the process-wide uncaught exception handler and records crashes to files.
 * init must run first: it stores the context and crash directory and keeps the previous default
 * handler for delegation. On a crash, handleException gathers the app version and every static
 * Build field into the shared deviceInfo map, then saveCrashInfo2File writes those pairs and the
 * stack trace to a file in crashDir. When the exception is handled, a helper thread waits three
 * seconds and then kills the process.
 */
package com.rd.tengfei.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class CrashHandlerLX implements Thread.UncaughtExceptionHandler{

	public static final String TAG = "janedoe";

	// 系统默认的UncaughtException处理类
	public Thread.UncaughtExceptionHandler defaultHandler;
	// CrashHandler实例
	public static CrashHandlerLX instance = new CrashHandlerLX();
	// 程序的Context对象
	public Context context;

	/**
	 * Directory for crash files, set by init and created on demand when a file is saved.
	 */
	public String crashDir;

	public String logTag;

	/**
	 * Shared across calls and never cleared; a later collection overwrites earlier values that
	 * have the same key.
	 */
	public Map<String, String> deviceInfo = new HashMap<>();

	public DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");

	public static CrashHandlerLX getInstance(){
		return instance;
	}

	public void collectDeviceInfo(Context ctx) {
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				String versionName = pi.versionName == null ? "null" : pi.versionName;
				// versionCode is an int here, turned into a string by concatenation.
				String versionCode = pi.versionCode + "";
				deviceInfo.put("versionName", versionName);
				deviceInfo.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG,"CrashHandlerLX---collectDeviceInfo---an error occured when collect package info",e);
		}
		// Build's fields are read reflectively with a null receiver, which works for its static
		// fields.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field f : fields) {
			try {
				f.setAccessible(true);
				// Each field is tried on its own, so a field whose value is null throws on
				// toString, gets logged and is skipped without stopping the rest.
				deviceInfo.put(f.getName(), f.get(null).toString());
			} catch (Exception e) {
				Log.e(TAG,"CrashHandlerLX---collectDeviceInfo---an error occured when collect crash info",e);
			}
		}
	}
	
	/**
	 * 当UncaughtException发生时会转入该重写的方法来处理
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// handleException returns false only for a null throwable, so a non-null crash always
		// takes the delayed-exit branch; a null one goes to the previous handler if there is one,
		// otherwise also to the exit branch.
		if (!handleException(ex) && defaultHandler != null) {
			// 如果用户没有处理则让系统默认的异常处理器来处理
			defaultHandler.uncaughtException(thread, ex);
		} else {
			// Sleep一会后结束程序
			Log.e("TAG", "CrashHandlerLX---app退出了");
			new Thread(){
				@Override
				public void run() {
					super.run();
					try {
						// Waits 3000 ms before ending the process.
						Thread.sleep(3 * 1000);
					} catch (Exception e) {
						Log.e(TAG,"CrashHandlerLX---uncaughtException,Exception=",e);
					}
					Log.e("TAG", "CrashHandlerLX---app退出了---444");
					// 退出程序
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(1);
				}
			}.start();//启动子线程
		}
	}
	
	
	/**
	 * 自定义错误处理,收集错误信息并保存到文件.
	 * @param ex
	 * @return true:如果处理了该异常信息;否则返回false.
	 */
	public final boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}
		// 启动一个带Looper的线程
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				Looper.loop();
			}
		}.start();
		// 收集设备参数信息 
		collectDeviceInfo(context);
		// 保存日志文件 
		saveCrashInfo2File(ex);
		return true;
	}
	
	/**
	 * 初始化，并设置为程序的默认异常处理器.
	 * @param ctx
	 */
	public void init(Context ctx, String crashPath) {
		context = ctx;
		crashDir = crashPath;
		// The previous handler is read before this one is installed, so it can still be delegated
		// to from uncaughtException.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();// 获取系统默认的UncaughtException处理器
		Thread.setDefaultUncaughtExceptionHandler(this);// 设置该CrashHandler为程序的默认处理器
	}

	/**
	 * 保存错误信息到文件中
	 * @param ex
	 * @return 返回文件名称
	 */
	public final String saveCrashInfo2File(Throwable ex) {
		Log.e(TAG,"CrashHandlerLX---saveCrashInfo2File---开始保存crash数据到文件");

		StringBuffer sb = new StringBuffer();
		// HashMap gives no fixed order, so the key=value lines can appear in any order in the
		// file.
		for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + "=" + value + "\n");
		}
		
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		printWriter.close();
		String result = writer.toString();
		sb.append(result);
		try {

			String deviceInfo = Build.BRAND + "-" + Build.MODEL + "-" + Build.VERSION.RELEASE;
			// The name is an hour stamp (yyyyMMddHH), then BRAND-MODEL-RELEASE, then _error.txt;
			// two crashes in the same hour on one device get the same name, and the stream below
			// opens without append, so the later write replaces the earlier one.
			String fileName = FormatDate.getHourStamp() + "_" + deviceInfo + "_error.txt";
			File fileDir = new File(crashDir);
			if (!fileDir.exists()) {
				fileDir.mkdirs();
			}
			FileOutputStream fos = new FileOutputStream(new File(crashDir,fileName));
			try {
				// getBytes uses the platform default charset.
				fos.write(sb.toString().getBytes());
			} finally {
				fos.close();
			}

			Log.e(TAG,"CrashHandlerLX---saveCrashInfo2File---crash数据成功保存到文件");

			return fileName;
		} catch (Exception e) {
			Log.e(TAG,"CrashHandlerLX---saveCrashInfo2File---an error occured while writing file=",e);
		}
		// Returns null when the directory or file cannot be written; the error is only logged.
		return null;
	}

	public static class FormatDate {

		@SuppressLint("SimpleDateFormat")
		public static String getHourStamp() {
			// Hour precision only, which groups crash files per hour.
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHH");
			Long time = System.currentTimeMillis();
			return format.format(time);
		}

		@SuppressLint("SimpleDateFormat")
		public static String getDateTimeString() {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Long time = System.currentTimeMillis();
			return format.format(time);
		}

	}
}

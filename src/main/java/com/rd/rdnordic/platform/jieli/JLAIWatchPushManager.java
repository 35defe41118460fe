/*
 * Builds a custom watch-face binary from a dial description and pushes it to a connected watch
 * through the JieLi watch operation object. startPushDial hands the resource list to a background
 * AnalyseThread, which edits the widgets of the shared dialInfo in place. DialHandler then
 * serializes dialInfo to JSON, builds bytes natively and writes them to a wota0000 file. That file
 * is either patched directly or, in replace mode, the watch's files are listed first and the file
 * is renamed to the current dial name. A RenameThread patches the bytes with dialCode and posts
 * them back, and saveAndPushWatchFile transfers the file and makes it current. Requests made
 * before the watch system reports readiness are deferred through pending flags, and outcomes reach
 * the DialPushListener, on the UI thread while the activity is alive.
 */
package com.rd.rdnordic.platform.jieli;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import dialutils.DialParseUtils;
import listeners.ConvertCallback;
import listeners.DialPushListener;
import utils.AppLog;
import utils.ByteUtils;
import utils.FileUtils;
import utils.ImageUtils;
import utils.StringUtils;

import com.google.gson.Gson;
import com.jieli.bmp_convert.BmpConvert;
import com.jieli.bmp_convert.OnConvertListener;
import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener;
import com.jieli.jl_fatfs.model.FatFile;
import com.jieli.jl_fatfs.utils.FatUtil;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback;
import com.jieli.jl_rcsp.model.base.BaseError;
import com.rd.rdnordic.bean.other.NordicFileEntryBean;
import com.rd.rdnordic.bean.other.WatchInfo;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialFormatBean;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialInfoBean;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuWatchEntryBean;
import com.rd.rdnordic.ruwatchdial.rudialbean.WatchDialElementBean;
import com.rd.rdnordic.watchdial.CustomWatchDialNative;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 杰理推送表盘管理类
 */
public class JLAIWatchPushManager implements LifecycleEventObserver, JLWatchManager.OnWatchSystemInitListener {

    /**
     * Weak so the singleton does not keep a destroyed activity alive; read through getActivity(),
     * which yields null before init or once the activity is collected.
     */
    private WeakReference<FragmentActivity> activityRef;

    private final String tag = "JLAIWatchPushManager";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private volatile static JLAIWatchPushManager instance;
    /**
     * Union of healthIconTypes and healthValueTypes; widgets with these type codes are kept or
     * dropped according to the element's health settings during analysis.
     */
    private static final String[] allHealthTypes = {"41",
            "42",
            "44",
            "45",
            "47",
            "48",
            "51",
            "52",
            "57",
            "58",
            "54",
            "55"
    };
    /**
     * Paired by position with healthValueTypes (41 with 42, 44 with 45, and so on); icon widgets
     * are moved to the element's health icon coordinates.
     */
    private static final String[] healthIconTypes = {
            "41",
            "44",
            "47",
            "51",
            "57",
            "54"
    };
    /**
     * Value widgets are moved to the element's health value coordinates and get their resource
     * file names rewritten by updateWidgetResFileNames.
     */
    private static final String[] healthValueTypes = {
            "42",
            "45",
            "48",
            "52",
            "58",
            "55"
    };
    private final ArrayList<WatchInfo> watchInfoList = new ArrayList<>();
    /**
     * The dial description being built. startPushDial sets it, the analyse methods mutate it in
     * place on the worker thread, and DialHandler serializes it to JSON when the analysis result
     * carries no JSON.
     */
    private RuDialInfoBean dialInfo = null;
    /**
     * Supplies, through its detail list at index 0, the default widget coordinates used during
     * analysis.
     */
    private RuDialFormatBean dialFormat = null;
    /**
     * Created in init and set to null by release; convertPhoto2 fails at once while it is null.
     */
    private BmpConvert bmpConverter; //BMP转换工具
    private DialPushListener progressListener;//推送进度监听器

    /**
     * Hand widget types, kept only when the element's watch type is 1; "99" gets an extra vertical
     * offset from getPointerOffset.
     */
    private static final String[] pointerTypes = new String[]{
            "97",
            "98",
            "99"
    };
    /**
     * Remembered by startPush2 and listWatchFilesThenReplace so onWatchSystemInit can replay a
     * deferred call with the same path.
     */
    private String dialPath; //表盘文件路径（用于延时推送）
    /**
     * May return null; each caller checks it before posting to the UI thread.
     */
    private FragmentActivity getActivity() {
        if (activityRef != null) {
            return activityRef.get();
        }
        return null;
    }
    /**
     * Application context from init, used for the convert and watch file directories; while null,
     * saveWatchBytesAndPush reports error 1 and convertPhoto2 fails.
     */
    private Context appContext;//应用上下文
    /**
     * Makes a push report failure once; set by reportPushError and reset by startPushDial and
     * saveAndPushWatchFile.
     */
    private boolean errorReported = false;
    /**
     * Set through setWatchDialName; its lowercase form becomes the local file name in
     * replaceWatchDial2.
     */
    private String watchDialName; //当前表盘名称
    private boolean dialPushStarted = false;//是否已调用startPushDial

    private JLAIWatchPushManager() {
    }

    /**
     * Double-checked locking: the unsynchronized check keeps later calls lock-free, and the second
     * check inside the lock stops two threads from each creating an instance.
     */
    public static JLAIWatchPushManager getInstance() {
        if (instance == null) {
            synchronized (JLAIWatchPushManager.class) {
                if (instance == null) {
                    instance = new JLAIWatchPushManager();
                }
            }
        }
        return instance;
    }

    /**
     * True while a transfer runs; startPushDial, startPush2 and replaceWatchDial2 refuse new work
     * while it is set. Cleared by the transfer's onStop and by reportPushError.
     */
    private boolean isPushing = false;

    /**
     * Used by DialHandler to serialize dialInfo when the analysis result has no JSON.
     */
    private final Gson gson = new Gson();

    public void setDialFileList(List<String> dialFileList) {
        this.dialFileList = dialFileList;
    }

    private List<String> dialFileList;

    /**
     * Returns the same path in the convert directory on every call, deleting any previous file and
     * creating an empty one, so each conversion overwrites the last output. If creation fails the
     * stack trace is printed and the path is still returned.
     */
    public String createBgConvertFile(Context context) {
        String path = FileUtils.getConvertDir(context).getAbsolutePath() + File.separator + "jl_convert_bg";
        File f = new File(path);
        if (f.exists()) {
            f.delete();
        }
        try {
            f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     *  初始化
     */
    public void init(FragmentActivity activity, boolean releaseOnDestroy) {
        // Must run before any push: captures the application context, installs the BMP converter,
        // takes watchOp from JLWatchManager and registers for init callbacks. With
        // releaseOnDestroy true, the activity's destruction triggers release() through
        // onStateChanged. A repeated call replaces the activity reference but keeps an existing
        // converter.
        this.appContext = activity.getApplicationContext();
        this.activityRef = new WeakReference<>(activity);
        if (releaseOnDestroy && getActivity() != null) {
            getActivity().getLifecycle().addObserver(this);
        }
        if (bmpConverter == null)
            bmpConverter = new BmpConvert();
        watchOp = JLWatchManager.getInstance().getWatchOp();
        JLWatchManager.getInstance().setOnWatchSystemInitListener(this);

    }


        /**
         * 筛选WOTA文件列表
         */
    private ArrayList<FatFile> watchFiles;
    /**
     * Entries of watchFiles whose names contain WOTA in any case; rebuilt after each successful
     * listing.
     */
    private ArrayList<FatFile> wotaFiles;
    /**
     * Reuses the existing list when there is one; with no listed files it assigns a fresh empty
     * list. Example: names WOTA0001 and bgp_w000 give a one-element list, because the name is
     * upper-cased before the contains check.
     */
    private void filterWotaFiles(){
        if (watchFiles == null || watchFiles.size() == 0){
            wotaFiles = new ArrayList<>();
            return;
        }
        if (wotaFiles == null) {
            wotaFiles =  new ArrayList<>();
        }else {
            wotaFiles.clear();
        }
        for (FatFile fatFile : watchFiles) {
            String name = fatFile.getName();
            if (name.toUpperCase(Locale.ROOT).contains("WOTA")){
                wotaFiles.add(fatFile);
            }
        }
    }

    /**
     *  获取小写的表盘名称
     * @return
     */
    private String getWatchDialNameLowerCase(){
       // Throws NullPointerException until setWatchDialName has run, since watchDialName starts as
       // null.
       return watchDialName.toLowerCase(Locale.ROOT);
    }

    /**
     * Linear scan with TextUtils.equals, so a null type matches only a null entry; used with the
     * element's selected health types. The four is-type helpers below do the same scan over their
     * own tables.
     */
    public boolean containsType(String[] strings, String type) {
        for (String s : strings) {
            if (TextUtils.equals(s, type)) {
                return true;
            }
        }
        return false;
    }

    public boolean isHealthIconType(String type) {
        for (String healthIconType : healthIconTypes) {
            if (TextUtils.equals(healthIconType, type)) {
                return true;
            }
        }
        return false;
    }

    public boolean isHealthValueType(String type) {
        for (String healthValueType : healthValueTypes) {
            if (TextUtils.equals(healthValueType, type)) {
                return true;
            }
        }
        return false;
    }

    public boolean isPointerType(String type) {
        for (String pointerType : pointerTypes) {
            if (TextUtils.equals(pointerType, type)) {
                return true;
            }
        }
        return false;
    }
    public boolean isHealthType(String type) {
        for (String healthType : allHealthTypes) {
            if (TextUtils.equals(type, healthType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports failure to the listener; reportPushError runs it on the UI thread when the activity
     * exists.
     */
    private void dismissProgress() {
        if (progressListener != null) {
            progressListener.onFailed();
        }
    }

    private void updateProgress(int max, int progress) {
        if (progressListener != null) {
            progressListener.onProgress(max, progress);
        }
    }

    private void finishProgress() {
        if (progressListener != null) {
            progressListener.onComplete();
        }
    }

    //是否设置背景
    private boolean updateWidgetBackground(RuDialInfoBean.Widget widget,
                                           String backgroundPath,
                                           String widgetType,
                                           String bgFileName,
                                           String screenShape,
                                           int circleCornerRadius,
                                           int screenWidth,
                                           int screenHeight) {
        // Returns false without side effects when the widget's type differs; otherwise it fills
        // the widget's first resource and returns true, which the analyse loops treat as handled
        // and skip the remaining rules. The resource list and its first entry are created when
        // missing, so res.get(0) in the callers exists afterwards.
        if (widget.getType().equals(widgetType)) {
            // 资源列表为空时新建
            List<RuDialInfoBean.Res> resList = widget.getRes();
            if (resList == null) {
                resList = new ArrayList<>();
                widget.setRes(resList);
            }

            RuDialInfoBean.Res res;
            // 创建新的Res对象或重用已存在的
            if (resList.isEmpty()) {
                res = new RuDialInfoBean.Res();
                resList.add(res);
            } else {
                res = resList.get(0);
            }

            // An empty or missing image leaves the resource with the file name and empty data; for
            // type 11 the caller then drops the widget.
            if (StringUtils.isEmpty(backgroundPath)) {
                Log.e(tag, "Error! modifyBG() jpgPath isEmpty.");
                res.setFile_name(bgFileName);
                res.setData("");
                return true;
            }

            File jpgFile = new File(backgroundPath);
            if (!jpgFile.exists()) {
                Log.e(tag, "Error! modifyBG() jpgFile not exists.");
                res.setFile_name(bgFileName);
                res.setData("");
                return true;
            }

            res.setFile_name(bgFileName);
            Bitmap bgBitmap = null;

            // 处理图片类型的背景
            if (TextUtils.equals(widgetType, "01")) {
                // Only the type 01 picture is pre-processed: decoded, scaled to the widget size,
                // given rounded corners and written back over the source path as JPEG before
                // conversion.
                bgBitmap = ImageUtils.decodeBitmap(backgroundPath, 1);
                if (bgBitmap != null) {
                    bgBitmap = ImageUtils.scaleBitmap(bgBitmap, widget.getWidth(), widget.getHight());
                    if (TextUtils.equals(screenShape, "0")) {
                        // Shape 0 scales the screen's corner radius to the widget width;
                        // multiplying before dividing keeps precision in integer math. Example:
                        // radius 40, screen width 480, widget width 240 gives 40*240/480 = 20. Any
                        // other shape uses half the widget width, which rounds the image into a
                        // circle.
                        bgBitmap = ImageUtils.roundCorners(bgBitmap, circleCornerRadius * widget.getWidth() / screenWidth);
                    } else {
                        bgBitmap = ImageUtils.roundCorners(bgBitmap, widget.getWidth() / 2);
                    }
                    // Overwrites the caller's file, so the same path passed to convertPhoto2 below
                    // holds the processed image.
                    FileUtils.saveBitmap(bgBitmap, backgroundPath, Bitmap.CompressFormat.JPEG);
                    if (bgBitmap != null) {
                        bgBitmap.recycle();
                    }
                }
            }

            final RuDialInfoBean.Res finalRes = res;
            // The flag is set before conversion starts and cleared by the callbacks under
            // waitLock, so this thread waits only while conversion has not yet reported back.
            waitingForConvert = true;
            AppLog.d("convertPhoto inPath:" + backgroundPath);
            // Because the flag is set before this call, a callback that fires synchronously, as
            // convertPhoto2 does on its early error paths, clears it before the wait loop checks
            // it, so no wait happens.
            convertPhoto2(backgroundPath, new ConvertCallback() {
                @Override
                public void onComplete(String outPath) {
                    AppLog.d("convertPhoto outPath:" + outPath);
                    // The whole converted file is read and stored, encoded with ByteUtils.encode,
                    // as the resource's data string.
                    byte[] bgBytes = ByteUtils.readFile(outPath);
                    finalRes.setData(ByteUtils.encode(bgBytes));

                    synchronized (waitLock) {
                        waitingForConvert = false;
                        waitLock.notifyAll();
                    }
                }

                @Override
                public void onError() {

                    AppLog.d("convertPhoto onError");
                    synchronized (waitLock) {
                        waitingForConvert = false;
                        waitLock.notifyAll();
                    }
                }
            });

            // 使用wait/notify进行线程同步
            synchronized (waitLock) {
                // Blocks the calling thread, the AnalyseThread worker in the shown flow, until a
                // callback clears the flag; the loop absorbs spurious wakeups. An interrupt ends
                // the wait early and the method still returns true.
                try {
                    while (waitingForConvert) {
                        waitLock.wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Cleared again so an interrupted wait does not leave the flag set for the next
            // widget.
            waitingForConvert = false;
            return true;
        }
        return false;
    }

    /**
     * Monitor shared by the converter callbacks and the waiting worker thread for
     * waitingForConvert.
     */
    private final Object waitLock = new Object();
    private boolean waitingForConvert = false;
    /**
     * True from startPushDial until DialHandler has built the bytes; blocks overlapping
     * startPushDial calls during analysis.
     */
    private volatile boolean dialAnalysing = false;


    private String defaultBgFileName = "001_00.res";

    /**
     * Renames each resource to decimal type, underscore, two-digit index and .bmp, with the widget
     * type parsed as hex.
     */
    private void updateWidgetResFileNames(RuDialInfoBean.Widget widget) {
        List<RuDialInfoBean.Res> resList = widget.getRes();
        for (int resIndex = 0; resIndex < resList.size(); ++resIndex) {
            RuDialInfoBean.Res res = resList.get(resIndex);
            int widgetType = Integer.parseInt(widget.getType(), 16);
            // Padding adds one zero only below 100 and below 10. Type 42 is 66, giving 066_00.bmp
            // and 066_01.bmp; type 58 is 88, giving 088; index 12 stays 12.
            res.setFile_name(
                    (widgetType < 100 ? "0" + widgetType : String.valueOf(widgetType)) +
                            "_" +
                            (resIndex < 10 ? "0" + resIndex : String.valueOf(resIndex)) +
                            ".bmp");
        }
    }

    /**
     * Created when the singleton is constructed, so the no-argument Handler constructor ties it to
     * the looper of the thread that first calls getInstance; worker threads post here and the
     * follow-up steps run on that thread.
     */
    private DialHandler handler = new DialHandler(this);

    /**
     * Clears isPushing on every call but notifies the listener only on the first call since
     * errorReported was reset, so stacked failures such as a timeout followed by an onStop error
     * yield one onFailed. Codes in use: 1 no context, 2 write failure, 3 list or select failure, 4
     * transfer failure or bad input, 5 timeout, 100 empty bytes.
     */
    private void reportPushError(int code) {
        Log.e(tag, " Error! code:" + code);
        isPushing = false;
        if (!errorReported) {
            errorReported = true;
            if (progressListener != null) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> dismissProgress());
                } else {
                    progressListener.onFailed();
                }
            }
        }
    }

    /**
     * Posts to the UI thread when possible; updateProgress re-checks the listener there because
     * release may have cleared it meanwhile.
     */
    private void notifyPushProgress(int max, int progress) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> updateProgress(max, progress));
        } else {
            if (progressListener != null) {
                progressListener.onProgress(max, progress);
            }
        }
    }

    private void notifyPushComplete() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> finishProgress());
        } else {
            if (progressListener != null) {
                progressListener.onComplete();
            }
        }
    }

    /**
     * Read by onStateChanged; separate from init's parameter, which only decides whether the
     * lifecycle observer is registered.
     */
    private boolean releaseOnDestroy = true;

    /**
     * Frees the converter, unregisters from init callbacks and resets the push flags, but keeps
     * dialInfo and the pending flags. Call init again before the next push: convertPhoto2 fails
     * without a converter, and watchSystemInited stays false until a registered listener gets the
     * next init callback.
     */
    public void release() {
        if (bmpConverter != null) {
            bmpConverter.release();
            bmpConverter = null;
        }
        JLWatchManager.getInstance().removeOnWatchSystemInitListener(this);
        progressListener = null;
        isPushing = false;
        replaceMode = false;
        watchSystemInited = false;
    }
    /**
     * Passed to createWatchFile in both push paths; release resets it to false.
     */
    public void setReplaceMode(boolean replaceMode) {
        this.replaceMode = replaceMode;
    }
    /**
     * Runs on the handler thread with the natively built bytes and writes them to wota0000 in the
     * watch file directory. In replace mode it then lists the watch's files and replaces the
     * current dial; otherwise it names the dial wota0000, which sets dialCode to 0, and patches
     * the file in a RenameThread.
     */
    private void saveWatchBytesAndPush(byte[] bytes,boolean isReplaceWatchDial) {
        //获取到文件进行rename
        if (bytes == null || bytes.length == 0){
            reportPushError(100);
            return;
        }
        if (appContext == null ||  bytes.length == 0) {
            reportPushError(1);
            return;
        }
        AppLog.d("JNI_LOG bytes----------->"+bytes.length);
        File wotaFile = FileUtils.getWatchFileDir(appContext);
        // Fixed name, so every build overwrites the same local file.
        String path = wotaFile.getAbsolutePath()+File.separator+"wota0000";
        AppLog.d("getCustomWatchFile path----------->"+path);
        if (FileUtils.writeBytes(path,bytes)){
            AppLog.d("writeBytes2File success replaceWatchDial "+isReplaceWatchDial);
            if (isReplaceWatchDial) {
                listWatchFilesThenReplace(path);
            }else {
                setWatchDialName("wota0000");
                new RenameThread(handler, path).start();
            }
        }else {
            AppLog.d("writeBytes2File fail");
            reportPushError(2);
        }
    }
    /**
     * Last stage, reached from DialHandler message 1 with the patched bytes and the path they came
     * from. It writes the bytes back to that path and transfers the file; on result 0 the file is
     * made current on the watch before completion is reported, and any other result reports error
     * 4. No timeout is armed here, unlike startPush2.
     */
    private void saveAndPushWatchFile(byte[] bytes, String filePath) {
        // Empty bytes or a failed write are logged and reported as a push error.
        if (bytes == null || bytes.length == 0) {
            AppLog.e("JLAIWatchPushManager rename watchdial fail");
            reportPushError(100);
            return;
        }
        boolean writeSuccess = FileUtils.writeBytes(filePath, bytes);
        if (!writeSuccess) {
            AppLog.e("JLAIWatchPushManager save renameWatchDial fail");
            reportPushError(2);
            return;
        }
        // Set before createWatchFile so a concurrent startPush2 or replaceWatchDial2 is refused
        // and a new failure can be reported.
        isPushing = true;
        errorReported = false;
        AppLog.e("startPush replaceWatchFile");
        watchOp.createWatchFile(filePath, replaceMode, new OnFatFileProgressListener() {
            @Override
            public void onProgress(float progress) {
                // Shifts progress up by one, truncates and caps at 100: 0.0 shows 1, 42.7 shows
                // 43, 99.5 shows 100.
                int currentProgress = (int) (progress + 1);
                if (currentProgress > 100) {
                    currentProgress = 100;
                }
                notifyPushProgress(100, currentProgress);
            }
            @Override
            public void onStart(String s) {
                isPushing = true;
                notifyPushProgress(100, 1);
            }
            @Override
            public void onStop(int i) {
                isPushing = false;
                if (i == 0) {
                    // The local path is converted with FatUtil.getFatFilePath before
                    // setCurrentWatchInfo; completion is reported only after that selection
                    // succeeds.
                    watchOp.setCurrentWatchInfo(FatUtil.getFatFilePath(filePath), new OnWatchOpCallback<FatFile>() {
                        @Override
                        public void onSuccess(FatFile fatFile) {
                            notifyPushComplete();
                        }

                        @Override
                        public void onFailed(BaseError baseError) {
                            AppLog.e("JLAIWatchPushManager startPush() baseError:"+baseError.toString());
                            reportPushError(3);
                        }
                    });
                } else {
                    AppLog.e("JLAIWatchPushManager startPush() result:"+i);
                    reportPushError(4);
                }
            }

        });
    }
    private boolean replaceMode = false;

    /**
     * RenameThread reads dialCode when it runs, and setWatchDialName overwrites it, so the value
     * used is whichever was set last.
     */
    public void setDialCode(int dialCode) {
        this.dialCode = dialCode;
    }

    //标记系统是否初始化完成，用于延迟待开始的操作
    private boolean watchSystemInited = false;
    //用于记录待进行的操作
    private boolean pendingStartPush = false;
    //用于记录待进行的查询操作
    private boolean pendingListWatch = false;
    /**
     * Taken from JLWatchManager in init; while it is null, startPush2 and replaceWatchDial2 log
     * and return.
     */
    private JLWatchOp watchOp;

    @Override
    public void onWatchSystemInit(boolean isFinished) {
        // Records readiness and, once finished, replays the deferred call with dialPath. At most
        // one pending flag is set at a time, because both request methods clear both flags before
        // setting their own.
        watchSystemInited = isFinished;
        if (isFinished) {
            AppLog.i("JLAIWatchPushManager  onWatchSystemInit  finished:" + isFinished);
            //如果有待开始的操作，则进行操作
            if (pendingStartPush) {
                pendingStartPush = false;
                startPush2(dialPath);
            }
            if (pendingListWatch) {
                pendingListWatch = false;
                listWatchFilesThenReplace(dialPath);
            }
        }
    }

    public void setWatchDialName(String watchDialName) {
        this.watchDialName = watchDialName;
        // The code is the hex number after the first four characters: wota0000 gives 0, wota001A
        // gives 26. The name needs at least one hex digit after those four characters, otherwise
        // parsing throws.
        dialCode = Integer.parseInt(watchDialName.substring(4,watchDialName.length()),16);

    }

    /**
     * Does nothing, so readiness changes only through onWatchSystemInit and release.
     */
    @Override
    public void onWatchSystemRelease() {

    }

    /**
     * Entry of the replace path. It records the path and cancels any earlier deferred request,
     * deferring itself until the watch system is ready. Once ready, it fetches the watch's file
     * list asynchronously, caches it with null treated as empty, filters the WOTA entries, and
     * then renames, patches and pushes the local file.
     */
    public void listWatchFilesThenReplace(String path) {
        dialPath = path;
        pendingStartPush = false;
        pendingListWatch = false;
        // 检查系统是否已初始化，如果未初始化则设置待处理标志并返回
        if (!watchSystemInited) {
            pendingListWatch = true;
            AppLog.e("JLAIWatchPushManager watch system not init");
            return;
        }
        AppLog.e("JLAIWatchPushManager listWatchList");
        watchOp.listWatchList(new OnWatchOpCallback<ArrayList<FatFile>>() {
            @Override
            public void onSuccess(ArrayList<FatFile> fatFiles) {
                watchFiles = fatFiles;
                if (watchFiles == null) {
                    watchFiles = new ArrayList<>();
                }
                filterWotaFiles();
                replaceWatchDial2(path);
            }


            @Override
            public void onFailed(BaseError baseError) {
                // A failed listing clears the cached list and reports an error; no replace
                // happens.
                if (watchFiles != null) {
                    watchFiles.clear();
                }
                AppLog.e("JLAIWatchPushManager listWatchList() baseError:" + baseError);
                reportPushError(3);
            }

        });
    }

    private int dialCode;

    /**
     * Renames the local file to the lowercase watchDialName with FileUtils.renameFile and patches
     * the renamed file in a RenameThread, so the pushed file carries that name. When watchOp is
     * missing, a push is running or the name is empty, it logs and returns without notifying the
     * listener.
     */
    public void replaceWatchDial2(String path) {
        if (watchOp == null) {
            AppLog.e("JLAIWatchPushManager replaceWatchDial() jlWatchOp == null");
            return;
        }
        if (isPushing) {
            AppLog.e("JLAIWatchPushManager replaceWatchDial() isPushing true");
            return;
        }
        String fullName = getWatchDialNameLowerCase();
        if (TextUtils.isEmpty(fullName)) {
            AppLog.e("JLAIWatchPushManager watch dial needed to be replaced is not exist");
            return;
        }
        String watchDialName = FileUtils.renameFile(path, fullName);
        new RenameThread(handler, watchDialName).start();
    }
    /**
     * Pushes a ready watch file as is, without the native rename step. It is deferred like
     * listWatchFilesThenReplace until the system is ready and refused while isPushing is set.
     */
    public void startPush2(String path) {
        if (watchOp == null) {
            AppLog.e("JLAIWatchPushManager startPush() jlWatchOp == null");
            return;
        }
        dialPath = path;
        pendingStartPush = false;
        pendingListWatch = false;
        // 检查系统是否已初始化，如果未初始化则设置待处理标志并返回
        if (!watchSystemInited) {
            AppLog.e("JLAIWatchPushManager watch system not init");
            pendingStartPush = true;
            return;
        }
        if (isPushing) {
            AppLog.e("JLAIWatchPushManager startPush() isPushing true");
            return;
        }
        isPushing = true;
        AppLog.e("startPush createWatchFile watchFilePath:" + path);
        watchOp.createWatchFile(path, replaceMode, new OnFatFileProgressListener() {
            @Override
            public void onProgress(float progress) {
                int currentProgress = (int) (progress + 1);
                if (currentProgress > 100) {
                    currentProgress = 100;
                }
                notifyPushProgress(100, currentProgress);
                // Watchdog: each progress callback re-arms message 2 for six seconds, so six
                // seconds without progress makes DialHandler report error 5. No watchdog runs
                // before the first progress callback, and onStop cancels it.
                if (handler != null && handler.hasMessages(2))
                    handler.removeMessages(2);
                handler.sendEmptyMessageDelayed(2, 6 * 1000);
            }

            @Override
            public void onStart(String s) {
                isPushing = true;
                notifyPushProgress(100, 1);
            }

            @Override
            public void onStop(int i) {
                isPushing = false;
                if (handler != null && handler.hasMessages(2))
                    handler.removeMessages(2);
                if (i == 0) {
                    watchOp.setCurrentWatchInfo(FatUtil.getFatFilePath(path), new OnWatchOpCallback<FatFile>() {
                        @Override
                        public void onSuccess(FatFile fatFile) {
                            notifyPushComplete();
                        }

                        @Override
                        public void onFailed(BaseError baseError) {
                            AppLog.e("JLAIWatchPushManager startPush() baseError:" + baseError.toString());
                            reportPushError(3);
                        }
                    });
                } else {
                    AppLog.e("JLAIWatchPushManager startPush() result:" + i);
                    reportPushError(4);
                }
            }
        });
    }

    /**
     * Public entry for building and pushing a custom dial; everything after the thread start is
     * asynchronous. Overlapping calls are rejected while a push or an analysis runs. An empty
     * resource list or missing info or format reports error 4 before analysis starts, leaving
     * dialAnalysing false.
     */
    public void startPushDial(RuWatchEntryBean ruWatchEntryBean,
                              String backPhotoFile,
                              String styleBmpFile,
                              WatchDialElementBean pushDialElement) {
		if(isPushing || dialAnalysing){
			Log.e(tag,"Error! isPushDialIng true.");
			return;
		}
        dialInfo = ruWatchEntryBean.getRuDialInfoBean();
        dialFormat = ruWatchEntryBean.getRuDialFormatBean();
        dialPushStarted = true;
		errorReported = false;
        List<NordicFileEntryBean> fileList = ruWatchEntryBean.getList();
        if (fileList.isEmpty() || dialInfo == null || dialFormat == null) {
            reportPushError(4);
            return;
        }
        dialAnalysing = true;
        // Passes false, so the worker runs analyseWidgets; whether the built file replaces an
        // existing dial is decided separately by pushDialElement.isReplaceWatchDial() inside
        // AnalyseThread.
        new AnalyseThread(handler, fileList, backPhotoFile, styleBmpFile, pushDialElement, false).start();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Acts on the event whose target state is DESTROYED; the observer is removed after release
        // so it receives nothing further.
        Object targetState = event.getTargetState();
        if (targetState == Lifecycle.State.DESTROYED) {
            AppLog.v("JLAIWatchPushManager onStateChanged()  DESTROYED");
            if (releaseOnDestroy) {
                release();
                if (getActivity() != null) {
                    AppLog.v("JLAIWatchPushManager removeObserver()");
                    getActivity().getLifecycle().removeObserver(this);
                }
            }
        }
    }

    /**
     * Runs the step that follows each worker: message 0 after analysis, 1 after the rename patch,
     * 2 when the push watchdog fires. It holds the manager weakly and ignores messages once the
     * manager is gone.
     */
    class DialHandler extends Handler {

        private WeakReference<JLAIWatchPushManager> weakReference;

        public DialHandler(JLAIWatchPushManager ota) {
            weakReference = new WeakReference<>(ota);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            JLAIWatchPushManager rdnRuDialManager = weakReference.get();
            if (rdnRuDialManager == null) {
                return;
            }
            if (msg.what == 1) {
                NordicFileEntryBean nordicFileEntryBean = (NordicFileEntryBean) msg.obj;
                rdnRuDialManager.saveAndPushWatchFile(nordicFileEntryBean.getDataBytes(),nordicFileEntryBean.getFileName());
            }else if (msg.what == 0) {
                // AnalyseThread sets arg1 to 2 when the element asked to replace an existing dial.
                boolean isReplaceWatchDial = msg.arg1 == 2;
                NordicFileEntryBean nordicFileEntryBean = (NordicFileEntryBean) msg.obj;
                String dialJson = nordicFileEntryBean.getJsonBean();
                // analyseWidgets returns an empty JSON string, so the JSON normally comes from
                // serializing dialInfo as the analysis left it.
                if (TextUtils.isEmpty(dialJson)) {
                    dialJson = gson.toJson(dialInfo);
                }
                byte[] watchBytes = CustomWatchDialNative.makeJsonToWatchBin(dialJson);
                // Cleared only after the native build on this handler thread, so startPushDial
                // stays blocked through serialization and conversion.
                dialAnalysing = false;
                rdnRuDialManager.saveWatchBytesAndPush(watchBytes, isReplaceWatchDial);
            } else if (msg.what == 2) {
                reportPushError(5);
            }
        }
    }
    /**
     * Reads the file at filePath, patches it natively with dialCode and posts the result under the
     * same path as message 1; writing and transfer happen back on the handler thread.
     */
    class RenameThread extends Thread {

        private Handler handler ;
        private String filePath;

        public RenameThread(Handler handler,String filePath) {
            this.handler = handler;
            this.filePath = filePath;
        }

        @Override
        public void run() {
            super.run();
            //在这个地方执行rename
            byte[] bytes = FileUtils.readBytes(filePath);
            AppLog.d("JLAIWatchPushManager RenameThread before length "+bytes.length);
            // dialCode is read when the thread runs, not when it was created.
            byte[] afterBytes = CustomWatchDialNative.rename1(bytes, bytes.length, dialCode);
            AppLog.d("JLAIWatchPushManager RenameThread after length "+afterBytes.length);
            NordicFileEntryBean nordicFileEntryBean = new NordicFileEntryBean();
            nordicFileEntryBean.setDataBytes(afterBytes);
            nordicFileEntryBean.setFileName(filePath);
            Message message = new Message();
            message.what = 1;
            message.obj = nordicFileEntryBean;
            handler.sendMessage(message);
        }
    }
    /**
     * Runs an analyse method off the handler thread, since background conversion blocks while
     * waiting for the converter, and then posts message 0.
     */
    class AnalyseThread extends Thread {
        private Handler handler;
        private List<NordicFileEntryBean> list;
        private String backPhotoFile;
        private String styleBmpFile;
        private WatchDialElementBean pushDialElement;
        private boolean isReplaceWatchDial;

        public AnalyseThread(Handler handler,
                             List<NordicFileEntryBean> list,
                             String backPhotoFile,
                             String styleBmpFile,
                             WatchDialElementBean pushDialElement
                , boolean isReplaceWatchDial) {
            this.handler = handler;
            this.list = list;
            this.backPhotoFile = backPhotoFile;
            this.styleBmpFile = styleBmpFile;
            this.pushDialElement = pushDialElement;
            this.isReplaceWatchDial = isReplaceWatchDial;
        }

        @Override
        public void run() {
            NordicFileEntryBean nordicFileEntryBean = null;
            if (isReplaceWatchDial) {
                AppLog.d("JLAIWatchPushManageranalysisCustomFile2");
                nordicFileEntryBean = analyseWidgetsAlt(list, backPhotoFile, styleBmpFile, pushDialElement);
            }else {
                AppLog.d("JLAIWatchPushManageranalysisCustomFile1");
                nordicFileEntryBean = analyseWidgets(list, backPhotoFile, styleBmpFile, pushDialElement);
            }
            Message message = new Message();
            message.what = 0;
            message.obj = nordicFileEntryBean;
            // 2 when the element asks to replace the watch's current dial, else 1; DialHandler
            // chooses the replace path from this value.
            message.arg1 = pushDialElement.isReplaceWatchDial() ? 2 : 1;
            handler.sendMessage(message);
        }
    }

    /**
     * Extra downward shift for the "99" hand by screen width: below 240 gives 18, 240 to 399 gives
     * 24, 400 and above gives 34; for example 360 gives 24.
     */
    int getPointerOffset(int screenSize) {
        if (screenSize < 240)
            return  18;
        else if (screenSize < 400 && screenSize >= 240)
            return  24;
        else return  34;
    }

    /**
     * Adapts the template widgets in dialInfo to the element's settings in one pass and mutates
     * dialInfo directly; the returned bean carries only empty JSON and file name. Per widget the
     * first matching rule wins, in this order: background picture 11, style picture 01, health
     * filter and placement, hands or non-hand filter, layout position, resource data lookup, and
     * health value renaming.
     */
    private NordicFileEntryBean analyseWidgets(
            List<NordicFileEntryBean> list,
            String backPhotoFile,
            String styleBmpFile,
            WatchDialElementBean element) {

        NordicFileEntryBean result = new NordicFileEntryBean();

        // 前置条件检查
        if (dialInfo == null) {
            // With no dialInfo there is nothing to adapt, and a bean with no fields set is
            // returned.
            return result;
        }

        // 获取必要数据
        List<RuDialFormatBean.Detail> resDetails = DialParseUtils
                .getDetailList(dialFormat, 0);
        // This is dialInfo's live widget list, so every edit below ends up in the serialized JSON.
        List<RuDialInfoBean.Widget> widgets = dialInfo.getWidget();

        // Removal is deferred because removing from widgets inside the for-each would throw
        // ConcurrentModificationException.
        List<RuDialInfoBean.Widget> widgetsToRemove = new ArrayList<>();

        // 统一控件坐标基准点
        int baseX = 0;
        // Origin taken from the type 61 widget's format position; widgets reached before it in the
        // list are offset from 0, 0.
        int baseY = 0;

        // 遍历处理每个控件
        for (RuDialInfoBean.Widget widget : widgets) {
            // 处理背景控件
            if (updateWidgetBackground(widget,
                    backPhotoFile,
                    "11",
                     "017_00.res",
                    element.getScreenType(),
                    element.getWatchRadius(),
                    element.getWatchWidth(),
                    element.getWatchHeight())) {
                // 背景控件数据为空时移除
                if (TextUtils.isEmpty(widget.getRes().get(0).getData())) {
                    // Data is empty when backPhotoFile is empty or missing, or when conversion
                    // failed and the template had no data.
                    widgetsToRemove.add(widget);
                }
                continue;
            }

            // 处理图片背景控件
            if (updateWidgetBackground(widget,
                    styleBmpFile,
                    "01",
                    defaultBgFileName,
                    element.getScreenType(),
                    element.getWatchRadius(),
                    element.getWatchWidth(),
                    element.getWatchHeight())) {
                // Type 01 is kept even when its image is missing, with empty data.
                continue;
            }

            // 处理健康功能类控件
            if (isHealthType(widget.getType())) {
                // For watch types other than 1, health widgets must also be among the selected
                // health types and are moved to the icon or value coordinates. On hand dials (type
                // 1) this filter is skipped, but the non-hand rule below then drops them.
                if (!element.isHasHealthFunction()) {
                    widgetsToRemove.add(widget);
                    continue;
                }
                if (element.getWatchType() != 1) {
                    if (!containsType(element.getHealthType(), widget.getType())) {
                        widgetsToRemove.add(widget);
                        continue;
                    }
                    if (isHealthIconType(widget.getType())) {
                        widget.setX(element.getHealthIconX());
                        widget.setY(element.getHealthIconY());
                    } else if (isHealthValueType(widget.getType())) {
                        widget.setX(element.getHealthValueX());
                        widget.setY(element.getHealthValueY());
                    }
                }
            }

            // 处理指针类控件
            if (isPointerType(widget.getType())) {
                // Hands exist only on watch type 1. Each is centred horizontally with its bottom
                // edge one pixel below the screen centre: on a 466x466 screen a 20x200 hand gets x
                // = 233 - 10 = 223 and y = 233 - 200 + 1 = 34.
                if (element.getWatchType() != 1) {
                    widgetsToRemove.add(widget);
                    continue;
                }
                if (TextUtils.equals(widget.getType(), "97")) {
                    widget.setX(element.getWatchWidth() / 2 - widget.getWidth() / 2);
                    widget.setY(element.getWatchHeight() / 2 - widget.getHight() + 1);
                } else if (TextUtils.equals(widget.getType(), "98")) {
                    widget.setX(element.getWatchWidth() / 2 - widget.getWidth() / 2);
                    widget.setY(element.getWatchHeight() / 2 - widget.getHight() + 1);
                } else if (TextUtils.equals(widget.getType(), "99")) {
                    AppLog.v("TYPE_POINTER_SEC analysis");

                    widget.setX(element.getWatchWidth() / 2 - widget.getWidth() / 2);
                    // The "99" hand is lowered by getPointerOffset as well; on a 466-wide screen
                    // that adds 34, giving y = 67 for a 200-high hand.
                    widget.setY(element.getWatchHeight() / 2 - widget.getHight() + getPointerOffset(element.getWatchWidth()));
                }
            } else {
                // 指针表盘只保留图片控件，并移除9A控件
                if (element.getWatchType() == 1
                        && !TextUtils.equals(widget.getType(), "01")) {
                    // On hand dials this drops health widgets too, since only type 01 survives; on
                    // other dials only 9A is dropped, compared case-insensitively.
                    widgetsToRemove.add(widget);
                    continue;
                } else if (TextUtils.equals(widget.getType().toUpperCase(Locale.ROOT),"9A")) {
                    widgetsToRemove.add(widget);
                    continue;
                }
            }

            // 处理控件布局位置
            if (element.isUserTimePosition()) {
                // With user time position, non-hand widgets take their format detail coordinates
                // unchanged; widgets without a detail keep their current position.
                RuDialFormatBean.Detail detail = DialParseUtils.findDetail(resDetails,
                        widget.getType());
                if (element.getWatchType() != 1 && detail != null) {
                    widget.setX(detail.getX());
                    widget.setY(detail.getY());
                }
            } else {
                RuDialFormatBean.Detail detail = DialParseUtils.findDetail(resDetails,
                        widget.getType());
                if (element.getWatchType() != 1 && detail != null) {
                    // Otherwise positions are relative: the 61 widget goes to the element's week
                    // coordinates and records its format position as the base, and later widgets
                    // keep their format offset from it. Example: 61 detail (100, 50), week (120,
                    // 80), another detail (100, 90) gives (120, 120).
                    if (TextUtils.equals(widget.getType(), "61")) {
                        baseX = detail.getX();
                        baseY = detail.getY();
                        widget.setX(element.getWeekX());
                        widget.setY(element.getWeekY());
                    } else {
                        widget.setX(element.getWeekX() + detail.getX() - baseX);
                        widget.setY(element.getWeekY() + detail.getY() - baseY);
                    }
                }
            }

            // 处理控件资源
            List<RuDialInfoBean.Res> resList = widget.getRes();
            // Data is looked up by file name in the supplied list, with _a appended for health
            // widgets whose colours are set singly; on a miss the template's existing data is
            // kept.
            for (int i = 0; i < resList.size(); i++) {
                RuDialInfoBean.Res res = resList.get(i);
                String resData = null;
                if (isHealthType(widget.getType()) && element.isHealthFunctionColorSetSinglely()) {
                    resData = DialParseUtils.findResData(list,
                            res.getFile_name() + "_a");
                } else {
                    resData = DialParseUtils.findResData(list, res.getFile_name());
                }
                if (!StringUtils.isEmpty(resData)) {
                    res.setData(resData);
                }
            }

            // 健康数据控件需要更新文件名
            if (isHealthValueType(widget.getType())) {
                // Runs after the data lookup, so the lookup uses the template names and only the
                // serialized names change.
                updateWidgetResFileNames(widget);
            }
        }

        // 移除标记为删除的控件
        widgets.removeAll(widgetsToRemove);

        // 构建结果
        result.setJsonBean("");
        result.setFileName("");
        AppLog.d("NordicFileEntryBean:" + result.getJsonBean());

        return result;
    }
    /**
     * Same pipeline as analyseWidgets with two differences: the health filter and health
     * coordinates apply whatever the watch type, and on hand dials health widgets survive the
     * non-hand rule alongside the 01 picture.
     */
    private NordicFileEntryBean analyseWidgetsAlt(
            List<NordicFileEntryBean> list,
            String backPhotoFile,
            String styleBmpFile,
            WatchDialElementBean element) {

        NordicFileEntryBean result = new NordicFileEntryBean();

        // 前置条件检查
        if (dialInfo == null) {
            return result;
        }

        // 获取必要数据
        List<RuDialFormatBean.Detail> resDetails = DialParseUtils
                .getDetailList(dialFormat, 0);
        List<RuDialInfoBean.Widget> widgets = dialInfo.getWidget();

        List<RuDialInfoBean.Widget> widgetsToRemove = new ArrayList<>();

        // 统一控件坐标基准点
        int baseX = 0;
        int baseY = 0;

        // 遍历处理每个控件
        for (RuDialInfoBean.Widget widget : widgets) {

            // 处理背景控件
            if (updateWidgetBackground(widget,
                    backPhotoFile,
                    "11",
                    "017_00.res",
                    element.getScreenType(),
                    element.getWatchRadius(),
                    element.getWatchWidth(),
                    element.getWatchHeight())) {
                // 背景控件数据为空时移除
                if (TextUtils.isEmpty(widget.getRes().get(0).getData())) {
                    widgetsToRemove.add(widget);
                }
                continue;
            }

            // 处理图片背景控件
            if (updateWidgetBackground(widget,
                    styleBmpFile,
                    "01",
                    defaultBgFileName,
                    element.getScreenType(),
                    element.getWatchRadius(),
                    element.getWatchWidth(),
                    element.getWatchHeight())) {
                continue;
            }

            // 处理健康功能类控件
            if (isHealthType(widget.getType())) {
                if (!element.isHasHealthFunction()) {
                    widgetsToRemove.add(widget);
                    continue;
                }
                {
                    // Unlike analyseWidgets, this block also runs for hand dials.
                    if (!containsType(element.getHealthType(), widget.getType())) {
                        widgetsToRemove.add(widget);
                        continue;
                    }
                    if (isHealthIconType(widget.getType())) {
                        widget.setX(element.getHealthIconX());
                        widget.setY(element.getHealthIconY());
                    } else if (isHealthValueType(widget.getType())) {
                        widget.setX(element.getHealthValueX());
                        widget.setY(element.getHealthValueY());
                    }
                }
            }

            // 处理指针类控件
            if (isPointerType(widget.getType())) {
                if (element.getWatchType() != 1) {
                    widgetsToRemove.add(widget);
                    continue;
                }
                if (TextUtils.equals(widget.getType(), "97")) {
                    widget.setX(element.getWatchWidth() / 2 - widget.getWidth() / 2);
                    widget.setY(element.getWatchHeight() / 2 - widget.getHight() + 1);
                } else if (TextUtils.equals(widget.getType(), "98")) {
                    widget.setX(element.getWatchWidth() / 2 - widget.getWidth() / 2);
                    widget.setY(element.getWatchHeight() / 2 - widget.getHight() + 1);
                } else if (TextUtils.equals(widget.getType(), "99")) {
                    AppLog.v("TYPE_POINTER_SEC analysis");

                    widget.setX(element.getWatchWidth() / 2 - widget.getWidth() / 2);
                    widget.setY(element.getWatchHeight() / 2 - widget.getHight() + getPointerOffset(element.getWatchWidth()));
                }
            } else {
                // 指针表盘只保留图片和健康控件，并移除9A控件
                if (element.getWatchType() == 1
                        && !TextUtils.equals(widget.getType(), "01")
                        && !isHealthType(widget.getType())
                ) {
                    // Health widgets are exempt here, so a hand dial keeps its selected health
                    // icons and values.
                    widgetsToRemove.add(widget);
                    continue;
                } else if (TextUtils.equals(widget.getType().toUpperCase(Locale.ROOT), "9A")) {
                    widgetsToRemove.add(widget);
                    continue;
                }
            }

            // 处理控件布局位置
            if (element.isUserTimePosition()) {
                // Positioning still touches only non-hand dials, so health widgets on a hand dial
                // keep the health coordinates set above.
                RuDialFormatBean.Detail detail = DialParseUtils.findDetail(resDetails,
                        widget.getType());
                if (element.getWatchType() != 1 && detail != null) {
                    widget.setX(detail.getX());
                    widget.setY(detail.getY());
                }
            } else {
                RuDialFormatBean.Detail detail = DialParseUtils.findDetail(resDetails,
                        widget.getType());
                if (element.getWatchType() != 1 && detail != null) {
                    if (TextUtils.equals(widget.getType(), "61")) {
                        baseX = detail.getX();
                        baseY = detail.getY();
                        widget.setX(element.getWeekX());
                        widget.setY(element.getWeekY());
                    } else {
                        widget.setX(element.getWeekX() + detail.getX() - baseX);
                        widget.setY(element.getWeekY() + detail.getY() - baseY);
                    }
                }
            }

            // 处理控件资源
            List<RuDialInfoBean.Res> resList = widget.getRes();
            for (int i = 0; i < resList.size(); i++) {
                RuDialInfoBean.Res res = resList.get(i);
                String resData = null;
                if (isHealthType(widget.getType()) && element.isHealthFunctionColorSetSinglely()) {
                    resData = DialParseUtils.findResData(list,
                            res.getFile_name() + "_a");
                } else {
                    resData = DialParseUtils.findResData(list, res.getFile_name());
                }
                if (!StringUtils.isEmpty(resData)) {
                    res.setData(resData);
                }
            }

            // 健康数据控件需要更新文件名
            if (isHealthValueType(widget.getType())) {
                updateWidgetResFileNames(widget);
            }
        }

        // 移除标记为删除的控件
        widgets.removeAll(widgetsToRemove);

        // 构建结果
        result.setJsonBean("");
        result.setFileName("");
        AppLog.d("NordicFileEntryBean:" + result.getJsonBean());

        return result;
    }
    /**
     * The listener is called on the UI thread while an activity is present, otherwise on the
     * reporting thread; release sets it to null.
     */
    public void setProgressListener(DialPushListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Converts the image at path into the fixed output file from createBgConvertFile through
     * BmpConvert and reports the output path or an error. A missing converter or context fails
     * synchronously through callback.onError before any conversion starts.
     */
    public void convertPhoto2(String path, final ConvertCallback callback) {
        if (bmpConverter == null) {
            AppLog.e("JLAIWatchPushManager  convertPhoto() bmpConvert == null || weakReference == null");
            if (callback != null)
                callback.onError();
            return;
        }
        if (appContext == null) {
            AppLog.e("JLAIWatchPushManager  convertPhoto() weakContext == null");
            if (callback != null)
                callback.onError();
            return;
        }
        AppLog.d("convertPhoto path:" + path);
        // Reusing one output file means conversions must not overlap; updateWidgetBackground waits
        // for each one to finish before moving to the next widget.
        String dst = createBgConvertFile(appContext);
        //path：JPG的路径  dst：转换后文件路径
        bmpConverter.bitmapConvert(2, path, dst, new OnConvertListener() {
            @Override
            public void onStart(String path) {
                AppLog.d("JLAIWatchPushManager  bitmapConvert() onStart() path:" + path);
            }

            @Override
            public void onStop(boolean isSuccess, String dst) {
                AppLog.d("JLAIWatchPushManager  bitmapConvert() onStop() output:" + dst + "  result:" + isSuccess);
                // onStop's result chooses between onComplete with the output path and onError;
                // with a null callback the outcome is only logged.
                if (callback != null) {
                    if (isSuccess)
                        callback.onComplete(dst);
                    else callback.onError();
                }
            }
        });
    }
}

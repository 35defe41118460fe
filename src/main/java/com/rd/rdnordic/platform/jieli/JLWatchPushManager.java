/*
 * Builds a custom watch face from a dial description and pushes it to a connected watch through
 * the JL watch operation object, reporting progress and failure to an OnPushListener.
 * startPushDial hands the dial to an AnalysisThread that edits its widgets in place, converting
 * background pictures with BmpConvert and dropping or repositioning elements. PushHandler then
 * turns the result into a binary, saveAndPushBytes writes it, a RenameThread stamps the dial index
 * into it, and savePushWatchFile creates it on the watch and makes it the current dial. A
 * replacement first lists the watch's files and renames the binary to watchFileName, while
 * startPush3 pushes a ready file directly with a 30-second progress timeout. The singleton's
 * fields are shared between these threads, the handler and the SDK callbacks; init must run before
 * any push, and pushes requested before the watch system reports ready are replayed from
 * onWatchSystemInit.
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

import utils.AppLog;
import utils.ByteUtils;
import utils.FileUtils;
import utils.ImageUtils;
import utils.StringUtils;

import callback.OnConvertCallback;
import callback.OnPushListener;

import dial.DialFormatUtils;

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
 * 杰里推送类
 */
public class JLWatchPushManager implements LifecycleEventObserver, JLWatchManager.OnWatchSystemInitListener {
    /**
     * Dial description whose widget list the analysis methods edit in place. It is set by
     * startPushDial and, when analysis yields no JSON, PushHandler serializes it as it stands.
     */
    public RuDialInfoBean dialInfo = null;
    /**
     * Layout table passed to DialFormatUtils.getDetails to look up per-type coordinates for the
     * chosen time position.
     */
    public RuDialFormatBean dialFormat = null;
    public WeakReference<FragmentActivity> activityRef;
    public final ArrayList<WatchInfo> watchInfoList = new ArrayList<>();
    public Context context;
    /**
     * Last dial listing read from the watch; filterWotaFiles derives customDevFatFileList from it.
     */
    public ArrayList<FatFile> watchFileList;
    /**
     * Subset of watchFileList whose names contain WOTA in any letter case; deleteWatchFiles only
     * deletes entries from this list.
     */
    public ArrayList<FatFile> customDevFatFileList;
    /**
     * Target name that replaceWatchDialInternal renames the pushed file to, in lower case;
     * setWatchFileName also derives dialIndex from it.
     */
    public String watchFileName;
    /**
     * Gate so that a failed push notifies the listener once; each new start clears it.
     */
    public boolean hasReportedError = false;
    /**
     * Index passed to CustomWatchDialNative.rename1 by RenameThread, normally set from the hex
     * digits after the fourth character of the file name.
     */
    public int dialIndex;
    /**
     * Receives analysis results (message 0), renamed files (1) and the push timeout (2).
     */
    public PushHandler handler;
    public JLWatchOp jlWatchOp;
    public boolean replacePending = false;
    /**
     * True while a createWatchFile transfer runs; startPushDial, startPush3 and
     * replaceWatchDialInternal do nothing while it is set.
     */
    public boolean pushing = false;
    public final Gson gson = new Gson();
    /**
     * File name given to the type 01 widget's resource, whether or not a picture was converted.
     */
    public String defaultBgFileName = "001_00.res";
    /**
     * Monitor for the handshake in modifyBackground: the analysis thread waits on it until the
     * conversion callback clears waitingConvert and calls notifyAll.
     */
    public final Object lock = new Object();
    public BmpConvert bmpConvert;
    public boolean waitingConvert = false;
    /**
     * Written only by onWatchSystemInit; while false, startPush3 and replaceWatchDial3 record
     * their path and a pending flag instead of running.
     */
    public boolean watchSystemInited = false;
    /**
     * At most one of the two pending flags is true, because each starter clears both before
     * possibly setting its own, so only the latest request is replayed after init.
     */
    public boolean replayPendingInit = false;
    public boolean startPendingInit = false;
    /**
     * Path of the latest startPush3 or replaceWatchDial3 request, replayed by onWatchSystemInit.
     */
    public String watchFilePath;
    public OnPushListener pushListener;
    public List<String> fileNamesToDelete;
    /**
     * Forwarded unchanged to createWatchFile in both push paths.
     */
    public boolean createFlag = false;
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    public static volatile JLWatchPushManager instance;
    /**
     * Non-pointer types that an analog (type 1) dial keeps when extendedWatchType is set.
     */
    public final static String analogTypes[] = {"71", "72", "73", "74", "75", "76", "77", "78", "79", "7A", "61", "62"};
    /**
     * Union of healthIconTypes and healthValueTypes.
     */
    public final static String healthTypes[] = {"41", "42", "44", "45", "47", "48", "51", "52", "57", "58", "54", "55"};
    public final static String healthIconTypes[] = {"41", "44", "47", "51", "57", "54"};
    public final static String healthValueTypes[] = {"42", "45", "48", "52", "58", "55"};
    public final static String pointerTypes[] = {"97", "98", "99"};
    /**
     * Used instead of pointerTypes when extendedWatchType is set; it adds 9A.
     */
    public final static String pointerTypesExtended[] = {"97", "98", "99", "9A"};
    /**
     * Switches several rules at once: when set, 9A counts as a pointer type, analogTypes survive
     * on type 1 dials, and widgets other than 61 skip week-relative placement.
     */
    public boolean extendedWatchType = false;
    /**
     * Last analysis thread started; startPushDial refuses to start another while it is alive.
     */
    private Thread runningAnalysis;

    public final String tag = "JLWatchPushManager";

    /**
     * The no-argument Handler constructor binds PushHandler to the looper of the thread that first
     * calls getInstance, so handleMessage, and the pushes it starts, run on that thread.
     */
    private JLWatchPushManager() {
        handler = new PushHandler(this);
    }

    public static JLWatchPushManager getInstance() {
        if (instance == null) {
            synchronized (JLWatchPushManager.class) {
                if (instance == null) {
                    instance = new JLWatchPushManager();
                }
            }
        }
        return instance;
    }


    /**
     * Null before init or once the activity has been collected; callers then notify the listener
     * on the current thread.
     */
    private FragmentActivity getActivity() {

        if (activityRef != null) {
            return activityRef.get();
        }
        return null;
    }


    /**
     * Null-safe; the lowercased name is the rename target used by replaceWatchDialInternal.
     */
    private String getLowerCaseFileName() {
        return watchFileName == null ? null : watchFileName.toLowerCase(Locale.ROOT);
    }

    /**
     * Every conversion writes to this one fixed file, deleted and recreated first so no bytes of a
     * previous conversion remain; this works because modifyBackground waits for each conversion
     * before the next starts. An IOException is only logged and the path is still returned.
     */
    private String createConvertFile(Context context) {
        String path = FileUtils.getConvertDir(context).getAbsolutePath() + File.separator + "jl_convert_bg";
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Delivers progress on the UI thread when an activity is alive, otherwise directly on the
     * calling thread.
     */
    private void postProgress(int count, int current) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> notifyProgress(count, current));
        } else {
            if (pushListener != null) pushListener.onPushProgress(count, current);
        }
    }

    private void postComplete() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(this::notifyComplete);
        } else {
            if (pushListener != null) pushListener.onPushComplete();
        }
    }

    private void notifyPushFailed() {
        if (pushListener != null) pushListener.onPushFailed();
    }

    private void notifyProgress(int count, int current) {
        if (pushListener != null) pushListener.onPushProgress(count, current);
    }

    private void notifyComplete() {
        if (pushListener != null) pushListener.onPushComplete();
    }

    /**
     * Empty bytes report code 100 and a missing context code 1 before anything is written. A
     * replace goes through replaceWatchDial3, which lists the watch's files before renaming to
     * watchFileName; a new dial sets watchFileName to wota0000, which makes dialIndex 0, and
     * renames directly.
     */
    private void saveAndPushBytes(byte[] customWatchFile, boolean isReplace) {
        if (customWatchFile == null || customWatchFile.length == 0) {
            onPushError(100);
            return;
        }
        if (context == null) {
            onPushError(1);
            return;
        }
        AppLog.debug("JNI_LOG bytes----------->" + customWatchFile.length);


        // Create and replace both start from this single file name, so each push overwrites the
        // previous binary.
        String path = FileUtils.getWatchFileDir(context).getAbsolutePath() + File.separator + "wota0000";


        AppLog.debug("getCustomWatchFile path----------->" + path);
        if (FileUtils.writeBytes2File(path, customWatchFile)) {
            AppLog.debug("writeBytes2File success replaceWatchDial " + isReplace);
            if (isReplace) {
                replaceWatchDial3(path);
            } else {
                setWatchFileName("wota0000");
                RenameThread renameThread = new RenameThread(handler, path);
                renameThread.start();
            }
        } else {
            AppLog.debug("writeBytes2File fail");
            onPushError(2);
        }
    }

    /**
     * Entry point for a custom dial, ignored while a push or an earlier analysis is running. The
     * analysis thread is created with replaceDial false, so it always runs
     * analyzeWidgetsFile1Impl; whether the result is then created or replaced is decided later
     * from the element bean's isReplaceWatchDial.
     */
    public void startPushDial(RuWatchEntryBean ruWatchEntryBean, String backgroundPath, String bgPath, final WatchDialElementBean watchDialElementBean) {
        if (pushing || (runningAnalysis != null && runningAnalysis.isAlive())) {
            Log.e(tag, "Error! isPushDialIng true.");
            return;
        }
        dialInfo = ruWatchEntryBean.getRuDialInfoBean();
        dialFormat = ruWatchEntryBean.getRuDialFormatBean();
        replacePending = true;
        // Reset here so the coming push can report its own failure.
        hasReportedError = false;
        List<NordicFileEntryBean> fileList = ruWatchEntryBean.getList();
        // fileList must be non-null; an empty list or missing info or format ends with code 4 and
        // starts no thread.
        if (fileList.isEmpty() || dialInfo == null || dialFormat == null) {
            onPushError(4);
        } else {
            AnalysisThread analysisThread = new AnalysisThread(handler, fileList, backgroundPath, bgPath, watchDialElementBean, false);
            runningAnalysis = analysisThread;
            analysisThread.start();
        }
    }

    /**
     * Always clears pushing and logs. The listener is notified at most once until hasReportedError
     * is reset by startPushDial, startPush3 or savePushWatchFile. Codes: 1 no context, 2 local
     * write failed, 3 listing the dials or setting the current dial failed, 4 empty input or
     * nonzero stop code, 5 timeout, 100 empty dial binary.
     */
    private void onPushError(int errorCode) {
        AppLog.error("JLWatchPushManager Error! code:" + errorCode);
        pushing = false;
        if (hasReportedError) return;
        hasReportedError = true;
        if (pushListener != null) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> notifyPushFailed());
            } else {
                pushListener.onPushFailed();
            }
        }
    }

    /**
     * Detaches from the watch system and drops the listener, so later callbacks notify nobody.
     * watchSystemInited becomes false, so a new push waits for the next init callback after init
     * has registered this object again. activityRef, dialInfo and the file lists are kept.
     */
    public void release() {
        if (bmpConvert != null) {
            bmpConvert.release();
            bmpConvert = null;
        }
        JLWatchManager.getInstance().removeOnWatchSystemInitListener(this);
        pushListener = null;
        pushing = false;
        createFlag = false;
        watchSystemInited = false;
    }

    /**
     * Runs the widget analysis, which blocks on each background conversion, off the handler's
     * thread and hands the result back as message 0.
     */
    public class AnalysisThread extends Thread {
        public Handler handler;
        public List<NordicFileEntryBean> nordicFiles;
        public String photoPath;
        public WatchDialElementBean bean;
        public String bgPath;
        public boolean replaceDial;

        public AnalysisThread(Handler handler, List<NordicFileEntryBean> nordicFiles, String photoPath, String bgPath, WatchDialElementBean bean, boolean replaceDial) {
            this.handler = handler;
            this.nordicFiles = nordicFiles;
            this.photoPath = photoPath;
            this.bgPath = bgPath;
            this.bean = bean;
            this.replaceDial = replaceDial;
        }

        /**
         * The constructor flag picks the analysis variant, while arg1 comes from the element bean,
         * so the two choices are independent of each other.
         */
        @Override
        public void run() {
            NordicFileEntryBean nordicFile;
            if (replaceDial) {
                AppLog.debug("JLWatchPushManager" + "analysisCustomFile2");
                nordicFile = analyzeWidgetsFile2Impl(nordicFiles, photoPath, bgPath, bean);
            } else {
                AppLog.debug("JLWatchPushManager" + "analysisCustomFile1");
                nordicFile = analyzeWidgetsFile1Impl(nordicFiles, photoPath, bgPath, bean);
            }
            Message message = new Message();
            message.what = 0;
            message.obj = nordicFile;
            // 2: replace dial, 1: create dial
            message.arg1 = bean.isReplaceWatchDial() ? 2 : 1;
            handler.sendMessage(message);
        }
    }

    /**
     * Variant for replacing a dial. It walks dialInfo's widgets, editing each in place and
     * collecting those to drop, and removes them after the loop so indices stay valid while
     * iterating. Unlike analyzeWidgetsFile1Impl, health widgets are matched against the chosen
     * health types whatever the watch type, and they survive on analog (type 1) dials. It returns
     * a bean with empty JSON, so PushHandler serializes the edited dialInfo instead.
     */
    private NordicFileEntryBean analyzeWidgetsFile2Impl(List<NordicFileEntryBean> fileList, String backgroundPath, String bgPath, final WatchDialElementBean watchDialElementBean) {
        NordicFileEntryBean nordicFile = new NordicFileEntryBean();
        if (dialInfo == null) {
            return nordicFile;
        }

        List<RuDialFormatBean.Detail> details;
        details = DialFormatUtils.getDetails(dialFormat, watchDialElementBean.getTimePosition());

        List<RuDialInfoBean.Widget> widgets = dialInfo.getWidget();
        // 不需要的widget集合
        List<RuDialInfoBean.Widget> objects = new ArrayList<>();
        RuDialFormatBean.Detail detail61 = null;
        int y61 = 0, x61 = 0;
        // Seeds the type 61 reference point used for week-relative placement; for other watch
        // types it stays at 0,0 until a type 61 widget is reached in the loop.
        if (watchDialElementBean.getWatchType() == 0) {
            detail61 = DialFormatUtils.findDetail(details, "61");
            if (detail61 != null) {
                x61 = detail61.getX();
                y61 = detail61.getY();
            }
        }
        for (int index = 0; index < widgets.size(); index++) {
            RuDialInfoBean.Widget widget = widgets.get(index);
            String screenType = watchDialElementBean.getScreenType();
            // For type 11, modifyBackground returns true whatever happens; if no picture data was
            // produced (no path, no file or a failed conversion) the widget is dropped.
            if (modifyBackground(widget, backgroundPath, "11", "017_00.res", screenType, watchDialElementBean.getWatchRadius(), watchDialElementBean.getWatchWidth(), watchDialElementBean.getWatchHeight())) {
                List<RuDialInfoBean.Res> list = widget.getRes();
                if (TextUtils.isEmpty(list.get(0).getData())) {
                    objects.add(widget);
                }
                continue;
            }
            // 修改底图
            if (modifyBackground(widget, bgPath, "01", defaultBgFileName, watchDialElementBean.getScreenType(), watchDialElementBean.getWatchRadius(), watchDialElementBean.getWatchWidth(), watchDialElementBean.getWatchHeight())) {
                continue;
            }

            // 移除多余元素
            if (isHealthType(widget.getType())) {
                if (!watchDialElementBean.isHasHealthFunction()) {
                    objects.add(widget);
                    continue;
                }
                if (!inArray(watchDialElementBean.getHealthType(), widget.getType())) {
                    objects.add(widget);
                    continue;
                }
                if (isHealthIconType(widget.getType())) {
                    widget.setX(watchDialElementBean.getHealthIconX());
                    widget.setY(watchDialElementBean.getHealthIconY());
                } else if (isHealthValueType(widget.getType())) {
                    widget.setX(watchDialElementBean.getHealthValueX());
                    widget.setY(watchDialElementBean.getHealthValueY());
                }
            }

            boolean isPointerType = isPointerType(widget.getType());
            // Pointer widgets are kept only on watch type 1 and are centered horizontally: with
            // watch width 240 and widget width 20, x = 120 - 10 = 110.
            if (isPointerType) {
                // 指针类型
                if (watchDialElementBean.getWatchType() != 1) {
                    objects.add(widget);
                    continue;
                }
                // Hour and minute hands end one pixel below the center: with watch height 240 and
                // widget height 100, y = 120 - 100 + 1 = 21.
                if (TextUtils.equals(widget.getType(), "97")) {
                    widget.setX(watchDialElementBean.getWatchWidth() / 2 - widget.getWidth() / 2);
                    widget.setY((watchDialElementBean.getWatchHeight() / 2 - widget.getHight()) + 1);
                } else if (TextUtils.equals(widget.getType(), "98")) {
                    widget.setX(watchDialElementBean.getWatchWidth() / 2 - widget.getWidth() / 2);
                    widget.setY((watchDialElementBean.getWatchHeight() / 2 - widget.getHight()) + 1);
                } else if (TextUtils.equals(widget.getType(), "99")) {
                    AppLog.notice("TYPE_POINTER_SEC analysis");
                    widget.setX(watchDialElementBean.getWatchWidth() / 2 - widget.getWidth() / 2);
                    AppLog.debug("analysisCustomFile2 watchHeight:" + watchDialElementBean.getWatchHeight() + " widgetHight:" + widget.getHight() + " offset:" + getPointerOffset(watchDialElementBean.getWatchWidth(), watchDialElementBean.getWatchHeight()));
                    int addPix = getPointerOffset(watchDialElementBean.getWatchWidth(), watchDialElementBean.getWatchHeight());
                    widget.setY(watchDialElementBean.getWatchHeight() / 2 - widget.getHight() + addPix);
                } else if (extendedWatchType && TextUtils.equals(widget.getType().toUpperCase(Locale.ROOT), "9A")) {
                    AppLog.notice("centerImageName analysis");

                    widget.setX(watchDialElementBean.getWatchWidth() / 2 - widget.getWidth() / 2);
                    widget.setY(watchDialElementBean.getWatchHeight() / 2 - widget.getHight() / 2);
                }
            } else {
                // On type 1 dials every other non-pointer widget is dropped except the base
                // picture, health widgets and, when extendedWatchType is set, analogTypes.
                if ((watchDialElementBean.getWatchType() == 1) && !TextUtils.equals(widget.getType(), "01") && !isHealthType(widget.getType())) {
                    if (!extendedWatchType) {
                        objects.add(widget);
                        continue;
                    } else if (!isAnalogType(widget.getType())) {
                        objects.add(widget);
                        continue;
                    }
                }

                // Outside the pointer branch a 9A widget in any letter case is dropped; the
                // exact-match pointer check never catches lowercase 9a.
                if (TextUtils.equals(widget.getType().toUpperCase(Locale.ROOT), "9A")) {
                    objects.add(widget);
                    continue;
                }
            }

            // 设置坐标
            if (watchDialElementBean.isUserTimePosition()) {
                // 时间
                RuDialFormatBean.Detail detail = DialFormatUtils.findDetail(details, widget.getType());
                if (watchDialElementBean.getWatchType() != 1 && detail != null) {
                    widget.setX(detail.getX());
                    widget.setY(detail.getY());
                }
            } else {
                // 时间
                RuDialFormatBean.Detail detail = DialFormatUtils.findDetail(details, widget.getType());
                // Free layout: the type 61 widget moves to the chosen week point and other listed
                // widgets keep their offset from 61. With weekX 50, detail x 30 and 61 at x 80, x
                // = 50 + 30 - 80 = 0; negative results are clamped to 0. With extendedWatchType
                // set only 61 moves.
                if (watchDialElementBean.getWatchType() != 1 && detail != null) {
                    if (TextUtils.equals(widget.getType(), "61")) {
                        x61 = detail.getX();
                        y61 = detail.getY();
                        widget.setX(watchDialElementBean.getWeekX());
                        widget.setY(watchDialElementBean.getWeekY());
                    } else if (!extendedWatchType) {
                        int x = watchDialElementBean.getWeekX() + detail.getX() - x61;
                        if (x < 0) {
                            x = 0;
                        }
                        int y = watchDialElementBean.getWeekY() + detail.getY() - y61;
                        if (y < 0) {
                            y = 0;
                        }
                        widget.setX(x);
                        widget.setY(y);
                    }
                }
            }

            // 图片数据
            List<RuDialInfoBean.Res> resList = widget.getRes();
            // Fills each resource's data from the uploaded file list by name; health widgets with
            // per-function colour look up the name plus _a. An empty lookup leaves the existing
            // data untouched.
            for (int i = 0; i < resList.size(); i++) {
                RuDialInfoBean.Res res = resList.get(i);
                String resValue;
                if (isHealthType(widget.getType()) && watchDialElementBean.isHealthFunctionColorSetSinglely()) {
                    resValue = DialFormatUtils.findResData(fileList, res.getFile_name() + "_a");
                } else {
                    resValue = DialFormatUtils.findResData(fileList, res.getFile_name());
                }
                if (!StringUtils.isEmpty(resValue)) {
                    res.setData(resValue);
                }
            }
            // Health value widgets get their resource names rewritten after their data has been
            // filled.
            if (isHealthValueType(widget.getType())) {
                setResFileNames(widget);
            }
        }
        // removeAll matches by the widget's equals; dropped widgets disappear from dialInfo
        // itself.
        widgets.removeAll(objects);

        // Empty JSON and file name make PushHandler fall back to serializing dialInfo.
        String jsonBean = "";
        nordicFile.setJsonBean(jsonBean);
        nordicFile.setFileName("");
        AppLog.debug("NordicFileEntryBean:" + jsonBean);
        return nordicFile;
    }

    // 移除多余表盘元素
    private NordicFileEntryBean analyzeWidgetsFile1Impl(List<NordicFileEntryBean> fileList, String backgroundPath, String bgPath, final WatchDialElementBean watchDialElementBean) {
        // Variant used when creating a dial; startPushDial always uses it. The steps match
        // analyzeWidgetsFile2Impl except that health-type filtering and health coordinates apply
        // only when the watch type is not 1, and on type 1 dials health widgets fall into the
        // analog filter and are dropped, since no health type is in analogTypes.
        NordicFileEntryBean nordicFile = new NordicFileEntryBean();
        if (dialInfo == null) {
            return nordicFile;
        }


        List<RuDialFormatBean.Detail> details = DialFormatUtils.getDetails(dialFormat, watchDialElementBean.getTimePosition());

        List<RuDialInfoBean.Widget> widgets = dialInfo.getWidget();
        // 不需要的widget集合
        List<RuDialInfoBean.Widget> objects = new ArrayList<>();
        RuDialFormatBean.Detail detail61 = null;
        int y61 = 0, x61 = 0;
        if (watchDialElementBean.getWatchType() == 0) {
            detail61 = DialFormatUtils.findDetail(details, "61");
            if (detail61 != null) {
                x61 = detail61.getX();
                y61 = detail61.getY();
            }
        }
        for (int index = 0; index < widgets.size(); index++) {
            RuDialInfoBean.Widget widget = widgets.get(index);
            String screenType = watchDialElementBean.getScreenType();
            if (modifyBackground(widget, backgroundPath, "11", "017_00.res", screenType, watchDialElementBean.getWatchRadius(), watchDialElementBean.getWatchWidth(), watchDialElementBean.getWatchHeight())) {
                List<RuDialInfoBean.Res> list = widget.getRes();
                if (TextUtils.isEmpty(list.get(0).getData())) {
                    objects.add(widget);
                }
                continue;
            }
            // 修改底图
            if (modifyBackground(widget, bgPath, "01", defaultBgFileName, watchDialElementBean.getScreenType(), watchDialElementBean.getWatchRadius(), watchDialElementBean.getWatchWidth(), watchDialElementBean.getWatchHeight())) {
                continue;
            }

            // 移除多余元素
            if (isHealthType(widget.getType())) {
                if (!watchDialElementBean.isHasHealthFunction()) {
                    objects.add(widget);
                    continue;
                }
                // Only non-analog dials filter by health type and move health widgets.
                if (watchDialElementBean.getWatchType() != 1) {
                    if (!inArray(watchDialElementBean.getHealthType(), widget.getType())) {
                        objects.add(widget);
                        continue;
                    }
                    if (isHealthIconType(widget.getType())) {
                        widget.setX(watchDialElementBean.getHealthIconX());
                        widget.setY(watchDialElementBean.getHealthIconY());
                    } else if (isHealthValueType(widget.getType())) {
                        widget.setX(watchDialElementBean.getHealthValueX());
                        widget.setY(watchDialElementBean.getHealthValueY());
                    }
                }
            }

            boolean isPointerType = isPointerType(widget.getType());
            if (isPointerType) {
                // 指针类型
                if (watchDialElementBean.getWatchType() != 1) {
                    objects.add(widget);
                    continue;
                }
                if (TextUtils.equals(widget.getType(), "97")) {
                    widget.setX(watchDialElementBean.getWatchWidth() / 2 - widget.getWidth() / 2);
                    widget.setY((watchDialElementBean.getWatchHeight() / 2 - widget.getHight()) + 1);
                } else if (TextUtils.equals(widget.getType(), "98")) {
                    widget.setX(watchDialElementBean.getWatchWidth() / 2 - widget.getWidth() / 2);
                    widget.setY((watchDialElementBean.getWatchHeight() / 2 - widget.getHight()) + 1);
                } else if (TextUtils.equals(widget.getType(), "99")) {
                    AppLog.notice("TYPE_POINTER_SEC analysis");
                    widget.setX(watchDialElementBean.getWatchWidth() / 2 - widget.getWidth() / 2);
                    AppLog.debug("analysisCustomFile1 watchHeight:" + watchDialElementBean.getWatchHeight() + " widgetHight:" + widget.getHight() + " offset:" + getPointerOffset(watchDialElementBean.getWatchWidth(), watchDialElementBean.getWatchHeight()));
                    int addPix = getPointerOffset(watchDialElementBean.getWatchWidth(), watchDialElementBean.getWatchHeight());
                    widget.setY(watchDialElementBean.getWatchHeight() / 2 - widget.getHight() + addPix);
                } else if (extendedWatchType && TextUtils.equals(widget.getType().toUpperCase(Locale.ROOT), "9A")) {
                    AppLog.notice("centerImageName analysis");
                    widget.setX(watchDialElementBean.getWatchWidth() / 2 - widget.getWidth() / 2);
                    widget.setY(watchDialElementBean.getWatchHeight() / 2 - widget.getHight() / 2);
                }
            } else {
                // No health exception here, so a health widget that reaches this point on a type 1
                // dial is dropped.
                if ((watchDialElementBean.getWatchType() == 1) && !TextUtils.equals(widget.getType(), "01")) {
                    if (!extendedWatchType) {
                        objects.add(widget);
                        continue;
                    } else if (!isAnalogType(widget.getType())) {
                        objects.add(widget);
                        continue;
                    }

                }

                if (TextUtils.equals(widget.getType().toUpperCase(Locale.ROOT), "9A")) {
                    objects.add(widget);
                    continue;
                }
            }

            // 设置坐标
            if (watchDialElementBean.isUserTimePosition()) {
                // 时间
                RuDialFormatBean.Detail detail = DialFormatUtils.findDetail(details, widget.getType());
                if (watchDialElementBean.getWatchType() != 1 && detail != null) {
                    widget.setX(detail.getX());
                    widget.setY(detail.getY());
                }
            } else {
                // 时间
                RuDialFormatBean.Detail detail = DialFormatUtils.findDetail(details, widget.getType());
                if (watchDialElementBean.getWatchType() != 1 && detail != null) {
                    if (TextUtils.equals(widget.getType(), "61")) {
                        x61 = detail.getX();
                        y61 = detail.getY();
                        widget.setX(watchDialElementBean.getWeekX());
                        widget.setY(watchDialElementBean.getWeekY());
                    } else if (!extendedWatchType) {
                        int x = watchDialElementBean.getWeekX() + detail.getX() - x61;
                        if (x < 0) {
                            x = 0;
                        }
                        int y = watchDialElementBean.getWeekY() + detail.getY() - y61;
                        if (y < 0) {
                            y = 0;
                        }
                        widget.setX(x);
                        widget.setY(y);
                    }
                }
            }

            // 图片数据
            List<RuDialInfoBean.Res> resList = widget.getRes();
            for (int i = 0; i < resList.size(); i++) {
                RuDialInfoBean.Res res = resList.get(i);
                String resValue;
                if (isHealthType(widget.getType()) && watchDialElementBean.isHealthFunctionColorSetSinglely()) {
                    resValue = DialFormatUtils.findResData(fileList, res.getFile_name() + "_a");
                } else {
                    resValue = DialFormatUtils.findResData(fileList, res.getFile_name());
                }
                // An empty lookup keeps the resource's previous data.
                if (!StringUtils.isEmpty(resValue)) res.setData(resValue);
            }
            if (isHealthValueType(widget.getType())) {
                setResFileNames(widget);
            }
        }
        // Removes the dropped widgets from dialInfo in place.
        widgets.removeAll(objects);

        String jsonBean = "";

        nordicFile.setJsonBean(jsonBean);
        nordicFile.setFileName("");
        AppLog.debug("NordicFileEntryBean:" + jsonBean);
        return nordicFile;
    }

    /**
     * Renames every resource from the widget type read as hexadecimal, zero-padded to three digits
     * when below 100, plus an index padded to two digits. Type 42 is 66, so the resources become
     * 066_00.bmp, 066_01.bmp and so on, and index 12 gives 066_12.bmp. A type that is not hex
     * makes parseInt throw; every entry of healthValueTypes parses.
     */
    private void setResFileNames(RuDialInfoBean.Widget widget) {
        List<RuDialInfoBean.Res> resList = widget.getRes();
        int size = resList.size();
        for (int i = 0; i < size; i++) {
            String fileName;
            int bufferNum = 10;
            RuDialInfoBean.Res res = resList.get(i);
            int temp = Integer.parseInt(widget.getType(), 16);
            if (temp < 100) {
                fileName = "0" + temp;
            } else {
                fileName = temp + "";
            }
            if (i < bufferNum) {
                fileName = fileName + "_0" + i;
            } else {
                fileName = fileName + "_" + i;
            }
            fileName = fileName + ".bmp";
            res.setFile_name(fileName);
        }
    }

    /**
     * Returns false for any widget type other than bgType and true otherwise, whether or not a
     * picture was produced. It makes sure a first Res exists and names it rdFileName; with no path
     * or no file its data is set empty. Otherwise the picture is converted and the calling thread
     * blocks until the converter answers.
     */
    private boolean modifyBackground(RuDialInfoBean.Widget widget, String jpgPath, String bgType, String rdFileName, String screenType, int watchRadius, int watchWidth, int watchHeight) {
        if (!widget.getType().equals(bgType)) return false;
        List<RuDialInfoBean.Res> resList = widget.getRes();
        if (resList == null) {
            resList = new ArrayList<>();
            widget.setRes(resList);
        }
        RuDialInfoBean.Res res;
        if (resList.isEmpty()) {
            res = new RuDialInfoBean.Res();
            resList.add(res);
        } else {
            res = widget.getRes().get(0);
        }
        if (StringUtils.isEmpty(jpgPath)) {
            Log.e(tag, "Error! modifyBG() jpgPath isEmpty.");
            res.setFile_name(rdFileName);
            res.setData("");
            return true;
        }

        File jpgFile = new File(jpgPath);
        if (!jpgFile.exists()) {
            Log.e(tag, "Error! modifyBG() jpgFile not exists.");
            res.setFile_name(rdFileName);
            res.setData("");
            return true;
        }

        res.setFile_name(rdFileName);
        if (TextUtils.equals(bgType, "01")) {
            Bitmap bitmap = ImageUtils.loadBitmap(jpgPath, 1);
            // A picture that cannot be decoded is converted from the file as it is.
            if (bitmap != null) {
                // fit the bitmap to the widget
                if (TextUtils.equals(screenType, "0") || TextUtils.equals(screenType, "1")) {
                    bitmap = ImageUtils.scaleBitmap(bitmap, widget.getWidth(), widget.getHight());
                    if (TextUtils.equals(screenType, "0")) {
                        int radius = watchRadius * widget.getWidth() / watchWidth;
                        bitmap = ImageUtils.roundBitmap(bitmap, radius);
                    } else if (TextUtils.equals(screenType, "1")) {
                        bitmap = ImageUtils.roundBitmap(bitmap, widget.getWidth() / 2);
                    }
                } else if (TextUtils.equals(screenType, "2")) {
                    bitmap = ImageUtils.scaleBitmap(bitmap, widget.getWidth(), widget.getHight());
                }

                // save and bmp convert
                FileUtils.saveBitmap(bitmap, jpgPath, Bitmap.CompressFormat.JPEG);
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        }
        // Set before the call, so a converter that fails synchronously (no converter or no
        // context) clears it before the wait below and nothing blocks.
        waitingConvert = true;
        AppLog.debug("convertPhoto inPath:" + jpgPath);
        convertPhoto3(jpgPath, new OnConvertCallback() {
            @Override
            public void onComplete(String result) {
                AppLog.debug("convertPhoto outPath:" + result);
                byte[] bytes = ByteUtils.readFileBytes(result);
                // The converted file's bytes are stored as a string in the resource data.
                res.setData(ByteUtils.bytesToString(bytes));
                synchronized (lock) {
                    waitingConvert = false;
                    lock.notifyAll();
                }
            }

            @Override
            public void onError() {
                AppLog.debug("convertPhoto onError");
                synchronized (lock) {
                    waitingConvert = false;
                    lock.notifyAll();
                }
            }
        });

        // wait for the conversion to finish
        synchronized (lock) {
            try {
                while (waitingConvert) {
                    lock.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        waitingConvert = false;
        return true;
    }

    /**
     * Deletes every filtered device file whose upper-cased name is in the list, so list entries
     * must be upper-case: wota0001 on the watch matches WOTA0001. Deletions are started without
     * waiting for one another, and any deletion triggers an asynchronous refresh of the listing.
     * Without a prior listing nothing happens.
     */
    public void deleteWatchFiles(List<String> list) {
        if (customDevFatFileList == null || customDevFatFileList.size() == 0) {
            AppLog.error("JLWatchPushManager deleteWatch() customDevFatFileList == null");
            return;
        }
        int size = customDevFatFileList.size();
        boolean isDelete = false;
        for (int i = 0; i < size; i++) {
            if (containsUpperName(list, customDevFatFileList.get(i).getName())) {
                deleteWatchFile(customDevFatFileList.get(i).getPath());
                isDelete = true;
            }
        }
        if (isDelete) {
            refreshWatchList(context);
        }
    }

    /**
     * Only logs the outcome and returns nothing to the caller; jlWatchOp must have been set by
     * init.
     */
    public final void deleteWatchFile(String path) {
        jlWatchOp.deleteWatchFile(path, new OnFatFileProgressListener() {
            @Override
            public void onStart(String filePath) {
                AppLog.info("JLWatchPushManager  -deleteWatch- 111 onStart = " + filePath);
            }

            @Override
            public void onStop(int code) {
                AppLog.trace("JLWatchPushManager  -deleteWatch- 111 onStop = " + code);
            }

            @Override
            public void onProgress(float progress) {
                AppLog.debug("JLWatchPushManager  -deleteWatch-111  onProgress = " + progress);
            }
        });
    }


    // 秒针纵向偏移量
    public final int getPointerOffset(int width, int watchHeight) {
        // The offset grows with screen width: below 240 gives 18, 240 to 399 gives 24, and 400 or
        // more gives 34.
        if (width < 240) {
            return 18;
        } else if (width >= 240 && width < 400) {
            return 24;
        } else {
            return 34;
        }
    }

    public boolean isHealthType(String type) {
        for (String healthType : healthTypes) {
            if (TextUtils.equals(type, healthType)) {
                return true;
            }
        }
        return false;
    }

    public boolean isHealthIconType(String type) {
        for (String healthType : healthIconTypes) {
            if (TextUtils.equals(healthType, type)) {
                return true;
            }
        }
        return false;
    }

    public boolean isHealthValueType(String type) {
        for (String healthType : healthValueTypes) {
            if (TextUtils.equals(healthType, type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Exact match, so lowercase 9a is never a pointer type, even in extended mode.
     */
    public boolean isPointerType(String type) {
        if (extendedWatchType) {
            for (String healthType : pointerTypesExtended) {
                if (TextUtils.equals(healthType, type)) {
                    return true;
                }
            }
        } else {
            for (String healthType : pointerTypes) {
                if (TextUtils.equals(healthType, type)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isAnalogType(String type) {
        for (String healthType : analogTypes) {
            if (TextUtils.equals(healthType, type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * TextUtils.equals accepts a null value, but the array itself must not be null.
     */
    public boolean inArray(String[] array, String value) {
        boolean res = false;
        for (String str : array) {
            if (TextUtils.equals(str, value)) {
                res = true;
                break;
            }
        }
        return res;
    }


    /**
     * Holds the manager weakly, although the static instance field also refers to it; message 0
     * carries an analysis result, 1 a renamed file and 2 the push timeout.
     */
    public class PushHandler extends Handler {

        public WeakReference<JLWatchPushManager> managerRef;

        public PushHandler(JLWatchPushManager manager) {
            managerRef = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            final JLWatchPushManager manager = managerRef.get();
            if (manager == null) return;
            switch (msg.what) {
                // analysis finished
                case 0: {
                    // arg1 of 2 means replace; any other value creates a new dial.
                    boolean replaceDial = msg.arg1 == 2;
                    NordicFileEntryBean tempFile = (NordicFileEntryBean) msg.obj;
                    String jsonBean = tempFile.getJsonBean();
                    // fall back to the dial info when no json was produced
                    String json = TextUtils.isEmpty(jsonBean) ? manager.gson.toJson(manager.dialInfo) : jsonBean;
                    // Builds the watch binary from the JSON; a null or empty result is reported as
                    // code 100 by saveAndPushBytes.
                    byte[] customWatchFile = CustomWatchDialNative.makeJsonToWatchBin(json);
                    manager.saveAndPushBytes(customWatchFile, replaceDial);
                }
                break;

                // rename finished
                case 1: {
                    NordicFileEntryBean tempFile = (NordicFileEntryBean) msg.obj;
                    manager.savePushWatchFile(tempFile.getDataBytes(), tempFile.getFileName());
                }
                break;

                // push timeout
                case 2:
                    // Code 5 means no progress event arrived within 30 seconds during startPush3.
                    manager.onPushError(5);
                    break;
            }
        }
    }

    /**
     * Final step of both analysis paths: writes the renamed bytes back to fileName, which is a
     * full path, pushes that file with createWatchFile and, on stop code 0, makes it the current
     * dial. Unlike startPush3 it checks neither watchSystemInited nor pushing and arms no timeout.
     * A setCurrentWatchInfo failure reports code 3 and a nonzero stop code reports 4.
     */
    private void savePushWatchFile(byte[] bytes, String fileName) {
        hasReportedError = false;
        if (bytes == null || bytes.length == 0) {
            AppLog.error("JLWatchPushManager rename watchdial fail");
            onPushError(100);
            return;
        }
        if (!FileUtils.writeBytes2File(fileName, bytes)) {
            AppLog.error("JLWatchPushManager save renameWatchDial fail");
            onPushError(2);
            return;
        }
        pushing = true;
        AppLog.error("startPush replaceWatchFile");
        jlWatchOp.createWatchFile(fileName, createFlag, new OnFatFileProgressListener() {
            @Override
            public void onStart(String filePath) {
                pushing = true;
                postProgress(100, 1);
            }

            @Override
            public void onStop(int code) {
                // Cleared before the final result is known, so a new push may start while
                // setCurrentWatchInfo is still pending.
                pushing = false;
                if (code == 0) {
                    jlWatchOp.setCurrentWatchInfo(FatUtil.getFatFilePath(fileName), new OnWatchOpCallback<FatFile>() {
                        @Override
                        public void onSuccess(FatFile result) {
                            postComplete();
                        }

                        @Override
                        public void onFailed(BaseError error) {
                            AppLog.error("JLWatchPushManager startPush() baseError:" + error.toString());
                            onPushError(3);
                        }
                    });
                } else {
                    AppLog.error("JLWatchPushManager startPush() result:" + code);
                    onPushError(4);
                }
            }

            @Override
            public void onProgress(float progress) {
                // Progress is shifted up by one and capped: 42.7 becomes 43, while 99.5 and 100
                // both become 100; the start event has already reported 1.
                int current = (int) (progress + 1);
                if (current > 100) {
                    current = 100;
                }
                postProgress(100, current);
            }
        });
    }

    /**
     * ON_DESTROY targets DESTROYED, so this runs when the activity is destroyed; the observer is
     * removed only if the weak reference still resolves.
     */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event.getTargetState() == Lifecycle.State.DESTROYED) {
            AppLog.notice("JLWatchPushManager onStateChanged()  DESTROYED");
            release();
            if (getActivity() != null) {
                AppLog.notice("JLWatchPushManager removeObserver()");
                getActivity().getLifecycle().removeObserver(this);
            }
        }
    }

    @Override
    public void onWatchSystemReset() {

    }

    @Override
    public void onWatchSystemInit(boolean resetSuccess) {
        // A failed reset leaves the flag false and keeps any pending request for a later success;
        // a successful one replays the recorded path through whichever starter deferred it.
        watchSystemInited = resetSuccess;
        if (resetSuccess) {
            AppLog.info("JLWatchPushManager  onWatchSystemInit  finished:" + resetSuccess);
            if (startPendingInit) {
                startPendingInit = false;
                startPush3(watchFilePath);
            }
            if (replayPendingInit) {
                replayPendingInit = false;
                replaceWatchDial3(watchFilePath);
            }
        }
    }

    /**
     * Must run before any push: stores the application context, observes the activity's lifecycle,
     * creates the converter once, takes the watch operation object and registers for init
     * callbacks. jlWatchOp is whatever JLWatchManager returns at this moment.
     */
    public void init(FragmentActivity activity) {
        context = activity.getApplicationContext();
        activityRef = new WeakReference<>(activity);
        if (getActivity() != null) getActivity().getLifecycle().addObserver(this);
        if (bmpConvert == null)
            bmpConvert = new BmpConvert();
        jlWatchOp = JLWatchManager.getInstance().getWatchOp();
        JLWatchManager.getInstance().setOnWatchSystemInitListener(this);
    }

    public void setPushListener(OnPushListener pushListener) {
        this.pushListener = pushListener;
    }

    /**
     * Converts inPath into the shared convert file; a missing converter or context fails
     * synchronously through callback.onError. On success the callback receives the output path the
     * converter reports.
     */
    public void convertPhoto3(String inPath, OnConvertCallback callback) {
        if (bmpConvert == null) {
            AppLog.error("JLWatchPushManager  convertPhoto() bmpConvert == null || weakReference == null");
            if (callback != null) callback.onError();
            return;
        }
        if (context == null) {
            AppLog.error("JLWatchPushManager  convertPhoto() weakContext == null");
            if (callback != null) callback.onError();
            return;
        }
        AppLog.debug("convertPhoto path:" + inPath);
        String outPath = createConvertFile(context);
        bmpConvert.bitmapConvert(2, inPath, outPath, new OnConvertListener() {
            @Override
            public void onStart(String filePath) {
                AppLog.debug("JLWatchPushManager  bitmapConvert() onStart() path:" + filePath);
            }

            @Override
            public void onStop(boolean isSuccess, String output) {
                AppLog.debug("JLWatchPushManager  bitmapConvert() onStop() output:" + output + "  result:" + isSuccess);
                if (callback != null) {
                    if (isSuccess) {
                        callback.onComplete(output);
                    } else {
                        callback.onError();
                    }
                }
            }
        });
    }

    /**
     * Rebuilds customDevFatFileList from watchFileList, keeping names that contain WOTA in any
     * case; an empty source replaces the list with a new empty one instead of clearing it.
     */
    private void filterWotaFiles() {
        if (watchFileList == null || watchFileList.size() == 0) {
            customDevFatFileList = new ArrayList<>();
            return;
        }
        if (customDevFatFileList == null) {
            customDevFatFileList = new ArrayList<>();
        } else {
            customDevFatFileList.clear();
        }
        for (FatFile fatFile : watchFileList) {
            if (fatFile.getName().toUpperCase(Locale.ROOT).contains("WOTA")) {
                customDevFatFileList.add(fatFile);
            }
        }
    }

    /**
     * Asynchronous, so the filtered list is current only after onSuccess; a failure clears the raw
     * list but leaves customDevFatFileList as it was.
     */
    public void refreshWatchList(Context context) {
        jlWatchOp.listWatchList(new OnWatchOpCallback<ArrayList<FatFile>>() {
            @Override
            public void onSuccess(ArrayList<FatFile> result) {
                // A null listing is treated as an empty one.
                watchFileList = result;
                if (watchFileList == null)
                    watchFileList = new ArrayList<>();
                filterWotaFiles();
            }

            @Override
            public void onFailed(BaseError error) {
                if (watchFileList != null) watchFileList.clear();
            }
        });

    }

    public final boolean containsUpperName(List<String> list, String name) {
        return list.contains(name.toUpperCase(Locale.ROOT));
    }

    public boolean isPushing() {
        return pushing;
    }

    /**
     * Pushes a file that is already built. Without jlWatchOp it returns without notifying anyone;
     * before init it defers and onWatchSystemInit replays it; while a push runs the call is
     * ignored.
     */
    public void startPush3(String path) {
        if (jlWatchOp == null) {
            AppLog.error("JLWatchPushManager startPush() jlWatchOp == null");
            return;
        }
        watchFilePath = path;
        startPendingInit = false;
        replayPendingInit = false;
        if (!watchSystemInited) {
            AppLog.error("JLWatchPushManager watch system not init");
            startPendingInit = true;
            return;
        }
        if (pushing) {
            AppLog.error("JLWatchPushManager startPush() isPushing true");
            return;
        }
        pushing = true;
        hasReportedError = false;
        AppLog.debug("JLWatchPushManager startPush createWatchFile watchFilePath:" + path);
        jlWatchOp.createWatchFile(path, createFlag, new OnFatFileProgressListener() {
            @Override
            public void onStart(String filePath) {
                pushing = true;
                postProgress(100, 1);
            }

            @Override
            public void onStop(int code) {
                pushing = false;
                // Stopping cancels the pending timeout so it cannot fire after the result.
                if (handler != null && handler.hasMessages(2)) {
                    handler.removeMessages(2);
                }
                if (code == 0) {
                    jlWatchOp.setCurrentWatchInfo(FatUtil.getFatFilePath(path), new OnWatchOpCallback<FatFile>() {
                        @Override
                        public void onSuccess(FatFile result) {
                            postComplete();
                        }

                        @Override
                        public void onFailed(BaseError error) {
                            AppLog.error("JLWatchPushManager startPush() baseError:" + error.toString());
                            onPushError(3);
                        }
                    });
                } else {
                    AppLog.error("JLWatchPushManager startPush() result:" + code);
                    onPushError(4);
                }
            }

            @Override
            public void onProgress(float progress) {
                int current = (int) (progress + 1);
                if (current > 100) {
                    current = 100;
                }
                postProgress(100, current);
                // restart the push timeout
                if (handler != null && handler.hasMessages(2)) {
                    handler.removeMessages(2);
                }
                // Armed only by progress events; each event moves the deadline to 30 seconds after
                // it.
                handler.sendEmptyMessageDelayed(2, 30 * 1000);
            }
        });
    }

    /**
     * Replacement path: defers until init like startPush3; otherwise it fetches the watch's file
     * list first, then renames and pushes. A listing failure reports code 3.
     */
    public void replaceWatchDial3(String path) {
        watchFilePath = path;
        startPendingInit = false;
        replayPendingInit = false;
        if (!watchSystemInited) {
            replayPendingInit = true;
            AppLog.debug("JLWatchPushManager watch system not init");
            return;
        }

        AppLog.debug("JLWatchPushManager listWatchList");


        jlWatchOp.listWatchList(new OnWatchOpCallback<ArrayList<FatFile>>() {
            @Override
            public void onSuccess(ArrayList<FatFile> result) {
                // Refreshes watchFileList and customDevFatFileList before the rename continues;
                // replaceWatchDialInternal does not read them itself.
                watchFileList = result;
                if (watchFileList == null)
                    watchFileList = new ArrayList<>();
                filterWotaFiles();
                replaceWatchDialInternal(path);
            }

            @Override
            public void onFailed(BaseError error) {
                if (watchFileList != null) watchFileList.clear();
                onPushError(3);
            }
        });
    }

    /**
     * Needs watchFileName set beforehand through setWatchFileName; with no name, no jlWatchOp or a
     * push in progress it returns without notifying the listener. The file is renamed to the
     * lowercased name, and the path FileUtils.renameFile returns goes to RenameThread.
     */
    public void replaceWatchDialInternal(String path) {
        if (jlWatchOp == null) {
            AppLog.error("JLWatchPushManager replaceWatchDial() jlWatchOp == null");
            return;
        }
        if (pushing) {
            AppLog.error("JLWatchPushManager replaceWatchDial() isPushing true");
            return;
        }
        String lowerCaseFileName = getLowerCaseFileName();
        if (TextUtils.isEmpty(lowerCaseFileName)) {
            AppLog.error("JLWatchPushManager watch dial needed to be replaced is not exist");
            return;
        }

        String renameWatchFile = FileUtils.renameFile(path, lowerCaseFileName);
        RenameThread renameThread = new RenameThread(handler, renameWatchFile);
        renameThread.start();
    }

    public void setDialIndex(int index) {
        this.dialIndex = index;
    }

    public void setWatchFileName(String name) {
        this.watchFileName = name;
        // The part after the fourth character is read as hexadecimal: wota0000 gives dialIndex 0
        // and wota001A gives 26. Names of four characters or fewer, or with non-hex digits there,
        // throw.
        this.dialIndex = Integer.parseInt(name.substring(4, name.length()), 16);
    }

    public void setFileNamesToDelete(List<String> list) {
        this.fileNamesToDelete = list;
    }

    public void setCreateFlag(boolean flag) {
        this.createFlag = flag;
    }

    /**
     * Reads the file at path, lets CustomWatchDialNative.rename1 stamp dialIndex into the bytes,
     * and sends them with the same path as message 1; dialIndex is read when run executes, not
     * when the thread is created.
     */
    public class RenameThread extends Thread {
        public Handler handler;
        public String path;

        public RenameThread(Handler handler, String path) {
            this.handler = handler;
            this.path = path;
        }

        @Override
        public void run() {
            super.run();
            byte[] bytes = FileUtils.readBytes(path);
            AppLog.debug("JLWatchPushManager RenameThread before length " + bytes.length);
            bytes = CustomWatchDialNative.rename1(bytes, bytes.length, dialIndex);
            AppLog.debug("JLWatchPushManager RenameThread after length " + bytes.length);
            NordicFileEntryBean bean = new NordicFileEntryBean();
            bean.setDataBytes(bytes);
            // The path is kept so savePushWatchFile overwrites the same file with the renamed
            // bytes.
            bean.setFileName(path);
            Message message = new Message();
            message.what = 1;
            message.obj = bean;
            handler.sendMessage(message);
        }
    }
}

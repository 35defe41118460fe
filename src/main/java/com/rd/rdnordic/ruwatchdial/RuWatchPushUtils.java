/*
 * Builds a customised watch-dial description and streams it to a device in fixed-size frames, all
 * through one shared instance. attach stores the callback, observes the activity lifecycle and
 * registers a PushEventListener with BleManager. pushDial then runs PushBuildThread, which edits
 * the widgets of dialInfo in place and posts the result to UtilsHandler. UtilsHandler serialises
 * dialInfo with Gson, converts it to binary through CustomWatchDialNative and calls
 * beginFrameTransfer. Device events then drive sendNextFrame one frame per acknowledgement until a
 * completion or error event arrives. The flags pushing, pushStarted and errorNotified and the
 * frame counters are shared by these paths and reset by clear.
 */
package com.rd.rdnordic.ruwatchdial;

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

import b8.StrUtils;
import b8.ByteUtils;
import b8.ImageUtils;
import b8.AppLog;

import c6.PushCallback;
import c6.PushListener;

import com.google.gson.Gson;
import com.rd.rdnordic.bean.other.NordicFileEntryBean;
import com.rd.rdnordic.bean.other.NordicWatchPushBean;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialFormatBean;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialFormatBean.Detail;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialInfoBean;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialInfoBean.Widget;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuWatchEntryBean;
import com.rd.rdnordic.ruwatchdial.rudialbean.WatchDialElementBean;
import com.rd.rdnordic.watchdial.CustomWatchDialNative;

import d6.BleManager;

import i6.CrcUtils;

import j6.DialFormatUtils;

import w5.PacketSender;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements LifecycleEventObserver so that destroying the attached activity stops any running
 * push and detaches the observer.
 */
public class RuWatchPushUtils implements LifecycleEventObserver {
    /**
     * Set in beginFrameTransfer as ceil(fileSize / frameSize); PushEventListener treats a
     * receivedIndex below this value as an acknowledgement of a frame within range.
     */
    public int frameCount;     //帧数
    /**
     * Index of the next frame to send; it is advanced only after a send, so it also equals the
     * number of frames sent, which progress reports.
     */
    public int sendIndex;      //发送的包序号
    public int fileSize;       //文件大小
    /**
     * Fixed at 188 bytes by beginFrameTransfer.
     */
    public int frameSize;      //每帧大小
    /**
     * Starts as a one-byte placeholder, so beginFrameTransfer's length check rejects it if no
     * built data has replaced it.
     */
    public byte[] dataBytes;   //二进制表盘数据数组
    /**
     * Every notification goes through this callback; clear sets it to null, so events that arrive
     * after a stop notify nobody.
     */
    public PushCallback callback;
    public PushEventListener eventListener;    // 推送事件监听
    /**
     * Guards pushDial and startPush4 against starting a second push; onError, onFinished and clear
     * reset it.
     */
    public boolean pushing;        //是否正在推送表盘
    public final String tag = "RuWatchDialUtils";
    /**
     * Lets onError notify the callback only once per push; each push start resets it.
     */
    public boolean errorNotified;    //推送错误标志
    /**
     * Held weakly so the singleton does not keep the activity alive; when get() returns null,
     * notifications run on the calling thread instead of the UI thread.
     */
    public WeakReference<FragmentActivity> activityRef;
    public final Gson gson = new Gson();
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile RuWatchPushUtils instance;

    /**
     * bgFileName becomes the resource name of the "01" preview widget, and jpgFileName the name of
     * the "11" dial background.
     */
    public String bgFileName = "53.bmp";
    public String jpgFileName = "255.jpg";

    public RuDialInfoBean dialInfo = null;
    public RuDialFormatBean dialFormat = null;
    /**
     * The icon and value arrays below together hold exactly these twelve entries, so every health
     * widget is either an icon type or a value type.
     */
    public final static String[] healthTypes = new String[]{"41", "42", "44", "45", "47", "48", "51", "52", "57", "58", "54", "55"};   //健康类型的复杂控件数字集合
    public final static String[] healthIconTypes = new String[]{"41", "44", "47", "51", "57", "54"};     //健康类型的图标类型复杂控件数字集合
    public final static String[] healthValueTypes = new String[]{"42", "45", "48", "52", "58", "55"};    //健康类型的数值类型复杂控件数字集合

    /**
     * Matched against the uppercased widget type; the "" entry means a widget with an empty type
     * counts as a time widget.
     */
    public final static String[] timeWidgetTypes = new String[]{"97", "98", "99", ""};
    /**
     * getFontSizeForWidth picks one of these, and that size is added to the y position of a type
     * "99" widget.
     */
    public final static int[] fontSizes = new int[]{18, 24, 34};   //按表盘宽度分档的字号大小

    /**
     * Created in the constructor with Handler's no-argument constructor, so it binds to the Looper
     * of the thread that first calls getInstance, and build results are delivered on that thread.
     */
    public UtilsHandler handler;

    private RuWatchPushUtils() {
        frameCount = 0;
        sendIndex = 0;
        fileSize = 0;
        frameSize = 0;
        dataBytes = new byte[1];
        pushing = false;
        pushStarted = false;
        handler = new UtilsHandler(this);
    }

    /**
     * @param backBean    可能是表盘背景也可能是预览图背景，这里可以是11或者01
     * @param Path        图片地址
     * @param bgType      是表盘背景还是预览图 11 或者 01
     * @param jpgFileName 写入的资源文件名
     * @return 控件类型与 bgType 一致时返回 true
     */
    public final boolean updateBackground(RuDialInfoBean.Widget backBean,
                                          String Path,
                                          String bgType,
                                          String jpgFileName,
                                          String screenType, int LCD_DF_RADIUS
    ) {
        // Only a widget whose type equals bgType is changed; any other widget returns false so the
        // caller can try the next background type.
        if (backBean.getType().equals(bgType)) {
            List<RuDialInfoBean.Res> mRes = backBean.getRes();
            RuDialInfoBean.Res mRes_0 = null;
            // Guarantees at least one Res, so the caller's getRes().get(0) is safe after a true
            // return.
            if (mRes == null) {
                mRes = new ArrayList<>();
                backBean.setRes(mRes);
            }
            if (mRes.isEmpty()) {
                mRes_0 = new RuDialInfoBean.Res();
                mRes.add(mRes_0);
            } else {
                mRes_0 = backBean.getRes().get(0);
            }
            // A missing or nonexistent path still returns true but leaves empty data; for type
            // "11" the caller then drops the widget.
            if (StrUtils.isEmpty(Path)) {
                Log.e(tag, "Error! modifyBG() jpgPath isEmpty.");
                mRes_0.setFile_name(jpgFileName);
                mRes_0.setData("");
                return true;
            }
            File jpgFile = new File(Path);
            if (!jpgFile.exists()) {
                Log.e(tag, "Error! modifyBG() jpgFile not exists.");
                mRes_0.setFile_name(jpgFileName);
                mRes_0.setData("");
                return true;
            }
            mRes_0.setFile_name(jpgFileName);

            // A preview image is decoded, scaled to the widget size and rounded before encoding; a
            // dial background is read as raw file bytes and Base64-encoded unchanged.
            if (TextUtils.equals(bgType, "01")) {
                Bitmap mBitmap = ImageUtils.decodeFile(Path, 1);
                // If decoding yields null, the Res keeps its earlier data even though its file
                // name has already been replaced.
                if (mBitmap != null) {
                    mBitmap = ImageUtils.scale(mBitmap, backBean.getWidth(), backBean.getHight());
                    // Screen type "0" uses the radius supplied by the caller; any other type uses
                    // half the widget width, e.g. 120 for a 240-pixel-wide widget.
                    if (TextUtils.equals(screenType, "0")) {
                        mBitmap = ImageUtils.toRound(mBitmap, LCD_DF_RADIUS);
                    } else {
                        mBitmap = ImageUtils.toRound(mBitmap, backBean.getWidth() / 2);
                    }
                    byte[] bitmapBytes = ImageUtils.toBytes(mBitmap);
                    String base64 = ByteUtils.toBase64(bitmapBytes);
                    mRes_0.setData(base64);
                }

            } else {
                AppLog.print("modifyBG jpgPath:" + Path);
                byte[] bytes = ByteUtils.readFile(Path);
                String base64 = ByteUtils.toBase64(bytes);
                mRes_0.setData(base64);
            }

            return true;
        }
        return false;
    }

    /**
     * 以弱引用持有工具类，接收表盘推送事件
     */
    public static class PushEventListener implements PushListener {
        /**
         * Weak, so registration with BleManager does not keep the utils alive; after clearRef
         * every event returns early.
         */
        public final WeakReference<RuWatchPushUtils> utilsRef;

        public PushEventListener(RuWatchPushUtils utils) {
            this.utilsRef = new WeakReference<>(utils);
        }

        @Override
        public void onServiceEvent(NordicWatchPushBean watchPushEvent) {
            RuWatchPushUtils utils = utilsRef.get();
            if (utils == null) return;
            AppLog.info(utils.tag + "onServiceEventMainThread -> : " + new Gson().toJson(watchPushEvent));

            // An in-range acknowledgement reports progress first and then sends the next frame, so
            // progress counts the frames sent before this one. Once every frame is out, a further
            // acknowledgement sends nothing, and success is reported only on the 65535/65535
            // event.
            int index = watchPushEvent.getIndex();
            int receivedIndex = watchPushEvent.getReceivedIndex();
            if (index == 65535 && receivedIndex == 65533) {   //从第0包开始发送
                setSendIndex(utils, 0);
                invokeSendNextFrame(utils);
            } else if (index == 65535 && receivedIndex < RuWatchPushUtils.getFrameCount(utils)) {    //单个包成功
                invokeOnProgress(utils);
                invokeSendNextFrame(utils);
            } else if (index == 65534 && receivedIndex == 0) {  //单个包失败
                AppLog.info(utils.tag + " onServiceEventMainThread -> : 单包失败！");
                invokeOnError(utils, 1);
            } else if (index == 65535 && receivedIndex == 0xFFFE) {
                AppLog.info(utils.tag + "");
                invokeOnError(utils, 2);
            } else if (index == 65535 && receivedIndex == 65535) { //表盘推送完成
                AppLog.info(utils.tag + " onServiceEventMainThread -> : 表盘推送成功！");
                invokeOnFinished(utils);
            }
        }

        /**
         * Called from clear, so a listener that BleManager still holds ignores any later events.
         */
        public void clearRef() {
            this.utilsRef.clear();
        }
    }

    /**
     * Runs notifyProgress on the UI thread while the activity is alive, otherwise calls the
     * callback directly on the event thread, passing (frameCount, sendIndex).
     */
    public final void onProgress() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(this::notifyProgress);
        } else {
            if (callback != null) {
                callback.onProgress(frameCount, sendIndex);
            }
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // If the activity has already been collected, stopPush still runs but the observer is not
        // removed here.
        if (event.getTargetState() == Lifecycle.State.DESTROYED) {
            AppLog.debug(tag + " onStateChanged()  DESTROYED");
            stopPush();
            if (getActivity() != null) {
                AppLog.debug(tag + " removeObserver()");
                getActivity().getLifecycle().removeObserver(this);
            }
        }
    }

    public boolean isPushing() {
        return pushing;
    }

    /**
     * Resets the push state to its constructor values and drops both the callback and the event
     * listener, so a later push needs attach again to receive notifications and device events.
     */
    private void clear() {
        AppLog.debug(tag + " clear()");
        callback = null;
        pushStarted = false;
        pushing = false;
        dataBytes = new byte[1];
        frameCount = 0;
        sendIndex = 0;
        fileSize = 0;
        frameSize = 0;

        //停止当前工作
        BleManager.getInstance().stopWork();

        if (eventListener != null) {
            eventListener.clearRef();
            eventListener = null;
        }

    }

    /**
     * An inner class, so besides utilsRef it reads the outer instance's dialInfo and gson
     * directly.
     */
    public class UtilsHandler extends Handler {
        public WeakReference<RuWatchPushUtils> utilsRef;

        public UtilsHandler(RuWatchPushUtils utils) {
            this.utilsRef = new WeakReference<>(utils);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 0: {
                    RuWatchPushUtils utils = utilsRef.get();
                    if (utils == null) return;
                    // Both builders leave the JSON empty, so dialInfo as edited by the build
                    // thread is serialised here; clearing the JSON afterwards leaves only the
                    // binary in the entry.
                    NordicFileEntryBean fileBean = (NordicFileEntryBean) msg.obj;
                    String jsonBean = fileBean.getJsonBean();
                    if (TextUtils.isEmpty(jsonBean)) jsonBean = gson.toJson(dialInfo);
                    byte[] watchDialBins = CustomWatchDialNative.makeJsonToWatchBin(jsonBean);
                    fileBean.setDataBytes(watchDialBins);
                    fileBean.setJsonBean("");
                    // If stopPush ran while the build was in progress, beginFrameTransfer returns
                    // at once because pushStarted is false.
                    invokeBeginFrameTransfer(utils, fileBean);
                    break;
                }
            }
        }
    }

    /**
     * Runs the chosen builder away from the handler's thread, then posts the entry as message 0,
     * the only case UtilsHandler handles. pushDial passes isSlim false, so pushes started there
     * always use buildFileBeanStrict.
     */
    public class PushBuildThread extends Thread {
        public List<NordicFileEntryBean> watchFileEntries;
        public String dialPath, previewPath;
        public WatchDialElementBean elementBean;
        public Handler handler;
        public boolean isSlim;

        public PushBuildThread(Handler handler, List<NordicFileEntryBean> watchFileEntries, String dialPath,
                               String previewPath, WatchDialElementBean elementBean, boolean isSlim) {
            this.handler = handler;
            this.watchFileEntries = watchFileEntries;
            this.dialPath = dialPath;
            this.previewPath = previewPath;
            this.elementBean = elementBean;
            this.isSlim = isSlim;
        }

        @Override
        public void run() {
            NordicFileEntryBean fileEntry;
            if (isSlim) {
                fileEntry = invokeBuildFileBean(RuWatchPushUtils.this, watchFileEntries, dialPath, previewPath, elementBean);
            } else {
                fileEntry = invokeBuildFileBeanStrict(RuWatchPushUtils.this, watchFileEntries, dialPath, previewPath, elementBean);
            }

            Message msg = new Message();
            msg.what = 0;
            msg.obj = fileEntry;
            handler.sendMessage(msg);
        }
    }

    public final void notifyError() {
        if (callback != null) callback.onError();
    }

    public final void notifyProgress() {
        if (callback != null) {
            callback.onProgress(frameCount, sendIndex);
        }
    }

    public final void notifyFinished() {
        if (callback != null) callback.onSuccess();
    }

    /**
     * These static forwarders let the nested listener and the build thread reach instance members
     * through an explicit reference.
     */
    public static void invokeOnProgress(RuWatchPushUtils utils) {
        utils.onProgress();
    }

    public static void invokeBeginFrameTransfer(RuWatchPushUtils utils, NordicFileEntryBean fileBean) {
        utils.beginFrameTransfer(fileBean);
    }

    public static void invokeOnError(RuWatchPushUtils utils, int errorType) {
        utils.onError(errorType);
    }

    public static void invokeOnFinished(RuWatchPushUtils utils) {
        utils.onFinished();
    }

    public static Gson getGson(RuWatchPushUtils utils) {
        return utils.gson;
    }

    public static RuDialInfoBean getDialInfo(RuWatchPushUtils utils) {
        return utils.dialInfo;
    }

    public static NordicFileEntryBean invokeBuildFileBean(RuWatchPushUtils utils,
                                                          List<NordicFileEntryBean> watchFileEntries, String dialpath,
                                                          String preDialpath, WatchDialElementBean elementBean) {
        return utils.buildFileBean(watchFileEntries, dialpath, preDialpath, elementBean);
    }

    public static NordicFileEntryBean invokeBuildFileBeanStrict(RuWatchPushUtils utils,
                                                                List<NordicFileEntryBean> watchFileEntries, String dialpath,
                                                                String preDialpath, WatchDialElementBean elementBean) {
        return utils.buildFileBeanStrict(watchFileEntries, dialpath, preDialpath, elementBean);
    }

    /**
     * Returns the value just stored.
     */
    public static int setSendIndex(RuWatchPushUtils utils, int index) {
        utils.sendIndex = index;
        return utils.sendIndex;
    }

    public static boolean invokeSendNextFrame(RuWatchPushUtils utils) {
        return utils.sendNextFrame();
    }

    public static int getFrameCount(RuWatchPushUtils utils) {
        return utils.frameCount;
    }

    /**
     * 表盘推送发送数据
     */
    public final boolean sendNextFrame() {
        // Returns true when a frame was sent and false when sendIndex has reached frameCount or
        // getFrame returns null. With frameCount 6, calls at sendIndex 0 to 5 each send a frame
        // and the seventh call returns false.
        boolean needContinue = true;
        AppLog.debug(tag + "sendData -> : sendIndex:" + sendIndex + "  frame:" + frameCount);
        if (sendIndex < frameCount) {
            byte[] alreadyBytes = ByteUtils.getFrame(dataBytes, sendIndex, frameSize);
            if (alreadyBytes == null) {
                Log.e(tag, " ---------->sendData()  dataBytes==null");
                return false;
            }
            byte[] prefix = new byte[]{};
            alreadyBytes = ByteUtils.concat(prefix, alreadyBytes);

            int sendSize = alreadyBytes.length;
            PacketSender.send(alreadyBytes);
            sendIndex++;
        } else {
            needContinue = false;
        }
        return needContinue;
    }

    /**
     * 开始数据分包发送
     */
    public final void beginFrameTransfer(NordicFileEntryBean watchFileEntryBean) {
        // pushStarted is false after stopPush, so a build result that arrives after stopping is
        // discarded.
        if (!pushStarted) return;
        frameSize = 188;
        fileSize = watchFileEntryBean.getFileSize();
        // Example: fileSize 1000 and frameSize 188 give ceil(5.32) = 6 frames.
        frameCount = (int) Math.ceil(1.0 * fileSize / frameSize);
        dataBytes = watchFileEntryBean.getDataBytes();
        // The one-byte placeholder, or any built result shorter than two bytes, ends the push with
        // error code 3.
        if (dataBytes.length < 2) {
            onError(3);
            return;
        }
        // The CRC covers the first fileSize bytes of dataBytes and is only logged here.
        long crcValue = CrcUtils.update(dataBytes, 0, fileSize);
        AppLog.print(tag + " WATCH_PUSH ------------> " + "frame:" + frameCount + "  fileSize:" + fileSize + "" + Integer.toHexString((int) crcValue));
        int userClickOffset = xOffset;
        byte[] device = new byte[]{};
        PacketSender.send(device);
    }

    public int xOffset;

    public void setX(int x) {
        this.xOffset = x;
    }


    /**
     * 直接推送已生成的表盘文件
     */
    public void startPush4(RuWatchEntryBean RuWatchEntryBean) {
        // Skips the build step: only the first entry of the list is transferred, and it must
        // already carry its bytes and file size. dialInfo is neither read nor changed.
        if (pushing) {
            Log.e(tag, "Error! isPushDialIng true.");
            return;
        }
        pushStarted = true;
        pushing = true;
        errorNotified = false;

        List<NordicFileEntryBean> list = RuWatchEntryBean.getList();
        // pushing is already true at this point, so onError(4) clears it again.
        if (list.isEmpty()) {
            Log.e(tag, "Error! startPush() watchFileEntryBean.getList().isEmpty()!");
            onError(4);
            return;
        }
        beginFrameTransfer(list.get(0));
    }

    public boolean pushStarted;     //推送开启

    /**
     * 推送表盘
     *
     * @param RuWatchEntryBean     表盘类获得的照片文件 集合
     * @param dialpath             表盘背景图片路径
     * @param previewPath          预览图背景图片路径
     * @param watchDialElementBean 各种用户定义选项
     */
    public void pushDial(RuWatchEntryBean RuWatchEntryBean, String dialpath, String previewPath, WatchDialElementBean watchDialElementBean) {
        if (pushing) {
            Log.e(tag, "Error! isPushDialIng true.");
            return;
        }
        // Stored on shared fields before validation; the build thread reads these fields rather
        // than its own copies.
        dialInfo = RuWatchEntryBean.getRuDialInfoBean();
        dialFormat = RuWatchEntryBean.getRuDialFormatBean();
        // The state is set before validation so that onError can clear pushing if the input is
        // rejected.
        pushStarted = true;
        pushing = true;
        errorNotified = false;


        List<NordicFileEntryBean> list = RuWatchEntryBean.getList();

        // An empty entry list, or a missing dial info or format, fails with error code 4.
        if (list.isEmpty() || dialInfo == null || dialFormat == null) {
            onError(4);
            return;
        }
        // Building runs on a new thread; its result returns through handler to beginFrameTransfer.
        PushBuildThread pushBuildThread = new PushBuildThread(handler, list, dialpath, previewPath, watchDialElementBean, false);
        pushBuildThread.start();
    }

    /**
     * Clears the state before stopping PacketSender; because clear drops the callback, the caller
     * receives no callback for a stopped push.
     */
    public void stopPush() {
        clear();
        PacketSender.stop();
    }

    /**
     * 构建表盘数据
     *
     * @param watchFileEntries 表盘类获得的照片文件 集合
     * @param dialpath         表盘背景图片路径
     * @param preDialpath      预览图背景图片路径
     * @param elementBean      各种用户定义选项
     * @return 文件实体
     */
    private NordicFileEntryBean buildFileBean(List<NordicFileEntryBean> watchFileEntries, String dialpath, String preDialpath, WatchDialElementBean elementBean) {
        NordicFileEntryBean fileEntryBean = new NordicFileEntryBean();
        // Returns an entry with nothing set when dialInfo is missing.
        if (dialInfo == null) return fileEntryBean;
        // copyList supplies the format's own widget positions. Widgets are edited in place inside
        // dialInfo, and removals are collected in delList and applied after the loop so the
        // index-based loop never sees the list shrink.
        List<Detail> copyList = DialFormatUtils.getDetails(dialFormat, 0);
        List<RuDialInfoBean.Widget> widgetList = dialInfo.getWidget();
        List<Widget> delList = new ArrayList<>();
        Detail EtcDetail;
        int defWeekX = 0;
        int defWeekY = 0;
        // For watchType 0 the reference point of widget "61" is read from the format up front, so
        // widgets listed before "61" are already shifted relative to it; for any other watchType
        // it stays 0 until "61" is reached.
        if (elementBean.getWatchType() == 0) {
            EtcDetail = DialFormatUtils.findDetail(copyList, "61");
            if (EtcDetail != null) {
                defWeekX = EtcDetail.getX();
                defWeekY = EtcDetail.getY();
            }
        }

        for (int i = 0; i < widgetList.size(); i++) {
            RuDialInfoBean.Widget widget = widgetList.get(i);
            String mScreenType = elementBean.getScreenType();
            int mLCD_DF_RADIUS = elementBean.getWatchRadius();

            //先尝试替换表盘背景11，再尝试替换预览图01
            if (updateBackground(widget, dialpath, "11", jpgFileName, mScreenType, mLCD_DF_RADIUS)) {
                // An empty dial background is dropped, while a preview widget ("01") is kept even
                // when its data is empty.
                if (TextUtils.isEmpty(widget.getRes().get(0).getData())) {
                    delList.add(widget);    //背景没有数据时移除
                }
            } else if (updateBackground(widget, preDialpath, "01", bgFileName, elementBean.getScreenType(), elementBean.getWatchRadius())) {
            } else {

                // A health widget is dropped when the health feature is off or its type is not
                // among the user's selected types; a kept icon or value type moves to the user's
                // icon or value coordinates.
                if (isHealthType(widget.getType())) {
                    if (!elementBean.isHasHealthFunction()) {
                        delList.add(widget);
                        continue;
                    }
                    if (!containsType(elementBean.getHealthType(), widget.getType())) {  //如果健康类型未选中 直接删除
                        delList.add(widget);
                        continue;
                    } else {
                        if (isHealthIconType(widget.getType())) {
                            widget.setX(elementBean.getHealthIconX());
                            widget.setY(elementBean.getHealthIconY());
                        } else if (isHealthValueType(widget.getType())) {
                            widget.setX(elementBean.getHealthValueX());
                            widget.setY(elementBean.getHealthValueY());
                        }
                    }
                }

                //时间类控件只在 watchType 为1时保留，水平居中放在表盘中线附近
                if (isTimeWidgetType(widget.getType())) {
                    if (elementBean.getWatchType() != 1) {
                        delList.add(widget);
                        continue;
                    }

                    // Example for a 240 by 240 watch and a 100 by 40 widget: types 97 and 98 go to
                    // x = 120 - 50 = 70, y = 120 - 40 + 1 = 81; type 99 adds the font size, y =
                    // 120 - 40 + 24 = 104; an empty type gets y = 80.
                    if (TextUtils.equals(widget.getType(), "97")) {
                        widget.setX(elementBean.getWatchWidth() / 2 - widget.getWidth() / 2);
                        widget.setY(elementBean.getWatchHeight() / 2 - widget.getHight() + 1);
                    } else if (TextUtils.equals(widget.getType(), "98")) {
                        widget.setX(elementBean.getWatchWidth() / 2 - widget.getWidth() / 2);
                        widget.setY(elementBean.getWatchHeight() / 2 - widget.getHight() + 1);
                    } else if (TextUtils.equals(widget.getType(), "99")) {
                        widget.setX(elementBean.getWatchWidth() / 2 - widget.getWidth() / 2);
                        widget.setY(elementBean.getWatchHeight() / 2 - widget.getHight() + getFontSizeForWidth(elementBean.getWatchWidth()));
                    } else if (TextUtils.equals(widget.getType().toUpperCase(Locale.ROOT), "")) {
                        widget.setX(elementBean.getWatchWidth() / 2 - widget.getWidth() / 2);
                        widget.setY(elementBean.getWatchHeight() / 2 - widget.getHight());
                    }
                } else {
                    // In this builder, with watchType 1 the only non-time widgets kept are health
                    // types; a type "01" widget never reaches this point because the preview
                    // branch above claims it.
                    if (elementBean.getWatchType() == 1 && !TextUtils.equals(widget.getType(), "01") && !isHealthType(widget.getType())) {
                        delList.add(widget);
                        continue;
                    }
                    if (TextUtils.equals(widget.getType().toUpperCase(Locale.ROOT), "")) {
                        delList.add(widget);
                        continue;
                    }
                }

                //判断用户是否更改时间显示的位置
                if (elementBean.isUserTimePosition()) {
                    Detail dial = DialFormatUtils.findDetail(copyList, widget.getType());
                    if (elementBean.getWatchType() != 1 && dial != null) {
                        widget.setX(dial.getX());
                        widget.setY(dial.getY());
                    }
                } else {
                    Detail dial = DialFormatUtils.findDetail(copyList, widget.getType());
                    if (elementBean.getWatchType() != 1 && dial != null) {
                        if (TextUtils.equals(widget.getType(), "61")) {   //以此为基准
                            defWeekX = dial.getX();
                            defWeekY = dial.getY();
                            widget.setX(elementBean.getWeekX());
                            widget.setY(elementBean.getWeekY());
                        } else {
                            //相对61的位置平移，不小于0
                            int x = elementBean.getWeekX() + dial.getX() - defWeekX;
                            x = x < 0 ? 0 : x;
                            int y = elementBean.getWeekY() + dial.getY() - defWeekY;
                            y = y < 0 ? 0 : y;
                            widget.setX(x);
                            widget.setY(y);
                        }
                    }
                }

                List<RuDialInfoBean.Res> res = widget.getRes();

                // Resource data is replaced only when a lookup by file name in watchFileEntries
                // returns something non-empty, so earlier data survives a miss.
                for (int j = 0; j < res.size(); j++) {
                    RuDialInfoBean.Res Res = res.get(j);
                    String data;
                    if (isHealthType(widget.getType()) && elementBean.isHealthFunctionColorSetSinglely()) {
                        data = DialFormatUtils.findData(watchFileEntries, Res.getFile_name() + "");
                    } else {
                        data = DialFormatUtils.findData(watchFileEntries, Res.getFile_name());
                    }
                    if (!StrUtils.isEmpty(data))
                        Res.setData(data);
                }

                //健康数值控件重新生成资源文件名
                if (isHealthValueType(widget.getType())) assignResFileNames(widget);
            }
        }
        // Widgets are removed by object equality; dialInfo is now the edited dial that
        // UtilsHandler serialises.
        widgetList.removeAll(delList);
        // JSON and file name stay empty, and UtilsHandler then fills in the bytes from dialInfo.
        fileEntryBean.setJsonBean("");
        fileEntryBean.setFileName("");
        return fileEntryBean;
    }

    /**
     * 严格模式 构建表盘数据
     *
     * @param watchFileEntries 表盘类获得的照片文件 集合
     * @param dialpath         表盘背景图片路径
     * @param preDialpath      预览图背景图片路径
     * @param elementBean      各种用户定义选项
     * @return 文件实体
     */
    private NordicFileEntryBean buildFileBeanStrict(List<NordicFileEntryBean> watchFileEntries, String dialpath, String preDialpath,
                                                    WatchDialElementBean elementBean) {
        NordicFileEntryBean fileEntryBean = new NordicFileEntryBean();
        if (dialInfo == null) return fileEntryBean;
        // Follows the same steps as buildFileBean with two differences: the health-type selection
        // and repositioning apply only when watchType is not 1, and with watchType 1 every
        // non-time widget that reaches the else branch is dropped, health types included.
        List<Detail> copyList = DialFormatUtils.getDetails(dialFormat, 0);
        List<RuDialInfoBean.Widget> widgetList = dialInfo.getWidget();
        List<Widget> delList = new ArrayList<>();
        Detail weekDetail = null;
        int defWeekX = 0;
        int defWeekY = 0;
        if (elementBean.getWatchType() == 0) {
            weekDetail = DialFormatUtils.findDetail(copyList, "61");
            if (weekDetail != null) {
                defWeekX = weekDetail.getX();
                defWeekY = weekDetail.getY();
            }
        }
        for (int i = 0; i < widgetList.size(); i++) {
            RuDialInfoBean.Widget widget = widgetList.get(i);
            String mScreenType = elementBean.getScreenType();
            int mLCD_DF_RADIUS = elementBean.getWatchRadius();

            //先尝试替换表盘背景11，再尝试替换预览图01
            if (updateBackground(widget, dialpath, "11", jpgFileName, mScreenType, mLCD_DF_RADIUS)) {
                if (TextUtils.isEmpty(widget.getRes().get(0).getData())) {
                    delList.add(widget);
                }
            } else if (updateBackground(widget, preDialpath, "01", bgFileName, elementBean.getScreenType(), elementBean.getWatchRadius())) {
            } else {

                if (isHealthType(widget.getType())) {
                    if (!elementBean.isHasHealthFunction()) {
                        delList.add(widget);
                        continue;
                    }
                    if (elementBean.getWatchType() != 1) {
                        if (!containsType(elementBean.getHealthType(), widget.getType())) {  //如果健康类型未选中 直接删除
                            delList.add(widget);
                            continue;
                        } else {
                            if (isHealthIconType(widget.getType())) {
                                widget.setX(elementBean.getHealthIconX());
                                widget.setY(elementBean.getHealthIconY());
                            } else if (isHealthValueType(widget.getType())) {
                                widget.setX(elementBean.getHealthValueX());
                                widget.setY(elementBean.getHealthValueY());
                            }
                        }
                    }
                }

                //时间类控件只在 watchType 为1时保留，水平居中放在表盘中线附近
                if (isTimeWidgetType(widget.getType())) {
                    if (elementBean.getWatchType() != 1) {
                        delList.add(widget);
                        continue;
                    }

                    if (TextUtils.equals(widget.getType(), "97")) {
                        widget.setX(elementBean.getWatchWidth() / 2 - widget.getWidth() / 2);
                        widget.setY(elementBean.getWatchHeight() / 2 - widget.getHight() + 1);
                    } else if (TextUtils.equals(widget.getType(), "98")) {
                        widget.setX(elementBean.getWatchWidth() / 2 - widget.getWidth() / 2);
                        widget.setY(elementBean.getWatchHeight() / 2 - widget.getHight() + 1);
                    } else if (TextUtils.equals(widget.getType(), "99")) {
                        widget.setX(elementBean.getWatchWidth() / 2 - widget.getWidth() / 2);
                        widget.setY(elementBean.getWatchHeight() / 2 - widget.getHight() + getFontSizeForWidth(elementBean.getWatchWidth()));
                    } else if (TextUtils.equals(widget.getType().toUpperCase(Locale.ROOT), "")) {
                        widget.setX(elementBean.getWatchWidth() / 2 - widget.getWidth() / 2);
                        widget.setY(elementBean.getWatchHeight() / 2 - widget.getHight());
                    }
                } else {
                    // Unlike buildFileBean, health types get no exemption here.
                    if (elementBean.getWatchType() == 1) {
                        if (!TextUtils.equals(widget.getType(), "01")) {
                            delList.add(widget);
                            continue;
                        }
                    }
                    if (TextUtils.equals(widget.getType().toUpperCase(Locale.ROOT), "")) {
                        delList.add(widget);
                        continue;
                    }
                }

                //判断用户是否更改时间显示的位置
                if (elementBean.isUserTimePosition()) {
                    Detail dial = DialFormatUtils.findDetail(copyList, widget.getType());
                    if (elementBean.getWatchType() != 1 && dial != null) {
                        widget.setX(dial.getX());
                        widget.setY(dial.getY());
                    }
                } else {
                    Detail dial = DialFormatUtils.findDetail(copyList, widget.getType());
                    if (elementBean.getWatchType() != 1 && dial != null) {
                        if (TextUtils.equals(widget.getType(), "61")) {   //以此为基准
                            defWeekX = dial.getX();
                            defWeekY = dial.getY();
                            widget.setX(elementBean.getWeekX());
                            widget.setY(elementBean.getWeekY());
                        } else {
                            //相对61的位置平移，不小于0
                            int x = elementBean.getWeekX() + dial.getX() - defWeekX;
                            x = x < 0 ? 0 : x;
                            int y = elementBean.getWeekY() + dial.getY() - defWeekY;
                            y = y < 0 ? 0 : y;
                            widget.setX(x);
                            widget.setY(y);
                        }
                    }
                }

                List<RuDialInfoBean.Res> res = widget.getRes();

                for (int j = 0; j < res.size(); j++) {
                    RuDialInfoBean.Res Res = res.get(j);
                    String data;
                    if (isHealthType(widget.getType()) && elementBean.isHealthFunctionColorSetSinglely()) {
                        data = DialFormatUtils.findData(watchFileEntries, Res.getFile_name() + "");
                    } else {
                        data = DialFormatUtils.findData(watchFileEntries, Res.getFile_name());
                    }
                    if (!StrUtils.isEmpty(data))
                        Res.setData(data);
                }

                //健康数值控件重新生成资源文件名
                if (isHealthValueType(widget.getType())) assignResFileNames(widget);
            }
        }
        // As in buildFileBean, removal waits until after the loop so the indexes stay valid while
        // it runs.
        widgetList.removeAll(delList);
        fileEntryBean.setJsonBean("");
        fileEntryBean.setFileName("");
        return fileEntryBean;
    }

    /**
     * Renames every Res of the widget from its index. It runs after the data lookup, so lookups
     * use the names the entries arrived with. Example: type "42" parses as hexadecimal 66, which
     * is below 100, giving "066_03.bmp" for index 3 and "066_12.bmp" for index 12.
     */
    private void assignResFileNames(RuDialInfoBean.Widget widget) {
        List<RuDialInfoBean.Res> resList = widget.getRes();
        //文件名由十六进制控件类型和两位序号组成
        int len = resList.size();
        for (int i = 0; i < len; i++) {
            RuDialInfoBean.Res res = resList.get(i);
            // The type must be valid hexadecimal or parseInt throws NumberFormatException; every
            // entry in healthValueTypes parses.
            int widgetTypeInt = Integer.parseInt(widget.getType(), 16);
            String name;
            if (widgetTypeInt < 100) name = "0" + widgetTypeInt + "_";
            else name = widgetTypeInt + "_";
            if (i < 10) name = name + "0" + i + ".bmp";
            else name = name + i + ".bmp";
            res.setFile_name(name);
        }
    }

    /**
     * Must run before a push for callbacks and device events to reach this object; a null activity
     * keeps any earlier activityRef. The listener wraps the static instance, which is this object
     * when it was obtained from getInstance.
     */
    public void attach(FragmentActivity activity, PushCallback pushCallback) {
        if (activity != null) activityRef = new WeakReference<>(activity);
        callback = pushCallback; //把回调给他
        if (getActivity() != null) getActivity().getLifecycle().addObserver(this);
        eventListener = new PushEventListener(instance);
        BleManager.getInstance().setPushListener(eventListener);
    }

    /**
     * Double-checked locking on the volatile field creates a single instance; the first caller's
     * thread supplies the Looper for handler.
     */
    public static RuWatchPushUtils getInstance() {
        if (instance == null) {
            synchronized (RuWatchPushUtils.class) {
                if (instance == null) {
                    instance = new RuWatchPushUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 通用的错误处理函数
     *
     * @param errorType 错误类型
     */
    private void onError(int errorType) {
        // Every error clears pushing, but the callback hears only the first error of a push, on
        // the UI thread while the activity is alive. Codes raised in this class are 1 and 2 from
        // device events, 3 for short data and 4 for invalid input.
        Log.e(tag, " Error! code:" + errorType);
        pushing = false;
        if (!errorNotified) {
            errorNotified = true;
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> RuWatchPushUtils.this.notifyError());
            } else {
                if (callback != null) callback.onError();
            }
        }
    }

    private void onFinished() {
        // Success is reported on every call, without the once-only guard that onError uses.
        pushing = false;
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> RuWatchPushUtils.this.notifyFinished());
        } else {
            if (callback != null) callback.onSuccess();
        }
    }


    /**
     * 查看传入字符串是否在给定数组中
     */
    public boolean containsType(String[] healthTypes, String type) {
        // A linear scan with TextUtils.equals, so a null type matches only a null entry; the
        // builders pass the user's selected health types here.
        int len = healthTypes.length;
        for (int i = 0; i < len; i++) {
            if (TextUtils.equals(healthTypes[i], type))
                return true;
        }
        return false;
    }

    /**
     * This helper and the two below each run the same linear scan over their own constant array.
     */
    public boolean isHealthIconType(String iconType) {
        int len = healthIconTypes.length;
        for (int i = 0; i < len; i++) {
            if (TextUtils.equals(healthIconTypes[i], iconType))
                return true;
        }
        return false;
    }

    public boolean isHealthType(String type) {
        int len = healthTypes.length;
        for (int i = 0; i < len; i++) {
            if (TextUtils.equals(type, healthTypes[i]))
                return true;
        }
        return false;
    }

    public boolean isHealthValueType(String valueType) {
        int len = healthValueTypes.length;
        for (int i = 0; i < len; i++) {
            if (TextUtils.equals(healthValueTypes[i], valueType))
                return true;
        }
        return false;
    }

    public boolean isTimeWidgetType(String timeWidget) {
        // The type is uppercased before comparing, so a null type throws NullPointerException,
        // while an empty string matches the "" entry.
        String toUpperCase = timeWidget.toUpperCase(Locale.ROOT);
        int len = timeWidgetTypes.length;
        for (int i = 0; i < len; i++) {
            if (TextUtils.equals(timeWidgetTypes[i], toUpperCase)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null both when attach never supplied an activity and when the activity has been
     * garbage-collected.
     */
    private FragmentActivity getActivity() {
        Reference<FragmentActivity> ref = activityRef;
        if (ref != null) return ref.get();
        return null;
    }

    /**
     * Example: 239 gives 18, 240 and 399 give 24, and 400 or more gives 34.
     */
    private int getFontSizeForWidth(int width) {
        if (width < 240) return fontSizes[0];
        else if (width >= 240 && width < 400) return fontSizes[1];
        else return fontSizes[2];
    }
}

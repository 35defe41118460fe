/*
 * Runs a turn-by-turn navigation screen on the AMap SDK and relays its progress to a connected
 * Bluetooth device. Setup reads the route id and emulation flag from the intent, starts the TTS
 * bridge for the connected device, and starts navigation in emulated or real mode. The inner
 * listener, registered on resume, receives SDK events. When navigation starts it sends a start
 * command and schedules a repeating heartbeat through the handler, and each guidance update is
 * packed into a binary frame and sent over BLE. Spoken prompts go through the speech player, with
 * some of them delayed through the same handler. Back actions and destroy stop the heartbeat, end
 * navigation on the device and release speech and TTS resources.
 */
package com.rd.tengfei.ui.navi;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import log.AppLog;

import ble.BleCommands;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.google.gson.Gson;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.tengfei.bdnotification.databinding.ActivityNaviBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import contract.NaviView;

import media.MusicPlayerManager;
import media.TtsDataManager;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;

import presenter.NaviPresenter;

import settings.AppSettings;

import speech.SpeechPlayer;

import tts.TtsManager;

/**
 * Serves as the presenter's view, the navigation view's listener and the TTS bridge's callback
 * target. Its public fields are shared state read and written by the activity, its handler and its
 * SDK listener.
 */
public class AMapNaviActivity1 extends BasePresenterActivity<NaviPresenter, ActivityNaviBinding>
        implements NaviView,AMapNaviViewListener, TtsManager.TtsCallback{

    /**
     * Singleton player used for navigation prompts; onDestroy releases and nulls it, and speakText
     * checks for null before use.
     */
    public SpeechPlayer speechPlayer;
    /**
     * Read from the intent with a default of 0; here it is only logged.
     */
    public int routeId = 0;
    public String deviceName;
    public String deviceAddress;
    public TtsManager naviBridge;
    /**
     * Chooses the start mode passed to startNavi in initMapView; false means real navigation.
     */
    public boolean emulateNavigation = false;
    /**
     * Becomes true on the first navigation text, so that first prompt is always spoken at once.
     */
    public boolean speechStarted = false;
    /**
     * Set only by speakText; until a delayed prompt has run, later prompts are queued rather than
     * spoken at once.
     */
    public boolean speaking = false;
    public NaviListener naviListener;
    /**
     * Gates both the heartbeat and the guidance frames: true from onStartNavi until a back action
     * clears it.
     */
    public boolean navigating = false;
    /**
     * Created in initData and set to null by the back handlers, so code that posts to it checks
     * for null first.
     */
    public NaviHandler navHandler;



    /**
     * Hands the saved bundle to the navigation view's lifecycle, attaches this activity as its
     * listener, then starts navigation. An AMapException is rethrown unchecked, so a start failure
     * aborts creation.
     */
    private void initMapView(Bundle bundle) {
        binding.naviView.onCreate(bundle);
        binding.naviView.setAMapNaviViewListener(this);
        try {
            AppLog.debug("AMapNaviActivity1 routeId:" + routeId);
            // Uses the flag parsed by parseIntent, so the intent must have been parsed before this
            // runs for the requested mode to apply.
            if (emulateNavigation) {
                AMapNavi.getInstance(this).startNavi(2);
            } else {
                AMapNavi.getInstance(this).startNavi(1);
            }
        } catch (AMapException e) {
            throw new RuntimeException(e);
        }

    }

    private void initSpeechPlayer(){
        speechPlayer = SpeechPlayer.getInstance();
    }



    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // The speech player is fetched before anything else because later listener callbacks speak
        // through it.
        initSpeechPlayer();
        // Background music is paused so it does not play over navigation prompts.
        MusicPlayerManager.getInstance(this).pause();
        // 获取连接设备名称和地址
        String name = AppSettings.getInstance().getDeviceName();
        deviceName = name;
        ChangesDeviceEvent connectedDevice = getConnectedDevice();
        String address = connectedDevice.getBleBase().getAddressWithoutSymbol();
        deviceAddress = address;
        // The TTS bridge is initialised first, then given the device name and address, then
        // started; the callback is attached after start.
        naviBridge = TtsManager.getInstance();
        naviBridge.init();
        naviBridge.setDeviceName(deviceName);
        naviBridge.setDeviceAddress(deviceAddress);
        naviBridge.start();
        naviBridge.setCallback(this);
        // The handler must exist before onStartNavi runs, which returns early without it.
        navHandler = new NaviHandler(this);
        // Both flags are reset so the first prompt on this screen is spoken directly.
        speechStarted = false;
        speaking = false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // 初始化地图
        initMapView(savedInstanceState);
    }

    @Override
    public void parseIntent() {
        Intent intent = getIntent();

        // Missing extras fall back to route 0 and real, not emulated, navigation.
        routeId = intent.getIntExtra("routeId", 0);
        emulateNavigation = intent.getBooleanExtra("emulate_navigation", false);
    }

    /**
     * Dispatches on msg.what: 0 registers the SDK listener, 1 speaks the text in msg.obj, 2 sends
     * a heartbeat. The activity is held through a WeakReference, and a message that arrives after
     * it has been collected is dropped.
     */
    public class NaviHandler extends Handler {
        public WeakReference<AMapNaviActivity1> activityRef;

        public NaviHandler(AMapNaviActivity1 activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            AMapNaviActivity1 activity = activityRef.get();
            if (activity == null) return;
            switch (msg.what) {
                case 1:
                    activity.speakText((String)msg.obj);
                    break;
                case 0:
                    activity.registrationNaviListener();
                    break;
                case 2: {
                    // Clearing pending heartbeats before reposting keeps at most one queued; once
                    // navigating is false the chain stops.
                    navHandler.removeMessages(2);
                    if (navigating){
                        activity.sendNaviNavigating();
                        navHandler.sendEmptyMessageDelayed(2, 2000);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * The null check makes this idempotent, so repeated onResume calls do not add the same
     * listener to the SDK twice.
     */
    public final void registrationNaviListener() {
        try {
            if(naviListener == null){
                naviListener = new NaviListener(this);
                AMapNavi.getInstance(getApplicationContext()).addAMapNaviListener(naviListener);
            }
        } catch (AMapException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Receives AMap navigation events. Only onStartNavi, onGetNavigationText and onNaviInfoUpdate
     * act on the activity; the others log or do nothing.
     */
    public class NaviListener implements AMapNaviListener {
        public WeakReference<AMapNaviActivity1> activityRef;

        public NaviListener(AMapNaviActivity1 activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
            // 可选实现：更新交通设施信息
        }

        @Override
        public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapTrafficFacilityInfos) {
            // 可选实现：更新多个交通设施信息
        }

        @Override
        public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
            // 可选实现：更新摄像头信息
        }

        @Override
        public void showModeCross(AMapModelCross aMapModelCross) {
            // 可选实现：显示立体路口信息
        }

        @Override
        public void hideModeCross() {
            // 可选实现：隐藏立体路口信息
        }

        @Override
        public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {
            // 可选实现：显示车道信息
        }

        @Override
        public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {
            // 可选实现：显示车道背景信息
        }

        @Override
        public void hideLaneInfo() {
            // 可选实现：隐藏车道信息
        }

        @Override
        public void onCalculateRouteFailure(int i) {
        }

        @Override
        public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
            // 可选实现：处理详细的规划路线失败信息
        }

        @Override
        public void onCalculateRouteSuccess(int[] ints) {
        }

        @Override
        public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
            // 可选实现：处理详细的规划路线成功信息
        }

        @Override
        public void onEndEmulatorNavi() {
            // 处理导航结束
            AppLog.debug("AMapNaviActivity1 onEndEmulatorNavi");
        }

        @Override
        public void onInitNaviFailure() {
            AppLog.debug("AMapNaviActivity1 onInitNaviFailure");
        }

        @Override
        public void onInitNaviSuccess() {
            // 处理导航初始化成功
            AppLog.debug("AMapNaviActivity1 onInitNaviSuccess");
        }

        @Override
        public void onStartNavi(int i) {
            // 处理导航启动
            AppLog.debug("AMapNaviActivity1 onStartNavi" + i);
            // Returns early if the activity is gone or initData has not yet created the handler.
            AMapNaviActivity1 activity = activityRef.get();
            if (activity == null || activity.navHandler == null) return;
            activity.initiateNavi1();
            // The first heartbeat goes out 3000 ms after start; the handler then repeats it every
            // 2000 ms while navigating stays true.
            navigating = true;
            navHandler.removeMessages(2);
            navHandler.sendEmptyMessageDelayed(2, 3000);
        }

        @Override
        public void onTrafficStatusUpdate() {
            // 可选实现：更新交通状态
        }

        @Override
        public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
            // 可选实现：处理位置变更
        }

        @Override
        public void onGetNavigationText(int i, String s) {
            // 可选实现：获取导航文字
        }

        @Override
        public void onGetNavigationText(String s) {
            // 处理导航文字
            AppLog.debug("AMapNaviActivity1 onGetNavigationText " + s);
            // Example: the first text finds speechStarted false and is spoken now. A second text
            // finds speechStarted true and speaking false, so it is posted as message 1 with an
            // 8000 ms delay. When that fires, speakText sets speaking true, and from then on every
            // text is spoken immediately.
            if(!speechStarted || speaking) {
                if(!speechStarted) speechStarted = true;
                speechPlayer.speak(s);
            }else{
                Message message = new Message();
                message.what = 1;
                message.obj = s;
                if (navHandler != null) navHandler.sendMessageDelayed(message, 8000);
            }
        }

        @Override
        public void onArriveDestination() {
            AppLog.debug("AMapNaviActivity1 onArriveDestination");
        }

        @Override
        public void onArrivedWayPoint(int i) {
            // 可选实现：到达途径点
        }

        @Override
        public void onGpsOpenStatus(boolean b) {
            // 可选实现：GPS开启状态
        }

        @Override
        public void onNaviInfoUpdate(NaviInfo naviInfo) {
            // 处理导航信息更新
            AppLog.debug("AMapNaviActivity1 onNaviInfoUpdate NaviInfo:"+new Gson().toJson(naviInfo));
            AMapNaviActivity1 activity = activityRef.get();
            if (activity == null) return;
            AppLog.debug("AMapNaviActivity1 onNaviInfoUpdate NaviInfo nextRoad:"+naviInfo.getNextRoadName());
            // sendNaviData drops updates while navigating is false, so updates before onStartNavi
            // never reach the device.
            activity.sendNaviData(naviInfo);
        }

        @Override
        public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {
            // 可选实现：更新区间摄像头信息
        }

        @Override
        public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {
            // 可选实现：更新服务区信息
        }

        @Override
        public void showCross(AMapNaviCross aMapNaviCross) {
            // 可选实现：显示路口放大图
        }

        @Override
        public void hideCross() {
            // 可选实现：隐藏路口放大图
        }

        @Override
        public void notifyParallelRoad(int i) {
            // 可选实现：平行道路通知
        }

        @Override
        public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {
            // 可选实现：导航路线通知
        }

        @Override
        public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {
            // 可选实现：更新自由模式统计信息
        }

        @Override
        public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {
            // 可选实现：更新自由模式拥堵信息
        }

        @Override
        public void onPlayRing(int i) {
            // 可选实现：播放提示音
        }

        @Override
        public void onReCalculateRouteForYaw() {
            // 可选实现：偏航重新计算路线
        }

        @Override
        public void onReCalculateRouteForTrafficJam() {
            // 可选实现：拥堵重新计算路线
        }

        @Override
        public void onGpsSignalWeak(boolean b) {
            // 可选实现：GPS信号弱时通知
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        binding.naviView.onPause();
    }

    @Override
    public void onDestroy() {
        // Speech and TTS resources are released before the base class and the map view are
        // destroyed.
        if (speechPlayer != null) {
            speechPlayer.release();
            speechPlayer = null;
        }
        if (navHandler != null) {
            // The heartbeat and any delayed speech messages are removed together.
            navHandler.removeMessages(2);
            navHandler.removeMessages(1);
        }
        // Buffered TTS data is released before the bridge that produces it is stopped and
        // released.
        TtsDataManager.getInstance(this).release();
        if (naviBridge != null) {
            naviBridge.stop();
            naviBridge.release();
        }
        super.onDestroy();
        binding.naviView.onDestroy();
        try {
            // The listener is detached before navigation stops, and nulled so a later registration
            // would create a new one.
            if (naviListener != null) {
                AMapNavi.getInstance(getApplicationContext()).removeAMapNaviListener(naviListener);
                naviListener = null;
            }
            AMapNavi.getInstance(this).stopNavi();
        } catch (AMapException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        binding.naviView.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        binding.naviView.onResume();
        registrationNaviListener();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppLog.debug("AMapNaviActivity1 onBackPressed endNavi");
        // Stops the heartbeat and clears navigating so no further frames are sent, then tells the
        // device navigation has ended.
        if(navHandler!=null){
            navHandler.removeMessages(2);
            navHandler = null;
        }
        navigating =false;
        BleCommands.endNavi();
    }

    // 开始导航
    public final void initiateNavi1() {
        AppLog.debug("AMapNaviActivity1[startNavi]");
        BleCommands.startNavi();
    }

    /**
     * Does nothing unless navigating; otherwise sends one heartbeat command over BLE.
     */
    public final void sendNaviNavigating() {
        if(!navigating) return;
        AppLog.debug("AMapNaviActivity1[sendNavigating]");
        BleCommands.sendNavigating();
    }

    /**
     * Builds one guidance frame: byte 0 is 0x02, byte 1 the device icon code, bytes 2-5 remaining
     * route distance and 6-9 remaining time as big-endian 32-bit values, bytes 10-11 the remaining
     * step distance, byte 12 the road-name byte count, and then the UTF-16LE road name.
     */
    public final void sendNaviData(NaviInfo naviInfo) {
        if(!navigating) return;
        try{
            long leftDistance = naviInfo.getPathRetainDistance();
            long leftTime = naviInfo.getPathRetainTime();
            long leftNaviStepDistance = naviInfo.getCurStepRetainDistance();
            String leftRoadName = naviInfo.getNextRoadName();
            // Capping at 30 UTF-16 chars bounds the name at 60 bytes, which fits in the single
            // length byte.
            if(leftRoadName != null && leftRoadName.length()>30){
                leftRoadName = leftRoadName.substring(0, 30);
            }
            byte[] nextRoadBytes = null;
            try {
                if(leftRoadName == null){
                    nextRoadBytes = null;
                }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1){
                    // UnicodeLittleUnmarked is Java's name for UTF-16 little-endian with no
                    // byte-order mark.
                    nextRoadBytes = leftRoadName.getBytes("UnicodeLittleUnmarked");
                }else {
                    // Earlier versions use the standard UTF-16LE name, also with no byte-order mark.
                    nextRoadBytes = leftRoadName.getBytes("UTF-16LE");
                }
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
            // Example: a 7-char road name encodes to 14 bytes, giving a 27-byte frame; with no
            // name the frame is 13 bytes.
            byte[] navigationInfo = new byte[13 + (leftRoadName == null ? 0: nextRoadBytes.length)];
            navigationInfo[0] = 0x02;
            navigationInfo[1] = (byte)toNaviIconCode(naviInfo.getIconType());
            // Example: a distance of 1500 (0x000005DC) is written as 00 00 05 DC.
            navigationInfo[2] = (byte)((leftDistance >> 24) & 0xff);
            navigationInfo[3] = (byte)((leftDistance >> 16) & 0xff);
            navigationInfo[4] = (byte)((leftDistance >> 8) & 0xff);
            navigationInfo[5] = (byte)(leftDistance & 0xff);
            navigationInfo[6] = (byte)((leftTime >> 24) & 0xff);
            navigationInfo[7] = (byte)((leftTime >> 16) & 0xff);
            navigationInfo[8] = (byte)((leftTime >> 8) & 0xff);
            navigationInfo[9] = (byte)(leftTime & 0xff);
            // Only the low 16 bits of the step distance are sent, so the device sees values from 0
            // to 65535.
            navigationInfo[10] = (byte)((leftNaviStepDistance >> 8) & 0xff);
            navigationInfo[11] = (byte)(leftNaviStepDistance & 0xff);
            if(leftRoadName == null) {
                navigationInfo[12] = 0;
            }else{
                // Holds the encoded byte count, not the character count; the name bytes start at
                // index 13.
                navigationInfo[12] = (byte)(nextRoadBytes.length & 0xff);
                System.arraycopy(nextRoadBytes, 0, navigationInfo, 13,nextRoadBytes.length);
            }
            BleCommands.sendNaviInfo(navigationInfo);
        }catch (Exception e){
            throw new RuntimeException(e);
        }

    }

    // 将高德导航图标类型转换为设备端图标编号
    public final int toNaviIconCode(int icon){
        // Icon types 0-9 pass through unchanged; the listed types map to device codes, and every
        // other value, including negatives, becomes 0. Example: 10 becomes 22, while 30 and 45
        // both become 11.
        if(icon >=0 && icon<10){
            return icon;
        }
        switch (icon){
            case 15: return 15;
            case 10: return 22;
            case 11: return 23;
            case 12: return 24;
            case 13: return 25;
            case 14: return 26;
            case 32: return 18;
            case 33: return 19;
            case 65: return 20;
            case 66: return 21;
            case 29: return 10;
            case 43: return 16;
            case 35: return 14;
            case 47: return 12;
            case 44: return 17;
            case 30: return 11;
            case 45: return 11;
            case 31: return 12;
            case 39: return 10;
            case 51: return 16;
            case 34: return 13;
            case 50: return 14;
            case 52: return 13;
            case 20: return 9;
            default: return 0;
        }
    }

    /**
     * Sets speaking even when the text is empty or the player has been released, so queued prompts
     * still switch later texts to immediate playback.
     */
    public final void speakText(String text){
        speaking = true;
        if(speechPlayer != null && !TextUtils.isEmpty(text)){
            speechPlayer.speak(text);
        }

    }

    @Override
    public void onNaviCancel() {

    }

    @Override
    public boolean onNaviBackClick() {
        AppLog.debug("AMapNaviActivity1 onNaviBackClick");
        AppLog.debug("AMapNaviActivity1 onNaviBackClick endNavi");
        // Does the same teardown as onBackPressed, then finishes the activity itself.
        if(navHandler!=null){
            navHandler.removeMessages(2);
            navHandler = null;
        }
        navigating =false;
        BleCommands.endNavi();
        finish();
        return false;
    }

    @Override
    public void onNaviMapMode(int i) {
        AppLog.debug("AMapNaviActivity1 onNaviMapMode:"+i);
    }

    @Override
    public void onNaviTurnClick() {
        AppLog.debug("AMapNaviActivity1 onNaviTurnClick");
    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onLockMap(boolean b) {

    }

    @Override
    public void onNaviViewLoaded() {

    }

    @Override
    public void onNaviViewShowMode(int i) {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onNaviSetting() {
        AppLog.debug("AMapNaviActivity1 onNaviSetting");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(int errCode, int subErrCode) {

    }

    @Override
    public ActivityNaviBinding createViewBinding() {
        return ActivityNaviBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void onTtsCallback(String days, byte[] data, long maxPacketSize) {
        // Null or empty payloads are logged and dropped before reaching the data manager.
        if(data == null || data.length==0){
            AppLog.error("AMapNaviActivity1 onTTSCallback data == null || data.length == 0");
            return;
        }
        // Each non-empty payload is passed on with its label and the maximum packet size.
        TtsDataManager.getInstance(this).handleData(days, data, maxPacketSize);
    }
    @Override
    public void onTtsResult(byte[] data, long maxPacketSize, String appVersion) {

    }
    @Override
    public NaviPresenter createPresenter() {
        return new NaviPresenter(this);
    }

    @Override
    public ChangesDeviceEvent getConnectedDevice() {
        // The connected device comes from the application's shared device event; initData reads
        // its address from it.
        return getBaseApplication().getDeviceEvent();
    }


}

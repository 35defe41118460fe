/*
 * Bridges AMap turn-by-turn navigation to a connected device. The route activity registers a
 * listener on the shared AMapNavi instance when resumed and removes it when destroyed. Among the
 * listener callbacks, only navigation start and navigation info updates reach the device; the rest
 * are empty or only log. Each info update is packed by sendNaviData into a binary frame with an
 * icon code from mapIconType, remaining distances and time, and the next road name, then handed to
 * the device send utility.
 */
package com.rd.tengfei.ui.navi;

import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.Nullable;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AmapRouteActivity;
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
import com.rd.rdnordic.RDNordicSendUtils;
import com.rd.rdutils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class NaviActivity extends AmapRouteActivity {
    private static final String TAG = "NaviActivity";

    /**
     * Null until the first onResume and reset to null in onDestroy; the null check in onResume
     * relies on this so that pausing and resuming never registers a second listener.
     */
    public NaviListener naviListener;

    /**
     * Static and holding the activity only through a weak reference, so the listener does not keep
     * the activity reachable; every callback that needs the activity checks for null first and
     * then does nothing.
     */
    public static class NaviListener implements AMapNaviListener {
        public WeakReference<NaviActivity> activityWeakReference;

        @Override
        public void hideLaneInfo() {
        }

        @Override
        public void onArrivedWayPoint(int i) {
        }

        @Override
        public void onGpsOpenStatus(boolean b) {
        }
        public NaviListener(NaviActivity activity){
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onInitNaviFailure() {
            LogUtils.logDebug(TAG+" onInitNaviFailure");
        }

        @Override
        public void onInitNaviSuccess() {
            LogUtils.logDebug(TAG+" onInitNaviSuccess");
        }

        @Override
        public void onStartNavi(int i) {
            LogUtils.logDebug(TAG+" onStartNavi"+i);
            NaviActivity activity = activityWeakReference.get();
            if(activity == null){
                return;
            }
            activity.startNavi();
        }

        @Override
        public void onTrafficStatusUpdate() {
        }

        @Override
        public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
        }

        @Override
        public void onGetNavigationText(int i, String s) {
        }

        @Override
        public void onGetNavigationText(String s) {
            LogUtils.logDebug(NaviActivity.TAG+" onGetNavigationText "+ s);
        }

        @Override
        public void onEndEmulatorNavi() {
            LogUtils.logDebug(NaviActivity.TAG+" onEndEmulatorNavi");
        }

        @Override
        public void onArriveDestination() {
            LogUtils.logDebug(NaviActivity.TAG+" onArriveDestination");
        }

        @Override
        public void onCalculateRouteFailure(int i) {
        }

        @Override
        public void onReCalculateRouteForYaw() {
        }

        @Override
        public void onReCalculateRouteForTrafficJam() {
        }

        @Override
        public void onGpsSignalWeak(boolean b) {
        }

        @Override
        public void onNaviInfoUpdate(NaviInfo naviInfo) {
            // The whole NaviInfo is serialized to JSON for logging on every update, even when the
            // activity is already gone and nothing will be sent.
            LogUtils.logDebug(NaviActivity.TAG+" onNaviInfoUpdate NaviInfo:"+new Gson().toJson(naviInfo));
            NaviActivity activity = activityWeakReference.get();
            if(activity == null){
                return;
            }
            LogUtils.logDebug(NaviActivity.TAG+" onNaviInfoUpdate NaviInfo nextRoad:"+naviInfo.getNextRoadName());
            activity.sendNaviData(naviInfo);
        }

        @Override
        public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
        }

        @Override
        public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {
        }

        @Override
        public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {
        }

        @Override
        public void showCross(AMapNaviCross aMapNaviCross) {
        }

        @Override
        public void hideCross() {
        }

        @Override
        public void showModeCross(AMapModelCross aMapModelCross) {
        }

        @Override
        public void hideModeCross() {
        }

        @Override
        public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {
        }

        @Override
        public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {
        }

        @Override
        public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        }

        @Override
        public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
        }

        @Override
        public void notifyParallelRoad(int i) {
        }

        @Override
        public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {
        }

        @Override
        public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
        }

        @Override
        public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {
        }

        @Override
        public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {
        }

        @Override
        public void onPlayRing(int i) {

        }

        @Override
        public void onCalculateRouteSuccess(int[] ints) {

        }

        @Override
        public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The removal failure is only logged; the field is still cleared, so a later onResume on
        // this object would create and register a fresh listener.
        if(naviListener != null) {
            try {
                AMapNavi.getInstance(getApplicationContext()).removeAMapNaviListener(naviListener);
            } catch (AMapException e) {
                LogUtils.logDebug(TAG+" removeAMapNaviListener failed "+e);
            }
            naviListener = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }



    @Override
    public void onResume() {
        super.onResume();
        try {
            // Registration happens here rather than at creation, guarded so each activity lifetime
            // adds one listener; a registration failure becomes an unchecked exception and crashes
            // the activity.
            if(naviListener == null) {
                naviListener = new NaviListener(this);
                AMapNavi.getInstance(getApplicationContext()).addAMapNaviListener(naviListener);
            }
        } catch (AMapException e) {
            throw new RuntimeException(e);
        }
    }

    //对接设备
    public byte[] pendingData = new byte[0];
    public boolean naviStarted = false;
    public boolean routeReady = false;
    public JSONObject naviJson = new JSONObject();

    public final int defaultIcon = 17;

    /**
     * Translates an AMap icon type into the device's icon code: 0 to 9 pass through unchanged, the
     * listed codes map mostly in pairs (for example 34 or 52 give 13, and 44 gives defaultIcon,
     * 17), and everything else, including negatives and 10 to 28, becomes 0.
     */
    public final int mapIconType(int icon){
        if(icon>=0&&icon<10){
            return icon;
        }
        switch (icon){
            case 34:
            case 52:
                return 13;
            case 43:
            case 51:
                return 16;
            case 33:
                return 19;
            case 29:
            case 39:
                return 10;
            case 35:
            case 50:
                return 14;
            case 31:
            case 47:
                return 12;
            case 30:
            case 45:
                return 11;
            case 32:
                return 18;
            case 44:
                return defaultIcon;
            default:
                return 0x00;
        }
    }

    /**
     * Frame layout: byte 0 is 0x02, byte 1 the mapped icon, bytes 2 to 5 the remaining route
     * distance and bytes 6 to 9 the remaining time, both big-endian, bytes 10 and 11 the current
     * step distance, byte 12 the road-name byte count, then the name bytes.
     */
    public final void sendNaviData(NaviInfo info) {
        try {
            long distance = info.getPathRetainDistance();
            long time = info.getPathRetainTime();
            long curNaviDistance = info.getCurStepRetainDistance();

            String tmpRoadName = info.getNextRoadName();
            // Capping at 30 UTF-16 units keeps the encoded name at no more than 60 bytes, so its
            // length fits in the single length byte at index 12.
            if (tmpRoadName != null && tmpRoadName.length() > 30) {
                tmpRoadName = tmpRoadName.substring(0, 30);
            }
            byte[] roadNameBuffer;
            try {
                if(tmpRoadName == null){
                    roadNameBuffer = new byte[0];
                }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1){
                    roadNameBuffer = tmpRoadName.getBytes("UnicodeLittleUnmarked");;
                }else{
                    roadNameBuffer = tmpRoadName.getBytes("UTF-16LE");
                }
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }

            // The 13 fixed header bytes plus the name; for example "Main St" has 7 characters,
            // encodes to 14 bytes, and gives a 27-byte frame.
            byte[] data = new byte[13+ (tmpRoadName==null?0:roadNameBuffer.length)];
            int tmpByte = 0;
            data[tmpByte++] = (byte) 0x02;
            data[tmpByte++] = (byte) mapIconType(info.getIconType());
            // Only the low 32 bits are written; for example 1234 metres is 0x000004D2 and goes out
            // as 00 00 04 D2.
            data[tmpByte++] = (byte) ((distance >> 24) & 0xFF);
            data[tmpByte++] = (byte) ((distance >> 16) & 0xFF);
            data[tmpByte++] = (byte) ((distance >> 8) & 0xFF);
            data[tmpByte++] = (byte) (distance & 0xFF);
            data[tmpByte++] = (byte) ((time >> 24) & 0xFF);
            data[tmpByte++] = (byte) ((time >> 16) & 0xFF);
            data[tmpByte++] = (byte) ((time >> 8) & 0xFF);
            data[tmpByte++] = (byte) (time & 0xFF);
            // Only the low 16 bits of the step distance survive, so 70000 metres would arrive as
            // 70000 minus 65536, which is 4464.
            data[tmpByte++] = (byte) ((curNaviDistance >> 8) & 0xFF);
            data[tmpByte++] = (byte) (curNaviDistance & 0xFF);
            if(tmpRoadName==null){
                // With no road name the frame stays 13 bytes and the length byte is 0, so the
                // device sees an empty name rather than missing bytes.
                data[tmpByte++] = 0x00;
            }else{
                data[tmpByte++] = (byte) (roadNameBuffer.length & 0xFF);
                System.arraycopy(roadNameBuffer,0,data,tmpByte,roadNameBuffer.length);
            }
            RDNordicSendUtils.sendNavigationData(data);
            return;
        }catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Called by the listener when AMap reports that navigation has started; it logs and sends the
     * device its start command.
     */
    public final void startNavi() {
        LogUtils.logDebug(TAG + "[startNavi]");
        RDNordicSendUtils.startNavi();
    }
}

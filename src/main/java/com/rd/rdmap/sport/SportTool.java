/*
 * Static helpers that connect the sport screens and the background SportService. Activities and
 * the service receive the sport mode, weight and height as Intent extras and read them back here,
 * falling back to Run or 0 when they are absent. Location points and sport settings are stored as
 * Gson JSON strings in MMKV and read back with empty-string checks for missing entries. One static
 * Intent is reused for starting and stopping the service.
 */
package com.rd.rdmap.sport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.rd.rdmap.sport.beans.LocationPointBean;
import com.rd.rdmap.sport.beans.SportSettingBean;
import com.rd.rdmap.sport.enums.SportModelEnum;
import com.rd.rdutils.mmkv.MMKVUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:运动工具类
 */
public class SportTool {
    public static MMKVUtils getMmkv() {
       return MMKVUtils.getInstance();
    }
    /**--------------------------------------------------------------------------------------*/
    public static final String CONNECT_SPORT_ACTION_START = "CONNECT_SPORT_ACTION_START";
    /**
     * Shared by startSportActivity and startService, so both the activity and the service readers
     * find the mode under the same key.
     */
    public static final String KEY_SPORT_MODEL = "KEY_VALUE_SPORT_MODEL";
    private static final String KEY_SPORT_USER_Weight = "KEY_VALUE_SPORT_USER_Weight";
    private static final String KEY_SPORT_USER_Height = "KEY_VALUE_SPORT_USER_Height";
    private static final String SP_LOCATION_POINTS = "SP_LOCATION_POINTS";
    private static final String SP_SPORT_SETTING = "SP_SPORT_SETTING";
    private static final String SPORT_SETTING_SP = "RdSportSettingSp";

    /**
     * One Gson instance serves every save and load here.
     */
    public final static Gson gson = new Gson();

    /**--------------------------------------------------------------------------------------*/

    public static void startSportActivity(Activity activity, Class aClass, SportModelEnum sportModel) {
        Intent intent = new Intent(activity, aClass);
        intent.putExtra(KEY_SPORT_MODEL, sportModel);
        activity.startActivity(intent);
    }
    /**
     * 清除定位点集合
     */
    public static void clearLocationPoints() {
        getMmkv().remove(SP_LOCATION_POINTS);
    }

    /**
     * 清除定运动设置
     */
    public static void clearSportSetting() {
        getMmkv().remove(SP_SPORT_SETTING);
    }

    /**
     * 从Activity获取运动类型数据
     * @param activity
     * @return
     */
    public static SportModelEnum getSportModelFromActivity(Activity activity) {
        // A null activity or a missing extra both give Run.
        if (activity == null) {
            return SportModelEnum.Run;
        }
        SportModelEnum sportModel = (SportModelEnum) activity.getIntent().getSerializableExtra(KEY_SPORT_MODEL);
        if (sportModel == null) {
            sportModel = SportModelEnum.Run;
        }
        return sportModel;
    }

    /**
     * 从Intent中获取运动数据
     * @param intent
     * @return
     */
    public static SportModelEnum getSportModelFromIntent(Intent intent) {
        if (intent == null) {
            return SportModelEnum.Run;
        }
        SportModelEnum sportModel = (SportModelEnum) intent.getSerializableExtra(KEY_SPORT_MODEL);
        if (sportModel == null) {
            sportModel = SportModelEnum.Run;
        }
        return sportModel;
    }

    /**
     * 从Intent中获取用户身高数据
     * @param intent
     * @return
     */
    public static int getUserHeight(Intent intent) {
        if (intent == null) {
            return 0;
        }
        // A missing extra gives 0, which is below the height limit in
        // MySensorListener.setUserInfo, so passing it there keeps the current height.
        return intent.getIntExtra(KEY_SPORT_USER_Height, 0);
    }

    /**
     * 从Intent中获取用户体重数据
     * @param intent
     * @return
     */
    public static int getUserWeight(Intent intent) {
        if (intent == null) {
            return 0;
        }
        return intent.getIntExtra(KEY_SPORT_USER_Weight, 0);
    }
    /**
     * 获取定位点数据
     * @return
     */
    public static List<LatLng> getLocationPoints() {
        // An empty stored string means no saved points and gives a new empty list.
        String locationPointJson = getMmkv().get(SP_LOCATION_POINTS, "");
        if (locationPointJson.equals("")) {
            return new ArrayList<LatLng>();
        }
        LocationPointBean locationPoint = gson.fromJson(locationPointJson, LocationPointBean.class);
        // If the JSON parses to null, the points come from a default LocationPointBean instead.
        if (locationPoint == null) {
            locationPoint = new LocationPointBean();
        }
        return locationPoint.getPoints();
    }

    /**
     * 获取运动设置数据
     * @return
     */
    public static SportSettingBean getSportSetting() {
        // With nothing stored a default SportSettingBean is returned; otherwise the stored JSON is
        // parsed.
        String sportSettingJson = getMmkv().get(SP_SPORT_SETTING, "");
        if (sportSettingJson.equals("")) {
            return new SportSettingBean();
        }
        return gson.fromJson(sportSettingJson, SportSettingBean.class);
    }


    /**
     * Wraps the points in a LocationPointBean so they are saved as one JSON string; the result is
     * MMKV's put result.
     */
    public static boolean saveLocationPoints(List<LatLng> points) {
        LocationPointBean locationPoint = new LocationPointBean();
        locationPoint.setPoints(points);
        String locationPointJson = gson.toJson(locationPoint);
        return getMmkv().put(SP_LOCATION_POINTS, locationPointJson);
    }

    public static boolean saveSportSetting(SportSettingBean sportSettingBean) {
        String sportSettingJson = gson.toJson(sportSettingBean);
        return getMmkv().put(SP_SPORT_SETTING, sportSettingJson);
    }
    /**
     * ************************service启动后台服务******************************************
     */
    public static Intent serviceIntent;

    /**
     * 启动运动后台服务
     */
    public static void startService(Context mContext, SportModelEnum sportModel, int weight, int height) {
        // The Intent is created once and updated on each call, so stopService later targets the
        // same service.
        if (serviceIntent == null) {
            serviceIntent = new Intent(mContext, SportService.class);
        }
        serviceIntent.setAction(CONNECT_SPORT_ACTION_START);
        serviceIntent.putExtra(KEY_SPORT_MODEL, sportModel);
        serviceIntent.putExtra(KEY_SPORT_USER_Weight, weight);
        serviceIntent.putExtra(KEY_SPORT_USER_Height, height);
        mContext.startService(serviceIntent);
    }

    /**
     * 停止运动后台服务
     */
    public static void stopService(Context mContext) {
        // If startService has never run in this process there is no Intent, and nothing is
        // stopped.
        if (serviceIntent != null) {
            mContext.stopService(serviceIntent);
        }
    }

}

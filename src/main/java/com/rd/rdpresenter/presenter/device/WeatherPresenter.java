/*
 * Decides whether the phone needs fresh weather for the connected watch. A stored forecast is
 * reused when it is younger than three hours and belongs to the same city; otherwise a seven-day
 * forecast is requested from the server by coordinates. Successful, non-empty results are stored
 * with a timestamp and city name, which the next loadWeather call compares against, and are shown
 * through the view. refreshWeather either asks the Bluetooth service to sync weather or, for
 * devices that allow it, sends an empty weather to the watch through sendWeather.
 */
package com.rd.rdpresenter.presenter.device;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.main.ServiceCommand;
import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.device.WeatherNowReq;
import com.rd.rdhttp.bean.http.device.WeatherNowRes;
import com.rd.rdhttp.bean.other.WeatherData;
import com.rd.rdhttp.callback.NetworkCallback;
import com.rd.rdhttp.impl.DeviceImpl;
import com.rd.rdmap.location.RDMapLocation;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.device.WeatherView;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.firmware.FirmwareInfoBean;
import com.rd.rdutils.firmware.FirmwareUtils;
import com.rd.rdutils.lang.LanguageUtils;

import java.util.ArrayList;
import java.util.Locale;

public class WeatherPresenter extends BasePresenter<WeatherView, WeatherPresenter> {

    /**
     * Age limit for the stored forecast: 3 * 60 * 60 * 1000 = 10,800,000 ms, compared against the
     * stored update time in loadWeather.
     */
    public final long cacheDurationMillis;//3个小时的缓存

    public WeatherPresenter(WeatherView view) {
        super(view);
        cacheDurationMillis = 3 * 60 * 60 * 1000L;
    }

    /**
     * 获取天气数据
     */
    public void loadWeather(final ChangesDeviceEvent changesDeviceEvent, final RDMapLocation rdMapLocation, final boolean showLoading) {

        // A latitude or longitude of exactly 0 is treated the same as having no location fix, and
        // only this case reports an error to the view.
        if (rdMapLocation == null || rdMapLocation.getLatitude() == 0 || rdMapLocation.getLongitude() == 0) {
            LogUtils.logErrorMessage("WeatherPresenter rdMapLocation = null");
            view.showWeatherError();
            return;
        }

        BleSpUtils instance = view.getBleSpUtils();

        // Devices whose platform does not support weather return silently, before any cache lookup
        // or request.
        if (changesDeviceEvent == null || !changesDeviceEvent.getDevicePlatform().isWeather()) {
            return;
        }

        WeatherNowRes appWeatherNow = instance.getAppWeatherNow();
        WeatherNowReq weatherNowReq = new WeatherNowReq();
        String language = Locale.getDefault().getLanguage();

        LanguageUtils.getLanguageCode();
        // Example: a forecast stored at T and checked at T + 2 h gives 7,200,000 ms, which is
        // under the limit, so it is reused if the city name also matches; at T + 4 h a new request
        // is made.
        long currentTimeMillis = System.currentTimeMillis();

        //先对比保存的天气数据是否超过了时间和是否是当前切换的地区(如果是，不加载新的天气数据)
        if (appWeatherNow.getUpdated() == 0 || currentTimeMillis - appWeatherNow.getUpdated() > cacheDurationMillis || !TextUtils.equals(rdMapLocation.getCityName(), appWeatherNow.getCityName())) {
            //超过了三个小时或者没有保存过数据（1970年1月1号），或者切换了地区，就重新请求数据
            if (showLoading) {
                view.onWeatherLoading();
            }
        } else {
            //未超过三个小时，不请求数据
            WeatherNowRes weatherNowRes = instance.getAppWeatherNow();
            // When the cached list is empty, nothing is shown and no request is made.
            if (weatherNowRes.getData() != null && weatherNowRes.getData().size() > 0) {
                view.showWeatherList(weatherNowRes.getData(), showLoading);
            }
            return;
        }
        //用经纬度定位
        weatherNowReq.setLocation(rdMapLocation.getLongitude() + "," + rdMapLocation.getLatitude());
        // The location set above puts longitude first, as in "116.4,39.9", and the language is the
        // bare language code of the default locale.
        weatherNowReq.setLang(language);
        weatherNowReq.setMac(changesDeviceEvent.getBleBase().getAddress());
        weatherNowReq.setDay(7);
        FirmwareInfoBean firmwareInfoBean = FirmwareUtils.parse(changesDeviceEvent.getBleBase().getFirmwareVersionInfo(), false);
        // If the firmware info or its type cannot be read, the request is abandoned after only
        // logging, even if onWeatherLoading was already called.
        if (firmwareInfoBean == null) {
            LogUtils.logErrorMessage("getWeather firmwareInfoBean = null");
            return;
        }

        String strFirmwareType = firmwareInfoBean.getFirmwareType();
        if (StringUtils.isEmptyOrNull(strFirmwareType)) {
            LogUtils.logErrorMessage("getWeather strFirmwareType is empty");
            return;
        }

        weatherNowReq.setProject(strFirmwareType);

        DeviceImpl deviceImpl = new DeviceImpl();
        LogUtils.logDebug("WeatherPresenter getWeather() syncWeather()");
        deviceImpl.requestWeather(weatherNowReq, new NetworkCallback<Response<ArrayList<WeatherData>>>() {
            @Override
            public void onFailure(FailBean failBean) {
                LogUtils.logDebug("WeatherPresenter getWeather() onFail:" + failBean.getMessage());
                if (view != null) view.onFail();
            }

            @Override
            public void onSuccess(Response<ArrayList<WeatherData>> response) {
                LogUtils.logDebug("WeatherPresenter getWeather() onResponse:" + response.getMessage());
                LogUtils.logDebug("WeatherPresenter getWeather() onResponse data:" + new Gson().toJson(response));

                // Only an Ok code with a non-empty list replaces the stored forecast and its
                // update time; a null city name is stored as an empty string.
                if (response.getData() != null && response.getCode() == ErrorCode.Ok.getCode()) {
                    //成功才保存
                    WeatherNowRes weatherNowRes = new WeatherNowRes();
                    if (response.getData().size() > 0) {
                        weatherNowRes.setData(response.getData());
                        LogUtils.logDebug("WeatherPresenter getWeather() onResponse location:" + response.getData().get(0).getLocation());
                        weatherNowRes.setUpdated(System.currentTimeMillis());
                        weatherNowRes.setCityName(rdMapLocation.getCityName() == null ? "" : rdMapLocation.getCityName());
                        instance.saveAppWeatherNow(weatherNowRes);

                        if (view != null) view.showWeatherList(weatherNowRes.getData(), showLoading);
                    }

                } else {
                    // A non-Ok response falls back to whatever forecast is stored, whereas a
                    // transport failure in onFailure only calls view.onFail.
                    WeatherNowRes weatherNowRes = instance.getAppWeatherNow();
                    if (weatherNowRes.getData() != null && weatherNowRes.getData().size() > 0) {
                        if (view != null) view.showWeatherList(weatherNowRes.getData(), showLoading);
                    }
                }
            }
        });
        // Logs the request body once requestWeather has returned.
        LogUtils.logDebug("WeatherPresenter getWeather() postAsynJson():" + new Gson().toJson(weatherNowReq));
    }

    /**
     * 发送天气给设备
     */
    public void sendWeather(Context context, final ChangesDeviceEvent changesDeviceEvent, WeatherNowRes weatherNowRes) {
        // Only weatherNowRes is handed to the watch; refreshWeather passes null here for a no-data
        // weather.
        WatchSendUtils.setWeather(weatherNowRes);
    }

    /**
     * 刷新天气数据
     *
     * @param showLoading true 时通过服务同步天气，否则给支持的设备发送无数据天气
     */
    public void refreshWeather(boolean showLoading) {
        if (showLoading) {
            ServiceCommand.syncWeather(view.getContext2());
        } else {
            // With showLoading false, nothing is sent unless the device event and its platform are
            // present and the platform supports no-data weather.
            if (view.getChangesDeviceEvent3() != null && view.getChangesDeviceEvent3().getDevicePlatform() != null) {
                if (view.getChangesDeviceEvent3().getDevicePlatform().isSupportNoDataWeather()) {
                    sendWeather(view.getContext2(), view.getChangesDeviceEvent3(), null);
                }
            }
        }
    }

    @Override
    public void onDestroy() {

    }
}

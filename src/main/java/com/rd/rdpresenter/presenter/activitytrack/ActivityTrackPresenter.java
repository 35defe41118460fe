/*
 * Turns one day's stored watch location records into a track for the map view. Wifi and cell (GSM)
 * records of the day that have no GPS part with the same watch date are each sent to a network
 * location service through GpsImpl, and every usable answer is saved as a GPS part. Per-kind
 * counters count the requests that have ended, and when a pass has ended for every record a
 * message goes to the handler. The handler loads the day's GPS parts for the view once neither
 * pass is still flagged as running. loadDayWifi opens a refresh by flagging both passes running
 * and clearing gpsLoading, while loadDayGsm resets only its own counter. buildTrackLines
 * separately merges two point lists in the background and turns consecutive points into solid or
 * dotted polylines.
 */
package com.rd.rdpresenter.presenter.activitytrack;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.http.gps.LocationReq;
import com.rd.rdhttp.bean.http.gps.LocationRes;
import com.rd.rdhttp.callback.NetworkCallback;
import com.rd.rdhttp.impl.GpsImpl;
import com.rd.rdlitepal.bean.table.GpsPartBean;
import com.rd.rdlitepal.bean.table.GsmPartBean;
import com.rd.rdlitepal.bean.table.WifiPartBean;
import com.rd.rdlitepal.db.WatchGpsDB;
import com.rd.rdpresenter.R;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.bean.LatLngParentBean;
import com.rd.rdpresenter.view.activitytrack.ActivityTrackView;
import com.rd.rdutils.GPSUtil;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.rxjava3.RxCallbackParam;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ActivityTrackPresenter extends BasePresenter<ActivityTrackView, ActivityTrackPresenter> {
    private static final String TAG = "ActivityTrackPresenter";
    /**
     * Day last given to any of the load methods; the handler reads it when both passes have ended,
     * to load that day's GPS parts.
     */
    public String currentDay;
    /**
     * Number of wifi requests of the current pass that have ended, by success or failure.
     * loadDayWifi resets it before its query, and locateWifiParts compares it with the list size.
     */
    public int wifiCompletedCount = 0;
    /**
     * GSM counterpart of wifiCompletedCount, reset by loadDayGsm before its query and compared
     * with the list size in locateGsmParts.
     */
    public int gsmCompletedCount = 0;
    /**
     * Used as Message.what. Being final and set from constants, these two fields are constant
     * variables, which is what lets handleMessage use them as case labels.
     */
    public final int wifiMessage = 0;
    public final int gsmMessage = 1;
    /**
     * True while the wifi pass has not ended. loadDayWifi and locateWifiParts set it;
     * handleMessage clears it, as does locateWifiParts for an empty list.
     */
    public boolean wifiLocating = false;
    /**
     * Set by loadDayWifi and by locateGsmParts for a non-empty list; cleared in handleMessage or
     * by locateGsmParts and loadDayGsm when there is nothing to locate.
     */
    public boolean gsmLocating = false;
    /**
     * Turns away further loadDayGps calls while set. It is not cleared when the query completes,
     * and within this class only loadDayWifi clears it, so each refresh loads the GPS parts at
     * most once.
     */
    public boolean gpsLoading = false;
    /**
     * Used only to turn responses and failures into JSON for log lines.
     */
    public Gson gson = new Gson();
    /**
     * Created while the presenter is being constructed. The no-argument Handler constructor binds
     * it to the Looper of that thread, and messages are handled there.
     */
    public ActivityTrackHandler handler = new ActivityTrackHandler(this);

    public ActivityTrackPresenter(ActivityTrackView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Receives the end-of-pass messages from the load and locate methods and clears the matching
     * flag. Each case then tests both flags, so the GPS load starts only on the later of the two
     * messages of a refresh.
     */
    public class ActivityTrackHandler extends Handler {
        /**
         * Held weakly; once the presenter is gone, messages are dropped without action.
         */
        public WeakReference<ActivityTrackPresenter> presenterRef;

        public ActivityTrackHandler(ActivityTrackPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            ActivityTrackPresenter presenter = presenterRef.get();
            if (presenter != null) {
                // The day's GPS track is loaded once both wifi and GSM locating have finished
                switch (msg.what) {
                    case wifiMessage:
                        presenter.wifiLocating = false;
                        // Example: the wifi message arrives first, so wifiLocating is now false
                        // but gsmLocating is still true and nothing loads. When the GSM message
                        // comes, the same check in that case passes.
                        if (!presenter.wifiLocating && !presenter.gsmLocating) {
                            presenter.loadDayGps(currentDay);
                        }
                        break;

                    case gsmMessage:
                        presenter.gsmLocating = false;
                        if (!presenter.wifiLocating && !presenter.gsmLocating) {
                            presenter.loadDayGps(currentDay);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Tells the caller that one part's request has ended. onSuccess also covers an answer without
     * coordinates that was stored as a zero point. onFail covers missing data, the codes 40000,
     * 40002 and 40003, and network failures.
     */
    public interface OnGetLocationCallback {
        void onFail();

        void onSuccess();
    }

    /**
     * Builds a reverse-geocode query for a point computed from the hash codes of fixed strings and
     * sends it asynchronously. The listener's two methods are empty, so no result is handled.
     */
    public void testGeocodeSearch() {
        GeocodeSearch geocodeSearch = null;
        try {
            // GeocodeSearch is built from the view's context and may throw AMapException; the
            // stack trace is then printed and no query is sent.
            geocodeSearch = new GeocodeSearch(view.getContext2());
        } catch (AMapException e) {
            e.printStackTrace();
            return;
        }
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

            }
        });
        String locationAreaId = "位置区域码";
        String genocode = locationAreaId + "基站编号";
        // hashCode may be negative, so the remainder by 90 lies between -89 and 89, and i between
        // -59 and 119.
        int i = genocode.hashCode() % 90 + 30;
        String cellId = "移动国家码" + "移动网络码" + locationAreaId + "基站编号";
        // The remainder by 180 lies between -179 and 179, so the second coordinate passed below,
        // ii + 120, lies between -59 and 299.
        int ii = cellId.hashCode() % 180;
        LatLonPoint latLonPoint = new LatLonPoint(i, ii + 120);
        // The second argument is the search radius and the third the coordinate type of the point.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100, "gps");
        geocodeSearch.getFromLocationAsyn(query);

    }

    /**
     * Only forwards to WatchSendUtils.queryAllDayGps; nothing in this class waits on its answer.
     */
    public void requestAllDayGps() {
        WatchSendUtils.queryAllDayGps();
    }

    /**
     * Reads the day's GPS parts for the cached device in the background and hands them to the view
     * unchanged, as an empty list when the database returns null.
     */
    public void loadDayGps(String dayInfo) {
        if (StringUtils.isEmptyOrNull(dayInfo)) {
            LogUtils.logErrorMessage(" getDayGpsData day isEmpty");
            return;
        }
        // Because gpsLoading stays set after completion, repeat calls before the next loadDayWifi
        // return here.
        if (gpsLoading) {
            LogUtils.logDebug(" getDayGpsData gpsGetting true");
            return;
        }
        // Set before the background work starts, so a call that arrives while the query runs is
        // also turned away.
        gpsLoading = true;
        currentDay = dayInfo;
        RxUtils.runWithData(new RxCallbackWithData<List<GpsPartBean>>() {

            @Override
            public List<GpsPartBean> doInBackground(String params) {
                // params is the dayInfo given as the last argument of runWithData.
                List<GpsPartBean> gpsPartBeans = WatchGpsDB.getDayGpsList(view.getBleSpUtils().getCacheDeviceMac(), params);
                if (gpsPartBeans == null) {
                    gpsPartBeans = new ArrayList<>();
                }
                LogUtils.logDebug("ActivityTrackPresenter" + " gpsPartBeanList size:" + gpsPartBeans.size());
                return gpsPartBeans;
            }

            @Override
            public void onComplete(List<GpsPartBean> result) {
                // If view is null by the time the query completes, the parts are not shown.
                if (view != null) {
                    view.showTrackParts(result);
                }
            }
        }, dayInfo);
    }

    /**
     * Loads the day's GSM parts in the background, drops those whose watch date already has a
     * stored GPS part, and passes the rest to locateGsmParts. It does not set gsmLocating itself;
     * that flag comes from loadDayWifi or locateGsmParts.
     */
    public void loadDayGsm(String dayInfo) {
        if (StringUtils.isEmptyOrNull(dayInfo)) {
            LogUtils.logErrorMessage(" getDayGpsData day isEmpty");
            // An empty day still ends the GSM pass, so the handler can start the GPS load once
            // wifi is done.
            gsmLocating = false;
            handler.sendEmptyMessage(gsmMessage);
            return;
        }
        currentDay = dayInfo;
        // locateGsmParts does not reset this counter, so the reset must happen here, before any
        // request of the new pass ends.
        gsmCompletedCount = 0;
        RxUtils.runWithData(new RxCallbackWithData<List<GsmPartBean>>() {
            @Override
            public List<GsmPartBean> doInBackground(String params) {
                List<GsmPartBean> gsmPartBeans = WatchGpsDB.getDayGsmList(view.getBleSpUtils().getCacheDeviceMac(), params);
                if (gsmPartBeans == null) {
                    gsmPartBeans = new ArrayList<>();
                }
                LogUtils.logDebug("ActivityTrackPresenter gsmPartBeans size:" + gsmPartBeans.size());

                // Matches are collected first and removed after the loop, because removing from
                // the list inside the for-each loop would break its iterator.
                List<GsmPartBean> recordRemove = new ArrayList<>();
                for (GsmPartBean gsmPartBean : gsmPartBeans) {
                    // One database lookup per part. A part counts as located when a GPS part of
                    // the same device has its watch date, which is what a saved answer from
                    // locationFromGsm creates.
                    GpsPartBean gpsPart = WatchGpsDB.getGpsPart(view.getBleSpUtils().getCacheDeviceMac(), gsmPartBean.getWatchDate());
                    if (gpsPart != null) {
                        recordRemove.add(gsmPartBean);
                    }
                }
                // removeAll goes by equals, so every part equal to a matched one is removed as
                // well.
                if (!recordRemove.isEmpty()) {
                    gsmPartBeans.removeAll(recordRemove);
                }
                return gsmPartBeans;
            }

            @Override
            public void onComplete(List<GsmPartBean> result) {
                if (view != null) {
                    locateGsmParts(result);
                }
            }
        }, dayInfo);

    }

    /**
     * Starts a refresh. Besides loading and filtering the wifi parts as loadDayGsm does for GSM
     * parts, it resets the wifi counter, clears gpsLoading and flags both passes running. The GPS
     * load therefore waits for both a wifi and a GSM message.
     */
    public void loadDayWifi(String dayInfo) {
        if (StringUtils.isEmptyOrNull(dayInfo)) {
            LogUtils.logErrorMessage(" getDayGpsData day isEmpty");
            // On an empty day no flag or counter is touched and no message is sent.
            return;
        }
        currentDay = dayInfo;
        wifiCompletedCount = 0;
        gpsLoading = false;
        wifiLocating = true;
        gsmLocating = true;
        RxUtils.runWithData(new RxCallbackWithData<List<WifiPartBean>>() {
            @Override
            public List<WifiPartBean> doInBackground(String params) {
                List<WifiPartBean> wifiPartBeans = WatchGpsDB.getDayWifiList(view.getBleSpUtils().getCacheDeviceMac(), params);
                if (wifiPartBeans == null) {
                    wifiPartBeans = new ArrayList<>();
                }
                LogUtils.logDebug("ActivityTrackPresenter wifiPartBeans size:" + wifiPartBeans.size());

                List<WifiPartBean> recordRemove = new ArrayList<>();
                for (WifiPartBean wifiPartBean : wifiPartBeans) {
                    GpsPartBean gpsPart = WatchGpsDB.getGpsPart(view.getBleSpUtils().getCacheDeviceMac(), wifiPartBean.getWatchDate());
                    if (gpsPart != null) {
                        recordRemove.add(wifiPartBean);
                    }
                }
                if (!recordRemove.isEmpty()) {
                    wifiPartBeans.removeAll(recordRemove);
                }
                return wifiPartBeans;
            }

            @Override
            public void onComplete(List<WifiPartBean> result) {
                // As with GSM, the list goes to locateWifiParts only while view is set.
                if (view != null) {
                    locateWifiParts(result);
                }
            }
        }, dayInfo);
    }

    /**
     * Asks the location service for the position of one GSM part and saves the answer as a GPS
     * part with that part's watch date. Each outcome ends in one callback call, with two
     * exceptions. When the view is detached, no callback runs. When the service returns a code
     * outside the listed ones, the request is sent again and that repeat answers instead.
     */
    public void locationFromGsm(GsmPartBean gsmPartBean, OnGetLocationCallback onGetLocationCallback) {
        // The text before the first "|" is sent as bts and the rest as nearbts, so "A|B" gives bts
        // "A,-100" and nearbts "B". With no "|" (index -1) or a leading one (index 0), the whole
        // text plus ",-100" becomes bts and nearbts stays unset.
        int index = gsmPartBean.getNearbts().indexOf("|");
        LocationReq locationReq = new LocationReq();
        locationReq.setAccesstype("0");
        if (index > 0) {
            locationReq.setBts(gsmPartBean.getNearbts().substring(0, index) + "," + "-100");
            locationReq.setNearbts(gsmPartBean.getNearbts().substring(index + 1, gsmPartBean.getNearbts().length()));
        } else {
            locationReq.setBts(gsmPartBean.getNearbts() + "," + "-100");
        }
        locationReq.setOutput("json");
        locationReq.setNetwork("WCDMA");
        // The IMEI field is filled with the connected device's Bluetooth address without colons,
        // so "AA:BB:CC:DD:EE:FF" gives "AABBCCDDEEFF". It stays unset when any link of the chain
        // is null.
        if (this.view.getChangesDeviceEvent3() != null && this.view.getChangesDeviceEvent3().getBleBase() != null && this.view.getChangesDeviceEvent3().getBleBase().getAddress() != null) {
            locationReq.setImei(this.view.getChangesDeviceEvent3().getBleBase().getAddress().replace(":", ""));
        }

        locationReq.setCdma("0");
        LogUtils.logDebug("ActivityTrackPresenter" + " getLocationInfoFromGsm bts:" + locationReq.getBts());
        new GpsImpl().requestLocation(locationReq, new NetworkCallback<LocationRes>() {
            @Override
            public void onSuccess(LocationRes data) {
                LogUtils.logDebug("ActivityTrackPresenter" + " getLocationInfoFromGsm onResponse");
                // No callback runs on this path, so the pass counter does not reach the list size
                // and no end message is sent for the pass.
                if (isViewDetached()) {
                    return;
                }
                if (data == null) {
                    LogUtils.logErrorMessage("ActivityTrackPresenter" + " locationInfoFromGsm data == null");
                    if (onGetLocationCallback != null) {
                        onGetLocationCallback.onFail();
                    }
                    return;
                }
                if (data.getResult() == null) {
                    LogUtils.logErrorMessage("ActivityTrackPresenter" + " locationInfoFromGsm  = null");
                    if (onGetLocationCallback != null) {
                        onGetLocationCallback.onFail();
                    }
                    return;
                }
                LogUtils.logDebug("ActivityTrackPresenter" + " locationInfoFromGsm:" + gson.toJson(data));
                // "10000" is the only code taken as an answer to store; every other code goes to
                // the else branch.
                if (TextUtils.equals(data.getInfocode(), "10000")) {
                    String jw = data.getResult().getLocation();
                    // A location without a comma cannot be split into two numbers, so it is stored
                    // as a zero point below.
                    if (!TextUtils.isEmpty(jw) && jw.contains(",")) {
                        String[] jwArr = data.getResult().getLocation().split(",");
                        GpsPartBean saveBean = new GpsPartBean();
                        saveBean.setAddress(view.getBleSpUtils().getCacheDeviceMac());
                        // The second comma-separated value is passed first and the first second,
                        // parsed as a float. Index 0 of the converted pair is stored as latitude
                        // and index 1 as longitude.
                        double[] latLng = GPSUtil.gcj02ToWgs84(Double.parseDouble(jwArr[1]), Float.parseFloat(jwArr[0]));
                        saveBean.setLongitude(latLng[1]);
                        saveBean.setLatitude(latLng[0]);
                        saveBean.setWatchDate(gsmPartBean.getWatchDate());
                        if (data.getResult().getDesc() != null) {
                            saveBean.setDesc(data.getResult().getDesc());
                        }
                        if (data.getResult().getRadius() != null) {
                            saveBean.setRadius(data.getResult().getRadius());
                        }

                        // Once saved, the part's watch date has a GPS part, so loadDayGsm filters
                        // this part out on later loads.
                        saveBean.saveToDate();
                        if (onGetLocationCallback != null) {
                            onGetLocationCallback.onSuccess();
                        }
                    } else {
                        // An answer without usable coordinates still stores a part at latitude 0
                        // and longitude 0 and counts as success, so this part is not requested
                        // again either.
                        GpsPartBean saveBean = new GpsPartBean();
                        saveBean.setAddress(view.getBleSpUtils().getCacheDeviceMac());
                        saveBean.setLongitude(0);
                        saveBean.setLatitude(0);
                        saveBean.setWatchDate(gsmPartBean.getWatchDate());
                        saveBean.saveToDate();
                        if (onGetLocationCallback != null) {
                            onGetLocationCallback.onSuccess();
                        }
                    }
                } else {
                    // For any code other than these three, the same part and callback are sent
                    // again at once, and the callback is left to that repeat; only the three
                    // listed codes end the part as failed.
                    if (!TextUtils.equals(data.getInfocode(), "40000") && !TextUtils.equals(data.getInfocode(), "40002") && !TextUtils.equals(data.getInfocode(), "40003")) {
                        locationFromGsm(gsmPartBean, onGetLocationCallback);
                    } else if (onGetLocationCallback != null) {
                        onGetLocationCallback.onFail();
                    }
                }
            }

            @Override
            public void onFailure(FailBean netError) {
                LogUtils.logErrorMessage("ActivityTrackPresenter" + " getLocationInfoFromGsm onFail");
                if (isViewDetached()) {
                    return;
                }
                // A network failure ends this part as failed, so the pass can finish. The part has
                // no stored GPS part, so the next load of the day requests it again.
                if (onGetLocationCallback != null) {
                    onGetLocationCallback.onFail();
                }
            }

        });
    }

    /**
     * Wifi counterpart of locationFromGsm. The request carries the part's wifi list as macs, with
     * access type 1 instead of cell data. The answer follows the same rules, including the
     * zero-point branch and the repeat for codes other than 10000, 40000, 40002 and 40003.
     */
    public void locationFromWifi(WifiPartBean wifi, OnGetLocationCallback onGetLocationCallback) {
        LocationReq locationReq = new LocationReq();
        locationReq.setAccesstype("1");
        locationReq.setMacs(wifi.getWifis());
        locationReq.setOutput("json");
        if (this.view.getChangesDeviceEvent3() != null && this.view.getChangesDeviceEvent3().getBleBase() != null && this.view.getChangesDeviceEvent3().getBleBase().getAddress() != null) {
            locationReq.setImei(this.view.getChangesDeviceEvent3().getBleBase().getAddress().replace(":", ""));
        }
        LogUtils.logDebug("ActivityTrackPresenter" + " getLocationInfoFromWifi macs:" + locationReq.getMacs());
        new GpsImpl().requestLocation(locationReq, new NetworkCallback<LocationRes>() {
            @Override
            public void onSuccess(LocationRes data) {
                LogUtils.logDebug("ActivityTrackPresenter" + " getLocationInfoFromWifi onResponse");
                // As on the GSM path, no callback runs here, so the wifi pass cannot reach its end
                // message.
                if (isViewDetached()) {
                    LogUtils.logErrorMessage("ActivityTrackPresenter" + " getLocationInfoFromWifi isDestroyView");
                    return;
                }
                if (data == null) {
                    LogUtils.logErrorMessage("ActivityTrackPresenter" + " locationInfoFromWifi data == null");
                    if (onGetLocationCallback != null) {
                        onGetLocationCallback.onFail();
                    }
                    return;
                }
                if (data.getResult() == null) {
                    LogUtils.logErrorMessage("ActivityTrackPresenter" + " locationInfoFromWifi data.getResult() = null");
                    if (onGetLocationCallback != null) {
                        onGetLocationCallback.onFail();
                    }
                    return;
                }
                LogUtils.logDebug("ActivityTrackPresenter" + " locationInfoFromWifi:" + gson.toJson(data));
                if (TextUtils.equals(data.getInfocode(), "10000")) {
                    String jw = data.getResult().getLocation();

                    if (!TextUtils.isEmpty(jw) && jw.contains(",")) {
                        String[] jwArr = data.getResult().getLocation().split(",");

                        GpsPartBean saveBean = new GpsPartBean();
                        saveBean.setAddress(view.getBleSpUtils().getCacheDeviceMac());

                        // Same order as in locationFromGsm: the second value goes in first, and
                        // index 0 of the result is stored as latitude.
                        double[] latLng = GPSUtil.gcj02ToWgs84(Double.parseDouble(jwArr[1]), Float.parseFloat(jwArr[0]));

                        saveBean.setLongitude(latLng[1]);
                        saveBean.setLatitude(latLng[0]);
                        saveBean.setWatchDate(wifi.getWatchDate());
                        if (data.getResult().getDesc() != null) {
                            saveBean.setDesc(data.getResult().getDesc());
                        }
                        if (data.getResult().getRadius() != null) {
                            saveBean.setRadius(data.getResult().getRadius());
                        }

                        saveBean.saveToDate();
                        if (onGetLocationCallback != null) {
                            onGetLocationCallback.onSuccess();
                        }

                    } else {
                        // Stored with the wifi part's watch date, so loadDayWifi filters this part
                        // out on later loads.
                        GpsPartBean saveBean = new GpsPartBean();
                        saveBean.setAddress(view.getBleSpUtils().getCacheDeviceMac());
                        saveBean.setLongitude(0);
                        saveBean.setLatitude(0);
                        saveBean.setWatchDate(wifi.getWatchDate());
                        saveBean.saveToDate();

                        if (onGetLocationCallback != null) {
                            onGetLocationCallback.onSuccess();
                        }
                    }

                } else {
                    // Codes other than these three resend the same wifi request at once with the
                    // same callback.
                    if (!TextUtils.equals(data.getInfocode(), "40000") && !TextUtils.equals(data.getInfocode(), "40002") && !TextUtils.equals(data.getInfocode(), "40003")) {
                        locationFromWifi(wifi, onGetLocationCallback);
                    } else if (onGetLocationCallback != null) {
                        onGetLocationCallback.onFail();
                    }
                }

            }

            @Override
            public void onFailure(FailBean netError) {
                LogUtils.logErrorMessage("ActivityTrackPresenter" + " getLocationInfoFromWifi onFail:" + gson.toJson(netError));
                if (isViewDetached()) {
                    return;
                }
                // A network failure ends this part as failed, so the pass can finish. The part has
                // no stored GPS part, so the next load of the day requests it again.
                if (onGetLocationCallback != null) {
                    onGetLocationCallback.onFail();
                }
            }

        });
    }

    /**
     * Starts one location request per GSM part and sends the GSM message once as many callbacks
     * have returned as the list has parts. A null or empty list ends the pass at once.
     */
    public void locateGsmParts(List<GsmPartBean> gsmPartList) {
        if (gsmPartList != null && !gsmPartList.isEmpty()) {
            gsmLocating = true;
            int size = gsmPartList.size();
            for (GsmPartBean gsmPart : gsmPartList) {
                // Each part gets its own timer of the same length, all started in this loop: 34 ms
                // when the list has 30 or more parts, otherwise 0. Results are observed on the
                // main thread, so locationFromGsm is called there.
                Observable.timer(size > 29 ? 34 : 0, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            locationFromGsm(gsmPart, new OnGetLocationCallback() {
                                @Override
                                public void onFail() {
                                    // Both outcomes count alike. With 3 parts, the callbacks bring
                                    // the count to 1, 2 and 3, and the message is sent at 3. Any
                                    // callback arriving after that sends it again, because of the
                                    // >= test.
                                    gsmCompletedCount++;
                                    if (gsmCompletedCount >= size) {
                                        handler.sendEmptyMessage(gsmMessage);
                                    }
                                }

                                @Override
                                public void onSuccess() {
                                    gsmCompletedCount++;
                                    if (gsmCompletedCount >= size) {
                                        handler.sendEmptyMessage(gsmMessage);
                                    }
                                }
                            });
                        });
            }
        } else {
            // With nothing to locate, the pass ends at once and the handler may start the GPS
            // load.
            gsmLocating = false;
            handler.sendEmptyMessage(gsmMessage);
        }
    }

    /**
     * Wifi counterpart of locateGsmParts, with the same counting and the wifi message as its end
     * signal.
     */
    public void locateWifiParts(List<WifiPartBean> wifiPartList) {
        if (wifiPartList != null && !wifiPartList.isEmpty()) {
            wifiLocating = true;
            int size = wifiPartList.size();
            for (WifiPartBean wifiPart : wifiPartList) {
                // Same timer rule as for GSM: 34 ms from 30 parts upward, otherwise 0.
                Observable.timer(size > 29 ? 34 : 0, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            locationFromWifi(wifiPart, new OnGetLocationCallback() {
                                @Override
                                public void onFail() {
                                    // wifiCompletedCount was reset by loadDayWifi, so it counts
                                    // only callbacks of this pass.
                                    wifiCompletedCount++;
                                    if (wifiCompletedCount >= size) {
                                        handler.sendEmptyMessage(wifiMessage);
                                    }
                                }

                                @Override
                                public void onSuccess() {
                                    wifiCompletedCount++;
                                    if (wifiCompletedCount >= size) {
                                        handler.sendEmptyMessage(wifiMessage);
                                    }
                                }
                            });
                        });

            }
        } else {
            // An empty wifi list ends the wifi pass at once.
            wifiLocating = false;
            handler.sendEmptyMessage(wifiMessage);
        }
    }

    /**
     * Builds the map polylines in the background and passes them to the view with a center point.
     * When merging adds no point, polylines and center stay as LatLngParentBean had them, and the
     * view is called anyway.
     */
    public void buildTrackLines(List<LatLng> smoothTrackPoints, List<LatLng> realTrackPoints) {
        LatLngParentBean bean = new LatLngParentBean();
        // The first argument is stored as track points and the second as smooth points.
        // mergePoints then extends the track points with new smooth points.
        bean.setTrackPoints(smoothTrackPoints);
        bean.setSmoothPoints(realTrackPoints);
        RxUtils.runWithParam(new RxCallbackParam<LatLngParentBean, LatLngParentBean>() {
            @Override
            public LatLngParentBean doInBackground(LatLngParentBean params) {
                // mergePoints appends to getTrackPoints() in place, so the loop below walks the
                // extended list, not the one passed in.
                List<LatLng> latLngList = mergePoints(params.getTrackPoints(), params.getSmoothPoints());
                if (!latLngList.isEmpty()) {
                    // Added points are appended at the end of the track list, so this center is
                    // also the track's last point.
                    params.setCenter(latLngList.get(latLngList.size() - 1));
                    // Each consecutive pair gets its own PolylineOptions, so n track points give n
                    // - 1 lines; the capacity of 1 only sizes the list at first.
                    List<PolylineOptions> polylineOptionsList = new ArrayList<>(1);
                    PolylineOptions polylineOption;

                    LatLng latLng1;
                    LatLng latLng2;

                    // Segments longer than 100 m are drawn dotted
                    for (int i = 0; i < params.getTrackPoints().size() - 1; i++) {
                        latLng1 = params.getTrackPoints().get(i);
                        latLng2 = params.getTrackPoints().get(i + 1);
                        // The distance is in metres. Example: A to B at 50 m and B to C at 250 m
                        // give a solid A–B line and a dotted B–C line.
                        if (AMapUtils.calculateLineDistance(latLng1, latLng2) > 100) {
                            polylineOption = createPolylineOptions(true);
                        } else {
                            polylineOption = createPolylineOptions(false);
                        }
                        polylineOption.add(latLng1);
                        polylineOption.add(latLng2);
                        polylineOptionsList.add(polylineOption);
                    }
                    params.setPolylines(polylineOptionsList);
                }
                return params;
            }

            @Override
            public void onComplete(LatLngParentBean result) {
                if (view != null) {
                    // If view is null by now, nothing is drawn.
                    view.drawTrackLine(result.getPolylines(), result.getCenter());
                }
            }
        }, bean);
    }

    /**
     * Every segment shares width 20 and the colorAccent colour, read from the view's context; only
     * the dotted flag differs. It runs inside the background work, so view must still be set then.
     */
    public final PolylineOptions createPolylineOptions(boolean isDottedLine) {
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.width(20);
        polylineOptions.color(ContextCompat.getColor(view.getContext2(), R.color.colorAccent));
        polylineOptions.setDottedLine(isDottedLine);
        return polylineOptions;
    }

    /**
     * Appends to the first list, in order, each point of the second that the first does not yet
     * contain, and returns only the appended points. Because the first list grows as it goes,
     * repeats within the second list are added once: [A,B] with [B,C,C] gives [A,B,C] and returns
     * [C]. Neither list may be null, and the first must accept additions.
     */
    public final List<LatLng> mergePoints(List<LatLng> realTrackPoints, List<LatLng> smoothTrackPoints) {
        List<LatLng> realLatLngList = new ArrayList<>();
        // With an empty first list the whole second list is copied, repeats included: [] with
        // [B,C,C] makes the first list [B,C,C] and returns [B,C,C].
        if (realTrackPoints.isEmpty()) {
            realTrackPoints.addAll(smoothTrackPoints);
            realLatLngList.addAll(realTrackPoints);
        } else {
            for (int i = 0; i < smoothTrackPoints.size(); i++) {
                // contains relies on LatLng equality and scans the list for each point, so the
                // merge is quadratic in the list lengths.
                if (!realTrackPoints.contains(smoothTrackPoints.get(i))) {
                    realTrackPoints.add(smoothTrackPoints.get(i));
                    realLatLngList.add(smoothTrackPoints.get(i));
                }
            }
        }
        // The caller gets a new list, while the first argument keeps the appended points as well.
        return realLatLngList;
    }
}

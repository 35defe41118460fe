/*
 * Runs a background service that connects one SystemLocationListener to Android location, sensor
 * and satellite-status sources and to a SportTimeTask. onCreate takes a wake lock and starts a
 * repeating 5-second alarm. It then creates the listener and timer before registering sensors,
 * satellite status and location updates, since each of those registrations passes the listener or
 * a callback made in initListeners. onStartCommand configures the listener for a new session, and
 * SportStatusEvent messages on the EventBus start, pause or stop the timer and listener together.
 * onDestroy undoes the registrations and releases the wake lock and alarm.
 */
package com.rd.rdmap.sport;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import cc.Logger;

import com.google.gson.Gson;
import com.rd.rdmap.sport.event.SportStatusEvent;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q9.SportDataUtil;
import r9.SportStatusEnum;
import r9.SportType;

public class SystemLocationService extends Service {


    /**
     * Chosen by startLocation: GPS when it is enabled, otherwise network.
     */
    public String provider;

    public LocationManager locationManager;

    public SensorManager sensorManager;

    public Sensor accelerometer;

    /**
     * 计步传感器是否注册成功
     */
    public boolean stepCounterAvailable = true;

    public Sensor stepCounter;

    /**
     * 步测器（计步传感器注册失败时使用）
     */
    public Sensor stepDetector;

    public GpsStatus.Listener gpsStatusListener;

    public GnssStatus.Callback gnssStatusCallback;

    /**
     * Last signal level sent to the listener, from 0 to 3; a new level is reported only when it
     * differs from this one.
     */
    public int satelliteLevel = 0;

    public AlarmManager alarmManager;

    public PendingIntent alarmIntent;

    public PowerManager.WakeLock wakeLock;

    public double lastLatitude = 0;
    public double lastLongitude = 0;

    public SportType sportType;


    /**
     * This single listener receives location, sensor and satellite-level callbacks and is also
     * given to SportTimeTask; onDestroy resets it and sets it to null.
     */
    public SystemLocationListener locationListener = null;

    public SportTimeTask sportTimeTask = null;

    /**
     * 根据可用卫星数量返回信号等级
     *
     * @param count 可用卫星数量
     * @return 信号等级(0-3)
     */
    public final int countToLevel(int count) {
        // Ranges: 1 to 4 satellites give 1, 5 or 6 give 2, 7 or more give 3, and zero or negative
        // counts give 0.
        if (count <= 0) {
            return 0;
        } else if (count <= 4) {
            return 1;
        } else if (count <= 6) {
            return 2;
        }
        return 3;
    }

    /**
     * The callback must exist before registerGpsStatus runs, because that method skips
     * registration when it is null.
     */
    public final void createGnssCallback() {
        gnssStatusCallback = new GnssStatus.Callback() {
            @Override
            public void onSatelliteStatusChanged(GnssStatus status) {
                super.onSatelliteStatusChanged(status);
                int count = 0;
                int satelliteCount = status.getSatelliteCount();
                for (int i = 0; i < satelliteCount; i++) {
                    // 只统计信号强度不为0的卫星数量
                    if (status.getCn0DbHz(i) != 0) {
                        count++;
                    }
                }
                // 根据可用卫星数量返回当前信号等级
                int level = countToLevel(count);
                // Only level changes reach the listener, so repeated status updates at the same
                // level send nothing.
                if (satelliteLevel != level) {
                    satelliteLevel = level;
                    if (locationListener != null) {
                        locationListener.onSatelliteLevelChanged(satelliteLevel);
                    }
                }
            }
        };
    }

    public final void createGpsListener() {
        gpsStatusListener = event -> onGpsStatusChanged(event);
    }

    /**
     * Creates the listener and timer only when they are absent, links the timer to the listener,
     * and picks the satellite-status source by API level; registerSensors, registerGpsStatus and
     * startLocation all depend on this having run.
     */
    public final void initListeners() {
        if (locationListener == null) {
            locationListener = new SystemLocationListener(this);
        }
        if (sportTimeTask == null) {
            sportTimeTask = new SportTimeTask(false);
        }
        sportTimeTask.setListener(locationListener);

        if (Build.VERSION.SDK_INT >= 24) {
            createGnssCallback();
        } else {
            createGpsListener();
        }
    }

    @SuppressLint("MissingPermission")
    public final void registerGpsStatus() {
        // 检查权限，失败时打印日志而不是抛异常
        if (!hasLocationPermission()) {
            // Without fine location permission nothing is registered, and locationManager stays
            // unset until startLocation fetches it.
            Log.e("SystemLocationService", "ERROR! 没有定位权限。");
            return;
        }

        // 获取系统服务并注册监听
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (Build.VERSION.SDK_INT >= 24) {
            if (gnssStatusCallback != null) {
                locationManager.registerGnssStatusCallback(gnssStatusCallback);
            }
        } else {
            if (gpsStatusListener != null) {
                locationManager.addGpsStatusListener(gpsStatusListener);
            }
        }
    }

    public final void registerSensors() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        //加速度传感器
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(locationListener,
                accelerometer, SensorManager.SENSOR_DELAY_GAME);
        //计步传感器
        stepCounter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // registerListener returns false when the step counter is missing or cannot be registered,
        // which switches to the step detector below.
        this.stepCounterAvailable = sensorManager.registerListener(locationListener,
                stepCounter, SensorManager.SENSOR_DELAY_GAME);
        if (!this.stepCounterAvailable) {
            //接收步测器的变化回调
            stepDetector = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
            sensorManager.registerListener(locationListener,
                    stepDetector, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * 启动定位
     */
    public final void startLocation() {
        Logger.info("SystemLocationService startLocation");
        // 从系统服务中获得定位管理器
        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        }
        // 获取可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        //优先使用GPS定位
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            // getProviders(true) lists only enabled providers, so GPS is used whenever it is on,
            // network otherwise, and with neither no updates are requested.
            provider = LocationManager.GPS_PROVIDER;
            Logger.info("SystemLocationService 定位方式GPS");
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //否则使用网络定位
            provider = LocationManager.NETWORK_PROVIDER;
            Logger.info("SystemLocationService 定位方式Network");
        } else {
            Logger.e("SystemLocationService 没有可用的位置提供器");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Logger.info("SystemLocationService Build.VERSION.SDK_INT >= Build.VERSION_CODES.M");
            // 检查是否开启权限
            if (d0.b_2.a(this, "android.permission.ACCESS_FINE_LOCATION")
                    != 0 || d0.b_2.a(this, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                Logger.e("SystemLocationService 没有定位权限");
                return;
            }
            // The last known fix goes to the listener at once, but onLocationChanged discards it
            // unless a sport type is set and tracking has started.
            Location location = locationManager.getLastKnownLocation(provider);
            Logger.info("SystemLocationService location = null " + (location == null));
            if (location != null) {
                //使用上一次的位置
                lastLatitude = location.getLatitude();
                lastLongitude = location.getLongitude();
                Logger.info("SystemLocationService 获取上次的位置-经纬度：" + location.getLongitude() + "   " + location.getLatitude());
                locationListener.onLocationChanged(location);
            } else {
                Logger.info("SystemLocationService requestLocationUpdates");
            }
            //监听位置变化，最小间隔3秒、最小距离1米
            locationManager.requestLocationUpdates(provider, 3000, 1, locationListener);
        } else {
            // Below API 23 location permission is granted at install time, so this branch repeats
            // the same steps without a runtime check.
            Logger.info("SystemLocationService Build.VERSION.SDK_INT < Build.VERSION_CODES.M");
            // 获取LocationManager里存储的上一次的地理位置对象
            Location location = locationManager.getLastKnownLocation(provider);
            Logger.info("SystemLocationService location = null " + (location == null));
            if (location != null) {
                //使用上一次的位置
                lastLatitude = location.getLatitude();
                lastLongitude = location.getLongitude();
                Logger.info("SystemLocationService 获取上次的位置-经纬度：" + location.getLongitude() + "   " + location.getLatitude());
                locationListener.onLocationChanged(location);
            } else {
                Logger.info("SystemLocationService requestLocationUpdates");
            }
            //监听位置变化，最小间隔3秒、最小距离1米
            locationManager.requestLocationUpdates(provider, 3000, 1, locationListener);
        }
    }

    /**
     * Returns true only when the check result for fine location equals PERMISSION_GRANTED; coarse
     * location is not considered, unlike startLocation.
     */
    public final boolean hasLocationPermission() {
        // 检查高精度定位的权限
        String fineLocationPermission = "android.permission.ACCESS_FINE_LOCATION";
        int checkResult = d0.b_2.a(SystemLocationService.this, fineLocationPermission);
        if (checkResult != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

    public final void onGpsStatusChanged(int event) {
        // 仅对 API < 24 使用
        if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
            // Reads the status from the locationManager stored by registerGpsStatus; counting
            // stops at the end of the list or once the count exceeds maxSatellites.
            GpsStatus gpsStatus = locationManager.getGpsStatus(null);
            if (gpsStatus == null) return;
            int maxSatellites = gpsStatus.getMaxSatellites();
            Iterator<GpsSatellite> iters = gpsStatus.getSatellites().iterator();
            int count = 0;
            while (iters.hasNext() && count <= maxSatellites) {
                GpsSatellite s = iters.next();
                if (s.getSnr() != 0) count++;
            }
            int level = countToLevel(count);
            if (satelliteLevel != level) {
                satelliteLevel = level;
                if (locationListener != null) {
                    locationListener.onSatelliteLevelChanged(satelliteLevel);
                }
            }
        }
    }

    public final void startAlarm() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running with the screen off; it is held until
        // releaseResources runs in onDestroy.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                SystemLocationService.class.getSimpleName());
        wakeLock.acquire();

        Intent alarmIntent2 = new Intent("com.action.ALARM_LOCATION_CLOCK");
        alarmIntent = PendingIntent.getBroadcast(this, 0, alarmIntent2,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        long triggerAtTime = System.currentTimeMillis();
        long interval = 5000;
        // The alarm fires at once and then every 5000 ms, waking the device to broadcast the
        // action above, until releaseResources cancels it.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                triggerAtTime, interval, alarmIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("SystemLocationService", "SportService onCreate()");
        // Registration lets onEvent receive sport status changes on the main thread; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        //启动时钟
        startAlarm();
        //创建监听器
        initListeners();
        //监听传感器
        registerSensors();
        //注册GPS监听回调
        registerGpsStatus();
        //启动定位
        startLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("SystemLocationService", "SportService onDestroy()");
        // Teardown order matters: sensors and location updates are removed while locationListener
        // still exists, since both calls pass it to the system managers.
        if (sportTimeTask != null) {
            sportTimeTask.stop();
        }
        //取消传感器监听
        unregisterSensors();
        //关闭定位监听
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        if (locationListener != null) {
            locationListener.stop();
            // reset empties the listener's route and filter state and SportDataUtil before the
            // reference is dropped.
            locationListener.reset();
            locationListener = null;
        }
        if (locationManager != null) {
            if (Build.VERSION.SDK_INT >= 24) {
                if (gnssStatusCallback != null) {
                    locationManager.unregisterGnssStatusCallback(gnssStatusCallback);
                }
            } else {
                if (gpsStatusListener != null) {
                    locationManager.removeGpsStatusListener(gpsStatusListener);
                }
            }
        }
        EventBus.getDefault().unregister(this);
        releaseResources();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SportStatusEvent event) {
        // Events that arrive before initListeners or after onDestroy are logged and ignored.
        if (locationListener == null || sportTimeTask == null) {
            Log.e("SystemLocationService", "Error! systemLocationListener==null || sportTimeTask==null!");
            return;
        }
        Log.e("SystemLocationService",new Gson().toJson(event));
        SportStatusEnum befSportStatusEnum = event.getBefSportStatusEnum();
        SportStatusEnum sportStatusEnum = event.getSportStatusEnum();
        switch (sportStatusEnum) {
            case start:
                // A start or suspend that comes from the lock state is ignored and leaves the
                // timer and listener as they are; stop is handled from any previous state.
                if (befSportStatusEnum == SportStatusEnum.lock) {
                    return;
                }
                //启动计时服务
                sportTimeTask.start();
                locationListener.start();
                break;
            case suspend:
                if (befSportStatusEnum == SportStatusEnum.lock) {
                    return;
                }
                //暂停计时服务
                sportTimeTask.pause();
                locationListener.pause();
                break;
            case stop:
                //停止计时服务
                sportTimeTask.stop();
                locationListener.stop();
                break;
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Intents without an action, including the null intent a restarted service can receive,
        // skip configuration.
        if (intent == null || intent.getAction() == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        Log.d("SystemLocationService", "onStartCommand:" + intent.getAction() + "  " + flags +
                "  " + startId);
        //体育配置参数处理
        if ("CONNECT_SPORT_ACTION_START".equals(intent.getAction())) {
            //清除参数设置
            SportDataUtil.clear();
            // Stored sport data is cleared first, then the new session's sport type and pace range
            // are read from the intent and the listener is prepared; all of this is skipped if
            // locationListener is null.
            if (locationListener != null) {
                sportType = SportDataUtil.getSportType(intent);
                int minPace = SportDataUtil.getMinPace(intent);
                int maxPace = SportDataUtil.getMaxPace(intent);
                locationListener.setSportType(sportType);
                locationListener.setPaceRange(minPace, maxPace);
                locationListener.prepare();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public final void unregisterSensors() {
        if (sensorManager != null) {
            // Each sensor is unregistered only if it was obtained in registerSensors.
            if (accelerometer != null && locationListener != null) {
                sensorManager.unregisterListener(locationListener, accelerometer);
            }
            if (stepDetector != null) {
                sensorManager.unregisterListener(locationListener, stepDetector);
            }
            if (stepCounter != null) {
                sensorManager.unregisterListener(locationListener, stepCounter);
            }
        }
    }

    public final void releaseResources() {
        // Releases the wake lock and cancels the repeating alarm, both set up by startAlarm in
        // onCreate.
        if (wakeLock != null) {
            wakeLock.release();
        }
        if (alarmManager != null && alarmIntent != null) {
            alarmManager.cancel(alarmIntent);
        }
    }

}

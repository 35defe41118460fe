/*
 * Turns GPS fixes into an altitude and an estimated air pressure and passes both, with longitude
 * and latitude, to a callback. A shared instance from getInstance holds the LocationManager,
 * context, callback and keepListening flag. start stores these and registers locationListener for
 * updates at most every 1000 ms or 1 m, but only when the GPS provider is enabled and coarse or
 * fine location permission is granted; otherwise it silently registers nothing. Each fix goes
 * through calculatePressure and then the callback. stop, or the first fix when keepListening is
 * false, unregisters the listener and drops the manager.
 */
package com.rd.rdutils.atitude;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.rd.rdutils.StringUtils;

public class AtitudeManager {
    // 标准大气压力（海平面）
    private static final double STANDARD_PRESSURE = 101.325; // kPa
    public LocationManager locationManager;
    public Context context;
    public boolean keepListening = true;
    public OnAtitudePressureCallback pressureCallback;

    // 单例实例
    public static volatile AtitudeManager instance;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from both creating one.
     */
    public static AtitudeManager getInstance() {
        if (instance == null) {
            synchronized (AtitudeManager.class) {
                if (instance == null) {
                    instance = new AtitudeManager();
                }
            }
        }
        return instance;
    }

    /**
     * 根据高度计算大气压力
     *
     * @param altitude 海拔高度（米）
     * @return 大气压力（kPa）
     */
    public final double calculatePressure(double altitude) {
        // For nonzero altitudes the pressure is 101.325 * (1 - h / 44330) ^ 5.255. For example, h
        // = 1000 gives 1 - 0.022558 = 0.977442, raised to 5.255 gives about 0.8870, which is about
        // 89.88 kPa. Above 44330 m the base is negative, and Math.pow with this fractional
        // exponent returns NaN.
        if (altitude == 0) {
            return 0;
        } else {
            // 使用气压高度公式：P = P0 * (1 - (0.0065 * h / T0)) ^ (g * M / (R * L))
            return STANDARD_PRESSURE * Math.pow(1 - (altitude / 44330), 5.255);
        }
    }

    /**
     * 初始化管理器
     *
     * @param context 上下文
     */
    public void start(Context context, boolean keepListening, OnAtitudePressureCallback pressureCallback) {
        this.context = context;
        this.keepListening = keepListening;
        this.pressureCallback = pressureCallback;
        // The manager is fetched again only after stop or a one-shot fix has set it to null, so a
        // repeated start reuses the existing manager.
        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        // 检查GPS提供者是否可用
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // 检查权限
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // 注册位置更新监听器，最小时间间隔为1000毫秒，最小距离间隔为1米
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, locationListener);
            }
        }
    }

    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(@NonNull Location location) {
            double altitude = location.getAltitude();
            double pressure = calculatePressure(altitude);
            // Altitude and pressure each go through StringUtils.roundDouble with 2 before
            // delivery, while longitude and latitude are passed unchanged; with no callback set,
            // the fix is dropped.
            if (pressureCallback != null) {
                pressureCallback.onAltitudeChanged(location.getLongitude(), location.getLatitude(), StringUtils.roundDouble(altitude, 2), StringUtils.roundDouble(pressure, 2));
            }
            // This still runs when there is no callback, so a one-shot start is used up by the
            // first fix either way.
            if (!keepListening) {
                locationManager.removeUpdates(locationListener);
                locationManager = null;
            }
        }
    };

    public void stop() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
            locationManager = null;
        }
    }

    public interface OnAtitudePressureCallback {
        void onAltitudeChanged(double longitude, double latitude, double altitude, double pressure);
    }
}

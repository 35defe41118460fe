/*
 * Stand-in for AMap's location client (com.amap.api:location, served): its fusion engine runs in
 * native libraries built for Android only, so off a phone (Robolectric) it never reports a fix.
 * This class, compiled ahead of the jar, takes GPS fixes from Android's LocationManager at the
 * option's interval and hands each on to the listener as a WGS-84 AMapLocation (the jar's class);
 * the background-location notification is posted and removed with the platform's
 * NotificationManager. Members: those SportService calls.
 */
package com.amap.api.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

public class AMapLocationClient {
    private final Context context;
    private final LocationManager locationManager;
    private AMapLocationListener listener;
    private long interval = 2000;
    private int notificationId = -1;
    private final LocationListener gps = location -> {
        AMapLocation fix = new AMapLocation(location);
        fix.setCoordType(AMapLocation.COORD_TYPE_WGS84);
        if (listener != null) {
            listener.onLocationChanged(fix);
        }
    };

    public AMapLocationClient(Context context) throws Exception {
        this.context = context.getApplicationContext();
        locationManager = this.context.getSystemService(LocationManager.class);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        interval = option.getInterval();
    }

    @SuppressLint("MissingPermission")
    public void startLocation() {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, interval, 0f, gps, Looper.getMainLooper());
        }
    }

    public void stopLocation() {
        locationManager.removeUpdates(gps);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    public void enableBackgroundLocation(int notificationId, Notification notification) {
        if (notification != null) {
            this.notificationId = notificationId;
            context.getSystemService(NotificationManager.class).notify(notificationId, notification);
        }
    }

    public void disableBackgroundLocation(boolean removeNotification) {
        if (removeNotification && notificationId != -1) {
            context.getSystemService(NotificationManager.class).cancel(notificationId);
        }
    }
}

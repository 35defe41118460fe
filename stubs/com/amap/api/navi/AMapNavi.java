/*
 * Stand-in for AMap's navigation engine (com.amap.api:navi-3dmap, served): route planning and
 * guidance run in its native libraries and on AMap's servers, which can't be had off a phone
 * (Robolectric). This class, compiled ahead of the jar, plans the straight line from start to end
 * (great-circle length, time at the travel mode's speed), reports the route id to the listeners and,
 * once started, guides along it: emulation (2) moves at that speed, GPS (1) follows the phone's GPS
 * fixes; each second or fix gives one NaviInfo (straight-on icon, remaining distance and time), then
 * arrival. Members: those the app calls.
 */
package com.amap.api.navi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapNavi {
    private static final int ICON_STRAIGHT = 9;
    private static final int ICON_ARRIVED = 15;
    private static AMapNavi instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new CopyOnWriteArrayList<>();
    private AMapNaviPath path;
    private int routeId;
    private double speed;
    private int travelled;
    private final Runnable emulatorTick = this::emulatorStep;
    private final LocationListener gps = this::gpsFix;

    private AMapNavi(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AMapNavi getInstance(Context context) throws AMapException {
        if (instance == null) {
            instance = new AMapNavi(context);
        }
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        return plan(from, to, 1.2);
    }

    public boolean calculateRideRoute(NaviLatLng from, NaviLatLng to) {
        return plan(from, to, 4.0);
    }

    /**
     * wayPoints and strategy are ignored and only the first point of each list is used, unlike
     * AMap's engine, which plans through the waypoints under the chosen strategy.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        return plan(from.get(0), to.get(0), 11.0);
    }

    private boolean plan(NaviLatLng from, NaviLatLng to, double metresPerSecond) {
        float[] metres = new float[1];
        Location.distanceBetween(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude(), metres);
        final int length = Math.round(metres[0]);
        final int time = (int) Math.round(length / metresPerSecond);
        speed = metresPerSecond;
        path = new AMapNaviPath() {
            @Override
            public int getAllLength() {
                return length;
            }

            @Override
            public int getAllTime() {
                return time;
            }

            @Override
            public NaviLatLng getStartPoint() {
                return from;
            }

            @Override
            public NaviLatLng getEndPoint() {
                return to;
            }
        };
        final int[] ids = {++routeId};
        main.post(() -> {
            for (AMapNaviListener listener : listeners) {
                listener.onCalculateRouteSuccess(ids);
            }
        });
        return true;
    }

    public AMapNaviPath getNaviPath() {
        return path;
    }

    @SuppressLint("MissingPermission")
    public boolean startNavi(int type) {
        if (path == null) {
            return false;
        }
        travelled = 0;
        main.post(() -> {
            for (AMapNaviListener listener : listeners) {
                listener.onStartNavi(type);
            }
        });
        if (type == 2) {
            main.postDelayed(emulatorTick, 1000);
        } else {
            LocationManager manager = context.getSystemService(LocationManager.class);
            try {
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0f, gps, Looper.getMainLooper());
            } catch (SecurityException e) {
                return false;
            }
        }
        return true;
    }

    public void stopNavi() {
        main.removeCallbacks(emulatorTick);
        context.getSystemService(LocationManager.class).removeUpdates(gps);
    }

    private void emulatorStep() {
        travelled += (int) Math.round(speed);
        if (guide(path.getAllLength() - travelled)) {
            main.postDelayed(emulatorTick, 1000);
        } else {
            for (AMapNaviListener listener : listeners) {
                listener.onEndEmulatorNavi();
            }
        }
    }

    private void gpsFix(Location fix) {
        float[] metres = new float[1];
        NaviLatLng end = path.getEndPoint();
        Location.distanceBetween(fix.getLatitude(), fix.getLongitude(), end.getLatitude(), end.getLongitude(), metres);
        if (!guide(Math.round(metres[0]))) {
            stopNavi();
        }
    }

    /** Reports the guidance for the remaining distance; false once arrived. */
    private boolean guide(int remaining) {
        remaining = Math.max(0, remaining);
        NaviInfo info = new NaviInfo();
        info.setIconType(remaining == 0 ? ICON_ARRIVED : ICON_STRAIGHT);
        info.setPathRetainDistance(remaining);
        info.setPathRetainTime((int) Math.round(remaining / speed));
        info.setCurStepRetainDistance(remaining);
        info.setCurStepRetainTime((int) Math.round(remaining / speed));
        info.setNextRoadName("");
        for (AMapNaviListener listener : listeners) {
            listener.onNaviInfoUpdate(info);
            if (remaining == 0) {
                listener.onArriveDestination();
            }
        }
        return remaining > 0;
    }
}

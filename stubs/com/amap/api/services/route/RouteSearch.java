/*
 * Stand-in for AMap's route search (com.amap.api:search, served): it asks AMap's web service, which
 * can't be had off a phone (Robolectric). This class, compiled ahead of the jar, answers each walk,
 * ride or drive query with one path: the straight line from start to end (great-circle length, time
 * at the mode's speed, one step along it), on the main thread with code 1000. Members and nested
 * queries: those the app calls.
 */
package com.amap.api.services.route;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) throws AMapException {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        WalkStep step = new WalkStep();
        WalkPath path = new WalkPath();
        line(query.fromAndTo, 1.2, path);
        step.setPolyline(path.getPolyline());
        path.setSteps(new ArrayList<>(Collections.singletonList(step)));
        WalkRouteResult result = new WalkRouteResult();
        ends(result, query.fromAndTo);
        result.setPaths(new ArrayList<>(Collections.singletonList(path)));
        main.post(() -> listener.onWalkRouteSearched(result, 1000));
    }

    public void calculateRideRouteAsyn(RideRouteQuery query) {
        RideStep step = new RideStep();
        RidePath path = new RidePath();
        line(query.fromAndTo, 4.0, path);
        step.setPolyline(path.getPolyline());
        path.setSteps(new ArrayList<>(Collections.singletonList(step)));
        RideRouteResult result = new RideRouteResult();
        ends(result, query.fromAndTo);
        result.setPaths(new ArrayList<>(Collections.singletonList(path)));
        main.post(() -> listener.onRideRouteSearched(result, 1000));
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        DriveStep step = new DriveStep();
        DrivePath path = new DrivePath();
        line(query.fromAndTo, 11.0, path);
        step.setPolyline(path.getPolyline());
        path.setSteps(new ArrayList<>(Collections.singletonList(step)));
        DriveRouteResult result = new DriveRouteResult();
        ends(result, query.fromAndTo);
        result.setPaths(new ArrayList<>(Collections.singletonList(path)));
        main.post(() -> listener.onDriveRouteSearched(result, 1000));
    }

    private static void line(FromAndTo fromAndTo, double metresPerSecond, Path path) {
        float[] metres = new float[1];
        Location.distanceBetween(fromAndTo.from.getLatitude(), fromAndTo.from.getLongitude(),
                fromAndTo.to.getLatitude(), fromAndTo.to.getLongitude(), metres);
        path.setDistance(metres[0]);
        path.setDuration(Math.round(metres[0] / metresPerSecond));
        path.setPolyline(new ArrayList<>(Arrays.asList(fromAndTo.from, fromAndTo.to)));
    }

    private static void ends(RouteResult result, FromAndTo fromAndTo) {
        result.setStartPos(fromAndTo.from);
        result.setTargetPos(fromAndTo.to);
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class RideRouteQuery {
        private final FromAndTo fromAndTo;

        public RideRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;

        /**
         * mode, passedBy, avoidPolygons and avoidRoad are all ignored here, unlike AMap's search,
         * which plans by the chosen strategy, through the passed-by points and around the avoided
         * areas and road.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }
}

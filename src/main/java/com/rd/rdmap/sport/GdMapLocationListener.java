/*
 * Turns AMap location fixes from an outdoor workout into a filtered track and running totals.
 * onLocationChanged logs each fix. When running outside indoor mode, it brings a successful fix to
 * GCJ-02 and writes the latitude into distance and the longitude into speed (inherited fields),
 * then calls processLocation. processLocation asks filterLocation whether the fix joins the track
 * and gives rejected fixes a second chance through isReasonableJump. Accepted fixes go through
 * addPathPoint and update distance, calories, pace, per-kilometre pace and cadence. filterLocation
 * keeps its own state across calls, so reset2 must clear it together with the saved track before a
 * new session.
 */
package com.rd.rdmap.sport;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.rd.rdmap.sport.enums.SportModelEnum;
import com.rd.rdutils.GPSUtil;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.SportUtils;
import com.rd.rdutils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 高德地图定位类（用于户外跑步）
 */
public class GdMapLocationListener extends MySensorListener implements AMapLocationListener {

    public Context context;

    // 过滤参数
    public final int mountaineeringFactor = 12; // 爬山速度
    /**
     * Limits in metres per second; getMaxDistanceByMode multiplies them by the elapsed seconds,
     * e.g. running for 5 s allows 75 m.
     */
    public final int runningFactor = 15; // 跑步速度
    public final int defaultFactor = 22; // 默认速度
    public final int cyclingFactor = 70; // 骑行速度
    public final int fallbackFactor = 22; // 默认速度

    public GdMapLocationListener(Context context) {
        super();
        this.context = context;
    }

    /**
     * Filled only when locationPoints is empty, that is, for the fix that starts a track.
     */
    public ArrayList<LatLng> latLngPoints = new ArrayList<LatLng>(); //GPS轨迹点
    /**
     * Grows in step with speeds; both are added together and cleared together, and the last two
     * times feed the jump check.
     */
    public ArrayList<AMapLocation> validLocations = new ArrayList<>();

    /**
     * Copies of normal fixes not yet moved into confirmedLocations.
     */
    public List<AMapLocation> segmentLocations = new ArrayList<>();
    /**
     * Fixes that began past the allowed distance, held until five of them agree.
     */
    public List<AMapLocation> pendingSegment = new ArrayList<>();
    public ArrayList<Float> speeds = new ArrayList<>();

    public List<String> latitudeList = new ArrayList<>();
    public List<String> longitudeList = new ArrayList<>();
    public List<Float> speedHistory = new ArrayList<>();
    public List<Integer> distanceList = new ArrayList<>();
    public List<Double> altitudeList = new ArrayList<>();
    public Boolean firstFix = true;
    /**
     * Smoothed reference position; each accepted normal fix moves it 80% of the way to the new
     * fix.
     */
    public AMapLocation lastLocation = new AMapLocation("");
    /**
     * Counts the first fix and each accepted normal fix; fixes gained through the pending path are
     * not counted, and only reset2 sets it back to 0.
     */
    public int pointCount = 0; // 已处理的点数

    public List<AMapLocation> confirmedLocations = new ArrayList<>();
    /**
     * Null whenever no jump is being tracked.
     */
    public AMapLocation pendingLocation;

    public boolean isMoving = true;
    public double totalDistance = 0.0;
    public int kmCount = 0;

    /**
     * 定位监听回调,当定位结果发生变化时
     */
    @Override
    public void onLocationChanged(AMapLocation loc) {
        // 定位回调（nullable）；errorCode=0 表示成功，否则看错误码文档
        if (loc != null) {
            // Logging only; a null fix is simply skipped here and by the check below.
            int code = loc.getErrorCode();
            if (code == AMapLocation.LOCATION_SUCCESS) {
                LogUtils.logDebug("onLocationChanged " + "定位成功：纬度=" + loc.getLatitude() + "，经度=" + loc.getLongitude() );
            } else {
                LogUtils.error("onLocationChanged " + "定位失败：错误码=" + code
                        + "，错误信息=" + loc.getErrorInfo() );
            }
        }

        // 室内跑步不接收地图数据
        if (sportModel != SportModelEnum.IndoorRunning && loc != null && running) {
            // Failed fixes are logged above but never reach the track.
            if (loc.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                return;
            }
            // 如果地图坐标体系是 GCJ02
            if (TextUtils.equals(loc.getCoordType(), "GCJ02")) {
                // If isAMapDataAvailable reports true, the coordinates are kept as they are;
                // otherwise they go through GPSUtil.wgs84ToGcj02.
                if (CoordinateConverter.isAMapDataAvailable(loc.getLatitude(), loc.getLongitude())) {
                    // 无需转换（已是地图坐标）
                    distance = loc.getLatitude();
                    speed = loc.getLongitude();
                } else {
                    // 如果本地是 WGS84，则需要转换
                    double[] wgsCoordinate = GPSUtil.wgs84ToGcj02(loc.getLatitude(), loc.getLongitude());
                    distance = wgsCoordinate[0];
                    speed = wgsCoordinate[1];

                    // 转换并修改AMapLocation对象（科学性待确定，确保和 distance，speed 坐标一致）
                    loc.setLatitude(distance);
                    loc.setLongitude(speed);
                }
            } else {
                distance = loc.getLatitude();
                speed = loc.getLongitude();
            }


            altitude = loc.getAltitude();// 获取海拔高度
            gpsSpeed = loc.getSpeed();

            StringBuffer sb = new StringBuffer();
            sb.append(loc.getCity());//城市
            sb.append(",");
            sb.append(loc.getLocationType());//定位类型，供排查错误。
            sb.append(",");
            sb.append(loc.getTime());//定位的时间。
            // Added for every successful fix while running, before any filtering.
            altitudeList.add(altitude);

            processLocation(loc);
        }
    }

    /**
     * Clears the filter state and all lists, and sets firstFix back to true so the next fix starts
     * a new track. Inherited totals such as indoorDistance are not changed here.
     */
    public void reset2() {
        latLngPoints.clear();
        validLocations.clear();
        segmentLocations.clear();
        pendingSegment.clear();
        speeds.clear();
        confirmedLocations.clear();
        latitudeList.clear();
        longitudeList.clear();
        speedHistory.clear();
        distanceList.clear();
        altitudeList.clear();
        firstFix = true;
        lastLocation = new AMapLocation("");
        pendingLocation = null;
        pointCount = 0;
        isMoving = true;
        totalDistance = 0;
        kmCount = 0;

        // 这个很关键，恢复locationPoints轨迹点集合。
        SportTool.clearLocationPoints();
    }

    /**
     * 判断跳点是否合理
     */
    public final boolean isReasonableJump(long startTime, long cTime, long endTime, double distance, float speed1, float speed2) {
        // Whole seconds, truncated: 9999 ms gives 9. d1 and d2 estimate metres covered in each
        // interval from the given speeds. Example: times 0, 4000 and 34000 ms with speeds 3 and 8
        // give tt1 4, tt2 30, d1 12 and d2 240. With a distance of 900, the first branch accepts
        // it.
        long tt1 = (cTime - startTime) / 1000;
        long tt2 = (endTime - cTime) / 1000;
        //单位：米
        double d1 = (tt1 * speed1);
        double d2 = (tt2 * speed2);
        //跳点场景
        if (tt1 < 10) {
            // Both intervals under 10 s: accept only if each estimate and the distance stay under
            // 100 m.
            if (tt2 < 10) {
                if (d1 < 100 && d2 < 100 && distance < 100) {
                    return true;
                } else {
                    return false;
                }
            }
            if (d1 < 100 && d2 > 200) {
                if (tt2 >= 60 || (tt2 < 60 && distance <= 1500)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        // Long first interval, short second: accept only if d1 exceeds 200 and d2 stays under 100.
        if (tt2 < 10) {
            if (d1 > 200 && d2 < 100) {
                return true;
            } else {
                return false;
            }
        }
        // Both intervals at least 10 s: accept after a long gap or when the jump is at most 1500
        // m.
        if (tt2 >= 60 || (tt2 < 60 && distance <= 1500)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true when the fix, and any segment it completes, belongs in the track. The first fix
     * is always accepted. Later fixes farther than the mode limit from lastLocation open a pending
     * segment. A pending segment replaces the main line once it holds five points.
     */
    public final boolean filterLocation(AMapLocation loc) {
        if (firstFix) { // 新的
            firstFix = false;
            lastLocation.setLatitude(loc.getLatitude());
            lastLocation.setLongitude(loc.getLongitude());
            lastLocation.setTime(loc.getTime());
            AMapLocation treeLo = new AMapLocation("");
            treeLo.setLatitude(loc.getLatitude());
            treeLo.setLongitude(loc.getLongitude());
            treeLo.setTime(loc.getTime());
            segmentLocations.add(treeLo);
            ++pointCount;
            return true;
        }

        if (pendingLocation == null) {
            // 时间间隔计算
            long tt = loc.getTime() - lastLocation.getTime();
            // tt is in milliseconds; getMaxDistanceByMode converts it to seconds.
            long maxDis = getMaxDistanceByMode(tt);

            LatLng p1 = new LatLng(lastLocation.getLatitude(),
                    lastLocation.getLongitude());
            LatLng p2 = new LatLng(loc.getLatitude(),
                    loc.getLongitude());
            // 求 p1 与 p2 之间 两地理坐标点之间的直线距离，单位：米
            float dis = AMapUtils.calculateLineDistance(p1, p2);
            // Too far for the elapsed time: the fix starts a pending segment and is rejected for
            // now.
            if (dis > maxDis) {
                pendingLocation = new AMapLocation("");
                pendingLocation.setLatitude(loc.getLatitude());
                pendingLocation.setLongitude(loc.getLongitude());
                pendingLocation.setTime(loc.getTime());
                pendingSegment.add(pendingLocation);
                return false;
            } else {
                // 正常点
                AMapLocation treeLo = new AMapLocation("");
                treeLo.setLatitude(loc.getLatitude());
                treeLo.setLongitude(loc.getLongitude());
                treeLo.setTime(loc.getTime());
                segmentLocations.add(treeLo);

                // After the first fix, normal fixes raise pointCount to 2 and 3 and are rejected.
                // The next one, the fourth, is the first accepted, and each accepted one moves
                // segmentLocations into confirmedLocations.
                pointCount++;

                // A 20/80 blend, e.g. latitudes 30.0000 and 30.0010 give 30.0008.
                lastLocation.setLatitude(lastLocation.getLatitude() * 0.2 + loc.getLatitude() * 0.8);
                lastLocation.setLongitude(lastLocation.getLongitude() * 0.2 + loc.getLongitude() * 0.8);
                lastLocation.setTime(loc.getTime());
                lastLocation.setSpeed(loc.getSpeed());

                if (pointCount > 3) {
                    // 当前地点
                    confirmedLocations.addAll(segmentLocations);
                    segmentLocations.clear();
                    return true;
                } else {

                    return false;
                }
            }
        } else {
            // Pending状态检查
            long pt = loc.getTime() - pendingLocation.getTime();
            long sec = pt / 1000;
            // A fixed 16 m/s for every mode, measured from the smoothed pending position.
            long maxDis = 16 * sec;

            LatLng p1 = new LatLng(pendingLocation.getLatitude(),
                    pendingLocation.getLongitude());
            LatLng p2 = new LatLng(loc.getLatitude(),
                    loc.getLongitude());
            float dis = AMapUtils.calculateLineDistance(p1, p2);
            // Too far from the pending segment as well, so that segment is dropped and a new one
            // starts at this fix.
            if (dis > maxDis) {
                pendingSegment.clear();

                pendingLocation = new AMapLocation("");
                pendingLocation.setLatitude(loc.getLatitude());
                pendingLocation.setLongitude(loc.getLongitude());
                pendingLocation.setTime(loc.getTime());
                pendingSegment.add(pendingLocation);
                return false;
            } else {
                // 加入Pending段落
                AMapLocation pendingPoint = new AMapLocation("");
                pendingPoint.setLatitude(loc.getLatitude());
                pendingPoint.setLongitude(loc.getLongitude());
                pendingPoint.setTime(loc.getTime());
                pendingSegment.add(pendingPoint);

                pendingLocation.setLatitude(pendingLocation.getLatitude() * 0.2 + loc.getLatitude() * 0.8);
                pendingLocation.setLongitude(pendingLocation.getLongitude() * 0.2 + loc.getLongitude() * 0.8);
                pendingLocation.setTime(loc.getTime());
                pendingLocation.setSpeed(loc.getSpeed());

                // Five pending points complete the jump. Normal points are kept only when more
                // than four were counted; otherwise they are discarded.
                if (pendingSegment.size() > 4) {
                    if (pointCount > 4) {
                        // 加入正常数据
                        confirmedLocations.addAll(segmentLocations);
                    } else {
                        segmentLocations.clear();
                    }

                    confirmedLocations.addAll(pendingSegment);

                    // 更新到主序列
                    lastLocation = pendingLocation;
                    pendingSegment.clear();
                    pendingLocation = null;

                    return true;
                }
                return false;
            }
        }
    }

    /**
     * Works in whole seconds, so any interval under 1000 ms allows 0 m and any movement at all
     * counts as a jump. Example: cycling over 3000 ms allows 70 × 3 = 210 m.
     */
    public final long getMaxDistanceByMode(long tt) {
        // 时间间隔换算为秒
        long sec = tt / 1000;
        long maxDis;
        switch (sportModel) {
            case Go:
                maxDis = runningFactor * sec;
                break;
            case Cycling:
                maxDis = cyclingFactor * sec;
                break;
            case Mountaineering:
                maxDis = mountaineeringFactor * sec;
                break;
            default:
                maxDis = fallbackFactor * sec; // 兜底
                break;
        }
        return maxDis;
    }

    public final void addPathPoint(LatLng latLng) {
        // The whole list is saved, then the track so far goes to the sport screens (state 6).
        locationPoints.add(latLng);
        SportTool.saveLocationPoints(locationPoints); //保存轨迹
        obtainEvent(6).setPointsList(locationPoints);
        postPauseEvent();
    }

    public final void processLocation(AMapLocation loc) {
        if (running) {
            // 计算两个地理坐标点之间的距离
            if (locationPoints.isEmpty()) {
                LatLng newLatLng = new LatLng(distance, speed);
                if (filterLocation(loc)) {
                    addPathPoint(newLatLng);
                    latLngPoints.add(newLatLng);

                    // Coordinates are kept as strings; per-kilometre marks are appended to them
                    // further down.
                    latitudeList.add(distance + "");
                    longitudeList.add(speed + "");
                    speedHistory.add(gpsSpeed);
                    validLocations.add(loc);
                    speeds.add(gpsSpeed);
                }
            } else { // 第二个点开始
                LatLng newLatLng = new LatLng(distance, speed);

                // Straight-line metres from the last track point, truncated to an int. It is
                // measured before filtering, so only the hop from the previous point is counted.
                LatLng preLatLng = locationPoints.get(locationPoints.size() - 1);
                double latlngDis = AMapUtils.calculateLineDistance(preLatLng, newLatLng);
                int latlngDisInt = (int) latlngDis;

                // First fix after a resume: it may join the track, but its distance is not added,
                // so the stretch between pause and resume point is not counted.
                if (isLocked) { // 恢复运动
                    isLocked = false;
                    if (filterLocation(loc)) {
                        addPathPoint(newLatLng);

                        validLocations.add(loc);
                        speeds.add(gpsSpeed);
                    }
                } else {
                    // With fewer than two valid fixes, a rejection clears the track,
                    // validLocations and speeds, so the next fix starts again through the
                    // empty-track branch. This includes the early rejections filterLocation
                    // returns while pointCount is 3 or less.
                    if (validLocations.size() < 2) {
                        // 前两个点做严格检查
                        if (filterLocation(loc)) {
                            addPathPoint(newLatLng);

                            validLocations.add(loc);
                            speeds.add(gpsSpeed);
                        } else {
                            locationPoints.clear();
                            validLocations.clear();
                            speeds.clear();
                        }
                    } else {
                        // 只有第三个点开始才用作正式计距离
                        if (filterLocation(loc)) {

                            // From the third valid fix on, the hop counts toward totalDistance,
                            // indoorDistance and kmRemainder.
                            isMoving = true;
                            totalDistance = StringUtils.round(totalDistance + latlngDisInt, 2);
                            distanceList.add(latlngDisInt);
                            addPathPoint(newLatLng);

                            // 累计距离
                            // 已跑距离更新
                            speedHistory.add(gpsSpeed);
                            indoorDistance += latlngDisInt;
                            kmRemainder += latlngDisInt;
                            //计算卡路里
                            // 卡路里计算
                            calories = SportCalories.calculate(weight, indoorDistance, sportTime, sportModel);
                            // 配速计算
                            String speed = SportUtils.calculatePace(sportTime, indoorDistance);
                            // A zero pace ends the call here. The totals and path point above are
                            // already updated, but cadence, validLocations, speeds and
                            // postSportData are skipped.
                            if(speed.equals("0'00''")){
                                return;
                            }
                            currentSpeed = speed;
                            speedList.add(speed);

                            // E.g. kmRemainder 1012 adds one to kmCount and leaves 12; the lap
                            // timer restarts, and the coordinate strings get a suffix such as
                            // "KM3".
                            if (kmRemainder >= 1000) { // 每公里处理
                                // 每公里配速
                                String kmPace = SportUtils.calculatePace(kmElapsedSeconds, kmRemainder);
                                if (!kmPace.equals("0'00''")) {
                                    kmPaces.add(kmPace);
                                }
                                kmCount += (int) (kmRemainder / 1000);
                                kmRemainder %= 1000;
                                kmElapsedSeconds = 0;

                                latitudeList.add(distance + "KM" + kmCount);
                                // The String named speed declared above hides the field, so
                                // this.speed is needed to read the longitude.
                                longitudeList.add(this.speed + "KM" + kmCount);
                            } else {
                                latitudeList.add(distance + "");
                                longitudeList.add(this.speed + "");
                            }
                            // A stride estimate from height. indoorDistance × 100 over it gives
                            // thisTimeStep; e.g. height 170 gives 76, and 500 m gives 50000 / 76 =
                            // 657.
                            long expectedStepCount = (int) (0.45 * height);

                            int thisTimeStep = indoorDistance * 100 / (int) expectedStepCount;

                            // Treats sportTime as seconds and floors it to whole minutes, using 1
                            // when under a minute.
                            int minutes = (int) (sportTime / 60.0F);
                            int thisTime = (int) (thisTimeStep * 1.0 / (minutes == 0 ? 1 : minutes));

                            if (thisTime > 0) {
                                cadences.add(thisTime);
                            }
                            if (thisTimeStep == 0) {
                                currentCadence = 0;
                            } else {
                                // 步频计算
                                currentCadence = (int) (totalDistance * 100) / thisTimeStep;
                            }

                            if (currentCadence > 0) {
                                paces.add(currentCadence);
                            }
                            validLocations.add(loc);
                            speeds.add(gpsSpeed);
                        } else {
                            // 跳点检测
                            long firstRecord = validLocations.get(validLocations.size() - 2).getTime();
                            long lastRecord = validLocations.get(validLocations.size() - 1).getTime();
                            long curRecord = loc.getTime();
                            if (isReasonableJump(firstRecord, lastRecord, curRecord,
                                    latlngDisInt, speeds.get(speeds.size() - 1), gpsSpeed)) {
                                isMoving = true;

                                // The jump's distance counts only once filterLocation accepts the fix.
                                if (filterLocation(loc)) {
                                    totalDistance = StringUtils.round(totalDistance + latlngDisInt, 2);
                                    distanceList.add(latlngDisInt);
                                    addPathPoint(newLatLng);

                                    // 累计距离
                                    // 已跑距离更新
                                    speedHistory.add(gpsSpeed);
                                    indoorDistance += latlngDisInt;
                                    kmRemainder += latlngDisInt;

                                    //计算卡路里
                                    // 卡路里计算
                                    calories = SportCalories.calculate(weight, indoorDistance, sportTime, sportModel);
                                    // 配速计算
                                    String speed = SportUtils.calculatePace(sportTime, indoorDistance);
                                    if(speed.equals("0'00''")){
                                        return;
                                    }
                                    currentSpeed = speed;
                                    speedList.add(speed);

                                    if (kmRemainder >= 1000) { // 每公里处理
                                        // 每公里配速
                                        String kmPace = SportUtils.calculatePace(kmElapsedSeconds, kmRemainder);
                                        if (!kmPace.equals("0'00''")) {
                                            kmPaces.add(kmPace);
                                        }
                                        kmCount += (int) (kmRemainder / 1000);
                                        kmRemainder %= 1000;
                                        kmElapsedSeconds = 0;
                                        latitudeList.add(distance + "KM" + kmCount);
                                        longitudeList.add(this.speed + "KM" + kmCount);
                                    } else {
                                        latitudeList.add(distance + "");
                                        longitudeList.add(this.speed + "");
                                    }
                                    long expectedStepCount = (int) (0.45 * height);
                                    // This branch bases the step figure on totalDistance truncated
                                    // to an int, not on indoorDistance.
                                    int thisTimeStep = (int) totalDistance * 100 / (int) expectedStepCount;
                                    long cTime4 = sportTime;
                                    if (cTime4 == 0) {
                                        cTime4 = 1;
                                    }
                                    // Minutes of sportTime, never less than 1; e.g. 150 gives 2.
                                    int finalCTime = Integer.parseInt(Long.toString(cTime4));
                                    long finalCTime2 = finalCTime / 60;
                                    long FL = finalCTime2;  //运动时长数据
                                    cTime4 = FL;
                                    if (cTime4 == 0) {
                                        cTime4 = 1;
                                    }
                                    int thisTime = (int) (thisTimeStep * 1.0 / cTime4);

                                    if (thisTime > 0) {
                                        cadences.add(thisTime);
                                    }

                                    if (thisTimeStep == 0) {
                                        currentCadence = 0;
                                    } else {
                                        // 步频计算
                                        currentCadence = (int) (totalDistance * 100) / thisTimeStep;
                                    }

                                    if (currentCadence > 0) {
                                        paces.add(currentCadence);
                                    }
                                    validLocations.add(loc);
                                    speeds.add(gpsSpeed);
                                }
                            } else {
                                // A rejected jump clears isMoving, which keeps the flags below
                                // from being set.
                                isMoving = false;
                            }
                        }
                    }
                }
            }

            // Runs for every fix handled while running, unless a zero pace returned early.
            postSportData(2, indoorDistance + outdoorDistance, "GDMAP发送数据:"); //发送数据

            // The two inherited flags are set only once some distance exists and the latest fix
            // did not fail the jump check.
            if (indoorDistance > 0 && isMoving) {
                firstSensorEvent = true;
                pausedByGps = true;
            }
        }
    }
}

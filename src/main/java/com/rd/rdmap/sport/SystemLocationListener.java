/*
 * Filters raw Android location fixes for an outdoor sport session and turns the fixes it keeps
 * into a route with distance, pace, calorie and per-kilometre figures. onLocationChanged drops
 * fixes when no sport type is set, the sport is indoor running, or tracking has not started. It
 * converts coordinates when LocationInfoManager reports isInCN, then hands the fix to
 * processLocation. processLocation asks acceptLocation, a speed-limit filter with a confirmation
 * window, whether to keep each fix, and gives rejected fixes a second chance through isValidMove's
 * timing test. The route lists, the totals and the inherited sport fields are shared state that
 * reset clears between sessions.
 */
package com.rd.rdmap.sport;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;

import cc.CoordinateConverter;
import cc.Logger;
import cc.MathUtil;
import cc.TimeFormatter;

import com.rd.rdmap.location.LocationInfoManager;
import com.rd.rdmap.sport.beans.RDLatLng;

import java.util.ArrayList;
import java.util.List;

import p9.GeoUtil;
import q9.SportCalculator;
import q9.SportDataUtil;
import r9.SportType;

/**
 * 类：SystemLocationListener
 * 作用：使用安卓自带的定位方式 包括基站 Wifi 网络以及GPS混合定位
 **/
public class SystemLocationListener extends BaseSportLocationListener implements LocationListener {

    /**
     * 上下文
     */
    public Context context;

    /**
     * 登山速度上限
     */
    public final int mountaineeringPace=12;

    /**
     * Go 类型速度上限
     */
    public final int goPace=15;

    /**
     * Walking limit, also used for every sport type that getSpeedLimit does not name;
     * getSpeedLimit multiplies each limit by elapsed whole seconds, so each one is the metres a
     * fix may move per second before it counts as a jump.
     */
    public final int walkingPace=22;

    /**
     * 骑行速度上限
     */
    public final int cyclingPace=70;

    /**
     * 默认速度上限
     */
    public final int fallbackPace =walkingPace;


    /**
     * 轨迹点列表
     */
    public ArrayList<RDLatLng> routeLatLngs=new ArrayList<>();

    /**
     * 轨迹点列表
     */
    public ArrayList<Location> validLocations=new ArrayList<>();


    /**
     * In-limit fixes held back until acceptedCount passes 3, when acceptLocation moves them into
     * confirmedLocations.
     */
    public List<Location> pendingLocations=new ArrayList<>();
    /**
     * Fixes of a candidate segment that opened with a jump beyond the speed limit; five consistent
     * fixes confirm it, and one inconsistent fix restarts it.
     */
    public List<Location> segmentLocations=new ArrayList<>();

    /**
     * 速度列表
     */
    public ArrayList<Float> speeds=new ArrayList<>();

    /**
     * 纬度字符列表
     */
    public List<String> latTexts=new ArrayList<>();

    /**
     * 经度字符列表
     */
    public List<String> lonTexts=new ArrayList<>();

    /**
     *  轨迹点速度列表
     */
    public List<Float> recordedSpeeds=new ArrayList<>();

    /**
     * 步距离列表
     */
    public List<Integer> distanceSteps=new ArrayList<>();

    /**
     * 海拔高度列表
     */
    public List<Double> altitudes=new ArrayList<>();

    /**
     * 第一个点
     */
    public Boolean firstFix=true;

    /**
     * 上一次位置
     */
    public Location lastLocation=new Location("");


    /**
     * Counts in-limit fixes since reset and is never lowered elsewhere, so once it passes 3 every
     * later in-limit fix is accepted at once.
     */
    public int acceptedCount=0;

    public List<Location> confirmedLocations=new ArrayList<>();


    /**
     * Non-null only while a jump segment is under test; it holds the smoothed position that the
     * following fixes are measured against.
     */
    public Location candidateLocation;

    /**
     * Set false when isValidMove rejects a fix and true when a fix passes; while it is false,
     * processLocation leaves dataReady and sendReady untouched.
     */
    public boolean paceValid=true;

    /**
     * 累计距离
     */
    public double totalDistance=0;

    /**
     * 已完成的公里数
     */
    public int totalKm=0;

    public SystemLocationListener(Context context) {
        this.context = context;
    }

    /**
     * The latitude and longitude fields hold the possibly converted position used for route
     * points, while the Location object keeps the raw coordinates, and acceptLocation filters on
     * the raw ones.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (sportType == null || sportType == SportType.IndoorRunning) {
            return;
        }
        if (location == null || !started) {
            return;
        }
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        Logger.info("SystemLocationListener isInCN:" + LocationInfoManager.getInstance().getLocationInfo().isInCN());
        //在国内时转换坐标
        if (LocationInfoManager.getInstance().getLocationInfo().isInCN()) {
            double[] latlon = CoordinateConverter.convert(latitude, longitude);
            latitude = latlon[0];
            longitude = latlon[1];
        }
        altitude = location.getAltitude();
        speed = location.getSpeed();
        altitudes.add(altitude);

        Logger.info("SystemLocationListener latitude:" + latitude + " longitude:" + longitude);
        processLocation(location);
    }

    /**
     * Returns every list, counter and filter field of this class to its starting value and clears
     * SportDataUtil; inherited fields such as routePoints, distanceMeters and firstPoint are not
     * changed here.
     */
    public void reset() {
        routeLatLngs.clear();
        validLocations.clear();
        pendingLocations.clear();
        segmentLocations.clear();
        speeds.clear();
        confirmedLocations.clear();
        latTexts.clear();
        lonTexts.clear();
        recordedSpeeds.clear();
        distanceSteps.clear();
        altitudes.clear();
        firstFix=true;
        lastLocation=new Location("");
        candidateLocation=null;
        acceptedCount=0;
        paceValid=true;
        totalDistance=0;
        totalKm=0;
        SportDataUtil.clear();
    }

    /**
     * Judges a rejected fix by the gaps before the last valid fix and after it, in whole seconds,
     * estimating each leg's distance as reported speed times seconds. Short gaps on both sides
     * pass only if every distance is under 100 m. One long gap needs over 200 m on that side and
     * under 100 m on the short side. When the long gap follows the fix, and also when both gaps
     * are long, a jump over 1500 m in under a minute fails. Example: 0, 5000, 8000 ms and speeds 3
     * and 2 give 15 m and 6 m, so a 50 m jump passes.
     */
    public final boolean isValidMove(long prevTime, long currentTime, long nextTime, double distanceMeters,
                                float speed1, float speed2) {

        long timeDiff1 = (currentTime - prevTime) / 1000;
        long timeDiff2 = (nextTime - currentTime) / 1000;

        double actualDist1 = speed1 * timeDiff1;
        double actualDist2 = speed2 * timeDiff2;
        // 上一移动步至本点移动时间小于10秒
        if (timeDiff1 < 10) {
            // 本点至下一个采样点用时小于10秒
            if (timeDiff2 < 10) {
                // 三个点之间两两距离小于100米
                if (actualDist1 < 100 && actualDist2 < 100 && distanceMeters < 100) {
                    return true;
                }
                return false;
            } else {    // 本点至下一个采样点用时大于10秒
                if (actualDist1 < 100 && actualDist2 > 200) {
                    if (timeDiff2 < 60 && distanceMeters > 1500) {    // 去掉时间小于1分钟、距离大于1.5公里的
                        return false;
                    }
                    return true;
                }
                return false;
            }
        } else {   // 上一移动步至本点移动时间大于10秒
            if (timeDiff2 < 10) {   // 本点至下一个采样点用时小于10秒
                if (actualDist1 > 200 && actualDist2 < 100) {
                    return true;
                }
                return false;
            } else {    // 本点至下一个采样点用时大于10秒
                if (timeDiff2 < 60 && distanceMeters > 1500) {   // 去掉时间小于1分钟、距离大于1.5公里的
                    return false;
                }
                return true;
            }
        }
    }




    /**
     * 过滤漂移点：超出速度上限的点先记入候选段，候选段累计足够的点后才被确认
     */
    public final boolean acceptLocation(Location location) {
        // The first fix after reset is accepted without any test and seeds lastLocation, the
        // reference that later fixes are measured against.
        if (firstFix) {
            firstFix=false;
            lastLocation.setLatitude(location.getLatitude());
            lastLocation.setLongitude(location.getLongitude());
            lastLocation.setTime(location.getTime());

            Location pendingLocation=new Location("");
            pendingLocation.setLatitude(location.getLatitude());
            pendingLocation.setLongitude(location.getLongitude());
            pendingLocation.setTime(location.getTime());
            pendingLocations.add(pendingLocation);

            acceptedCount++;
            return true;
        } else {
            if (candidateLocation==null) {
                // The allowed distance grows with the time since the last accepted position: 5000
                // ms while walking gives 5 × 22 = 110 m.
                long timeDelta = location.getTime() - lastLocation.getTime();
                long maxDistance = getSpeedLimit(timeDelta);
                double distance = GeoUtil.distance(lastLocation.getLatitude(), lastLocation.getLongitude(), location.getLatitude(), location.getLongitude());
                // A jump beyond the limit is not discarded outright; it opens a candidate segment,
                // so a real change of position can still be confirmed by the fixes that follow it.
                if (distance > maxDistance) {
                    candidateLocation=new Location("");
                    candidateLocation.setLatitude(location.getLatitude());
                    candidateLocation.setLongitude(location.getLongitude());
                    candidateLocation.setTime(location.getTime());

                    segmentLocations.add(candidateLocation);
                    return false;
                } else {
                    Location pendingLocation=new Location("");
                    pendingLocation.setLatitude(location.getLatitude());
                    pendingLocation.setLongitude(location.getLongitude());
                    pendingLocation.setTime(location.getTime());
                    pendingLocations.add(pendingLocation);

                    acceptedCount++;

                    // The reference moves 80% of the way toward the new fix rather than onto it,
                    // which damps noise in the point that later fixes are compared with.
                    lastLocation.setLatitude(lastLocation.getLatitude()*0.2+location.getLatitude()*0.8);
                    lastLocation.setLongitude(lastLocation.getLongitude()*0.2+location.getLongitude()*0.8);
                    lastLocation.setTime(location.getTime());
                    lastLocation.setSpeed(location.getSpeed());

                    // With the first fix counted as 1, the second and third in-limit fixes return
                    // false and stay pending; from the fourth on, each in-limit fix returns true.
                    if (acceptedCount>3) {
                        confirmedLocations.addAll(pendingLocations);
                        pendingLocations.clear();
                        return true;
                    } else {
                        return false;
                    }
                }
            } else {
                long timeDelta = location.getTime() - candidateLocation.getTime();
                // Inside a candidate segment the limit is a fixed 16 m per whole second for every
                // sport type, so 3000 ms allows 48 m.
                long maxDistance = timeDelta / 1000 * 16;
                double distance = GeoUtil.distance(candidateLocation.getLatitude(), candidateLocation.getLongitude(), location.getLatitude(), location.getLongitude());
                if (distance > maxDistance) {
                    // A fix that also breaks the segment limit throws away the current segment and
                    // starts a new one from itself.
                    segmentLocations.clear();

                    candidateLocation=new Location("");
                    candidateLocation.setLatitude(location.getLatitude());
                    candidateLocation.setLongitude(location.getLongitude());
                    candidateLocation.setTime(location.getTime());

                    segmentLocations.add(candidateLocation);
                    return false;
                } else {
                    Location pendingLocation=new Location("");
                    pendingLocation.setLatitude(location.getLatitude());
                    pendingLocation.setLongitude(location.getLongitude());
                    pendingLocation.setTime(location.getTime());
                    segmentLocations.add(pendingLocation);


                    candidateLocation.setLatitude(candidateLocation.getLatitude()*0.2+location.getLatitude()*0.8);
                    candidateLocation.setLongitude(candidateLocation.getLongitude()*0.2+location.getLongitude()*0.8);
                    candidateLocation.setTime(location.getTime());
                    candidateLocation.setSpeed(location.getSpeed());

                    // Five fixes, the opening one plus four consistent followers, confirm the
                    // segment. Pending fixes are kept only if acceptedCount is above 4 and are
                    // otherwise dropped. The smoothed candidate then becomes lastLocation, and
                    // normal filtering resumes.
                    if (segmentLocations.size()>4) {
                        if (acceptedCount>4) {
                            confirmedLocations.addAll(pendingLocations);
                        } else {
                            pendingLocations.clear();
                        }
                        confirmedLocations.addAll(segmentLocations);
                        segmentLocations.clear();
                        lastLocation=candidateLocation;
                        candidateLocation=null;
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
    }


    /**
     * 按运动类型返回该时间段内允许的最大移动距离
     */
    public final long getSpeedLimit(long timeDelta) {
        // sportType must be non-null, since a switch on a null enum throws; onLocationChanged
        // returns early in that case, before any filtering.
        int paceValue = fallbackPace;
        switch (sportType) {
            case Mountaineering:
                paceValue = mountaineeringPace;
                break;
            case Go:
                paceValue = goPace;
                break;
            case Cycling:
                paceValue = cyclingPace;
                break;
        }
        // Under 1000 ms the product is 0, so any movement at all exceeds the limit.
        return timeDelta / 1000 * paceValue;
    }



    /**
     * 添加轨迹点
     *
     * @param latLng
     */
    public final void addPoint(RDLatLng latLng) {
        // routePoints is inherited; each point added here is saved through
        // SportDataUtil.savePoints and the route redrawn.
        routePoints.add(latLng);
        SportDataUtil.savePoints(routePoints);
        //更新轨迹
        updateRoute();
        Logger.info("SystemLocationListener pointsAdd");
    }

    /**
     * 处理定位点
     *
     * @param location 定位点
     * @Method processLocation
     */
    public final void processLocation(Location location) {
        if (!started) {
            return;
        }
        // An empty route means tracking has just begun or the route was cleared below; the fix is
        // added only if acceptLocation keeps it, and no distance is counted for it.
        if (routePoints.isEmpty()) {
            RDLatLng rHLatLng = new RDLatLng(latitude, longitude);

            if (acceptLocation(location)) {
                addPoint(rHLatLng);
                routeLatLngs.add(rHLatLng);
                latTexts.add(latitude + "");
                lonTexts.add(longitude + "");
                recordedSpeeds.add(speed);
                validLocations.add(location);
                speeds.add(speed);
            }
        } else {
            RDLatLng rHLatLng = new RDLatLng(latitude, longitude);
            RDLatLng lastPoint = routePoints.get(routePoints.size() - 1);
            //距离
            double distance = GeoUtil.distance(lastPoint.getLatitude(), lastPoint.getLongitude(), rHLatLng.getLatitude(), rHLatLng.getLongitude());
            int distanceVal = (int) distance;
            // firstPoint is inherited; it is cleared on the first fix that reaches this branch,
            // whether or not that fix is accepted.
            if (firstPoint) {
                firstPoint = false;
                //记录当前点
                if (acceptLocation(location)) {
                    //添加到轨迹上
                    addPoint(rHLatLng);
                    validLocations.add(location);
                    speeds.add(speed);
                }
            } else if (validLocations.size() < 2) {
                //记录当前点
                if (acceptLocation(location)) {
                    //添加到轨迹上
                    addPoint(rHLatLng);
                    validLocations.add(location);
                    speeds.add(speed);
                } else {
                    // While fewer than two valid fixes exist, a rejected fix empties the route, so
                    // the next fix restarts at the empty-route branch; the second and third
                    // in-limit fixes after reset are rejected this way.
                    routePoints.clear();
                    validLocations.clear();
                    speeds.clear();
                }
            } else {
                if (acceptLocation(location)) {
                    paceValid=true;
                    totalDistance = MathUtil.round(totalDistance + distanceVal, 2);
                    distanceSteps.add(distanceVal);
                    //添加到轨迹上
                    addPoint(rHLatLng);
                    recordedSpeeds.add(speed);
                    //记录当前点
                    distanceMeters += distanceVal;
                    segmentMeters+=distanceVal;
                    calories = SportCalculator.calculateCalories(sportCode, distanceMeters, durationSeconds, sportType);
                    String pace = TimeFormatter.formatPace(durationSeconds, distanceMeters);
                    // A zero pace returns before the fix joins validLocations and speeds and
                    // before the report at the end, so that point is on the route but missing from
                    // the history that isValidMove reads.
                    if (pace.equals("0'00''")) {
                        return;
                    }
                    currentPace = pace;
                    paceTexts.add(currentPace);
                    String kmPace;
                    // A completed kilometre records a split pace from segmentTime and keeps only
                    // the remainder: 980 m plus a 45 m step adds 1 to totalKm and leaves
                    // segmentMeters at 25. The coordinate texts of that point are then tagged with
                    // the kilometre count.
                    if (segmentMeters>=1000) {
                        kmPace=TimeFormatter.formatPace(segmentTime, segmentMeters);
                        if (!kmPace.equals("0'00''")) {
                            kmPaceTexts.add(kmPace);
                        }
                        totalKm+=(int)(segmentMeters/1000);
                        segmentMeters=segmentMeters%1000;
                        segmentTime=0;
                        latTexts.add(latitude + "KM" + totalKm);
                        lonTexts.add(longitude + "KM" + totalKm);
                    } else {
                        latTexts.add(latitude + "");
                        lonTexts.add(longitude + "");
                    }
                    //比例目标
                    int compareVal = (int) (targetDistance * 0.45);
                    // compareVal is 45% of targetDistance, and paceDb is distance as a percentage
                    // of it: a 10000 m target gives 4500, so 900 m gives 20.
                    double paceDb = distanceMeters * 100 / compareVal;
                    // Whole minutes of the duration, at least 1, so paceInt is percentage points
                    // per minute: 20 after 300 s gives 4.
                    int min = (int) (durationSeconds / 60f);
                    if (min == 0) {
                        min = 1;
                    }
                    int paceInt = (int) (paceDb * 1.0 / min);
                    if (paceInt > 0) {
                        paces.add(paceInt);
                    }
                    if (paceDb == 0) {
                        percent = 0;
                    } else {
                        percent = (int) (totalDistance * 100) / (int) paceDb;
                    }
                    if (percent > 0) {
                        percentages.add(percent);
                    }

                    validLocations.add(location);
                    speeds.add(speed);
                } else {
                    // Reached only with at least two valid fixes, since smaller lists take the
                    // branch above; the last valid fix is the middle point and this rejected fix
                    // is the next one.
                    long prevTime = validLocations.get(validLocations.size() - 2).getTime();
                    long currentTime = validLocations.get(validLocations.size() - 1).getTime();
                    long nextTime = location.getTime();
                    double moveDistance = (double) distanceVal;
                    float speed1 = speeds.get(speeds.size()-1);
                    float speed2 = speed;
                    // A failed timing test keeps the fix off the route, and this call then cannot
                    // raise dataReady or sendReady.
                    if (!isValidMove(prevTime, currentTime, nextTime, moveDistance, speed1,speed2)) {
                        paceValid=false;
                    } else {
                        paceValid=true;

                        // acceptLocation runs a second time for the same fix and sees the state
                        // its first call left, such as a newly pending fix or a candidate opened
                        // at this very position.
                        if (acceptLocation(location)) {
                            totalDistance = MathUtil.round(totalDistance + moveDistance, 2);
                            distanceSteps.add(distanceVal);
                            //添加到轨迹上
                            addPoint(rHLatLng);
                            recordedSpeeds.add(speed);
                            //记录当前点
                            distanceMeters += distanceVal;
                            this.segmentMeters+=distanceVal;
                            calories = SportCalculator.calculateCalories(sportCode, distanceMeters, durationSeconds, sportType);
                            String pace = TimeFormatter.formatPace(durationSeconds, distanceMeters);
                            if (pace.equals("0'00''")) {
                                return;
                            }
                            currentPace = pace;
                            paceTexts.add(currentPace);
                            String kmPace;
                            if (this.segmentMeters>=1000) {
                                kmPace=TimeFormatter.formatPace(segmentTime, segmentMeters);
                                if (!kmPace.equals("0'00''")) {
                                    kmPaceTexts.add(kmPace);
                                }
                                totalKm+=(int)(this.segmentMeters/1000);
                                this.segmentMeters=this.segmentMeters%1000;
                                segmentTime=0;
                                latTexts.add(latitude + "KM" + totalKm);
                                lonTexts.add(longitude + "KM" + totalKm);
                            } else {
                                latTexts.add(latitude + "");
                                lonTexts.add(longitude + "");
                            }
                            //比例目标
                            int compareVal = (int) (targetDistance * 0.45);
                            // Here totalDistance is truncated before the division, and a zero
                            // compareVal gives paceDb 0, which then sets percent to 0.
                            double paceDb = compareVal == 0 ? 0 : (int)totalDistance * 100 / compareVal;
                            int min = Integer.parseInt(Long.toString(durationSeconds == 0 ? 1 : durationSeconds)) / 60;
                            if (min == 0) {
                                min = 1;
                            }
                            int paceInt = (int) (paceDb * 1.0 / min);
                            if (paceInt > 0) {
                                paces.add(paceInt);
                            }
                            if (paceDb == 0) {
                                percent = 0;
                            } else {
                                percent = (int) (totalDistance * 100) / (int) paceDb;
                            }
                            if (percent > 0) {
                                percentages.add(percent);
                            }
                            validLocations.add(location);
                            speeds.add(speed);
                        }
                    }
                }
            }
        }
        sendReport(2, distanceMeters+extraMeters, "GDMAP发送数据:");
        // Readiness is only raised here, never cleared; raising it needs some distance and a last
        // fix that did not fail isValidMove.
        if (distanceMeters > 0 && paceValid) {
            dataReady = true;
            sendReady = true;
        }
    }

}

/*
 * Turns accelerometer, step-sensor and GPS-signal callbacks, plus a once-per-second timer tick,
 * into workout figures and broadcasts them as SportEvent objects through EventDispatcher. Step
 * events go through computeStepDelta into a running step total, and handleStepSensor converts that
 * total into distance from the user's height and then into pace, per-kilometre pace, calories,
 * cadence and stride, appending to the history lists that getSpeedStats and getCadenceStats
 * summarise. The accelerometer path only sets phoneStatic and staticSeconds, and phoneStatic gates
 * the step math. All state lives in public mutable fields shared by these callbacks without
 * locking. setSportModel must run first, or every sensor callback returns early; stop() posts a
 * final result and then calls reset().
 */
package com.rd.rdmap.sport;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.amap.api.maps.model.LatLng;
import com.rd.rdmap.sport.enums.SportModelEnum;
import com.rd.rdmap.sport.event.SportDataEvent;
import com.rd.rdmap.sport.event.SportEvent;
import com.rd.rdmap.sport.listener.GpsSignalListener;
import com.rd.rdutils.SportUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.reposity.EventDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:运动传感器流程处理器:
 */
public class MySensorListener implements SensorEventListener, GpsSignalListener, SportTimeTask.onSportTimerHeart {

    /**
     * 记步灵敏度
     */
    private static final int SPEED_SHRESHOLD = 300;
    /**
     * 触发间隔时间
     * 初始值为：200ms
     */
    private static final int UPTATE_INTERVAL_TIME = 200;
    protected static final String TAG = "SensorListener";
    public final int initialStep = 1;
    /**
     * 体重
     */
    public int weight = 60;
    /**
     * 身高
     */
    public int height = 170;
    /**
     * 当前GPS信号等级
     */
    public int gpsSignal = 0;

    /**
     * 运动模式
     */
    public SportModelEnum sportModel;
    /**
     * 运动是否进行运算中
     */
    public boolean running = true;
    /**
     * 运动是否已经锁屏
     */
    public boolean isLocked = false;
    /**
     * 定位点
     */
    public List<LatLng> locationPoints = new ArrayList<>();

    /**
     * 步幅
     */
    public List<Integer> paces = new ArrayList<>();
    /**
     * 配速
     */
    public List<String> speedList = new ArrayList<>();

    /**
     * 每公里 : 匹配速度
     */
    public List<String> kmPaces = new ArrayList<>();

    /**
     * 是否为首次步数传感器回调
     */
    public boolean firstSensorEvent = true;

    /**
     * 由于GPS原因影响停止
     */
    public boolean pausedByGps = false;
    /**
     * 行走的距离 单位：米
     */
    public double distance = 0;
    /**
     * 速度
     */
    public double speed = 0;
    /**
     * 当前海拔
     */
    public double altitude = 0;
    /**
     * gps速度
     */
    public float gpsSpeed = 0;

    /**
     * Seconds counted since the last completed kilometre: onTimerHeartSecond adds one per tick,
     * and handleStepSensor divides by it for the kilometre pace and zeroes it each time
     * kmRemainder passes 1000.
     */
    public int kmElapsedSeconds = 0;
    /**
     * 当前步幅
     * 单位 cm
     */
    public int currentCadence = 0;
    /**
     * 运动时间
     */
    public int sportTime = 0;

    ////////////////////////////////室内专用//////////////////////////////
    /**
     * 室内 运动距离  单位:米
     */
    public int indoorDistance = 0;
    /**
     * 每公里用
     */
    public double kmRemainder = 0;
    /**
     * 热量
     */
    public double calories = 0;
    /**
     * 单位：米
     */
    public int outdoorDistance = 0;
    /**
     * "0'00''" serves as the no-pace value: handleStepSensor skips adding any pace string equal to
     * it to speedList or kmPaces.
     */
    public String currentSpeed = "0'00''";

    /**
     * lastFilteredStep, baseStep and lastRawStep hold computeStepDelta's state between callbacks,
     * while step is the sum of the positive deltas it has returned.
     */
    public float lastFilteredStep = 0;
    public float baseStep = 0;
    public int step = 0;//走了的总步数
    public float lastRawStep = 0;
    public double lastDistance = 0;

    /**
     * Time of the last accepted postSportData call, used to throttle data events to one per
     * second.
     */
    public long lastPaceTime = 0;

    /**
     * 是否按计步器累计值计算步数
     */
    public boolean stepCountingEnabled = true;
    /**
     * One SportEvent reused by every post method: obtainEvent changes its state in place, and each
     * poster sets its own fields before posting copy().
     */
    public SportEvent sportEvent;


    public MySensorListener() {
    }

    public void setSportModel(SportModelEnum sportModel) {
        this.sportModel = sportModel;
    }

    /**
     * Values at or below the limits are ignored and the field keeps its value, e.g.
     * setUserInfo(15, 180) leaves weight at 60 and sets height to 180.
     */
    public void setUserInfo(int weight, int height) {
        if (weight > 20) {
            this.weight = weight;
        }
        if (height > 100) {
            this.height = height;
        }
    }

    /**
     * Weight and height go to 0 rather than back to 60 and 170, so setUserInfo has to run again
     * before the next session's step-to-distance math, which scales by height.
     */
    public final void reset() {
        weight = 0;
        height = 0;
        gpsSignal = 0;
        running = true;
        isLocked = false;
        locationPoints.clear();
        cadences.clear();
        paces.clear();
        speedList.clear();
        kmPaces.clear();
        firstSensorEvent = true;
        pausedByGps = false;
        distance = 0;
        speed = 0;
        altitude = 0;
        gpsSpeed = 0;
        kmElapsedSeconds = 0;
        currentCadence = 0;
        sportTime = 0;
        indoorDistance = 0;
        kmRemainder = 0;
        calories = 0;
        outdoorDistance = 0;
        currentSpeed = "0'00''";
        lastFilteredStep = 0;
        baseStep = 0;
        step = 0;
        lastRawStep = 0;
        lastDistance = 0;
        lastPaceTime = 0;
        stepCountingEnabled = true;
        phoneStatic = false;
        staticSeconds = 0;
    }

    /**
     * Setting firstSensorEvent makes the next step event re-read baseStep, so steps taken while
     * paused are not counted.
     */
    public void resume() {
        running = true;
        firstSensorEvent = true;
        staticSeconds = 0;
    }

    public void pause() {
        running = false;
        staticSeconds = 0;
    }

    /**
     * State 3 is exempt from postSportData's one-second throttle, so this final result is always
     * posted before reset() clears the figures; indoors only indoorDistance is reported.
     */
    public void stop() {
        if (this.sportModel == SportModelEnum.IndoorRunning) {
            postSportData(3, indoorDistance, "结束运动:");
        } else {
            postSportData(3, indoorDistance + outdoorDistance, "结束运动:");
        }
        this.reset();
    }


    ////////////////////////////////////////////////////////////////////////////
    /*********************************** 传感器回调begin*******************************************/
    ////////////////////////////////////////////////////////////////////////////

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) { }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null) return;
        // Until setSportModel is called every sensor event is dropped.
        if (this.sportModel == null) return;
        switch (event.sensor.getType()) {
            /*****************************惯性运动传感器*********************************************/
            /** 采用加速度传感器，用于监听手机是否静止 **/
            case Sensor.TYPE_ACCELEROMETER:
                // The accelerometer is handled even while paused, so movement can still be
                // detected and reported through postSportTime.
                handleAccelerometer(event);
                break;
            /*****************************开启步数传感器*********************************************/
            case Sensor.TYPE_STEP_DETECTOR:
            // Step-detector and step-counter events share one path and are processed only while
            // running.
            case Sensor.TYPE_STEP_COUNTER:
                if (this.running) {
                    handleStepSensor(event);
                }
                break;
        }
    }

    /**
     * 步数传感器监听回调
     * @param event
     */
    public final void handleStepSensor(SensorEvent event) {
        /** 记步处理 */
        int delta = computeStepDelta(event);
        // A delta of zero or less leaves the total unchanged.
        if (delta > 0) {
            step += delta;
        }
        // While the accelerometer marks the phone as static, steps still accumulate but no
        // distance or event is derived from them.
        if (step > 0 && !phoneStatic) { // 手机未静止时
            if (this.sportModel == SportModelEnum.IndoorRunning) { //室内
                // 计算米数：步数*(身高*0.45f)/100f
                indoorDistance = (int) ((step * (height * 0.45f)) / 100f);
                if (indoorDistance > 0) {
                    // 1.配速
                    currentSpeed = SportUtils.calculatePace(sportTime, indoorDistance);
                    if (!currentSpeed.equals("0'00''")) {
                        speedList.add(currentSpeed);
                    }
                    //2.每公里
                    if (lastDistance != indoorDistance) {
                        // Adds only the metres gained since the last update, e.g. kmRemainder 990
                        // plus a 20 m gain reaches 1010, so a kilometre pace is recorded, the
                        // remainder drops to 10 and the kilometre timer restarts.
                        kmRemainder += StringUtils.roundDouble(indoorDistance - lastDistance, 2);
                        if (kmRemainder >= 1000) {
                            String kmPace = SportUtils.calculatePace(kmElapsedSeconds, kmRemainder);
                            if (!kmPace.equals("0'00''")) {
                                kmPaces.add(kmPace);
                            }
                            kmRemainder = kmRemainder % 1000;
                            //过去一公里的时间
                            kmElapsedSeconds = 0;
                        }
                        lastDistance = indoorDistance;
                    }
                    //3.热量
                    calories = SportCalories.calculate(weight, indoorDistance, sportTime, this.sportModel);
                    //4.步频:步数
                    int steps = (indoorDistance * 100) / (int) (height * 0.45);
                    int minute = (int) (sportTime / 60f);
                    // Under one minute of sport time the divisor is forced to 1, so early cadence
                    // equals the whole step count; at 300 s, 1006 steps give 201 per minute.
                    minute = minute == 0 ? 1 : minute;
                    int stepPerMinute = (int) (steps * 1.0 / minute); // 单位：步
                    if (stepPerMinute > 0) {
                        cadences.add(stepPerMinute);
                    }
                    //5.步幅 单位：cm
                    currentCadence = steps == 0 ? 0 : (indoorDistance * 100) / steps; // 单位：cm
                    //6.记录步幅
                    int pace = currentCadence;
                    if (pace > 0) {
                        paces.add(pace);
                    }
                    // Goes through the one-second throttle, so most per-step updates here change
                    // fields without posting.
                    postSportData(2, indoorDistance, "SENSOR发送数据:");
                }
            } else { // 室外
                // GPS信号弱时使用步数传感器计算距离
                if (gpsSignal < 1) {
                    if (pausedByGps) {
                        pausedByGps = false;
                    }
                    // 计算米数：步数*(身高*0.45f)/100f
                    outdoorDistance = (int) ((step * (height * 0.45f)) / 100f);
                    // The outdoor total also includes indoorDistance, and that sum is what pace,
                    // calories and the posted mileage use.
                    int totalDistance = indoorDistance + outdoorDistance;

                    if (totalDistance > 0) {
                        //1.配速
                        currentSpeed = SportUtils.calculatePace(sportTime, indoorDistance + outdoorDistance);
                        if (!currentSpeed.equals("0'00''")) {
                            speedList.add(currentSpeed);
                        }
                        //2.每公里
                        if (lastDistance != outdoorDistance) {
                            kmRemainder += StringUtils.roundDouble((indoorDistance + outdoorDistance) - lastDistance, 2);
                            if (kmRemainder >= 1000) {
                                String kmPace = SportUtils.calculatePace(kmElapsedSeconds, kmRemainder);
                                if (!kmPace.equals("0'00''")) {
                                    kmPaces.add(kmPace);
                                }
                                kmRemainder = kmRemainder % 1000;
                                //过去一公里的时间
                                kmElapsedSeconds = 0;
                            }
                            lastDistance = outdoorDistance;
                        }
                        //3.热量
                        calories = SportCalories.calculate(weight, indoorDistance + outdoorDistance, sportTime, this.sportModel);
                        //4.步频:步/分钟
                        int steps = ((indoorDistance + outdoorDistance) * 100) / (int) (height * 0.45);
                        int minute = (int) ((float) sportTime / 60);
                        minute = minute == 0 ? 1 : minute;
                        int stepPerMinute = (int) (steps * 1.0 / minute);
                        if (stepPerMinute > 0) {
                            cadences.add(stepPerMinute);
                        }
                        //5.步幅 单位：cm
                        currentCadence = steps == 0 ? 0 : ((indoorDistance + outdoorDistance) * 100) / steps;
                        //6.记录步幅
                        int pace = currentCadence;
                        if (pace > 0) {
                            paces.add(pace);
                        }
                        postSportData(2, indoorDistance + outdoorDistance, "SENSOR发送数据:");
                    }
                }
            }
        }
    }

    /**
     * 计算本次回调新增的步数
     * @param event
     * @return
     */
    public final int computeStepDelta(SensorEvent event) {
        final float rawNewStep;
        final float newStep;
        final float delta;
        // On the first event after construction, reset() or resume(), the counter value becomes
        // the new base and no steps are reported.
        if (firstSensorEvent) {
            firstSensorEvent = false;
            if (stepCountingEnabled) {
                baseStep = event.values[0];
                rawNewStep = 0;
            } else {
                rawNewStep = 1;
            }
        } else {
            if (stepCountingEnabled) {
                // 走过的步数=当前计步值-初始计步值
                if (event.values[0] != lastRawStep) {
                    lastRawStep = event.values[0];
                    if (lastRawStep - baseStep > 0) {
                        rawNewStep = lastRawStep - baseStep;
                    } else {
                        rawNewStep = 0;
                    }
                } else {
                    rawNewStep = 0;
                }
            } else {
                rawNewStep = 1;
            }
        }
        newStep = rawNewStep;
        // The result is the change from the previous call's value, clamped at zero, e.g. base
        // 5000, reading 5010 and previous value 4 give 10 - 4 = 6.
        delta = newStep - lastFilteredStep;
        lastFilteredStep = newStep;
        return (delta < 0) ? 0 : (int) delta;
    }

    /////////////////////////
    // 加速度监听回调，用于判断手机是否静止
    //////////////////////////
    public long lastSensorTime = 0;
    //判断设备运动时 使用
    public float lastAccelX = 0;
    public float lastAccelY = 0;
    public float lastAccelZ = 0;
    public boolean phoneStatic = false;
    public int staticSeconds;

    /**
     * 处理加速度监听
     * @param event
     */
    public final void handleAccelerometer(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

            long currentTime = System.currentTimeMillis();
            long timeInterval = currentTime - lastSensorTime;
            // Readings arriving within 200 ms of the last accepted one are ignored entirely,
            // including their values.
            if (timeInterval >= UPTATE_INTERVAL_TIME) {
                lastSensorTime = currentTime;

                float accelX = event.values[0], deltaX = accelX - lastAccelX;
                float accelY = event.values[1], deltaY = accelY - lastAccelY;
                float accelZ = event.values[2], deltaZ = accelZ - lastAccelZ;
                lastAccelX = accelX;
                lastAccelY = accelY;
                lastAccelZ = accelZ;

                // Change in acceleration per millisecond scaled by 10000, e.g. a change of
                // magnitude 6 over 200 ms gives 6 / 200 × 10000 = 300, which reaches the threshold
                // and counts as moving.
                double cardSpeed = (Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval) * 10000; //大于SPEED_SHRESHOLD为在运动

                if (cardSpeed >= SPEED_SHRESHOLD) {
                    phoneStatic = false;
                    staticSeconds = 0;
                    // While paused, movement posts a time event at once, so listeners see
                    // staticSeconds drop back to 0.
                    if (!running) {
                        postSportTime();
                    }
                } else {
                    // A static reading does not count seconds here: onTimerHeartSecond adds one
                    // per tick while this flag is set.
                    phoneStatic = true;
                }
            }
        }
    }
    ////////////////////////////////////////////////////////////////////////////
    /*********************************** 传感器回调end*******************************************/
    ////////////////////////////////////////////////////////////////////////////


    /////////////////////
    // GPS信号监听回调
    /////////////////////
    @Override
    public void onGpsSignalChange(int gpsSignal) {
        // Stored for handleStepSensor, which uses step-based outdoor distance only while this is
        // below 1, then broadcast as state 5.
        this.gpsSignal = gpsSignal;
        //通知其他页面 开始相关处理
        sportEvent = obtainEvent(5);
        sportEvent.setGpsSignal(gpsSignal);
        EventDispatcher.getInstance().post(sportEvent.copy());
    }

    /**
     * Creates the shared event on first use and overwrites its state on every call, so callers
     * must set all the fields they post each time.
     */
    public final SportEvent obtainEvent(int state) {
        if (sportEvent == null) {
            sportEvent = new SportEvent();
        }
        sportEvent.setState(state);
        return sportEvent;
    }


    public List<Integer> cadences = new ArrayList<>();

    // 计算获取最大步频、平均步频、 最小步频
    public final int[] getCadenceStats() {
        // Returns {max, average, min} in steps per minute, or three zeros when no cadence was
        // recorded, e.g. [150, 170] gives {170, 160, 150}.
        int[] resultLength = new int[3];
        if (!cadences.isEmpty()) {
            int length = cadences.size();
            int minSpeed = 1000;
            int maxSpeed = 0;
            int sumSpeed = 0;
            for (int idx = 0; idx < length; idx++) {
                int speed = cadences.get(idx);
                if (speed != 0) {
                    sumSpeed += speed;
                    maxSpeed = maxSpeed < speed ? speed : maxSpeed;
                    minSpeed = minSpeed > speed ? speed : minSpeed;
                }
            }
            // The average divides by the full list size, zero entries included.
            int averageSpeed = (int) (sumSpeed * 1.0f / length);

            resultLength[0] = maxSpeed;
            resultLength[1] = averageSpeed;
            resultLength[2] = minSpeed;
        }
        return resultLength;
    }

    // 计算获取最大配速、平均配速、 最小配速
    public final String[] getSpeedStats() {
        // Returns three nulls when speedList is empty; otherwise the smallest parsed pace goes in
        // slot 0 and the largest in slot 2, and postSportData stores slot 0 as the maximum speed.
        String[] resultLength = new String[3];
        if (!speedList.isEmpty()) {
            int length = speedList.size();
            int minPace = Integer.MAX_VALUE;
            int maxPace = 0;
            int sumSpeed = 0;
            for (int idx = 0; idx < length; idx++) {
                int speed = SportUtils.parsePace(speedList.get(idx));
                if (speed != 0) {
                    sumSpeed += speed;
                    maxPace = maxPace < speed ? speed : maxPace;
                    minPace = minPace > speed ? speed : minPace;
                }
            }
            int averageSpeed = (int) (sumSpeed * 1.0f / length);
            // If every entry parses to 0, the minimum falls back to 0 instead of
            // Integer.MAX_VALUE.
            resultLength[0] = SportUtils.formatPace(minPace == Integer.MAX_VALUE ? 0 : minPace);
            resultLength[1] = SportUtils.formatPace(averageSpeed);
            resultLength[2] = SportUtils.formatPace(maxPace);
        }
        return resultLength;
    }

    ////////////////////////////////////////////////////////////////////////////
    /*********************************** 事件发送begin*******************************************/
    ////////////////////////////////////////////////////////////////////////////

    /**
     * mile 里程
     * @param mile
     */
    public void postSportData(int sportType, int mile, String message) {
        long currentMilli = System.currentTimeMillis();
        // Calls less than 1000 ms after the last accepted one are dropped unless sportType is 3,
        // the end-of-sport state.
        if ((currentMilli - lastPaceTime) < 1000 && (sportType != 3)) {
            return;
        }
        lastPaceTime = currentMilli;
        //通知其他页面 开始相关处理
        sportEvent = obtainEvent(sportType);

        SportDataEvent sportDataEntity = sportEvent.getSportEventData();
        sportDataEntity.setSpeedGps(gpsSpeed);// 当前gps速度
        sportDataEntity.setAltitude(altitude);// 当前海拔
        sportDataEntity.setMile(mile);// 总里程（米）
        sportDataEntity.setCalorie(calories);// 卡路里（千卡）
        sportDataEntity.setCurrentSpeed(currentSpeed);// 当前配速
        // 配速（s）
        String[] speeds = getSpeedStats();
        String _maxSpeed = speeds[0];
        String _aveSpeed = speeds[1];
        String _minSpeed = speeds[2];
        sportDataEntity.setMaxCurrentSpeed(_maxSpeed);
        sportDataEntity.setAveCurrentSpeed(_aveSpeed);
        sportDataEntity.setMinCurrentSpeed(_minSpeed);

        int[] bps = null;
        // Indoors the real step total is reported; cycling reports 0 steps and zero cadence; other
        // modes estimate steps from height and mileage and report recorded cadence.
        if (this.sportModel == SportModelEnum.IndoorRunning) {
            sportDataEntity.setStep(step);// 总步数
            bps = getCadenceStats();
        } else if (this.sportModel == SportModelEnum.Cycling) {
            sportDataEntity.setStep(0);// 总步数
        } else {
            sportDataEntity.setStep(SportUtils.calculateSteps(height, mile));
            bps = getCadenceStats();
        }
        if (bps == null) {
            sportDataEntity.setMaxBp(0);// 最大步频
            sportDataEntity.setAveBp(0); // 平均步频
            sportDataEntity.setMinBp(0);//最小步频
        } else {
            int _maxBp = bps[0];
            int _aveBp = bps[1];
            int _minBp = bps[2];
            sportDataEntity.setMaxBp(_maxBp);// 最大步频
            sportDataEntity.setAveBp(_aveBp); // 平均步频
            sportDataEntity.setMinBp(_minBp);//最小步频
        }

        sportEvent.setSportEventData(sportDataEntity);
        EventDispatcher.getInstance().post(sportEvent.copy());
    }


    /////////////////////////
    // 计时器的回调
    ////////////////////////
    @Override
    public void onTimerHeartSecond(int sportTime) {
        // Called once per second from SportTimeTask's timer thread, so these fields change
        // concurrently with the sensor callbacks.
        this.sportTime = sportTime;
        kmElapsedSeconds++;
        if (phoneStatic) {
            staticSeconds++;
        }
        postSportTime();
    }

    /**
     * 通知其他页面 走秒处理
     */
    public void postSportTime() {
        // State 4 carries the elapsed sport time and the seconds spent static, and is not
        // throttled.
        sportEvent = obtainEvent(4);
        sportEvent.setSportTime(sportTime);
        sportEvent.setPhoneStaticTime(staticSeconds);
        EventDispatcher.getInstance().post(sportEvent.copy());
    }

    /**
     * 通知其他页面 启动
     */
    public void postStartEvent() {
        // State 1 marks the start of a workout.
        sportEvent = obtainEvent(1);
        EventDispatcher.getInstance().post(sportEvent.copy());
    }

    /**
     * 通知其他页面 暂停
     */
    public void postPauseEvent() {
        // State 6 marks a pause; the listener's own pause() must be called separately to stop step
        // processing.
        sportEvent = obtainEvent(6);
        EventDispatcher.getInstance().post(sportEvent.copy());
    }
    ////////////////////////////////////////////////////////////////////////////
    /*********************************** 事件发送end*******************************************/
    ////////////////////////////////////////////////////////////////////////////
}

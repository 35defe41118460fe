/*
 * Runs a sport-tracking session in a started service. On creation it holds a partial wake lock and
 * a repeating wake-up alarm. It then connects one GdMapLocationListener to a SportTimeTask, the
 * accelerometer and step sensors, GNSS satellite status and an AMap location client. Sport status
 * events come in through a coroutine that collects EventDispatcher's stream, and they become
 * pause, resume and stop calls on the timer and the listener. A start command intent loads the
 * sport model and the user's weight and height into the listener, and onDestroy undoes each setup
 * step, checking for null because any step may have left its fields unset.
 */
package com.rd.rdmap.sport

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.GnssStatus
import android.location.GpsSatellite
import android.location.GpsStatus
import android.location.LocationManager
import android.os.IBinder
import android.os.PowerManager
import android.util.Log

import androidx.core.content.ContextCompat

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.google.gson.Gson
import com.rd.rdmap.map.MapNotificationUtils
import com.rd.rdmap.sport.enums.SportModelEnum
import com.rd.rdmap.sport.enums.SportStatusEnum
import com.rd.rdmap.sport.event.SportStatusEvent
import com.rd.rdutils.AndroidScope
import com.rd.rdutils.LogUtils
import com.rd.rdutils.launchCoroutine
import com.rd.rdutils.reposity.EventDispatcher
import com.rd.rdutils.reposity.EventHandler

import kotlinx.coroutines.Job

@Suppress("DEPRECATION")
class SportService : Service() {


    /**
     * Sends SportStatusEvent to onSportStatusEvent with this service; events of other classes
     * passed to callEvent find no entry here. Inside the lambda, `it` is the event, not the
     * EventHandler.
     */
    private val eventHandler = EventHandler().also {
        it.eventHandlers[SportStatusEvent::class.java] = {
            onSportStatusEvent(this, it as SportStatusEvent)
        }
    }

    /**
     * Kept so onDestroy can cancel the collector; otherwise it would go on routing events to a
     * destroyed service.
     */
    private var collectJob: Job? = null

    private var locationManager: LocationManager? = null
    var locationClient: AMapLocationClient? = null
    var locationOption: AMapLocationClientOption? = null
    private var wakeLock: PowerManager.WakeLock? = null
    private var alarmIntent: PendingIntent? = null
    private var alarmManager: AlarmManager? = null
    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null
    private var stepCounter: Sensor? = null
    private var stepDetector: Sensor? = null
    private var sportModel: SportModelEnum? = null

    /**
     * Last level from computeSignalLevel, 0 to 3; the listener is told only when it changes.
     */
    private var gpsSignal = 0
    private var gpsStatusListener: GpsStatus.Listener? = null
    private var gnssCallback: GnssStatus.Callback? = null

    private var locationListener: GdMapLocationListener? = null
    private var sportTimeTask: SportTimeTask? = null

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Order matters: initSportTasks must run before initSensors, registerGnssCallback and
     * initLocationClient, because it creates locationListener and gnssCallback, which those calls
     * register.
     */
    override fun onCreate() {
        super.onCreate()
        collectJob = AndroidScope.instance.scope.launchCoroutine {
            EventDispatcher.instance.sendEvent.collect {
                eventHandler.callEvent(it)
            }
        }
        initWakeLockAndAlarm()
        initSportTasks()
        initSensors()
        registerGnssCallback()
        initLocationClient()
    }

    override fun onDestroy() {
        super.onDestroy()
        sportTimeTask?.stop()
      // Must run before locationListener is set to null below, because every unregister call
      // passes that listener.
      unregisterSensors()
        locationListener?.let {
            it.stop()
            it.reset2()
            locationListener = null
        }
        // locationManager stays null when registerGnssCallback returned early for lack of
        // permission, so this skips unregistering a callback that was never registered.
        if (locationManager != null&&gnssCallback!=null) {
            locationManager!!.unregisterGnssStatusCallback(gnssCallback!!)
        }
        // Null when AMapLocationClient construction threw in initLocationClient.
        if (locationClient != null) {
            locationClient!!.disableBackgroundLocation(true)
            locationClient!!.stopLocation()
            locationClient!!.onDestroy()
        }
        releaseWakeLockAndAlarm()
        collectJob?.cancel()
        collectJob = null
    }

    /**
     * Only the "CONNECT_SPORT_ACTION_START" action is handled; any other action or a null intent
     * falls through to the default Service return value.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            if (it.action != null) {
                it.action
                when (it.action) {

                    "CONNECT_SPORT_ACTION_START" -> {
                        // Points are cleared even when locationListener is null; in that case no
                        // sport model or user info is applied and no start event is posted.
                        SportTool.clearLocationPoints()
                        if (locationListener != null) {
                            sportModel = SportTool.getSportModelFromIntent(it)
                            val weight = SportTool.getUserWeight(it)
                            val height = SportTool.getUserHeight(it)
                            locationListener!!.setSportModel(sportModel)
                            locationListener!!.setUserInfo(weight, height)
                            locationListener!!.postStartEvent()
                        }
                    }
                }
            }

        }

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Keeps an existing listener and timer if they are present, so a repeated call does not
     * replace them; the timer reports to the listener set through setHeartListener.
     */
    private fun initSportTasks() {
        if (locationListener == null) {
            locationListener = GdMapLocationListener(this)
        }
        if (sportTimeTask == null) {
            sportTimeTask = SportTimeTask(false)
        }
        sportTimeTask!!.setHeartListener(locationListener)
        // Only builds the callback; registerGnssCallback registers it later in onCreate.
        initGnssCallback()
    }

    /**
     * Counts satellites whose carrier-to-noise density is nonzero and maps the count to a level,
     * passing it on only when it changes. For example, 6 such satellites give level 2; a later
     * count of 7 gives 3 and triggers a new onGpsSignalChange call.
     */
    private fun initGnssCallback() {
        gnssCallback = object : GnssStatus.Callback() {
            override fun onSatelliteStatusChanged(status: GnssStatus) {
                super.onSatelliteStatusChanged(status)
                val satelliteCount: Int = status.satelliteCount
                var gpsFixCount = 0
                for (i in 0 until satelliteCount) {
                    val cn: Float = status.getCn0DbHz(i)
                    if (cn != 0f) {
                        gpsFixCount++
                    }
                }
                val levelForSatelliteCount = computeSignalLevel(gpsFixCount)
                if (gpsSignal != levelForSatelliteCount) {
                    gpsSignal = levelForSatelliteCount
                    if (locationListener != null) {
                        locationListener!!.onGpsSignalChange(gpsSignal)
                    }
                }
            }
        }
    }

    // Legacy GpsStatus-based satellite counting
    private fun initGpsStatusListener() {
        gpsStatusListener = GpsStatus.Listener { event -> onGpsStatusChanged(this, event) }
    }

    /**
     * False when the step counter is absent or could not be registered; step detector events are
     * then used instead.
     */
    private var stepCounterAvailable=true

    /**
     * The listener is registered on each sensor at the fastest rate, so it gets accelerometer
     * events plus either step counter or step detector events, never both from this code.
     */
    private fun initSensors() {
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        accelerometer = sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        sensorManager!!.registerListener(locationListener,accelerometer ,SensorManager.SENSOR_DELAY_FASTEST)
        stepCounter = sensorManager!!.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        // registerListener returns false for a null sensor, which is how a missing step counter is
        // detected here.
        stepCounterAvailable = sensorManager!!.registerListener(locationListener, stepCounter, SensorManager.SENSOR_DELAY_FASTEST)
        if (!stepCounterAvailable) {
            stepDetector = sensorManager!!.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR)
            sensorManager!!.registerListener(locationListener, stepDetector, SensorManager.SENSOR_DELAY_FASTEST)
        }
    }


    @SuppressLint("MissingPermission")
    private fun registerGnssCallback() {
        // Without fine location permission this returns before locationManager is set, so no
        // satellite status reaches the listener for the life of the service.
        if (!checkLocationPermission()) {
            android.util.Log.e(TAG, "ERROR! 没有定位权限。")
            return
        }
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        if (gnssCallback != null) {
            locationManager!!.registerGnssStatusCallback(gnssCallback!!)
        }
    }

    private fun checkLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }


    /**
     * The partial wake lock is acquired with no timeout and held until releaseWakeLockAndAlarm
     * runs in onDestroy. The alarm broadcasts ACTION_ALARM_LOCATION_CLOCK starting now and then
     * every 60 * 1000 / 12 = 5000 ms, waking the device; the same PendingIntent is kept so cancel
     * can match it later.
     */
    private fun initWakeLockAndAlarm() {
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG)
        wakeLock!!.acquire()
        alarmIntent = PendingIntent.getBroadcast(this, 0, Intent(ACTION_ALARM_LOCATION_CLOCK), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        alarmManager!!.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), (60 * 1000 / 12).toLong(), alarmIntent!!)
    }


    /**
     * Sets high-accuracy mode with a 2000 ms request interval and enables background location with
     * the shared map notification before starting. Results go to locationListener, which must
     * already exist.
     */
    private fun initLocationClient() {
        LogUtils.logDebug("initGdLocation")
        try {
            // If construction throws, locationClient stays null and the setup below is
            // skipped.
            locationClient = AMapLocationClient(this)
        } catch (e: Exception) {
            LogUtils.logErrorMessage("initGdLocation error e=$e")
            e.printStackTrace()
            return
        }
        locationOption = AMapLocationClientOption()
        locationClient!!.setLocationListener(locationListener)
        locationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy // 设置高精度定位模式
        locationOption!!.interval = 2000 //设置发起定位请求的间隔时间
        locationClient!!.setLocationOption(locationOption)
        locationClient!!.enableBackgroundLocation(MapNotificationUtils.getInstance().getNotifyId(), MapNotificationUtils.getInstance().createNotification(applicationContext))
        locationClient!!.startLocation()
    }


    companion object {

        private val TAG = SportService::class.java.simpleName

        /**
         * Maps the count of satellites with signal to a level: 0 or less gives 0, 1 to 4 give 1, 5
         * to 6 give 2, and 7 or more give 3.
         */
        private fun computeSignalLevel(gpsFixCount: Int): Int {
            return when {
                gpsFixCount <= 0 -> 0
                gpsFixCount in 1..4 -> 1
                gpsFixCount in 5..6 -> 2
                else -> 3
            }
        }

        /**
         * Start and suspend do nothing when the previous status was lock, so moving out of lock
         * leaves the timer and listener as they were. Stop always stops both, and lock itself does
         * nothing.
         */
        private fun onSportStatusEvent(service: SportService,event: SportStatusEvent) {
            LogUtils.logDebug("event =$event")
            // Both fields are created by initSportTasks during onCreate; an event that arrives
            // without them is only logged.
            if (service.locationListener != null&&service.sportTimeTask!= null) {
                Log.e(TAG, Gson().toJson(event))
                val befSportStatusEnum = event.befSportStatusEnum
                when (event.sportStatusEnum) {
                    SportStatusEnum.start ->{
                        if(befSportStatusEnum!=SportStatusEnum.lock){
                            service.sportTimeTask!!.resume()
                            service.locationListener!!.resume()
                        }
                    }
                    SportStatusEnum.suspend ->{
                        if(befSportStatusEnum!=SportStatusEnum.lock){
                            service.sportTimeTask!!.pause()
                            service.locationListener!!.pause()
                        }
                    }
                    SportStatusEnum.stop ->{
                        service.sportTimeTask!!.stop()
                        service.locationListener!!.stop()
                    }

                    SportStatusEnum.lock ->{

                    }
                }
            }else{
                Log.e(TAG,"Error! gdMapLocationListener==null || sportTimeTask==null!")
            }
        }

        private fun onGpsStatusChanged(service: SportService,event: Int) {
            if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
                val gpsStatus: GpsStatus? = service.locationManager!!.getGpsStatus(null) //取当前状态
                if (gpsStatus != null) {
                    val maxSatellites = gpsStatus.maxSatellites
                    val iters: Iterator<GpsSatellite> = gpsStatus.satellites.iterator()
                    var count = 0
                    var gpsFixCount = 0
                    while ((iters.hasNext() && count <= maxSatellites)) {
                        if (iters.next().snr == 0.0f) {
                            continue
                        }
                        gpsFixCount += 1
                        count++
                    }
                    val level = computeSignalLevel(gpsFixCount)
                    if (service.gpsSignal != level) {
                        service.gpsSignal = level
                        if (service.locationListener != null) {
                            service.locationListener!!.onGpsSignalChange(service.gpsSignal)
                        }
                    }
                }
            }
        }

        /**
         * Broadcast by the repeating alarm every 5000 ms.
         */
        private const val ACTION_ALARM_LOCATION_CLOCK = "com.action.ALARM_LOCATION_CLOCK"
    }

    /**
     * The accelerometer is unregistered only when locationListener is set, while the step sensors
     * are unregistered with whatever listener value remains.
     */
    private fun unregisterSensors() {
        if (sensorManager != null) {
            if (accelerometer != null&& locationListener != null) {
                sensorManager!!.unregisterListener(locationListener, accelerometer )
            }
            if (stepDetector != null) {
                sensorManager!!.unregisterListener(locationListener, stepDetector)
            }
            if (stepCounter != null) {
                sensorManager!!.unregisterListener(locationListener, stepCounter)
            }
        }
    }

    private fun releaseWakeLockAndAlarm() {
        if (wakeLock != null) {
            wakeLock!!.release()
        }
        // Cancels the repeating alarm by matching the PendingIntent created in
        // initWakeLockAndAlarm.
        if (alarmManager != null && alarmIntent != null) {
            alarmManager!!.cancel(alarmIntent!!)
        }
    }


}

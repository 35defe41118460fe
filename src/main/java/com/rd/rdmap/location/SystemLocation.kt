/*
 * Finds the device position through Android's LocationManager, reverse-geocodes it into an
 * RDMapLocation, caches it in MapSpUtils and reports it to the optional RDLocationListener on the
 * main thread. getLocation first hands back any cached location, then launches startLocation, with
 * both steps rate-limited. startLocation either uses the last known fix or registers
 * locationListener for updates. Both paths feed resolveAddress, which geocodes on Dispatchers.IO,
 * converts coordinates to GCJ-02 when MapUtil reports the address is in China, saves the result
 * and calls notifyLocationOnMain. A delivered result calls stopLocation, which removes the update
 * listener.
 */
package com.rd.rdmap.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper

import androidx.core.content.ContextCompat

import com.rd.rdmap.map.MapUtil
import com.rd.rdutils.AndroidScope
import com.rd.rdutils.GPSUtil
import com.rd.rdutils.LogUtils
import com.rd.rdutils.launchTask

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * @description 系统定位
 */
class SystemLocation(private val context: Context, private val listener: RDLocationListener?) :
    ILocation {
    /**
     * 60 × 1000 × 60 × 3 = 10 800 000 ms.
     */
    val interval: Long = 60 * 1000 * 60 * 3 //3小时
    private val spUtils: MapSpUtils

    /**
     * Time of the last cached delivery in getLocation, used to allow at most one delivery per
     * second.
     */
    private var lastCallbackTime: Long = 0
    /**
     * Time of the last startLocation launch from getLocation, used to allow at most one launch per
     * five seconds.
     */
    var lastStartTime: Long = 0
    private var locationManager: LocationManager? = null
    private var provider: String? = null

    /**
     * Coordinates of the most recent fix before any coordinate-system conversion.
     */
    private var latitude = 0.0
    private var longitude = 0.0

    @SuppressLint("MissingPermission")
    override fun startLocation() {
        LogUtils.info("SystemLocation startLocation")

        // The manager is fetched once and reused, so stopLocation removes the listener from the
        // same instance that registered it.
        if (locationManager == null) {
            locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        }
        val providers = locationManager!!.getProviders(true)

        // The network provider is chosen over GPS when both are enabled. If neither is enabled,
        // the method returns without calling the listener.
        provider = when {
            providers.contains(LocationManager.NETWORK_PROVIDER) -> {
                //网络
                LogUtils.info("SystemLocation 定位方式Network")
                LocationManager.NETWORK_PROVIDER
            }
            providers.contains(LocationManager.GPS_PROVIDER) -> {
                //gps定位
                LogUtils.info("SystemLocation 定位方式GPS")
                LocationManager.GPS_PROVIDER
            }
            else -> {
                LogUtils.error("SystemLocation 没有可用的位置提供器")
                return
            }
        }

        // The permission test below passes when fine location is granted, or when coarse location
        // is granted and the provider is not GPS. When it fails, only an error is logged and the
        // listener is never called.
        LogUtils.info("SystemLocation Build.VERSION.SDK_INT >= Build.VERSION_CODES.M")

        //检查权限
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            && (provider == LocationManager.GPS_PROVIDER || ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED)
        ) {
            //没有权限
            LogUtils.error("SystemLocation 没有定位权限")
        } else {
            //先取上次的位置，没有上次的位置，就需要请求位置更新了
            val location = locationManager!!.getLastKnownLocation(provider!!)
            LogUtils.info("SystemLocation location = null ${location == null}")
            // A cached fix is geocoded directly, and no updates are registered in that case.
            location?.run {
                latitude = location.latitude
                longitude = location.longitude
                LogUtils.info("SystemLocation 获取上次的位置-经纬度：${location.longitude}   ${location.latitude}")
                resolveAddress(location)
            } ?: run {
                LogUtils.info("SystemLocation requestLocationUpdates")
                // Updates come at most every 3000 ms and only after moving at least 1 metre. This
                // runs on a worker thread without a Looper, so they are delivered on the main one.
                locationManager!!.requestLocationUpdates(provider!!, 3000, 1f, locationListener, Looper.getMainLooper())
            }
        }
    }

    /**
     * 监听地理位置变化
     */
    var locationListener: LocationListener = object : LocationListener {
        // Every fix starts its own geocode, so several fixes that arrive before stopLocation runs
        // can each produce a callback.
        override fun onLocationChanged(location: Location) {
            latitude = location.latitude
            longitude = location.longitude
            LogUtils.info("SystemLocation 监视地理位置变化-经纬度：${location.longitude}   ${location.latitude}")
            resolveAddress(location)
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            LogUtils.info("SystemLocation onStatusChanged")
        }

        override fun onProviderEnabled(provider: String) {
            LogUtils.info("SystemLocation onProviderEnabled")
        }

        override fun onProviderDisabled(provider: String) {
            LogUtils.info("SystemLocation onProviderDisabled")
        }
    }

    override fun getLocation() {
        LogUtils.info("SystemLocation getLocation")
        val location = spUtils.getLocation()

        // 1s内，不执行多次
        val current = System.currentTimeMillis()
        // A negative difference means the clock moved backwards, and it also opens the gate.
        // Example: last = 10 000 and current = 10 500 gives 500, which is not above 1000, so the
        // call is skipped.
        if (current - lastCallbackTime < 0 || current - lastCallbackTime > 1000) {
            lastCallbackTime = current
            // A date of 0 marks an empty cache, and no callback is made for it.
            if (location.date != 0L) {
                listener?.let {
                    LogUtils.info("SystemLocation getLocation onLocation")
                    it.onLocation(location)
                    // Updates stop after the cached delivery, but the five-second gate below can
                    // still start a fresh fix in the same call.
                    stopLocation()
                }
            }
        }
        // 5s内，不执行多次
        if (current - lastStartTime < 0 || current - lastStartTime > 5000) {
            lastStartTime = current
            AndroidScope.getInstance().getScope().launchTask {
                startLocation()
            }
        }
    }

    /**
     * 获取地址-在子线程中执行
     */
    fun resolveAddress(location: Location) {
        // Each call starts its own IO coroutine, which keeps the blocking geocoder lookup off the
        // caller's thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val geocoder = Geocoder(context, Locale.getDefault())
                //根据经纬度反向解析地址列表
                val result = geocoder.getFromLocation(location.latitude, location.longitude, 1)
                LogUtils.info("SystemLocation 获取地址信息：$result")
                // A null or empty result falls through to the failure notification after the try
                // block.
                if (result != null && !result.isEmpty()) {
                    //获取地址集合的第一个地址对象 这里也只要第一个地址对象就够
                    val address = result[0]
                    if (address != null) {
                        // Coordinates are converted only when MapUtil reports the address as in
                        // China. Otherwise the raw fix is kept.
                        val inCN = MapUtil.isInChina(context, address)
                        var finalLatitude = location.latitude
                        var finalLongitude = location.longitude

                        // The country code is stored as adCode, and a missing code becomes an
                        // empty string.
                        val adCode: String = address.countryCode ?: ""


                        if (inCN) {   //国内时转换坐标系
                            val doubles = GPSUtil.wgs84ToGcj02(finalLatitude, finalLongitude)
                            finalLatitude = doubles[0]
                            finalLongitude = doubles[1]
                        }
                        val rdMapLocation = RDMapLocation(finalLatitude, finalLongitude).apply {
                            cityName = address.locality ?: ""
                            this.address = address.getAddressLine(0) ?: ""
                            countryName = address.countryName ?: ""
                            this.adCode = adCode
                            isInCN = inCN
                        }
                        spUtils.saveLocation(rdMapLocation)
                        notifyLocationOnMain(rdMapLocation)
                        // Returning here skips the failure notification below.
                        return@launch
                    } else {
                        LogUtils.error("SystemLocation getAddress address = null")
                    }
                } else {
                    LogUtils.error("SystemLocation getAddress result = null")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.error("SystemLocation getAddress message:" + e.message)
            }
            // This line is reached on every failure path, including exceptions thrown by the
            // geocoder.
            notifyLocationOnMain(null)
        }
    }

    /**
     * 回调定位成功或失败
     * @param rdMapLocation 定位信息对象
     */
    fun notifyLocationOnMain(rdMapLocation: RDMapLocation?) {
        // A null location fails the date test because null is not 0. With a listener present, it
        // takes the second branch, which passes null as well and also stops updates. The date is
        // compared only after conversion to Int.
        CoroutineScope(Dispatchers.Main).launch {
            //将定位信息回调给调用方
            if (rdMapLocation?.date?.toInt() == 0 || listener == null) {
                //失败
                listener?.onLocation(null)
            } else {
                listener.onLocation(rdMapLocation)
                stopLocation()
            }
        }
    }


    /**
     * Calling this before any registration is allowed, because it only acts once a manager exists.
     */
    override fun stopLocation() {
        if (locationManager != null) {
            //移除监听器
            locationManager!!.removeUpdates(locationListener)
        }
    }

    override fun onDestroy() {
        stopLocation()
    }

    companion object {
        private val TAG = "SystemLocation"
        private const val LOCATION_CODE = 0
    }

    init {
        // Initializers and init blocks run in textual order, so spUtils is assigned last. Nothing
        // earlier in construction reads it.
        spUtils = MapSpUtils.getInstance()
    }
}

package com.rd.rdmap.map;

import android.content.Context;
import android.location.Address;

/**
 * 工具类
 */
public class MapUtil {

    /**
     * 计算两个经纬度之间的直线距离(球面距离计算, 精度的问题)
     * 单位：m
     *
     * @param lat1 第1个点的纬度
     * @param lng1 第1个点的经度
     * @param lat2 第2个点的纬度
     * @param lng2 第2个点的经度
     */
    public static double calculateDistance(double lat1, double lng1, double lat2, double lng2) {

        // 纬度
        double lat1Rads = Math.toRadians(lat1);
        double lat2Rads = Math.toRadians(lat2);
        // 经度
        double lng1Rads = Math.toRadians(lng1);
        double lng2Rads = Math.toRadians(lng2);

        // This is the spherical law of cosines with radius 6371 km, multiplied by 1000 for metres.
        // Example: points 1° of latitude apart give about 111195 m.
        double R = 6371d;
        return Math.acos(Math.max(-1d, Math.min(1d, Math.sin(lat1Rads) * Math.sin(lat2Rads) + Math.cos(lat1Rads) * Math.cos(lat2Rads) * Math.cos(lng2Rads - lng1Rads)))) * R * 1000d;
    }

    /** Whether a geocoded address lies in mainland China, where maps use GCJ-02 coordinates. */
    public static boolean isInChina(Context context, Address address) {
        return "CN".equalsIgnoreCase(address.getCountryCode());
    }
}

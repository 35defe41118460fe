/*
 * Converts coordinates between the WGS84, GCJ-02 and BD09 systems and checks Android location
 * providers. WGS84 to GCJ-02 adds an offset built from transformLat and transformLon, and the
 * offset is skipped for points outside a fixed latitude/longitude box. BD09 is reached from GCJ-02
 * by a small polar scaling and rotation plus a fixed shift, and the BD09 to or from WGS84
 * conversions go through GCJ-02. Every coordinate array holds latitude first and longitude second,
 * both in degrees.
 */
package com.rd.rdutils;

import static java.lang.Math.abs;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

import android.content.Context;
import android.location.LocationManager;

import java.util.Locale;

public class GPSUtil {
    public static double pi = 3.141592653589793;
    public static double xPi = 52.35987755982988;
    public static double semiMajorAxis = 6378245.0;
    public static double eccentricitySquared = 0.006693421622965943;

    /**
     * Reverses gcj02ToBd09 by removing the fixed shift and then undoing the radius and angle
     * tweaks in polar form. The tweaks are evaluated at the shifted BD09 values rather than at the
     * unknown GCJ-02 point, so the result is close to the exact inverse but not equal to it.
     */
    public static double[] bd09ToGcj02(double latitude, double longitude) {
        double gcjLongitude;
        double gcjLatitude;
        double x = longitude - 0.0065;
        double y = latitude - 0.006;
        double z = sqrt(x * x + y * y) - 0.00002 * sin(y * xPi);
        double theta = atan2(y, x) - 0.000003 * cos(x * xPi);
        gcjLongitude = z * Math.cos(theta);
        gcjLatitude = z * Math.sin(theta);
        return new double[]{gcjLatitude, gcjLongitude};
    }

    /**
     * 将百度坐标系（BD09）转换为WGS84坐标系
     */
    public static double[] bd09ToWgs84(double latitude, double longitude) {
        double[] gcj02 = bd09ToGcj02(latitude, longitude);
        double[] wgs84 = gcj02ToWgs84(gcj02[0], gcj02[1]);
        // Only this path rounds; the other conversions return full-precision doubles.
        wgs84[0] = roundTo6Decimals(wgs84[0]);
        wgs84[1] = roundTo6Decimals(wgs84[1]);
        return wgs84;
    }

    public static double[] gcj02ToBd09(double latitude, double longitude) {
        double bdLongitude;
        double bdLatitude;
        double z = sqrt(longitude * longitude + latitude * latitude) + 0.00002 * sin(latitude * xPi);
        double theta = atan2(latitude, longitude) + 0.000003 * cos(longitude * xPi);
        bdLongitude = z * Math.cos(theta) + 0.0065;
        bdLatitude = z * Math.sin(theta) + 0.006;
        return new double[]{bdLatitude, bdLongitude};
    }

    /**
     * The forward offset has no closed-form inverse, so it is approximated as 2g - f(g), where g
     * is the input and f is the forward transform; this reuses the offset measured at g. Outside
     * the box f(g) = g, so for example (40, 0) gets the offset (40, 0) and returns (80 - 40, 0 -
     * 0) = (40, 0), unchanged.
     */
    public static double[] gcj02ToWgs84(double latitude, double longitude) {
        // 对输入坐标再做一次正向转换
        double[] offset = wgs84ToGcj02Raw(latitude, longitude);

        // 反向应用偏移量（减法而非加法）
        double wgs84Longitude = longitude * 2 - offset[1];
        double wgs84Latitude = latitude * 2 - offset[0];

        return new double[]{wgs84Latitude, wgs84Longitude};
    }

    /**
     * 将WGS84坐标系转换为火星坐标系（GCJ-02）
     */
    public static double[] wgs84ToGcj02(double latitude, double longitude) {
        if (isOutOfChina(latitude, longitude)) {
            return new double[]{latitude, longitude};
        }
        double lon = 105.0;
        double lat = 35.0;
        double x = longitude - lon;
        double y = latitude - lat;
        double dLon = transformLon(x, y);
        double dLat = transformLat(x, y);
        double radLat = latitude / 180.0 * pi;
        double magic = sin(radLat);
        magic = 1 - eccentricitySquared * magic * magic;
        double sqrtMagic = sqrt(magic);
        // The offsets from transformLon and transformLat become degrees by dividing by the length
        // of one degree along the parallel and along the meridian at this latitude, both computed
        // from semiMajorAxis and eccentricitySquared.
        dLon = (dLon * 180.0) / (semiMajorAxis / sqrtMagic * cos(radLat) * pi);
        dLat = (dLat * 180.0) / ((semiMajorAxis * (1 - eccentricitySquared)) / (magic * sqrtMagic) * pi);
        return new double[]{latitude + dLat, longitude + dLon};
    }

    public static double[] wgs84ToBd09(double latitude, double longitude) {
        double[] gcj02 = wgs84ToGcj02(latitude, longitude);
        return gcj02ToBd09(gcj02[0], gcj02[1]);
    }

    /**
     * 检查GPS是否已开启
     */
    public static final boolean isGpsEnabled(Context context) {
        // Only the GPS provider counts here; isLocationEnabled also accepts network location.
        LocationManager lm = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER))
            return true;

        return false;
    }

    /**
     * GPS或网络定位任一开启即返回true，表示定位服务可用
     */
    public static final boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (networkProvider || gpsProvider) return true;
        return false;
    }

    public static boolean isOutOfChina(double latitude, double longitude) {
        // 中国大陆经纬度范围
        final double minLongitude = 72.004;
        final double maxLongitude = 137.8347;
        final double minLatitude = 0.8293;
        final double maxLatitude = 55.8271;
        // The bounds are inclusive, so a point exactly on an edge counts as inside; leaving either
        // range on its own is enough to count as outside.
        return (longitude < minLongitude || longitude > maxLongitude) ||
                (latitude < minLatitude || latitude > maxLatitude);
    }

    public static double roundTo6Decimals(double value) {
        // Locale.US fixes the decimal point as '.', so Double.valueOf can parse the text in any
        // device locale; for example 39.9087654 becomes "39.908765" and then 39.908765.
        return Double.valueOf(String.format(Locale.US, "%.6f", value));
    }

    /**
     * Performs the same computation as wgs84ToGcj02; gcj02ToWgs84 calls this method to get the
     * forward-shifted point that it subtracts.
     */
    public static double[] wgs84ToGcj02Raw(double latitude, double longitude) {
        if (isOutOfChina(latitude, longitude)) {
            return new double[]{latitude, longitude};
        }
        double lon = 105.0;
        double lat = 35.0;
        double x = longitude - lon;
        double y = latitude - lat;
        double dLon = transformLon(x, y);
        double dLat = transformLat(x, y);
        double radLat = latitude / 180.0 * pi;
        double magic = sin(radLat);
        magic = 1 - eccentricitySquared * magic * magic;
        double sqrtMagic = sqrt(magic);
        dLon = (dLon * 180.0) / (semiMajorAxis / sqrtMagic * cos(radLat) * pi);
        dLat = (dLat * 180.0) / ((semiMajorAxis * (1 - eccentricitySquared)) / (magic * sqrtMagic) * pi);
        return new double[]{latitude + dLat, longitude + dLon};
    }

    /**
     * Takes x and y as the longitude and latitude distances from the reference point fixed in the
     * callers, and sums a polynomial term with three groups of sine terms, each group scaled by
     * 2/3.
     */
    public static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y +
                0.1 * x * y + 0.2 * sqrt(abs(x));
        ret += (20.0 * sin(6.0 * x * pi) + 20.0 * sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * sin(y * pi) + 40.0 * sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * sin(y / 12.0 * pi) + 320 * sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    public static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x +
                0.1 * x * y + 0.1 * sqrt(abs(x));
        ret += (20.0 * sin(6.0 * x * pi) + 20.0 * sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * sin(x * pi) + 40.0 * sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * sin(x / 12.0 * pi) + 300.0 * sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }
}

/*
 * Turns numeric weather, UV and wind-direction codes into display strings and drawable resource
 * IDs, and converts wind speeds to metres per second. Weather types 0–7 use one numbering across
 * the text, icon and image lookups. Each lookup has a fallback for any other value.
 */
package com.rd.tengfei.utils;

import android.content.Context;

import com.rd.rdutils.StringUtils;
import com.rd.rdutils.UnitUtils;
import com.rd.tengfei.bdnotification.R;

public class WeatherUtils {

    /**
     * Compass labels returned by getWindDirection; "N/A" marks a code outside 1–8.
     */
    private static final String DIRECTION_NA = "N/A";
    private static final String DIRECTION_N = "N";
    private static final String DIRECTION_WN = "NW";
    private static final String DIRECTION_W = "W";
    private static final String DIRECTION_WS = "SW";
    private static final String DIRECTION_S = "S";
    private static final String DIRECTION_ES = "SE";
    private static final String DIRECTION_E = "E";
    private static final String DIRECTION_EN = "NE";


    /**
     * UV levels 1–5 each map to a string resource in the current language. Zero, negative values
     * and anything above 5 give "".
     */
    public static String getUvLevelText(Context context, int uvIndexValue) {
        switch (uvIndexValue) {
            case 1:
                return context.getResources().getString(R.string.uv_level_1);
            case 2:
                return context.getResources().getString(R.string.uv_level_2);
            case 3:
                return context.getResources().getString(R.string.uv_level_3);
            case 4:
                return context.getResources().getString(R.string.uv_level_4);
            case 5:
                return context.getResources().getString(R.string.uv_level_5);
            default:
                return "";
        }
    }

    /**
     * Codes 0–7 map to text, and any other code gives "". It follows the same code order as
     * getWeatherIconRes and getWeatherImageRes, so one code selects text and pictures for the same
     * weather.
     */
    public static String getWeatherText(Context context, int weatherType) {
        switch (weatherType) {
            case 0:
                return context.getResources().getString(R.string.weather_sunny);
            case 1:
                return context.getResources().getString(R.string.weather_overcast);
            case 2:
                return context.getResources().getString(R.string.weather_raining);
            case 3:
                return context.getResources().getString(R.string.weather_snowing);
            case 4:
                return context.getResources().getString(R.string.weather_cloudy);
            case 5:
                return context.getResources().getString(R.string.weather_windy);
            case 6:
                return context.getResources().getString(R.string.weather_thunder);
            case 7:
                return context.getResources().getString(R.string.weather_haze);
            default:
                return "";
        }
    }

    /**
     * context is not read. Out-of-range codes return the ic_weather_nothing icon rather than
     * failing.
     */
    public static int getWeatherIconRes(Context context, int weatherType) {
        switch (weatherType) {
            case 0:
                return R.mipmap.ic_weather_sunny;
            case 1:
                return R.mipmap.ic_weather_overcast;
            case 2:
                return R.mipmap.ic_weather_rain;
            case 3:
                return R.mipmap.ic_weather_snow;
            case 4:
                return R.mipmap.ic_weather_cloudy;
            case 5:
                return R.mipmap.ic_weather_wind;
            case 6:
                return R.mipmap.ic_weather_thunderstorm;
            case 7:
                return R.mipmap.ic_weather_fog;
            default:
                return R.mipmap.ic_weather_nothing;
        }

    }

    /**
     * Same code mapping as getWeatherIconRes but to the img_ resources. Any other code gives
     * img_weather_nothing.
     */
    public static int getWeatherImageRes(Context context, int weatherType) {
        switch (weatherType) {
            case 0:
                return R.mipmap.img_weather_sunny;
            case 1:
                return R.mipmap.img_weather_overcast;
            case 2:
                return R.mipmap.img_weather_rain;
            case 3:
                return R.mipmap.img_weather_snow;
            case 4:
                return R.mipmap.img_weather_cloudy;
            case 5:
                return R.mipmap.img_weather_wind;
            case 6:
                return R.mipmap.img_weather_thunderstorm;
            case 7:
                return R.mipmap.img_weather_fog;
            default:
                return R.mipmap.img_weather_nothing;
        }
    }


    /**
     * Codes step clockwise round the compass starting from east: 1 is E, 3 is S, 5 is W and 7 is
     * N, with the even codes between them, so 2 is SE and 8 is NE. Zero and anything outside 1–8
     * give "N/A".
     */
    public static String getWindDirection(int windDirectionValue) {
        switch (windDirectionValue) {
            case 1:
                return DIRECTION_E;
            case 2:
                return DIRECTION_ES;
            case 3:
                return DIRECTION_S;
            case 4:
                return DIRECTION_WS;
            case 5:
                return DIRECTION_W;
            case 6:
                return DIRECTION_WN;
            case 7:
                return DIRECTION_N;
            case 8:
                return DIRECTION_EN;
            default:
                return DIRECTION_NA;
        }

    }

    /**
     * Multiplies by 1000 and divides by 3600, so 36 km/h gives 10.0. The result is rounded to zero
     * places with StringUtils.roundFloat and then cast to int.
     */
    public static int kmhToMps(float kmh) {
        float v = kmh * 1000 / 3600;
        return (int) StringUtils.roundFloat(v, 0);
    }

    /**
     * The value first goes through UnitUtils.milesToKm, then through the same km/h-to-m/s step as
     * kmhToMps.
     */
    public static int getSpeedInMps(float kmh) {
        float v = UnitUtils.milesToKm(kmh) * 1000 / 3600;
        return (int) StringUtils.roundFloat(v, 0);
    }

}

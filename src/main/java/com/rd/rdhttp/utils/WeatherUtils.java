/*
 * Turns a WeatherNowRes forecast into the two shapes the device side uses. buildWeatherSummary
 * writes one text line: the location first, then one comma-separated group per day joined by "|".
 * toNordicWeatherList builds one NordicWeatherBean per entry. Both methods skip any entry whose
 * condition code, maximum or minimum temperature is missing, and both turn raw codes into device
 * codes through WeatherCodeDesc. Output order follows the order of the entries in the response.
 */
package com.rd.rdhttp.utils;

import android.content.Context;
import android.text.TextUtils;

import com.rd.rdhttp.bean.http.device.WeatherNowRes;
import com.rd.rdhttp.bean.other.WeatherData;
import com.rd.rdnordic.bean.other.NordicWeatherBean;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.PinyinUtils;
import com.rd.rdutils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class WeatherUtils {

    public static String buildWeatherSummary(Context context, WeatherNowRes weatherNowRes) {
        StringBuilder stringBuilder = new StringBuilder();
        // A null or empty list returns "".
        List<WeatherData> data = weatherNowRes.getData();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                WeatherData weatherData = data.get(i);
                //获取相关键值，空的使用空字符串填充
                //日期
                String date = weatherData.getDate();
                String code = weatherData.getCondCode() == null ? "" : weatherData.getCondCode();
                String location = weatherData.getLocation() == null ? "" : weatherData.getLocation();
                String tmpMax = weatherData.getTmpMax() == null ? "" : weatherData.getTmpMax();
                String tmpMin = weatherData.getTmpMin() == null ? "" : weatherData.getTmpMin();

                int weekday = 0;
                try {
                    // When the date cannot be turned into a weekday, the group is still written,
                    // with weekday 0.
                    weekday = DateUtils.getWeekdayIndexOf(date);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //不允许最低温度、最高温度和天气为空
                if (!TextUtils.isEmpty(tmpMin) && !TextUtils.isEmpty(tmpMax) && !TextUtils.isEmpty(code)) {


                    try {
                        // If the pinyin conversion fails, the original location text is kept.
                        location = PinyinUtils.toPinyin(context, location);
                    } catch (BadHanyuPinyinOutputFormatCombination e) {
                        e.printStackTrace();
                    }
                    // Only the first entry that passes the checks contributes the location, so a
                    // skipped first entry hands this role to the next one.
                    if (stringBuilder.length() == 0) {
                        //首次加入地点
                        stringBuilder.append(location).append(";");
                    }
                    //周次数,时间,最低温度,最高温度,天气 以 , 隔开，每组之间以 | 隔开
                    stringBuilder.append(weekday)
                            .append(",")
                            .append(date)
                            .append(",")
                            .append(tmpMin)
                            .append(",")
                            .append(tmpMax)
                            .append(",")
                            .append(WeatherCodeDesc.getIconCode(StringUtils.parseIntOrZero(code)));

                    // Compares against the last index, not the last kept entry. If entries A and B
                    // pass but the final entry C is skipped, B still gets a "|", which is trimmed
                    // below.
                    if (i < data.size() - 1) {
                        //不是最后一个的话，追加分隔符
                        stringBuilder.append("|");
                    }
                }

            }
            // Removes that dangling separator, so "Loc;1,d1,5,12,26|" becomes "Loc;1,d1,5,12,26".
            if (stringBuilder.length() > 0 && stringBuilder.charAt(stringBuilder.length() - 1) == '|') {
                stringBuilder.setLength(stringBuilder.length() - 1);
            }
        }

        return stringBuilder.toString();
    }

    public static List<NordicWeatherBean> toNordicWeatherList(WeatherNowRes weatherNowRes) {
        List<NordicWeatherBean> list = new ArrayList<>();
        List<WeatherData> data = weatherNowRes.getData();
        // A null list from getData is not handled here and throws, unlike in buildWeatherSummary.
        if (!data.isEmpty()) {

            for (int i = 0; i < data.size(); i++) {
                WeatherData weatherData = data.get(i);
                //获取相关键值，空的使用空字符串填充
                //天气情况
                String code = weatherData.getCondCode() == null ? "" : weatherData.getCondCode();

                //天气温度
                String tmp = weatherData.getTmp() == null ? "" : weatherData.getTmp();

                //最高温度
                String tmpMax = weatherData.getTmpMax() == null ? "" : weatherData.getTmpMax();

                //最低温度
                String tmpMin = weatherData.getTmpMin() == null ? "" : weatherData.getTmpMin();

                //城市
                String location = weatherData.getLocation() == null ? "" : weatherData.getLocation();

                //月相
                String mp = weatherData.getMp() == null ? "" : weatherData.getMp();

                // A missing time gives null. A malformed one such as "ab:cd" throws out of this
                // method because parseTimeRange does not catch it.
                int[] sr = WeatherCodeDesc.parseTimeRange(weatherData.getSr() == null ? "" : weatherData.getSr());
                int[] ss = WeatherCodeDesc.parseTimeRange(weatherData.getSs() == null ? "" : weatherData.getSs());

                int[] mr = WeatherCodeDesc.parseTimeRange(weatherData.getMr() == null ? "" : weatherData.getMr());
                int[] ms = WeatherCodeDesc.parseTimeRange(weatherData.getMs() == null ? "" : weatherData.getMs());

                //湿度
                int humidity = weatherData.getHumidity();

                //紫外线
                int uv = weatherData.getUv();

                //风向
                int windDir = weatherData.getWindDir();

                //风速
                int windSpeed = 0;
                try {
                    String windSpeedStr = weatherData.getWindSpeed();
                    // A decimal string is truncated toward zero, so "3.7" becomes 3 and "12"
                    // parses directly. Null or unparseable text is caught and leaves 0.
                    if (windSpeedStr.contains(".")) {
                        windSpeed = (int) Float.parseFloat(windSpeedStr);
                    } else {
                        windSpeed = Integer.parseInt(windSpeedStr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //不允许 code tmpMax tmpMin 为空
                if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(tmpMax) && !TextUtils.isEmpty(tmpMin)) {

                    // Every field is filled from values already read above, and air quality is
                    // always 0.
                    NordicWeatherBean nordicWeatherBean = new NordicWeatherBean();
                    //天气情况
                    nordicWeatherBean.setWeatherStatus(WeatherCodeDesc.getWeatherType(StringUtils.parseIntOrZero(code)));
                    //空气质量暂为0
                    nordicWeatherBean.setAirQuality(0);
                    //当前温度
                    nordicWeatherBean.setTmp(StringUtils.parseIntOrZero(tmp));
                    //最高温度
                    nordicWeatherBean.setTmpMax(StringUtils.parseIntOrZero(tmpMax));
                    //最低温度
                    nordicWeatherBean.setTmpMin(StringUtils.parseIntOrZero(tmpMin));
                    //湿度
                    nordicWeatherBean.setHumidity(humidity);
                    //紫外线
                    nordicWeatherBean.setUv(uv);
                    //风向
                    nordicWeatherBean.setWindDir(windDir);
                    //风速
                    nordicWeatherBean.setWindSpeed(windSpeed);
                    //城市
                    nordicWeatherBean.setLocation(location);

                    //月相
                    nordicWeatherBean.setPhaseOfMoon(WeatherCodeDesc.getMoonPhaseCode(mp));

                    //日出时间
                    if (sr != null) {
                        // The sunrise and sunset times below are written only when they parsed, so
                        // a missing time keeps the bean's default.
                        nordicWeatherBean.setSunRiseHour(sr[0]);
                        nordicWeatherBean.setSunRiseMin(sr[1]);
                    }
                    //日落时间
                    if (ss != null) {
                        nordicWeatherBean.setSunSetHour(ss[0]);
                        nordicWeatherBean.setSunSetMin(ss[1]);
                    }
                    //月出时间
                    if (mr != null) {
                        nordicWeatherBean.setMoonRiseHour(mr[0]);
                        nordicWeatherBean.setMoonRiseMin(mr[1]);
                    }
                    //月落时间
                    if (ms != null) {
                        nordicWeatherBean.setMoonSetHour(ms[0]);
                        nordicWeatherBean.setMoonSetMin(ms[1]);
                    }
                    // Only entries that passed the checks are added, so the list can be shorter
                    // than the data list but keeps its order.
                    list.add(nordicWeatherBean);
                }

            }
        }

        return list;
    }
}

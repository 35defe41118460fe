/*
 * Estimates calories as MET × 1.05 × weight × hours. The MET value is derived from average speed
 * for running, indoor running and walking; it is 8.5 for mountaineering, 4 for cycling below 16
 * km/h and 0.745645 × speed − 8 above that, and 8 for any other mode.
 */
package com.rd.rdmap.sport;

import com.rd.rdmap.sport.enums.SportModelEnum;
import com.rd.rdutils.StringUtils;

import java.util.Locale;

/**
 * 运动热量计算实体类
 */
public class SportCalories {
    /**
     * 热量计算公式
     * 热量 [k] = 1.05*体重[k]*MET[h]*T[h]
     *
     * @param weight     体重
     * @param fbTime     耗时
     * @param mile       里程（米）
     * @param sportModel 运动类型
     * @return
     */
    public static double calculate(int weight, double mile, long fbTime, SportModelEnum sportModel) {
        // Zero distance or zero time makes the speed 0, and the result is then 0 calories.
        double speed = computeSpeed(mile, fbTime);
        if (speed <= 0) {
            return 0;
        }
        // Weights below 60 kg are raised to 60.
        weight = weight >= 60 ? weight : 60;
        double velocity = 8;
        if (sportModel == SportModelEnum.Run || sportModel == SportModelEnum.IndoorRunning || sportModel == SportModelEnum.Go) {
            if (sportModel == SportModelEnum.Go) {
                // E.g. 9 km/h gives (2.5 × 60 × 0.1 + 3.5) / 3.5 ≈ 5.29.
                velocity = ((speed / 3.6) * 60 * 0.1 + 3.5) / 3.5;
            } else {
                velocity = ((speed / 3.6) * 60 * 0.1 + 3.5) / 3.5;
            }
        } else if (sportModel == SportModelEnum.Mountaineering) {
            velocity = 8.5f;
        } else if (sportModel == SportModelEnum.Cycling) {
            //speed: 公里/时
            velocity = speed < 16 ? 4 : (speed * 0.745645 - 8);
        }
        // Continuing that example for 60 kg over 1200 s: 5.29 × 1.05 × 60 × (1200 / 3600) ≈ 111.
        double calories = velocity * 1.05 * weight * (fbTime / 3600.0);
        return StringUtils.roundDouble(Double.isInfinite(calories) ? 0.0f : calories, 2);
    }

    /**
     * 计算运动速度:(公里/小时)
     */
    public static double computeSpeed(double distance, long time) {
        // Metres over seconds, converted to km/h and rounded to two decimals, e.g. 3000 m in 1200
        // s gives 9.0; division by zero turns into 0.
        double speedValue = distance / time;
        speedValue = Double.isInfinite(speedValue) || Double.isNaN(speedValue) ? 0 : speedValue;
        return Double.valueOf(String.format(Locale.ENGLISH, "%.2f", speedValue * 3.6));
    }
}

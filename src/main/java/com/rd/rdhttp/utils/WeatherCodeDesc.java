/*
 * Holds the lookup rules that turn raw weather values into the small integer codes used elsewhere.
 * A condition code becomes an icon code, either passed through or looked up in a static table
 * filled once when the class loads. A condition code is also bucketed into a weather type by
 * numeric ranges. Moon-phase strings are mapped to 1–8, and "HH:mm" strings are split into a
 * two-int array. All methods are static and stateless apart from the shared table.
 */
package com.rd.rdhttp.utils;

import android.text.TextUtils;

import java.util.HashMap;

public class WeatherCodeDesc {
    //天气情况
    public static HashMap<Integer, Integer> iconCodeMap;

    static {
        // Keys are raw condition codes outside 0–47; getIconCode consults the table only for
        // those.
        iconCodeMap = new HashMap<>();

        iconCodeMap.put(100, 32);
        iconCodeMap.put(101, 26);
        iconCodeMap.put(102, 36);
        iconCodeMap.put(103, 30);
        iconCodeMap.put(104, 26);
        iconCodeMap.put(150, 31);
        iconCodeMap.put(153, 27);
        iconCodeMap.put(154, 26);
        iconCodeMap.put(300, 11);
        iconCodeMap.put(301, 12);
        iconCodeMap.put(302, 47);
        iconCodeMap.put(303, 45);
        iconCodeMap.put(304, 35);
        iconCodeMap.put(305, 9);
        iconCodeMap.put(306, 11);
        iconCodeMap.put(307, 12);
        iconCodeMap.put(308, 3);
        iconCodeMap.put(309, 9);
        iconCodeMap.put(310, 12);
        iconCodeMap.put(311, 12);
        iconCodeMap.put(312, 12);
        iconCodeMap.put(313, 10);
        iconCodeMap.put(314, 11);
        iconCodeMap.put(315, 12);
        iconCodeMap.put(316, 12);
        iconCodeMap.put(317, 12);
        iconCodeMap.put(318, 12);
        iconCodeMap.put(399, 12);
        iconCodeMap.put(350, 11);
        iconCodeMap.put(351, 12);
        iconCodeMap.put(400, 16);
        iconCodeMap.put(401, 41);
        iconCodeMap.put(402, 43);
        iconCodeMap.put(403, 43);
        iconCodeMap.put(404, 5);
        iconCodeMap.put(405, 5);
        iconCodeMap.put(406, 14);
        iconCodeMap.put(407, 46);
        iconCodeMap.put(408, 41);
        iconCodeMap.put(409, 43);
        iconCodeMap.put(410, 43);
        iconCodeMap.put(499, 16);
        iconCodeMap.put(456, 14);
        iconCodeMap.put(457, 46);
        iconCodeMap.put(500, 20);
        iconCodeMap.put(501, 20);
        iconCodeMap.put(502, 21);
        iconCodeMap.put(503, 19);
        iconCodeMap.put(504, 19);
        iconCodeMap.put(507, 19);
        iconCodeMap.put(508, 19);
        iconCodeMap.put(509, 20);
        iconCodeMap.put(510, 20);
        iconCodeMap.put(511, 21);
        iconCodeMap.put(512, 21);
        iconCodeMap.put(513, 21);
        iconCodeMap.put(514, 20);
        iconCodeMap.put(515, 20);
        iconCodeMap.put(900, 36);
        iconCodeMap.put(901, 25);
        // The one value here outside the 0–47 pass-through range.
        iconCodeMap.put(999, 48);
    }

    /**
     * 日出，日落 等时间数据解析成 int[2]的数组
     */
    public static int[] parseTimeRange(String resultStr) {
        // A null or empty string yields null, which callers treat as "time unknown".
        if (TextUtils.isEmpty(resultStr)) {
            return null;
        }
        if (resultStr.contains(":")) {
            String[] split = resultStr.split(":");
            // Needs exactly one colon: "06:30" gives {6, 30}, while "06:30:00" splits into three
            // parts and "6:" into one, and both return null.
            if (split != null && split.length == 2) {
                int[] resultInt = new int[2];
                // A non-numeric part throws NumberFormatException, which is not caught here and
                // passes to the caller.
                resultInt[0] = Integer.parseInt(split[0]);
                resultInt[1] = Integer.parseInt(split[1]);
                return resultInt;
            }
        }
        return null;
    }

    /**
     * 获取月相阶段
     */
    public static int getMoonPhaseCode(String resultStr) {
        // Exact string match: "803" gives 4. Null, "8030" or a padded " 803" all fall through to
        // 255.
        if (TextUtils.equals(resultStr, "800")) {
            //新月
            return 1;
        }
        if (TextUtils.equals(resultStr, "801")) {
            //峨眉
            return 2;
        }
        if (TextUtils.equals(resultStr, "802")) {
            //上弦
            return 3;
        }
        if (TextUtils.equals(resultStr, "803")) {
            //盈凸
            return 4;
        }
        if (TextUtils.equals(resultStr, "804")) {
            //满月
            return 5;
        }
        if (TextUtils.equals(resultStr, "805")) {
            //亏凸
            return 6;
        }
        if (TextUtils.equals(resultStr, "806")) {
            //下弦
            return 7;
        }
        if (TextUtils.equals(resultStr, "807")) {
            //残月
            return 8;
        }
        //其余都是无效值 直接返回255
        return 255;
    }

    /**
     * icon 值转换
     */
    public static int getIconCode(int oldIconCode) {
        // Codes 0–47 are returned unchanged; the table is used only for other values.
        if (oldIconCode >= 0 && oldIconCode <= 47) {
            //如果是0-47.则直接返回该值
            return oldIconCode;
        }
        //其余值要查询表
        try {
            // A key not in the table makes get return null, and unboxing it throws. That exception
            // is caught, so an unknown code such as 200, or any negative code, yields 0.
            return iconCodeMap.get(oldIconCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取天气类型
     */
    public static int getWeatherType(int conCode){
        if (conCode <= 154){
            // Example: 104 % 10 = 4 gives 1, 150 gives 0, and 153 gives 4.
            int lastNum = conCode%10;//取向后的个位数值
            if (lastNum == 0){
                //如果尾数是0 代表是晴天
                return 0;
            }
            if (lastNum == 4){
                //如果尾数是4 代表是阴天
                return 1;
            }
            //其余的非以上都认为是云
            return 4;
        }
        // Codes 155–304 give 6, 305–399 give 2, 400–457 give 3 and 458–515 give 7. The checks must
        // stay in ascending order because each relies on the ones before it having failed.
        if (conCode <= 304){
            //冰雹
            return 6;
        }
        if (conCode <= 399){
            //雨夹雪
            return 2;
        }
        if (conCode <= 457){
            //雪
            return 3;
        }
        if (conCode <= 515){
            //雾霾
            return 7;
        }
        // Anything above 515, such as 900 or 999, gets the same 0 as a last digit of 0 in the
        // first range.
        return 0;
    }

}

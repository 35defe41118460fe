/*
 * Decodes a block of device sport records into SportData entries, all within the constructor. It
 * checks the length, copies each record into its own buffer and reads fields at fixed byte offsets
 * through ByteUtils and DateUtils, while formatDuration renders the speed value as minutes and
 * seconds. The list is filled once and then read through getSportDataList; a rejected payload
 * leaves it empty.
 */
package com.rd.rdnordic.bean.agreement;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.ByteUtils;
import com.rd.rdutils.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NordicSportPartBean extends NordicBean {
    /**
     * Record width in bytes; the copy in the loop uses a literal 37, so both must change together.
     */
    public final int recordSize = 37;
    public final List<SportData> sportDataList = new ArrayList<>();

    @SuppressLint("DefaultLocale")
    public NordicSportPartBean(@NonNull byte[] data) {
        super(NordicBeanEnum.SportPart);
        // the payload is a sequence of fixed-size 37-byte sport records
        if (data.length % recordSize != 0) {
            return;
        }
        int number = data.length / recordSize;
        if (number <= 0) {
            return;
        }
        sportDataList.clear();
        for (int i = 0; i < number; i++) {
            byte[] model = new byte[recordSize];
            System.arraycopy(data, i * 37, model, 0, 37);
            SportData sportData = new SportData();
            // Byte 0 is the year past 2000, so a byte of 24 gives 2024, and bytes 1 to 5 run from
            // month to second; masking with 0xFF keeps bytes above 127 positive.
            int dateYear = 2000 + (model[0] & 0xFF);
            int startMonth = model[1] & 0xFF;
            int startDay = model[2] & 0xFF;
            int startHour = model[3] & 0xFF;
            int startMinute = model[4] & 0xFF;
            int startSecond = model[5] & 0xFF;
            long startTime = DateUtils.getMillis(dateYear, startMonth, startDay,
                    startHour, startMinute, startSecond);
            // The end time shares the start date and reads only hour, minute and second from bytes
            // 6 to 8.
            int endHour = model[6] & 0xFF;
            int endMinute = model[7] & 0xFF;
            int endSecond = model[8] & 0xFF;
            long endTime = DateUtils.getMillis(dateYear, startMonth, startDay,
                    endHour, endMinute, endSecond);
            sportData.sportDate = startTime;
            sportData.sportMode = model[9] & 0xFF;
            int step = ByteUtils.bytesToIntBE(model, 10, 4);
            sportData.step = step;
            // Calories arrive in tenths, so a raw 1234 becomes 123.4.
            float calorie = (ByteUtils.bytesToIntBE(model, 14, 4) / 10F);
            sportData.calorie = calorie;
            int distance = ByteUtils.bytesToIntBE(model, 18, 4);
            sportData.distance = distance;
            sportData.dataText = "";
            // Heart rates are single bytes at 22 to 24; big-endian shorts then give blood pressure
            // at 25, 27 and 29, sport time at 31 and speed in seconds at 33.
            sportData.maxHeartRate = model[22] & 0xFF;
            sportData.minHeartRate = model[23] & 0xFF;
            sportData.aveHeartRate = model[24] & 0xFF;
            sportData.maxBp = ByteUtils.readBigEndianShort(model, 25);
            sportData.minBp = ByteUtils.readBigEndianShort(model, 27);
            sportData.aveBp = ByteUtils.readBigEndianShort(model, 29);
            sportData.sportTime = ByteUtils.readBigEndianShort(model, 31);
            int speed = ByteUtils.readBigEndianShort(model, 33);
            sportData.currentSpeed = formatDuration(speed);
            // Only the current speed is decoded; the other speed strings always stay empty.
            sportData.maxCurrentSpeed = "";
            sportData.minCurrentSpeed = "";
            sportData.aveCurrentSpeed = "";
            sportDataList.add(sportData);
        }
    }

    /**
     * Whole minutes come from flooring seconds over 60 and the remainder is padded to two digits,
     * so 125 gives "2'05''"; Locale.ENGLISH keeps the digits ASCII whatever the device locale.
     */
    public final String formatDuration(int durationSeconds) {
        int seconds = durationSeconds % 60;
        int minutes = (int) Math.floor(durationSeconds / 60.0);
        return String.format(Locale.ENGLISH, "%1$01d'%2$02d''", minutes, seconds);
    }

    public List<SportData> getSportDataList() {
        return sportDataList;
    }

    /**
     * One decoded record; as an inner class each instance refers to its enclosing bean, and unset
     * fields stay zero or empty.
     */
    public class SportData {
        public long sportDate = 0L;
        public int sportTime = 0;
        public int sportMode = 0;

        public String dataText = "";

        public long step = 0;
        public long distance = 0;
        public float calorie = 0f;

        public String currentSpeed = "";
        public String maxCurrentSpeed = "";
        public String aveCurrentSpeed = "";
        public String minCurrentSpeed = "";

        public int maxHeartRate = 0;
        public int aveHeartRate = 0;
        public int minHeartRate = 0;

        public int maxBp = 0;
        public int aveBp = 0;
        public int minBp = 0;

        public int getAveBp() {
            return aveBp;
        }

        public String getAveCurrentSpeed() {
            return aveCurrentSpeed;
        }

        public int getAveHeartRate() {
            return aveHeartRate;
        }

        public float getCalorie() {
            return calorie;
        }

        public String getDataText() {
            return dataText;
        }

        public float getDistance() {
            return distance;
        }

        public int getMaxBp() {
            return maxBp;
        }

        public String getMaxCurrentSpeed() {
            return maxCurrentSpeed;
        }

        public int getMaxHeartRate() {
            return maxHeartRate;
        }

        public int getMinBp() {
            return minBp;
        }

        public String getMinCurrentSpeed() {
            return minCurrentSpeed;
        }

        public int getMinHeartRate() {
            return minHeartRate;
        }

        public long getSportDate() {
            return sportDate;
        }

        public int getSportMode() {
            return sportMode;
        }

        public int getSportTime() {
            return sportTime;
        }

        public long getStep() {
            return step;
        }

        public String getmCurrentSpeed() {
            return currentSpeed;
        }
    }
}

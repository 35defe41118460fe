/*
 * Turns one day of cumulative hourly step totals into per-hour StepData entries. Four header bytes
 * give a two-digit year, month, day and the last hour index; each following 12-byte slot holds
 * cumulative steps, calories in tenths and distance as four-byte big-endian numbers. The
 * constructor walks the slots hour by hour, subtracting the previous total, and a failed header
 * check leaves the list empty.
 */
package com.rd.rdnordic.bean.agreement;

import android.annotation.SuppressLint;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.ByteUtils;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.LogUtils;

import java.util.ArrayList;
import java.util.Locale;

public class NordicStepPartBean extends NordicBean {
    private static final String TAG = "NordicStepPartBean";
    public final ArrayList<StepData> stepDataList = new ArrayList<>();

    @SuppressLint("DefaultLocale")
    public NordicStepPartBean(byte[] data) {
        super(NordicBeanEnum.StepPart);

        if (data.length < 4) {
            return;
        }

        int dataLen = data[3];
        // Hour indexes of 24 or more are rejected, since a day has hours 0 to 23.
        if (dataLen >= 24) {
            return;
        }

        int leftLen = data.length - 4;
        // The body must be whole 12-byte slots covering at least dataLen of them; the loop below
        // includes dataLen itself, so its final slot may be absent and is then caught by the
        // bounds check.
        if (leftLen % 12 != 0 || leftLen < dataLen * 12) {
            return;
        }
        LogUtils.logDebug("data=" + ByteUtils.bytesToSpacedHex(data));
        int cacheStep = 0;
        float mCalorie = 0f;
        float mDistance = 0f;
        long currentTime = System.currentTimeMillis();
        for (int i = 0; i <= dataLen; i++) {
            // Year 24, month 3, day 5 and i of 9 give 2024-03-05 09:00:00; an hour later than now
            // ends parsing, keeping the entries already added.
            long timeMillis = DateUtils.parseDateTimeMillis(String.format(Locale.ENGLISH, "20%02d-%02d-%02d %02d:00:00", data[0], data[1], data[2], i));
            LogUtils.logDebug("NordicStepPartBean year:" + data[0] + " month:" + data[1] + " day:" + data[2]);
            if (timeMillis > currentTime) {
                return;
            }
            int index = 4 + 12 * i;
            if (index + 12 > data.length) {
                break;
            }
            int step = (data[index] & 0xFF) * 0x1000000 +
                    (data[index + 1] & 0xFF) * 0x10000 +
                    (data[index + 2] & 0xFF) * 0x100 +
                    (data[index + 3] & 0xFF);
            // A zero total is skipped without moving the baseline, so the next nonzero hour is
            // compared with the last nonzero one.
            if (step == 0) {
                continue;
            }


            float calorie = (((data[index + 4] & 0xFF) * 0x1000000 +
                    (data[index + 5] & 0xFF) * 0x10000 +
                    (data[index + 6] & 0xFF) * 0x100 +
                    (data[index + 7] & 0xFF))) / 10f;

            float distance = (data[index + 8] & 0xFF) * 0x1000000 +
                    (data[index + 9] & 0xFF) * 0x10000 +
                    (data[index + 10] & 0xFF) * 0x100 +
                    (data[index + 11] & 0xFF);

            // values are cumulative for the day; store the per-hour difference
            int curStep = step - cacheStep;
            // Totals of 500 at hour 8 and 800 at hour 9 give 300 steps for hour 9; a total that
            // does not rise adds nothing but still becomes the baseline.
            if (curStep > 0) {
                StepData mStepData = new StepData(curStep, calorie - mCalorie, distance - mDistance, timeMillis);
                stepDataList.add(mStepData);
            }

            mCalorie = calorie;
            cacheStep = step;
            mDistance = distance;
        }
    }

    public ArrayList<StepData> getList() {
        return stepDataList;
    }

    public class StepData {
        public int step;
        public float calorie;
        public float distance;
        public long watchDate;

        public StepData(int step, float mCalorie, float mDistance, long watchDate) {
            this.step = step;
            this.calorie = mCalorie;
            this.distance = mDistance;
            this.watchDate = watchDate;

        }

        public float getCalorie() {
            return calorie;
        }

        public float getDistance() {
            return distance;
        }

        public int getStep() {
            return step;
        }

        public long getWatchDate() {
            return watchDate;
        }

        public void setCalorie(float calorie) {
            this.calorie = calorie;
        }

        public void setDistance(float distance) {
            this.distance = distance;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public void setWatchDate(long watchDate) {
            this.watchDate = watchDate;
        }

    }
}

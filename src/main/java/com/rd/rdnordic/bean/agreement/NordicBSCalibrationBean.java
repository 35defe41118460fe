/*
 * Parses a calibration packet: byte 3 gives a count, then each 4-byte group from byte 4 becomes a
 * BSCalibrationRate, and each rate is logged. The check flag means the header was long enough.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class NordicBSCalibrationBean extends NordicBean {
    public boolean check;
    public int number;
    public List<BSCalibrationRate> list = new ArrayList<>();


    public NordicBSCalibrationBean(byte[] rates) {
        super(NordicBeanEnum.BSCalibration);

        check = false;
        LogUtils.logDebug("NordicBSCalibrationBean data size:" + rates.length);
        // Below four bytes, check stays false and the list is empty; exactly four bytes gives
        // check true with an empty list.
        if (rates.length < 4) return;
        check = true;
        // Read as a signed byte, so values above 127 come out negative; it is not used to limit
        // the loop.
        number = rates[3];

        for (int i = 4; i < rates.length; i += 4) {

            // A trailing group of fewer than four bytes is ignored.
            if (i + 3 >= rates.length) break;
            // Bytes are unsigned; the limits and value are in tenths and the data type is taken as
            // is. For example, 0x64, 0x32, 0x01, 0x50 gives upper 10.0, lower 5.0, type 1, value
            // 8.0.
            BSCalibrationRate rate = new BSCalibrationRate((rates[i] & 0xff) / 10F,
                    (rates[i + 1] & 0xff) / 10F, (rates[i + 2] & 0xff), (rates[i + 3] & 0xff) / 10F);
            list.add(rate);
        }

        for (int i = 0; i < list.size(); i++) {
            LogUtils.logDebug("NordicBSCalibrationBean data value" + i + ":" + list.get(i).getValue());
        }

    }

    public List<BSCalibrationRate> getList() {
        return list;
    }

    public int getNumber() {
        return number;
    }

    public boolean isCheck() {
        return check;
    }

    public void setList(List<BSCalibrationRate> list) {
        this.list = list;
    }

    /**
     * Holds one calibration entry; as an inner class, each instance is tied to its enclosing bean.
     * The constructor does not set the type field, so getType returns null unless a caller assigns
     * it.
     */
    public class BSCalibrationRate {
        public float upperLimit;
        public float lowerLimit;
        public int dataType;
        public float value;
        public String type;

        public BSCalibrationRate(float upperLimit, float lowerLimit, int dataType, float value) {
            this.lowerLimit = lowerLimit;
            this.upperLimit = upperLimit;
            this.dataType = dataType;
            this.value = value;
        }

        public int getDataType() {
            return dataType;
        }

        public float getLowerLimit() {
            return lowerLimit;
        }

        public String getType() {
            return type;
        }

        public float getUpperLimit() {
            return upperLimit;
        }

        public float getValue() {
            return value;
        }

    }
}

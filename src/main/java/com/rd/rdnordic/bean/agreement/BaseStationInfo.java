package com.rd.rdnordic.bean.agreement;

/**
 * One base station entry from AllDayGpsBean. cellId and areaCode are unsigned 16-bit (0..65535),
 * and timestamp is the raw 4-byte value.
 */
public class BaseStationInfo {
    /**
     * Country and network codes: the watch's base-station record does not carry them, so they
     * stay 0 in "mcc,mnc,lac,cellId".
     */
    public int mcc;
    public int mnc;
    /**基站ID*/
    public int cellId;
    /**区域编号*/
    public int areaCode;
    /**信号强度*/
    public int signalLevel;
    /**时间戳*/
    public long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public int getAreaCode() {
        return areaCode;
    }

    public int getCellId() {
        return cellId;
    }

    public int getSignalLevel() {
        return signalLevel;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setAreaCode(int areaCode) {
        this.areaCode = areaCode;
    }

    public void setCellId(int cellId) {
        this.cellId = cellId;
    }

    public void setSignalLevel(int signalLevel) {
        this.signalLevel = signalLevel;
    }
}

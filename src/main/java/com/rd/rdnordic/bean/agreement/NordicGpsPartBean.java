/*
 * Holds one location report as plain data: a type code meant to match the TYPE_ constants, a
 * latitude and longitude pair, a list of MAC address strings, a list of BaseStationInfo entries,
 * an altitude and a watch timestamp. Each value sits in a public field with a getter and setter.
 * Nothing is parsed here, and whatever fills the bean sets the fields directly. The lists are
 * stored and returned as the same references, so changes made through a getter's result show up in
 * the bean.
 */
package com.rd.rdnordic.bean.agreement;

import java.util.List;

/*地址数据*/

/**
 * 地址数据
 *
 */
public class NordicGpsPartBean {

    /**
     * Values for the type field; nothing in this class checks that type actually holds one of
     * them.
     */
    public static final int TYPE_GSM = 3;
    public static final int TYPE_WIFI = 2;
    public static final int TYPE_GPS = 1;

    public int packetIndex;
    /**
     * 详情见 TYPE_XXX
     */
    public int type;
    /**
     * 纬度
     */
    public double latitude;
    /**
     * 经度
     */
    public double longitude;
    /**
     * MAC地址列表
     */
    public List<String> macList;
    /**
     * 基站数据
     */
    public List<BaseStationInfo> baseStations;
    /**
     * 手环时间
     */
    public long watchDate;
    /**
     * 海拔, in metres.
     */
    public int altitude;

    public int getAltitude() {
        return altitude;
    }

    public void setAltitude(int altitude) {
        this.altitude = altitude;
    }

    public int getPacketIndex() {
        return packetIndex;
    }

    public List<BaseStationInfo> getBaseStations() {
        return baseStations;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public List<String> getMacList() {
        return macList;
    }

    public long getWatchDate() {
        return watchDate;
    }

    public void setPacketIndex(int packetIndex) {
        this.packetIndex = packetIndex;
    }

    public int getType() {
        return type;
    }

    public void setBaseStations(List<BaseStationInfo> baseStations) {
        this.baseStations = baseStations;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMacList(List<String> macList) {
        this.macList = macList;
    }

    public void setWatchDate(long watchDate) {
        this.watchDate = watchDate;
    }

    public void setType(int type) {
        this.type = type;
    }
}

/*
 * Holds one workout: device address, timestamp, duration, mode, distance, calorie, steps, text
 * data, device type, speed strings, heart-rate and blood-pressure summaries, and the list of track
 * points. Besides plain accessors it keeps pointsList non-null on read and converts the points
 * into LatLng objects for the map SDK. getLatLngList relies on getPointsList repairing a null list
 * before it iterates the field directly.
 */
package com.rd.rdlitepal.bean.table;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Being Serializable, Java serialization also writes pointsList, so that step succeeds only if the
 * PointBean objects and the list itself are serializable.
 */
public class SportBean extends BaseDataSupport implements Serializable {

    /**
     * id and sportMode start at -1, so a new bean reports -1 for both until their setters run.
     */
    private int id = -1;
    private String address = "";
    private long watchDate = 0;
    private int sportTime = 0;
    private int sportMode = -1;
    private float distance = 0;
    private float calorie = 0;
    private String dataText = "";
    private int devicesType = 0;
    private long step = 0;
    /**
     * The four speeds are display strings defaulting to 0'00''; nothing here parses, compares or
     * checks their format.
     */
    private String mCurrentSpeed = "0'00''"; // 当前速度
    private String maxCurrentSpeed = "0'00''"; // 最大速度
    private String aveCurrentSpeed = "0'00''"; // 平均速度
    private String minCurrentSpeed = "0'00''"; // 最小速度

    /**
     * The heart-rate and blood-pressure summaries start at 0, and nothing checks that min <= ave
     * <= max.
     */
    private int maxHeartRate = 0;
    private int aveHeartRate = 0;
    private int minHeartRate = 0;

    private int maxBp = 0;
    private int aveBp = 0;
    private int minBp = 0;
    /**
     * Starts as an empty list, but setPointsList can replace it with null; getPointsList restores
     * an empty list in that case.
     */
    private List<PointBean> pointsList = new ArrayList<>();

    public String getAddress() {
        return address;
    }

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

    public int getDevicesType() {
        return devicesType;
    }

    public float getDistance() {
        return distance;
    }

    public int getId() {
        return id;
    }

    /**
     * Builds a new list on every call, so changing it does not touch pointsList; for example two
     * stored points give a two-element list in the same order, each LatLng taking latitude then
     * longitude.
     */
    public List<LatLng> getLatLngList() {
        List<LatLng> latLngList = new ArrayList<>();
        // Calling getPointsList first turns a null field into an empty list, which is what keeps
        // the loop below, reading the field directly, from failing on null.
        if (!getPointsList().isEmpty()) {
            for (PointBean pointBean : pointsList) {
                latLngList.add(new LatLng(pointBean.getLatitude(), pointBean.getLongitude()));
            }
        }
        return latLngList;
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

    /**
     * Returns the live list, not a copy, so adding or removing points through it changes this
     * bean.
     */
    public List<PointBean> getPointsList() {
        if (pointsList == null) {
            pointsList = new ArrayList<>();
        }
        return pointsList;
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

    public long getWatchDate() {
        return watchDate;
    }

    public String getmCurrentSpeed() {
        return mCurrentSpeed;
    }

    /**
     * True for any nonzero devicesType, such as 1 or -3, and false only for the default 0.
     */
    public boolean isDevices() {
        return devicesType != 0;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAveBp(int aveBp) {
        this.aveBp = aveBp;
    }

    public void setAveCurrentSpeed(String aveCurrentSpeed) {
        this.aveCurrentSpeed = aveCurrentSpeed;
    }

    public void setAveHeartRate(int aveHeartRate) {
        this.aveHeartRate = aveHeartRate;
    }

    public void setCalorie(float calorie) {
        this.calorie = calorie;
    }

    public void setDataText(String dataText) {
        this.dataText = dataText;
    }

    public void setDevicesType(int devicesType) {
        this.devicesType = devicesType;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaxBp(int maxBp) {
        this.maxBp = maxBp;
    }

    public void setMaxCurrentSpeed(String maxCurrentSpeed) {
        this.maxCurrentSpeed = maxCurrentSpeed;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public void setMinBp(int minBp) {
        this.minBp = minBp;
    }

    public void setMinCurrentSpeed(String minCurrentSpeed) {
        this.minCurrentSpeed = minCurrentSpeed;
    }

    public void setMinHeartRate(int minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    /**
     * Stores the given reference as is; passing null is allowed and is replaced by an empty list
     * on the next getPointsList call.
     */
    public void setPointsList(List<PointBean> pointsList) {
        this.pointsList = pointsList;
    }

    public void setSportMode(int sportMode) {
        this.sportMode = sportMode;
    }

    public void setSportTime(int sportTime) {
        this.sportTime = sportTime;
    }

    public void setStep(long step) {
        this.step = step;
    }

    public void setWatchDate(long watchDate) {
        this.watchDate = watchDate;
    }

    public void setmCurrentSpeed(String mCurrentSpeed) {
        this.mCurrentSpeed = mCurrentSpeed;
    }
}

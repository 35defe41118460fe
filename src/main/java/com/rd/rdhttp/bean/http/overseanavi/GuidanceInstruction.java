/*
 * Describes one guidance step as a mutable bean. It has strings for codes, driving side,
 * instruction type, maneuver and message, one NaviLatLng point, and numeric index, offset and
 * travel-time fields, each read and written directly through its getter and setter with no
 * validation.
 */
package com.rd.rdhttp.bean.http.overseanavi;

import com.amap.api.navi.model.NaviLatLng;

public class GuidanceInstruction {
    private String    countryCode;
    private String    drivingSide;
    private String    instructionType;
    private String    maneuver;
    private String    message;
    /**
     * The point is stored by reference, so if a caller later mutates the NaviLatLng it passed to
     * setPoint, getPoint returns the changed object; it is null until set.
     */
    private NaviLatLng  point;
    /**
     * An int index with no range check here; a new instance reports 0, which cannot be told apart
     * from a real first index.
     */
    private int       pointIndex;
    /**
     * Defaults to false, and its getter uses the boolean is-prefix, isPossibleCombineWithNext,
     * rather than get.
     */
    private boolean   possibleCombineWithNext;
    /**
     * Offsets and times are long, so they default to 0 and accept any long value, including
     * negatives, without complaint.
     */
    private long      routeOffsetInMeters;
    private String    stateCode;
    private long      travelTimeInSeconds;

    public String getCountryCode() {
        return countryCode;
    }

    public String getDrivingSide() {
        return drivingSide;
    }

    public String getInstructionType() {
        return instructionType;
    }

    public String getManeuver() {
        return maneuver;
    }

    public String getMessage() {
        return message;
    }

    public NaviLatLng getPoint() {
        return point;
    }

    public int getPointIndex() {
        return pointIndex;
    }

    public long getRouteOffsetInMeters() {
        return routeOffsetInMeters;
    }

    public String getStateCode() {
        return stateCode;
    }

    public long getTravelTimeInSeconds() {
        return travelTimeInSeconds;
    }

    public boolean isPossibleCombineWithNext() {
        return possibleCombineWithNext;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDrivingSide(String drivingSide) {
        this.drivingSide = drivingSide;
    }

    public void setInstructionType(String instructionType) {
        this.instructionType = instructionType;
    }

    public void setManeuver(String maneuver) {
        this.maneuver = maneuver;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPoint(NaviLatLng point) {
        this.point = point;
    }

    public void setPointIndex(int pointIndex) {
        this.pointIndex = pointIndex;
    }

    public void setPossibleCombineWithNext(boolean possibleCombineWithNext) {
        this.possibleCombineWithNext = possibleCombineWithNext;
    }

    public void setRouteOffsetInMeters(long routeOffsetInMeters) {
        this.routeOffsetInMeters = routeOffsetInMeters;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public void setTravelTimeInSeconds(long travelTimeInSeconds) {
        this.travelTimeInSeconds = travelTimeInSeconds;
    }
}

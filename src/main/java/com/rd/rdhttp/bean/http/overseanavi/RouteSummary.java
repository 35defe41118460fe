/*
 * Carries totals used by both RouteInfo and RouteLeg: arrival and departure times kept as strings
 * with no date parsing here, and four long counts of meters and seconds.
 */
package com.rd.rdhttp.bean.http.overseanavi;

public class RouteSummary {
    /**
     * The time strings come back exactly as set, so any format or time-zone handling falls to the
     * code that reads them; both are null until set.
     */
    private String arrivalTime;
    private String departureTime;
    /**
     * Long fields default to 0, so a summary whose setters never ran reports zero length and zero
     * time rather than an absent value.
     */
    private long    lengthInMeters;
    private long    trafficDelayInSeconds;
    private long    trafficLengthInMeters;
    private long    travelTimeInSeconds;

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public long getLengthInMeters() {
        return lengthInMeters;
    }

    public long getTrafficDelayInSeconds() {
        return trafficDelayInSeconds;
    }

    public long getTrafficLengthInMeters() {
        return trafficLengthInMeters;
    }

    public long getTravelTimeInSeconds() {
        return travelTimeInSeconds;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public void setLengthInMeters(long lengthInMeters) {
        this.lengthInMeters = lengthInMeters;
    }

    public void setTrafficDelayInSeconds(long trafficDelayInSeconds) {
        this.trafficDelayInSeconds = trafficDelayInSeconds;
    }

    public void setTrafficLengthInMeters(long trafficLengthInMeters) {
        this.trafficLengthInMeters = trafficLengthInMeters;
    }

    public void setTravelTimeInSeconds(long travelTimeInSeconds) {
        this.travelTimeInSeconds = travelTimeInSeconds;
    }
}

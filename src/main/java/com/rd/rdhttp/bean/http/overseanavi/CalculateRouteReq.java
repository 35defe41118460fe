/*
 * Carries three string inputs: language, locations and travel mode. The setters store each value
 * unchanged and the getters return it; nothing here parses or checks the locations string, so its
 * format is left to the code that fills it.
 */
package com.rd.rdhttp.bean.http.overseanavi;

public class CalculateRouteReq {
    private String language;
    private String locations;
    private String travelMode;

    public String getLanguage() {
        return language;
    }

    public String getLocations() {
        return locations;
    }

    public String getTravelMode() {
        return travelMode;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLocations(String locations) {
        this.locations = locations;
    }

    public void setTravelMode(String travelMode) {
        this.travelMode = travelMode;
    }
}

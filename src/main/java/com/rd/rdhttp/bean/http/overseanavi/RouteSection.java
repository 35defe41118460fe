/*
 * Marks a section by a start and an end int index plus section-type and travel-mode strings, each
 * stored and returned unchanged.
 */
package com.rd.rdhttp.bean.http.overseanavi;

public class RouteSection {
    /**
     * Both indexes default to 0 and are not checked against each other or any list, so an end
     * below the start is accepted as given.
     */
    private int    endPointIndex;
    private String sectionType;
    private int    startPointIndex;
    private String travelMode;

    public int getEndPointIndex() {
        return endPointIndex;
    }

    public String getSectionType() {
        return sectionType;
    }

    public int getStartPointIndex() {
        return startPointIndex;
    }

    public String getTravelMode() {
        return travelMode;
    }

    public void setEndPointIndex(int endPointIndex) {
        this.endPointIndex = endPointIndex;
    }

    public void setSectionType(String sectionType) {
        this.sectionType = sectionType;
    }

    public void setStartPointIndex(int startPointIndex) {
        this.startPointIndex = startPointIndex;
    }

    public void setTravelMode(String travelMode) {
        this.travelMode = travelMode;
    }
}

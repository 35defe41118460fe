/*
 * Collects search inputs: longitude and latitude as strings, a language, a query text and an int
 * result limit, each held as given.
 */
package com.rd.rdhttp.bean.http.overseanavi;

public class SearchAddressReq {
    /**
     * Coordinates are kept as strings, so no numeric or range check happens here; setLat and
     * setLon accept any text, including null.
     */
    private String    lon;
    private String    lat;
    private String    language;
    private String    query;
    private int       limit;

    public String getLanguage() {
        return language;
    }

    public String getLat() {
        return lat;
    }

    public int getLimit() {
        return limit;
    }

    public String getLon() {
        return lon;
    }

    public String getQuery() {
        return query;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}

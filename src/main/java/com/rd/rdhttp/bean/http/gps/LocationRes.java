/*
 * Holds a wifi location reply: status, info and infocode as text, plus a nested LocationInfo
 * result. Only infocode defaults to "", so the other three fields stay null when the reply leaves
 * them out.
 */
package com.rd.rdhttp.bean.http.gps;

/**
 * <p>wifi定位响应数据</p>
 */

public class LocationRes {
    private String info;
    /**
     * Null until set, so check it before reading location data from it.
     */
    private LocationInfo result;
    private String status;
    private String infocode = "";

    public String getInfo() {
        return info;
    }

    public String getInfocode() {
        return infocode;
    }

    public LocationInfo getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setInfocode(String infocode) {
        this.infocode = infocode;
    }

    public void setResult(LocationInfo result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

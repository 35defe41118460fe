/*
 * Holds a version string, which starts null, and a received flag, which starts false. Setting the
 * version never changes the flag.
 */
package com.rd.rdbluetooth.bean;

public class FirmversionBean {
    private String version;
    private boolean isReceived=false;

    public String getVersion() {
        return version;
    }

    public boolean isReceived() {
        return isReceived;
    }

    public void setReceived(boolean received) {
        isReceived = received;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

package com.rd.rdmap.location;

/** Receives a located place, or null when locating failed. */
public interface RDLocationListener {
    void onLocation(RDMapLocation location);
}

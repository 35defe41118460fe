/*
 * Holds a name and a UUID list from a broadcast packet, given to the constructor and exposed
 * through public fields and getters.
 */
package com.rd.rdbluetooth.utils;

import java.util.List;
import java.util.UUID;

/**
 * Description：广播包数据
 */
public class BleAdvertisedData {
    public List<UUID> uuids;
    public String name;

    public BleAdvertisedData(List<UUID> uuids, String name) {
        this.uuids = uuids;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<UUID> getUuids() {
        return uuids;
    }
}

/*
 * Holds the device address, the service, tx and rx UUIDs, and the lower-level GattConnParams for a
 * GATT transport. Instances are created only through Builder. Its UUID defaults are the constants
 * f, g and h, and build() derives a GattConnParams from the address when none was supplied.
 */
package com.realsil.sdk.bbpro.core.gatt;

import androidx.annotation.NonNull;

import com.realsil.sdk.core.bluetooth.compat.BluetoothUuidCompat;
import com.realsil.sdk.core.bluetooth.connection.le.GattConnParams;
import com.realsil.sdk.core.bluetooth.utils.BluetoothHelper;

import java.util.UUID;

public final class GattTransportConnParams {

    /**
     * Default service UUID, returned by a() and used to initialise Builder.b.
     */
    public static final UUID f = UUID.fromString("000002FD-3C17-D293-8E48-14FE2E4DA212");


    /**
     * Default tx (g) and rx (h) UUIDs, expanded from 16-bit short values by BluetoothUuidCompat
     * and used through b() and c() for Builder.c and Builder.d.
     */
    public static final UUID g = BluetoothUuidCompat.fromShortValue(0xFD03);
    public static final UUID h = BluetoothUuidCompat.fromShortValue(0xFD04);


    /**
     * Set only by the constructor: a is the address, b the service, c tx, d rx and e the
     * connection parameters; the getters below return them.
     */
    public String a;
    public UUID b;
    public UUID c;
    public UUID d;
    public GattConnParams e;

    private GattTransportConnParams(String deviceAddress, UUID serviceUuid, UUID txUuid, UUID rxUuid,
                                    GattConnParams connParams) {
        this.a = deviceAddress;
        this.b = serviceUuid;
        this.c = txUuid;
        this.d = rxUuid;
        this.e = connParams;
    }

    public static UUID a() {
        return f;
    }

    public static UUID b() {
        return g;
    }

    public static UUID c() {
        return h;
    }

    public GattConnParams getConnParams() {
        return e;
    }

    public String getDeviceAddress() {
        return a;
    }

    public UUID getRxUuid() {
        return d;
    }

    public UUID getServiceUuid() {
        return b;
    }

    public UUID getTxUuid() {
        return c;
    }

    @Override
    @NonNull
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GattTransportConnParams {\n");
        builder.append("\n\tdevice:");
        builder.append(BluetoothHelper.formatAddress(a, true));
        builder.append(String.format("\n\tserviceUuid=%s", b));
        builder.append(String.format("\n\ttxUuid=%s, rxUuid=%s", c, d));
        // e's text is appended straight after the UUID line with no separator, and omitted when e
        // is null.
        if (e != null) {
            builder.append(e.toString());
        }
        builder.append("\n}");
        return builder.toString();
    }

    public static final class Builder {
        /**
         * Builder has no address setter, so the address comes only from the one-argument
         * constructor.
         */
        public String a = "";
        public UUID b = GattTransportConnParams.a();
        public UUID c = GattTransportConnParams.b();
        public UUID d = GattTransportConnParams.c();
        public GattConnParams e;

        public Builder() {
        }


        public Builder(String deviceAddress) {
            this.a = deviceAddress;
        }


        public GattTransportConnParams build() {
            // A supplied GattConnParams is used as is; otherwise one is built from this builder's
            // address, so e is non-null in every instance built here.
            if (e == null) {
                e = new GattConnParams.Builder().address(a).build();
            }
            return new GattTransportConnParams(a, b, c, d, e);
        }

        public Builder connParams(GattConnParams connParams) {
            this.e = connParams;
            return this;
        }

        public Builder rxUuid(UUID rxUuid) {
            this.d = rxUuid;
            return this;
        }

        public Builder serviceUuid(UUID serviceUuid) {
            this.b = serviceUuid;
            return this;
        }

        public Builder txUuid(UUID txUuid) {
            this.c = txUuid;
            return this;
        }
    }
}

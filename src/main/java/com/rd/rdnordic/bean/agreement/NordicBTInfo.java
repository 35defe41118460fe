/*
 * Decodes a Bluetooth status packet of at least 38 values: byte 2 is the connected flag, byte 3
 * the IC type, bytes 4 to 9 the MAC address in reverse order, and bytes 10 to 29 a UTF-8 name.
 * Short packets leave the defaults of false, 0 and empty strings. The result is written through
 * the error-level logger.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.ByteUtils;
import com.rd.rdutils.LogUtils;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class NordicBTInfo extends NordicBean {
    public boolean connect;
    public int typeIc;
    public String macAddress;
    public String name;

    public NordicBTInfo(int[] ints) {
        super(NordicBeanEnum.BTInfo);
        connect = false;
        typeIc = 0;
        macAddress = "";
        name = "";
        if (ints.length < 38) return;
        connect = ints[2] == 1;
        typeIc = ints[3];
        macAddress = formatMac(ints, 4);
        byte[] bs = new byte[20];
        // Each int is cut to its low byte before decoding; the trim removes padding around the
        // name.
        for (int i = 10; i < 30; i++) {
            bs[i - 10] = (byte) ints[i];
        }
        name = ByteUtils.bytesToString(bs, StandardCharsets.UTF_8).trim();
        LogUtils.logErrorMessage("oo- " + "NordicBTInfo isBtConnect:" + connect + "  typeIc:" + typeIc + "  macAddress:" + macAddress + "  name:" + name);

    }

    // formats six values starting at index as a MAC address, last value first
    public final String formatMac(int[] data, int index) {
        // Returns an empty string when six values are not available from index onward.
        if (data.length < index + 6) return "";
        StringBuilder builder = new StringBuilder(data.length);
        // Walks from the last value back to the first, and only the final entry has no colon; the
        // values 0x11 to 0x66 give 66:55:44:33:22:11.
        for (int i = index + 5; i >= index; i--) {

            int a = data[i];
            if (i == index) {
                builder.append(String.format(Locale.ENGLISH, "%02X", a));
            } else
                builder.append(String.format(Locale.ENGLISH, "%02X:", a));
        }
        return builder.toString();
    }


    public String getMacAddress() {
        return macAddress;
    }

    public String getName() {
        return name;
    }

    public int getTypeIc() {
        return typeIc;
    }

    public boolean isBtConnect() {
        return connect;
    }
}

/*
 * Decodes the automatic monitoring settings: an enable flag, a start and end time as hour and
 * minute, and an interval value. The get flag says whether a usable setting was read.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

public class NordicBSAutoMonitorBean extends NordicBean {
    public boolean get;
    public boolean check;
    public int startH;
    public int startM;

    public int endH;
    public int endM;
    public int time;


    public NordicBSAutoMonitorBean(byte[] ints) {
        super(NordicBeanEnum.BSAutoMonitor);
        get = false;
        // Needs bytes 2 to 7; a zero at byte 5, the end hour, also counts as no setting, so get
        // stays false.
        if (ints.length < 8 || ints[5] == 0) {
            get = false;
            return;

        }
        get = true;
        // Bytes are read as signed values; for example, 1, 8, 30, 22, 0, 60 gives enabled, 08:30
        // to 22:00, interval 60.
        check = ints[2] == 1;
        startH = ints[3];
        startM = ints[4];
        endH = ints[5];
        endM = ints[6];
        time = ints[7];
    }

    public int getEnd_h() {
        return endH;
    }

    public int getEnd_m() {
        return endM;
    }

    public int getStart_h() {
        return startH;
    }

    public int getStart_m() {
        return startM;
    }

    public int getTime() {
        return time;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isGet() {
        return get;
    }


}

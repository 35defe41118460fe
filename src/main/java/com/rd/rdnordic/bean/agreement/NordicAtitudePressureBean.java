/*
 * Decodes an altitude and pressure command into a start flag.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

public class NordicAtitudePressureBean extends NordicBean {
    public boolean start;

    public NordicAtitudePressureBean(int[] ints) {
        super(NordicBeanEnum.AtitudePressure);
        // A short packet leaves start false, and any byte other than 1 also means false.
        if (ints.length < 3) return;
        start = (ints[2] & 0xff) == 1;

    }

    public boolean isStart() {
        return start;
    }


}

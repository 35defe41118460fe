/*
 * Parses the ECG on/off setting: enabled is true only when field 2 parses to 1, and a message
 * without field 2 leaves it false.
 */
package com.rd.rdmtk.bean.agreement;

import com.rd.rdutils.StringUtils;

/**
 * 心电设置
 */

public class MtkEcgSetBean extends MtkBean {
    public boolean enabled;

    public MtkEcgSetBean(String[] data) {
        super(MtkBeanEnum.EcgSet);

        enabled = false;

        if (data.length < 3) {
            return;
        }

        enabled = StringUtils.toInt(data[2]) == 1;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

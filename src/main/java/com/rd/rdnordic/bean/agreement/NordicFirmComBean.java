/*
 * Reads the firmware-complete status and logs it.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.LogUtils;

public class NordicFirmComBean extends NordicBean {

    public boolean firmwareComplete;

    public NordicFirmComBean(int[] data) {
        super(NordicBeanEnum.FirmwareComplete);
        firmwareComplete = true;
        // Input shorter than 3 values keeps the default of true. Otherwise a 0 at index 2 means
        // complete, and any other value means not complete.
        if (data.length < 3) return;
        firmwareComplete = data[2] == 0;
        LogUtils.logDebug("NordicFirmComBean isFirmwareComplete:" + firmwareComplete);
    }

    public boolean isFirmwareComplete() {
        return firmwareComplete;
    }

    public void setFirmwareComplete(boolean firmwareComplete) {
        this.firmwareComplete = firmwareComplete;
    }
}

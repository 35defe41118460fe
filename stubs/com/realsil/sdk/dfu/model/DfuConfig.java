/*
 * Stand-in for the Realtek DFU SDK (rtk-dfu, vendor AAR, not served by any registry): only the
 * members RtkOtaPresenter calls. See utils/GattDfuAdapter for what the stand-in does.
 */
package com.realsil.sdk.dfu.model;

public class DfuConfig {
    public int protocolType;
    public int otaWorkMode;
    public int channelType;
    public String filePath;
    public String address;
    public BinParameters binParameters;

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
    }

    public void setOtaWorkMode(int otaWorkMode) {
        this.otaWorkMode = otaWorkMode;
    }

    public int getOtaWorkMode() {
        return otaWorkMode;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBinParameters(BinParameters binParameters) {
        this.binParameters = binParameters;
    }

    public void setAutomaticActiveEnabled(boolean enabled) {
    }

    public void setBreakpointResumeEnabled(boolean enabled) {
    }

    public void setVersionCheckEnabled(boolean enabled) {
    }

    public void setBatteryCheckEnabled(boolean enabled) {
    }

    public void setConParamUpdateLatencyEnabled(boolean enabled) {
    }

    public void setLatencyTimeout(int timeout) {
    }

    public void setRetransConnectTimes(int times) {
    }

    public void setHandoverTimeout(int timeout) {
    }

    public void setWaitDisconnectWhenEnterOtaMode(boolean wait) {
    }
}

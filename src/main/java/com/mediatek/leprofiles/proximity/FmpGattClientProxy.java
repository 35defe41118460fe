/*
 * Lazily created singleton that wraps the FmpGattClient instance taken at construction and
 * forwards alert level writes to it. It skips the write when that instance is null.
 */
package com.mediatek.leprofiles.proximity;

public class FmpGattClientProxy {

    public static FmpGattClientProxy sFmpGattClientProxy = null;
    public FmpGattClient mFmpGattClient = null;

    public static FmpGattClientProxy getInstance() {
        if (sFmpGattClientProxy == null) {
            sFmpGattClientProxy = new FmpGattClientProxy();
        }
        return sFmpGattClientProxy;
    }

    public FmpGattClientProxy() {
        mFmpGattClient = FmpGattClient.getInstance();
    }

    /**
     * Client send alert level value
     * 
     * @param level
     *            alert level
     */
    public void sendValue(int level) {
        if (null != mFmpGattClient) {
            mFmpGattClient.writeAlertLevel(level);
        }
    }
}

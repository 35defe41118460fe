package com.mediatek.ctrl.sos;

/**
 * Callbacks raised by SOSController; none of them is called unless a listener has been registered
 * through SOSController.setListener.
 */
public interface SOSChangeListener {

    /**
     * This method will be called when sos contact details were loaded.
     */
    void onDataLoaded();

    /**
     * This method will be called when the connection state was updated.
     */
    void onStatusChanged(int status);

    /**
     * This method will be called when sos item was changed.
     */
    void onItemChanged(int group, int changeType);

    /**
     * This method will be called when raw data was received.
     * @param data : sos raw data
     */
    void onRawData(byte[] data);
}

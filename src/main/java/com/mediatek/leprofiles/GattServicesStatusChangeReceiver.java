/*
 * Keeps one process-wide enabled flag in a static field; it is false until setEnabled changes it.
 */
package com.mediatek.leprofiles;

public class GattServicesStatusChangeReceiver {

    public GattServicesStatusChangeReceiver() {
    }
    
    public static final boolean getEnabled()
    {
        return enabled;
    }

    public static final void setEnabled(boolean flag)
    {
        enabled = flag;
    }

    public static boolean enabled = false;

}

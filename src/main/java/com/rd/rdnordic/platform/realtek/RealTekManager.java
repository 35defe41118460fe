/*
 * Lazily creates one shared instance and uses it to start the RtkCore and RtkDfu libraries with
 * verbose logging.
 */
package com.rd.rdnordic.platform.realtek;

import android.content.Context;

import com.realsil.sdk.core.RtkConfigure;
import com.realsil.sdk.core.RtkCore;
import com.realsil.sdk.dfu.RtkDfu;

public class RealTekManager {
    public static volatile RealTekManager instance;
    public final boolean enabled;

    public RealTekManager() {
        enabled = true;
    }

    /**
     * Double-checked locking: the volatile field publishes a fully built instance, and the second
     * null check inside the lock stops two threads from both creating one.
     */
    public static RealTekManager getInstance() {
        if (instance == null) {
            synchronized (RealTekManager.class) {
                if (instance == null) {
                    instance = new RealTekManager();
                }
            }
        }
        return instance;
    }

    /**
     * Initializes RtkCore first, with debug output under the tag "RtkSDK", and only then RtkDfu.
     */
    public void initOta(Context context) {
        RtkCore.initialize(context, new RtkConfigure.Builder()// 实例化配置项
                .debugEnabled(true)
                .printLog(true)
                .logTag("RtkSDK")
                .build());
        RtkDfu.initialize(context, true);
    }
}

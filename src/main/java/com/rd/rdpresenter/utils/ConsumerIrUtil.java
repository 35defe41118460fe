package com.rd.rdpresenter.utils;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.text.TextUtils;

/**
 * The phone's own IR emitter. A key's irdata from the IR-code cloud is sent as
 * "carrierFrequency,on,off,on,..." (Hz, then microseconds).
 */
public class ConsumerIrUtil {
    private static ConsumerIrUtil instance;
    private final ConsumerIrManager irManager;

    private ConsumerIrUtil(Context context) {
        irManager = (ConsumerIrManager) context.getApplicationContext().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    public static synchronized ConsumerIrUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ConsumerIrUtil(context);
        }
        return instance;
    }

    public boolean hasIrEmitter() {
        return irManager != null && irManager.hasIrEmitter();
    }

    /**
     * @return 0 when sent, -1 when there is no emitter or the data is not a frequency and pattern
     */
    public int sendData(String irData) {
        if (!hasIrEmitter() || TextUtils.isEmpty(irData)) {
            return -1;
        }
        try {
            String[] items = irData.trim().split("\\s*,\\s*");
            if (items.length < 2) {
                return -1;
            }
            int[] pattern = new int[items.length - 1];
            for (int i = 1; i < items.length; i++) {
                pattern[i - 1] = Integer.parseInt(items[i]);
            }
            irManager.transmit(Integer.parseInt(items[0]), pattern);
            return 0;
        } catch (RuntimeException e) {
            return -1;
        }
    }
}

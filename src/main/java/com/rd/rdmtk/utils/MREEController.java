// The MRE engine channel of an MTK watch: a plain wearable Controller registered with WearableManager.
package com.rd.rdmtk.utils;

import android.content.Context;

import com.mediatek.wearable.Controller;

public class MREEController extends Controller {
    private static MREEController instance;

    private MREEController() {
        super("MREEController", 1);
    }

    public static synchronized MREEController getInstance(Context context) {
        if (instance == null) {
            instance = new MREEController();
        }
        return instance;
    }
}

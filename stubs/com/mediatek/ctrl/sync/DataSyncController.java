// Stand-in for com.mediatek.ctrl.sync.DataSyncController of the MediaTek SmartDevice SDK (not
// served): only registered and removed by MtkUtils.
package com.mediatek.ctrl.sync;

import android.content.Context;

import com.mediatek.wearable.Controller;

public class DataSyncController extends Controller {
    private static DataSyncController instance;

    private DataSyncController() {
        super("DataSyncController", 4);
    }

    public static synchronized DataSyncController t(Context context) {
        if (instance == null) instance = new DataSyncController();
        return instance;
    }
}

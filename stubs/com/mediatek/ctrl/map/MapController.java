// Stand-in for com.mediatek.ctrl.map.MapController (SMS relay) of the MediaTek SmartDevice SDK
// (not served): only registered and removed by MtkUtils.
package com.mediatek.ctrl.map;

import android.content.Context;

import com.mediatek.wearable.Controller;

public class MapController extends Controller {
    private static MapController instance;

    private MapController() {
        super("MapController", 2);
    }

    public static synchronized MapController u(Context context) {
        if (instance == null) instance = new MapController();
        return instance;
    }
}

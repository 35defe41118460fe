// Stand-in for com.mediatek.leprofiles.tip.TipService of the MediaTek SmartDevice SDK (no registry
// serves it): the Time Profile service; passes time changes to its connectable CtsGattServer.
// Advertising is not driven by this stand-in (checkAdverCBisBooked/updateAdvertising do nothing).
package com.mediatek.leprofiles.tip;

import android.content.Context;

public class TipService {
    private final CtsGattServer server;

    public TipService(Context context) {
        server = CtsGattServer.getInstance(context);
    }

    public static CtsGattServer getConnectableGattServer(TipService service) {
        return service.server;
    }

    public static void checkAdverCBisBooked(TipService service) {
    }

    public static void updateAdvertising(TipService service) {
    }
}

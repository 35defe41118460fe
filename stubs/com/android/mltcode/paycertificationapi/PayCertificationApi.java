package com.android.mltcode.paycertificationapi;

import android.content.Context;

import com.android.mltcode.paycertification.call.IQueryDevicesListener;
import com.android.mltcode.paycertification.call.VerificationListener;
import com.android.mltcode.paycertification.entitys.BodyQuerySn;

/**
 * Stand-in for the vendor WeChat-Pay device certification SDK (not served by a registry). The
 * certification needs the payment provider's server, which can't be had: like a licence server,
 * this stand-in refuses — every certification step the watch sends ends in onError, and a
 * serial-number query fails.
 */
public class PayCertificationApi {
    /** The error code of a refusal: the certification server is not reachable. */
    public static final int ERROR_NO_SERVER = -1;

    private static IWrite writer;
    private static String mac;

    private PayCertificationApi() {
    }

    public static void init(Context context, String deviceMac, IWrite write) {
        mac = deviceMac;
        writer = write;
    }

    /** Data from the watch for the certification session: refused. */
    public static void distributionData(byte[] data, VerificationListener listener) {
        if (listener != null) listener.onError(ERROR_NO_SERVER);
    }

    /** The device serial by MAC: the server can't be asked. */
    public static void querySnByMac(BodyQuerySn body, IQueryDevicesListener listener) {
        if (listener != null) listener.onFail(ERROR_NO_SERVER);
    }
}

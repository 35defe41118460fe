/*
 * Public facade that implements LeServer by forwarding attachServer, getServices and getCallback
 * to the FmpGattServer singleton. This lets code outside the package plug the find-me server into
 * a BLE server. Both this proxy and the wrapped server are lazy singletons, so only the first
 * context passed in is used. When the wrapped server is null, getServices and getCallback return
 * null and the other calls do nothing.
 */
package com.mediatek.leprofiles.proximity;

import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.content.Context;

import com.mediatek.leprofiles.LeServer;

import java.util.List;

/**
 * FmpService which plugins to BLE server
 */
public class FmpGattServerProxy implements LeServer {

    public static FmpGattServerProxy sFmpGattServerProxy = null;
    public FmpGattServer mFmpGattServer = null;

    /**
     * get static GattServerProxy instance
     * 
     * @param context
     *            context
     * @return GattServerProxy instance
     */
    public static final FmpGattServerProxy getInstance(Context context) {
        if (sFmpGattServerProxy == null) {
            sFmpGattServerProxy = new FmpGattServerProxy(context);
        }
        return sFmpGattServerProxy;
    }

    public FmpGattServerProxy(Context context) {
        mFmpGattServer = FmpGattServer.getInstance(context);
    }

    @Override
    public void attachServer(BluetoothGattServer server) {
        if (null != mFmpGattServer) {
            mFmpGattServer.attachServer(server);
        }
    }

    @Override
    public List getServices() {
        if (null != mFmpGattServer) {
            return mFmpGattServer.getServices();
        }
        return null;
    }

    @Override
    public BluetoothGattServerCallback getCallback() {
        if (null != mFmpGattServer) {
            return mFmpGattServer.getCallback();
        }
        return null;
    }

    /**
     * set the alerter used to alert the user
     * 
     * @param alerter
     *            FmpServerAlerter
     */
    public void setAlerter(FmpServerAlerter alerter) {
        // A null alerter is ignored here and the current one stays. FmpGattServer.setAlerter
        // itself would accept null.
        if (null != mFmpGattServer && null != alerter) {
            mFmpGattServer.setAlerter(alerter);
        }
    }
}

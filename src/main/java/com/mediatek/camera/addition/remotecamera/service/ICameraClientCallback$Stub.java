/*
 * Server-side base for ICameraClientCallback over Binder: a subclass implements the three
 * callbacks, and onTransact unpacks incoming parcels and calls them. asInterface returns the
 * object itself when the binder lives in the same process; otherwise it wraps the binder in
 * CameraClientCallbackProxy, so callers use one interface either way.
 */
package com.mediatek.camera.addition.remotecamera.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ICameraClientCallback$Stub extends Binder implements ICameraClientCallback {
    private static final String DESCRIPTOR = "com.mediatek.camera.addition.remotecamera.service.ICameraClientCallback";
    static final int TRANSACTION_onDisconnected = 3;
    static final int TRANSACTION_onPictureTaken = 2;
    static final int TRANSACTION_onPreviewFrame = 1;

    public ICameraClientCallback$Stub() {
        // Registering the descriptor lets queryLocalInterface return this object, so callers in
        // the same process skip parceling.
        attachInterface(this, DESCRIPTOR);
    }

    public static ICameraClientCallback asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        // A null result or a foreign interface means the binder is remote, so calls must go
        // through the proxy.
        return (iin == null || !(iin instanceof ICameraClientCallback)) ?
                new CameraClientCallbackProxy(obj) : (ICameraClientCallback) iin;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply,
                              int flags) throws RemoteException {
        switch (code) {
            case 1:
                // A parcel whose interface token differs from DESCRIPTOR is rejected here, before
                // its byte array is read.
                data.enforceInterface(DESCRIPTOR);
                onPreviewFrame(data.createByteArray());
                reply.writeNoException();
                return true;
            case 2:
                data.enforceInterface(DESCRIPTOR);
                onPictureTaken(data.createByteArray());
                reply.writeNoException();
                return true;
            case 3:
                data.enforceInterface(DESCRIPTOR);
                onDisconnected();
                reply.writeNoException();
                return true;
            // Answers the framework's descriptor query; any other unknown code falls through to
            // Binder's default handling.
            case IBinder.INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}

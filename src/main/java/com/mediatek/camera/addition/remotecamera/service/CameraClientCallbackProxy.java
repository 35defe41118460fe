/*
 * Client-side Binder proxy for ICameraClientCallback. Each method packs its arguments into a
 * Parcel, sends it through the remote IBinder under a fixed transaction code, and then checks the
 * reply. Codes 1, 2 and 3 must match the TRANSACTION constants that ICameraClientCallback$Stub
 * dispatches on.
 */
package com.mediatek.camera.addition.remotecamera.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class CameraClientCallbackProxy implements ICameraClientCallback {
    public IBinder remote;

    public CameraClientCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    public String getDescriptor() {
        return "com.mediatek.camera.addition.remotecamera.service.ICameraClientCallback";
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public void onPreviewFrame(byte[] frameData) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // The token must equal the descriptor that the Stub checks with enforceInterface, or
            // the receiving side rejects the call.
            _data.writeInterfaceToken("com.mediatek.camera.addition.remotecamera.service.ICameraClientCallback");
            _data.writeByteArray(frameData);
            // Flags of 0 make this a blocking call that waits for the reply; code 1 is routed to
            // onPreviewFrame by the Stub's onTransact.
            this.remote.transact(1, _data, _reply, 0);
            // If the remote implementation recorded an exception in the reply, it is rethrown here
            // instead of the method returning normally.
            _reply.readException();
        } finally {
            // Both parcels go back to the pool even when transact or readException throws.
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onPictureTaken(byte[] imageData) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.mediatek.camera.addition.remotecamera.service.ICameraClientCallback");
            _data.writeByteArray(imageData);
            this.remote.transact(2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onDisconnected() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.mediatek.camera.addition.remotecamera.service.ICameraClientCallback");
            this.remote.transact(3, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}

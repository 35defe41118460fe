/*
 * Binder callback interface that carries preview frame bytes, picture bytes and a disconnect
 * notice; it is implemented by the Stub and by its proxy.
 */
package com.mediatek.camera.addition.remotecamera.service;

import android.os.IInterface;
import android.os.RemoteException;

public interface ICameraClientCallback extends IInterface {
    void onDisconnected() throws RemoteException;

    void onPictureTaken(byte[] buf) throws RemoteException;

    void onPreviewFrame(byte[] buf) throws RemoteException;
}

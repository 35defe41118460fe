/*
 * Binder interface for sending music-player actions and registering listeners across processes. A
 * caller gets an IMusicPlayer from asInterface, which returns a local Stub as is and wraps a
 * remote binder in a Proxy. Proxy methods write the interface token and arguments into a Parcel
 * and transact with a fixed code. Stub.onTransact checks the token, reads the arguments in the
 * same order and calls the implementation. Default is a do-nothing implementation.
 */
package com.rd.tengfei.bdnotification;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMusicPlayer extends IInterface {
    /**
     * Must match the token the Proxy writes and the Stub enforces; every copy of this string in
     * the file uses the same value.
     */
    String DESCRIPTOR = "com.rd.tengfei.bdnotification.IMusicPlayer";

    void action(int action, String data) throws RemoteException;

    void unregisterListener(IMusicPlayerListener listener) throws RemoteException;

    void registerListener(IMusicPlayerListener listener) throws RemoteException;

    /**
     * Its asBinder returns null, so it has no binder to hand to asInterface or to send in a
     * transaction.
     */
    public static class Default implements IMusicPlayer {
        public Default() {
        }

        @Override
        public void action(int action, String data) throws RemoteException {
        }

        @Override
        public void registerListener(IMusicPlayerListener listener) throws RemoteException {
        }

        @Override
        public void unregisterListener(IMusicPlayerListener listener) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    public abstract static class Stub extends Binder implements IMusicPlayer {
        /**
         * These must match the codes passed to transact in Proxy. Renumbering breaks any
         * peer still using the old numbers.
         */
        static final int TRANSACTION_action = 1;
        static final int TRANSACTION_registerListener = 2;
        static final int TRANSACTION_unregisterListener = 3;

        /**
         * Registering this object under the descriptor lets queryLocalInterface find it, which is
         * how asInterface skips the Proxy for in-process callers.
         */
        public Stub() {
            this.attachInterface(this, "com.rd.tengfei.bdnotification.IMusicPlayer");
        }

        public static IMusicPlayer asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.rd.tengfei.bdnotification.IMusicPlayer");
                // The instanceof check guards against a local interface of another type registered
                // under this descriptor. In that case, or for a remote binder, a new Proxy is made
                // on each call.
                return iin != null && iin instanceof IMusicPlayer ? (IMusicPlayer) iin : new IMusicPlayer.Stub.Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Calls in the first-call..last-call range must carry this interface's token
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface("com.rd.tengfei.bdnotification.IMusicPlayer");
            }

            // TRANSACTION_action is 1, equal to FIRST_CALL_TRANSACTION, so all three codes fall in
            // the range above and each must carry the token.
            switch (code) {
                // Interface query: reply with the descriptor
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.rd.tengfei.bdnotification.IMusicPlayer");
                    return true;
                case TRANSACTION_action:
                    // Arguments are read in the order Proxy.action writes them, int then String;
                    // reordering either side misreads the parcel.
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    this.action(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_registerListener:
                    // A null listener arrives as a null binder and reaches registerListener as
                    // null.
                    IMusicPlayerListener addedListener = IMusicPlayerListener.Stub.asInterface(data.readStrongBinder());
                    this.registerListener(addedListener);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterListener:
                    // For a remote caller this is a fresh Proxy, not the object registered
                    // earlier, so an implementation that matches listeners should compare
                    // asBinder() results.
                    IMusicPlayerListener removedListener = IMusicPlayerListener.Stub.asInterface(data.readStrongBinder());
                    this.unregisterListener(removedListener);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IMusicPlayer {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public String getInterfaceDescriptor() {
                return "com.rd.tengfei.bdnotification.IMusicPlayer";
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void action(int action, String data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.rd.tengfei.bdnotification.IMusicPlayer");
                    _data.writeInt(action);
                    _data.writeString(data);
                    // Flags 0 makes a two-way call that blocks until the stub replies.
                    this.remote.transact(Stub.TRANSACTION_action, _data, _reply, 0);
                    // Rethrows an exception the stub wrote into the reply; the stub's
                    // writeNoException lets this return normally.
                    _reply.readException();
                } finally {
                    // Both parcels come from Parcel's pool and are recycled in finally, even if
                    // transact throws.
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void registerListener(IMusicPlayerListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.rd.tengfei.bdnotification.IMusicPlayer");
                    _data.writeStrongInterface(listener);
                    this.remote.transact(Stub.TRANSACTION_registerListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void unregisterListener(IMusicPlayerListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.rd.tengfei.bdnotification.IMusicPlayer");
                    _data.writeStrongInterface(listener);
                    this.remote.transact(Stub.TRANSACTION_unregisterListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }
}

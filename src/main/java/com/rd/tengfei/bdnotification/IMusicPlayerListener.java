/*
 * Binder callback interface through which code in another process receives an int code and an
 * optional Message. It follows the same Stub, Proxy and Default layout as IMusicPlayer. _Parcel
 * writes the Message behind a presence flag, so a null Message can cross the binder and arrive as
 * null.
 */
package com.rd.tengfei.bdnotification;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IMusicPlayerListener extends IInterface {
    String DESCRIPTOR = "com.rd.tengfei.bdnotification.IMusicPlayerListener";

    void response(int code, Message message) throws RemoteException;

    public static class Default implements IMusicPlayerListener {
        public Default() {
        }

        @Override
        public void response(int code, Message message) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    public abstract static class Stub extends Binder implements IMusicPlayerListener {
        /**
         * Equal to FIRST_CALL_TRANSACTION, so onTransact enforces the interface token for it.
         */
        static final int TRANSACTION_response = 1;

        public Stub() {
            this.attachInterface(this, "com.rd.tengfei.bdnotification.IMusicPlayerListener");
        }

        public static IMusicPlayerListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.rd.tengfei.bdnotification.IMusicPlayerListener");
                // A binder from another process gets a new Proxy on each call, so two lookups of
                // the same listener can yield different objects.
                return iin != null && iin instanceof IMusicPlayerListener ? (IMusicPlayerListener) iin : new IMusicPlayerListener.Stub.Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Calls in the first-call..last-call range must carry this interface's token
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface("com.rd.tengfei.bdnotification.IMusicPlayerListener");
            }

            switch (code) {
                // Interface query: reply with the descriptor
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.rd.tengfei.bdnotification.IMusicPlayerListener");
                    return true;
                case TRANSACTION_response:
                    int _arg0 = data.readInt();
                    Message _arg1;
                    // Read order must mirror Proxy.response: the int code first, then the flagged
                    // Message.
                    _arg1 = (Message) IMusicPlayerListener._Parcel.readTypedObject(data, Message.CREATOR);
                    this.response(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IMusicPlayerListener {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public String getInterfaceDescriptor() {
                return "com.rd.tengfei.bdnotification.IMusicPlayerListener";
            }

            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * The Message may be null; writing it through _Parcel lets the reader tell a null from
             * a present object.
             */
            public void response(int code,  Message message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.rd.tengfei.bdnotification.IMusicPlayerListener");
                    _data.writeInt(code);
                    IMusicPlayerListener._Parcel.writeTypedObject(_data, message, 0);
                    // Two-way call that blocks until the remote stub has run response and written
                    // its reply.
                    this.remote.transact(Stub.TRANSACTION_response, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }

    /**
     * Null-tolerant Parcelable helpers: each object is preceded by an int, 1 when present and 0
     * when null.
     */
    public static class _Parcel {
        public static <T> T readTypedObjectInner(Parcel parcel, Parcelable.Creator<T> c) {
            // Example: a leading 0 returns null without reading further, and any other value makes
            // the creator read the object that follows.
            return parcel.readInt() != 0 ? c.createFromParcel(parcel) : null;
        }

        public static <T extends Parcelable> void writeTypedObjectInner(Parcel parcel, T val, int parcelableFlags) {
            if (val != null) {
                parcel.writeInt(1);
                // The flag must be written before the object, since the reader checks it first.
                val.writeToParcel(parcel, parcelableFlags);
            } else {
                parcel.writeInt(0);
            }

        }

        /**
         * Raw-typed wrappers let call sites pass Message.CREATOR and a Message without generic
         * bounds; the caller casts the result.
         */
        public static Object readTypedObject(Parcel parcel, Parcelable.Creator c) {
            return _Parcel.readTypedObjectInner(parcel, c);
        }

        public static void writeTypedObject(Parcel parcel, Parcelable val, int parcelableFlags) {
            _Parcel.writeTypedObjectInner(parcel, val, parcelableFlags);
        }
    }
}

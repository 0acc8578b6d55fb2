/*
 * Defines a Binder interface for setting a remote-audio host and for toggling or querying remote
 * audio across processes. The service side extends Stub, whose onTransact reads each call's code
 * and arguments from a Parcel and dispatches them to the abstract methods. The client side gets a
 * Proxy from asInterface, which writes the interface token and arguments, calls transact and reads
 * the reply. Both sides must agree on the descriptor, the three transaction codes and the order in
 * which values are written and read.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.audio.remoteaudio;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteAudioInterface extends IInterface
{

    void setDevice(String host) throws RemoteException;

    void toggleRemoteAudio() throws RemoteException;

    boolean isRemoteAudioActive() throws RemoteException;

    public static abstract class Stub extends Binder implements IRemoteAudioInterface
    {
        /**
         * Proxy writes this as the first token and onTransact checks it with enforceInterface; a
         * mismatch makes the call fail with a SecurityException.
         */
        private static final String DESCRIPTOR = "com.example.remote.roku.audio.IRemoteAudioInterface";
        /**
         * Each code is tied to one method; renumbering on one side alone would route calls to the
         * wrong method.
         */
        static final int TRANSACTION_setDevice = 1;
        static final int TRANSACTION_toggleRemoteAudio = 2;
        static final int TRANSACTION_isRemoteAudioActive = 3;

        public Stub()
        {
            // Registers this object so that queryLocalInterface finds it when the caller is in the
            // same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteAudioInterface asInterface(IBinder obj)
        {
            if (obj == null) {
                return null;
            }
            // A caller in the same process gets the Stub itself and skips parceling; any other
            // caller gets a Proxy that wraps the remote binder.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IRemoteAudioInterface) {
                return (IRemoteAudioInterface) iin;
            }
            return new Proxy(obj);
        }

        public IBinder asBinder()
        {
            return this;
        }

        public static IRemoteAudioInterface getDefaultImpl()
        {
            return Stub.Proxy.sDefaultImpl;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch (code) {
                // Lets a client ask which interface the binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_setDevice: {
                    // Must run before the arguments are read, because Proxy writes the token ahead
                    // of them.
                    data.enforceInterface(DESCRIPTOR);
                    String host = data.readString();
                    setDevice(host);
                    // Writes the no-exception header, which Proxy's readException consumes before
                    // any result.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_toggleRemoteAudio: {
                    data.enforceInterface(DESCRIPTOR);
                    toggleRemoteAudio();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isRemoteAudioActive: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = isRemoteAudioActive();
                    reply.writeNoException();
                    // The boolean travels as an int, 1 or 0, and Proxy turns any nonzero value
                    // back into true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                default:
                    // Unknown codes fall through to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IRemoteAudioInterface
        {
            /**
             * Null unless assigned elsewhere; used only when transact returns false.
             */
            public static IRemoteAudioInterface sDefaultImpl;
            public final IBinder mRemote;

            public Proxy(IBinder remote)
            {
                this.mRemote = remote;
            }

            public IBinder asBinder()
            {
                return this.mRemote;
            }

            public void setDevice(String host) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(host);
                    // Flags 0 makes a two-way call that blocks until the reply parcel is filled.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setDevice, _data, _reply, 0);
                    if (!_status && IRemoteAudioInterface.Stub.getDefaultImpl() != null) {
                        IRemoteAudioInterface.Stub.getDefaultImpl()
                                .setDevice(host);
                        return;
                    }
                    // Rethrows any exception written by the service side instead of returning
                    // normally.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void toggleRemoteAudio() throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);

                    boolean _status = mRemote.transact(Stub.TRANSACTION_toggleRemoteAudio, _data, _reply, 0);
                    if (!_status && IRemoteAudioInterface.Stub.getDefaultImpl() != null) {
                        IRemoteAudioInterface.Stub.getDefaultImpl()
                                .toggleRemoteAudio();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean isRemoteAudioActive() throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);

                    boolean _status = mRemote.transact(Stub.TRANSACTION_isRemoteAudioActive, _data, _reply, 0);
                    if (!_status && IRemoteAudioInterface.Stub.getDefaultImpl() != null) {
                        return IRemoteAudioInterface.Stub.getDefaultImpl()
                                .isRemoteAudioActive();
                    }
                    _reply.readException();
                    // Read after readException, matching the order in which onTransact writes the
                    // header and then the result.
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}

/*
 * Binder IPC contract for remote audio: report whether it is active, set the device by address,
 * and toggle it. Stub is the receiving side: a service subclasses it, and onTransact unpacks each
 * incoming Parcel by transaction code and calls the matching method. asInterface gives callers
 * either the local Stub object or a Proxy that packs arguments into Parcels and sends them through
 * IBinder.transact. Both sides must agree on DESCRIPTOR and the codes.
 */
package com.welnoren.global.remote.roku.screen.fragment.remoteroku.audio.remoteaudio;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteAudioInterface extends IInterface {
    boolean isRemoteAudioActive() throws RemoteException;

    void setDevice(String ipAddress) throws RemoteException;

    void toggleRemoteAudio() throws RemoteException;

    abstract class Stub extends Binder implements IRemoteAudioInterface {
        /**
         * The Proxy writes this token first in every request and onTransact checks it with
         * enforceInterface, so both processes must use the same string.
         */
        private static final String DESCRIPTOR = "com.example.remote.roku.audio.IRemoteAudioInterface";
        /**
         * Proxy passes these codes to transact.
         */
        static final int TRANSACTION_isRemoteAudioActive = 3;
        /**
         * Each code must match on the sending and receiving side and differ from
         * INTERFACE_TRANSACTION.
         */
        static final int TRANSACTION_setDevice = 1;
        static final int TRANSACTION_toggleRemoteAudio = 2;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface on it returns the
            // object itself within the process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteAudioInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // This is non-null only when obj is a local Binder that attached this descriptor, and
            // that object is then used directly with no Parcel marshalling; any other binder is
            // wrapped in a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && (iin instanceof IRemoteAudioInterface)) {
                return (IRemoteAudioInterface) iin;
            }
            return new Proxy(obj);
        }

        
        @Override 
        public IBinder asBinder() {
            return this;
        }

        
        @Override 
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_setDevice) {
                // The token is checked before the arguments are read, and the read order must
                // match the Proxy's write order.
                data.enforceInterface(DESCRIPTOR);
                setDevice(data.readString());
                // The no-exception header goes first so the Proxy's readException finds it before
                // any result.
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_toggleRemoteAudio) {
                data.enforceInterface(DESCRIPTOR);
                toggleRemoteAudio();
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_isRemoteAudioActive) {
                data.enforceInterface(DESCRIPTOR);
                boolean result = isRemoteAudioActive();
                reply.writeNoException();
                // Booleans travel as an int, 1 for true and 0 for false.
                reply.writeInt(result ? 1 : 0);
                return true;
            } else if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            } else {
                return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IRemoteAudioInterface {
            /**
             * Fallback used only when transact returns false; getDefaultImpl reads it.
             */
            public static IRemoteAudioInterface sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            
            @Override 
            public IBinder asBinder() {
                return mRemote;
            }

            
            @Override 
            public void setDevice(String ipAddress) throws RemoteException {
                // Parcels come from a pool and are recycled in finally, so they go back even when
                // transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(ipAddress);
                    // If transact returns false and a default implementation exists, the call goes
                    // to that implementation; in every other case readException rethrows any
                    // exception the remote side recorded.
                    if (!this.mRemote.transact(Stub.TRANSACTION_setDevice, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setDevice(ipAddress);
                    } else {
                        _reply.readException();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            
            @Override 
            public void toggleRemoteAudio() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_toggleRemoteAudio, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().toggleRemoteAudio();
                    } else {
                        _reply.readException();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            
            @Override 
            public boolean isRemoteAudioActive() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result = false;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_isRemoteAudioActive, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        _result = Stub.getDefaultImpl().isRemoteAudioActive();
                    } else {
                        _reply.readException();
                        // Reads the int the Stub wrote after the header, and any non-zero value
                        // counts as true: 1 gives true, while 0 keeps the false default.
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public static IRemoteAudioInterface getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }
}

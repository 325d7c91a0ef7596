/*
 * Binder interface for talking to a remote service; the nested Stub.Proxy wraps an IBinder and
 * turns each call into a transaction. Both calls write the interface token
 * "android.support.customtabs.ICustomTabsService" and send their argument. Each then rethrows any
 * exception written in the reply and reads an int that becomes the boolean result. Parcels are
 * obtained per call and recycled in finally, so they are released even when transact or
 * readException throws.
 */
package customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import tabsession.SessionCallback;

public interface ICustomTabsService extends IInterface {

    public static abstract class Stub extends Binder implements ICustomTabsService {
        // Read when the remote side does not handle a transaction.
        public static final int FALLBACK;

        static {
            FALLBACK = 0;
        }

        public static final class Proxy implements ICustomTabsService {

            /**
             * The binder that every transaction goes to; asBinder returns it unchanged.
             */
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override // customtabs.ICustomTabsService
            public final boolean newSession(SessionCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The callback travels as a strong binder, which lets the remote side call
                    // back into this process.
                    data.writeStrongBinder(callback);
                    if (!this.remote.transact(3, data, reply, 0)) {
                        int fallback = Stub.FALLBACK;
                    }
                    reply.readException();
                    // Any non-zero int in the reply reads as true; for example, 1 gives true and 0
                    // gives false.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // customtabs.ICustomTabsService
            public final boolean warmup() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // Warmup sends a single long of 0 as its only argument, under transaction code
                    // 2.
                    data.writeLong(0L);
                    if (!this.remote.transact(2, data, reply, 0)) {
                        int fallback = Stub.FALLBACK;
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    boolean newSession(SessionCallback callback) throws RemoteException;

    boolean warmup() throws RemoteException;
}

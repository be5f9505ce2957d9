/*
 * Declares a two-call Binder interface and the client side that reaches it. Stub.asInterface
 * returns an object from the same process directly and wraps any other binder in Proxy. Proxy
 * packs each call into a Parcel headed by the interface descriptor and sends it with transact
 * under a fixed code. It then rethrows any exception the other side reported and turns the int
 * reply into a boolean.
 */
package android.support.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICustomTabsService extends IInterface
{
    boolean newSession(final ICustomTabsCallback callback) throws RemoteException;
    
    boolean warmup(final long flags) throws RemoteException;
    
    public abstract static class Stub extends Binder implements ICustomTabsService
    {
        public static ICustomTabsService asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            // The descriptor must match the one the binder was registered under, or the local
            // lookup finds nothing and a Proxy is built even in-process.
            final IInterface localInterface = binder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
            if (localInterface != null && localInterface instanceof ICustomTabsService) {
                return (ICustomTabsService)localInterface;
            }
            return new Proxy(binder);
        }
        
        private static class Proxy implements ICustomTabsService
        {
            private IBinder mRemote;
            
            Proxy(final IBinder remote) {
                this.mRemote = remote;
            }
            
            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }
            
            @Override
            public boolean newSession(final ICustomTabsCallback callback) throws RemoteException {
                // Both parcels come from the shared pool and go back in the finally block, so they
                // are recycled even when transact or readException throws.
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    IBinder binder;
                    if (callback != null) {
                        binder = callback.asBinder();
                    }
                    else {
                        binder = null;
                    }
                    data.writeStrongBinder(binder);
                    // Code 3 belongs to newSession and code 2 to warmup. Each must match what the
                    // remote side dispatches.
                    this.mRemote.transact(3, data, reply, 0);
                    // readException must come before readInt: it reads the status the remote side
                    // wrote first and rethrows a reported exception instead of returning a result.
                    reply.readException();
                    return reply.readInt() != 0;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            @Override
            public boolean warmup(final long flags) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(flags);
                    // Flag 0 makes this a blocking two-way call, so the reply parcel is filled
                    // before transact returns.
                    this.mRemote.transact(2, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

/*
 * Checks ICustomTabsService.Stub without a second process. A plain Binder stands in for the remote
 * end, so asInterface must wrap it in a proxy, and the proxy's calls arrive in onTransact as
 * Parcels. The tests cover when a proxy is made, the interface token, transaction code 2 for
 * warmup and 3 for newSession, the arguments and the boolean reply.
 */
package android.support.customtabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomTabsServiceProxyTest {

    /**
     * The proxy writes this token first; enforceInterface throws SecurityException if a call
     * carries a different one.
     */
    private static final String DESCRIPTOR = "android.support.customtabs.ICustomTabsService";

    /** A service in another process: checks the token, records the call, answers `answer`. */
    static class RemoteService extends Binder {
        /**
         * Each call overwrites these fields, so every check must follow the call it concerns.
         */
        int code;
        long value;
        IBinder callback;
        boolean answer;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface(DESCRIPTOR);
            this.code = code;
            // Code 2 carries warmup's long; every other code is read as newSession's callback
            // binder.
            if (code == 2) {
                value = data.readLong();
            } else {
                callback = data.readStrongBinder();
            }
            // The exception header goes before the result, the order in which the proxy reads
            // them.
            reply.writeNoException();
            // Booleans travel as ints: 1 for true, 0 for false.
            reply.writeInt(answer ? 1 : 0);
            return true;
        }
    }

    @Test
    public void asInterfaceGivesTheLocalServiceOrAProxy() {
        ICustomTabsService.Stub local = new ICustomTabsService.Stub() {
            {
                // Attaching the interface lets asInterface find this object locally and return it
                // unwrapped.
                attachInterface(this, DESCRIPTOR);
            }

            @Override public IBinder asBinder() { return this; }

            @Override public boolean newSession(ICustomTabsCallback callback) { return false; }

            @Override public boolean warmup(long flags) { return false; }
        };
        assertSame(local, ICustomTabsService.Stub.asInterface(local));
        // A null binder gives a null interface.
        assertNull(ICustomTabsService.Stub.asInterface(null));

        RemoteService remote = new RemoteService();
        // RemoteService attaches no interface, so a proxy is built.
        ICustomTabsService proxy = ICustomTabsService.Stub.asInterface(remote);
        assertNotSame(remote, proxy);
        assertSame(remote, proxy.asBinder());
    }

    @Test
    public void proxySendsCodesWithTheTokenAndReadsTheAnswer() throws Exception {
        RemoteService remote = new RemoteService();
        ICustomTabsService service = ICustomTabsService.Stub.asInterface(remote);
        remote.answer = true;
        assertTrue(service.warmup(42L));
        assertEquals(2, remote.code);
        assertEquals(42L, remote.value);

        final Binder callbackBinder = new Binder();
        // The proxy sends callback.asBinder(), which RemoteService reads back.
        ICustomTabsCallback callback = () -> callbackBinder;
        remote.answer = false;
        assertFalse(service.newSession(callback));
        assertEquals(3, remote.code);
        assertSame(callbackBinder, remote.callback);
        // A null callback arrives as a null binder and overwrites the one recorded before.
        assertFalse(service.newSession(null));
        assertNull(remote.callback);
    }
}

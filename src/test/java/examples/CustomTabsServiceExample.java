/*
 * Stands in for a custom tabs service with a local Binder and talks to it through the proxy that
 * ICustomTabsService.Stub.asInterface returns. Each proxy call writes the interface token and its
 * arguments into a Parcel and goes through transact to onTransact, which reads them back, prints
 * them and writes a reply the proxy reads as a boolean. Code 2 is treated as warmup and reads a
 * long; any other code is treated as newSession and reads a binder. The reply is 1 for code 2 and
 * 0 otherwise, so warmup prints true and newSession false.
 */
package examples;

import android.os.Binder;
import android.os.Parcel;
import android.support.customtabs.ICustomTabsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Asks a custom tabs service in "another process" (a Binder answering the transactions) through
 * the proxy asInterface gives.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomTabsServiceExample {

    @Test
    public void askService() throws Exception {
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Must match the token the proxy writes, or the Parcel throws SecurityException
                // before anything is read.
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                String call = code == 2 ? "warmup(" + data.readLong() + ")"
                        : "newSession(" + data.readStrongBinder() + ")";
                System.out.println("service got code " + code + ": " + call);
                // The proxy reads the exception header before the result, so writeNoException must
                // come before writeInt.
                reply.writeNoException();
                reply.writeInt(code == 2 ? 1 : 0);
                return true;
            }
        };
        ICustomTabsService tabs = ICustomTabsService.Stub.asInterface(service);
        System.out.println("warmup accepted: " + tabs.warmup(0L));
        final Binder callback = new Binder();
        // The lambda implements the callback's only method, asBinder, so the proxy sends the
        // callback Binder, which onTransact prints.
        System.out.println("session accepted: " + tabs.newSession(() -> callback));
    }
}

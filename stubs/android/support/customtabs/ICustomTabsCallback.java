// Stand-in for the custom tabs support library (not rebuilt): the callback interface a client hands
// to ICustomTabsService.newSession, passed on as its binder.
package android.support.customtabs;

import android.os.IInterface;

/**
 * Has none of the library's callback methods.
 */
public interface ICustomTabsCallback extends IInterface {
}

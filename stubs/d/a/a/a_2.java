// Stand-in for the custom tabs support library (not rebuilt): the callback interface a client hands
// to ICustomTabsService.h, passed on as its binder.
package d.a.a;

import android.os.IInterface;

public interface a_2 extends IInterface {
}

// Stand-in for the multidex installer (build tooling, not rebuilt): this runtime loads all classes
// from one class path, so there is nothing to install.
package e.k;

import android.content.Context;

public class a_2 {
    public static void k(Context context) {
    }
}

// Stand-in for the multidex installer (build tooling, not rebuilt): this runtime loads all classes
// from one class path, so there is nothing to install.
package androidx.multidex;

import android.content.Context;

public class MultiDex {
    public static void install(Context context) {
    }
}

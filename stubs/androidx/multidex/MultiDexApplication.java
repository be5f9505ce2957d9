// Stand-in for the multidex application base the app extends (build tooling, not rebuilt): a plain
// Application.
package androidx.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}

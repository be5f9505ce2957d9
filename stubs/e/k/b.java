// Stand-in for the multidex application base the app extends (build tooling, not rebuilt): a plain
// Application.
package e.k;

import android.app.Application;

public class b extends Application {
}

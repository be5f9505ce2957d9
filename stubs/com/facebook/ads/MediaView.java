// Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): the view a native ad's
// media is drawn in.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}

package com.yandex.mobile.ads.mediation.nativeads.binder;

import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public final class NativeViewBinders {

    /**
     * Both keys forView can produce are registered here, so it never returns null.
     */
    private static final Map<String, NativeViewBinder> viewBinders = new HashMap<String, NativeViewBinder>() {{
        put("custom_view", new CustomViewBinder());
        put("frame_layout", new FrameLayoutBinder());
    }};

    /**
     * Returns the view binder registered for the type of the view.
     *
     * @param view Mediated ad view.
     * @return Suitable view binder for provided view.
     */
    public static NativeViewBinder forView(final View view) {
        final String viewType;
        // Any FrameLayout subclass gets the frame_layout binder. A null view is not an instance
        // and falls to custom_view.
        if (view instanceof FrameLayout) {
            viewType = "frame_layout";
        } else {
            viewType = "custom_view";
        }

        return viewBinders.get(viewType);
    }

}

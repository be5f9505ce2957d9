/*
 * Contract for binding an ad view, either on its own or together with a root view.
 */
package com.yandex.mobile.ads.mediation.nativeads.binder;

import android.view.View;

public interface NativeViewBinder {

    void bind(final View view);

    void bind(final View mediatedView,
              final View rootView);

}

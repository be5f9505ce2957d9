// Stand-in for the Yandex Mobile Ads SDK (ad service, not rebuilt): marks the view that shows a native ad's rating.
package com.yandex.mobile.ads.nativeads;

public interface Rating {
}

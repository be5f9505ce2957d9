// Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): what every ad is to its
// listeners.
package com.facebook.ads;

public interface Ad {
}

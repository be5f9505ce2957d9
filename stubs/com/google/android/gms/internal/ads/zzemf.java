// Stand-in for the Google ads SDK's protobuf-lite runtime (not rebuilt): the interface builders and
// messages share.
package com.google.android.gms.internal.ads;

public interface zzemf {
}

// Stand-in for the Google ads SDK (not rebuilt): a signal message the zzcf$zza builders take as a
// value.
package com.google.android.gms.internal.ads;

public final class zzcn extends zzekq implements zzemf {
}

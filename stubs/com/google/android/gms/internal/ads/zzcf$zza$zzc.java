// Stand-in for the Google ads SDK (not rebuilt): a signal message set on zzcf$zza.
package com.google.android.gms.internal.ads;

public final class zzcf$zza$zzc extends zzekq implements zzemf {
}

// Stand-in for the Google ads SDK (not rebuilt): the signal message zzcf$zza$zzf$zza builds. Each
// setter stores its value under its own name (see zzekq.get).
package com.google.android.gms.internal.ads;

public final class zzcf$zza$zzf extends zzekq implements zzemf {
    static final zzcf$zza$zzf zzkw = new zzcf$zza$zzf();

    public static zzcf$zza$zzf$zza newBuilder() {
        return new zzcf$zza$zzf$zza();
    }

    void zzdc(long value) { set("zzdc", value); }
    void zzdd(long value) { set("zzdd", value); }
    void zzde(long value) { set("zzde", value); }
    void zzdf(long value) { set("zzdf", value); }
}

// Stand-in for the Google ads SDK (not rebuilt): the signal message zzcf$zza$zze$zza builds. Each
// setter stores its value under its own name (see zzekq.get); the no-argument zzau() is stored as
// "zzau()".
package com.google.android.gms.internal.ads;

public final class zzcf$zza$zze extends zzekq implements zzemf {
    static final zzcf$zza$zze zzkr = new zzcf$zza$zze();

    public static zzcf$zza$zze$zza newBuilder() {
        return new zzcf$zza$zze$zza();
    }

    void zzm(zzcn value) { set("zzm", value); }
    void zzn(zzcn value) { set("zzn", value); }
    void zzaq(long value) { set("zzaq", value); }
    void zzar(long value) { set("zzar", value); }
    void zzcj(long value) { set("zzcj", value); }
    void zzck(long value) { set("zzck", value); }
    void zzcl(long value) { set("zzcl", value); }
    void zzcm(long value) { set("zzcm", value); }
    void zzcn(long value) { set("zzcn", value); }
    void zzco(long value) { set("zzco", value); }
    void zzcp(long value) { set("zzcp", value); }
    void zzcq(long value) { set("zzcq", value); }
    void zzcr(long value) { set("zzcr", value); }
    void zzcs(long value) { set("zzcs", value); }
    void zzct(long value) { set("zzct", value); }
    void zzcu(long value) { set("zzcu", value); }
    void zzcv(long value) { set("zzcv", value); }
    void zzcw(long value) { set("zzcw", value); }
    void zzcx(long value) { set("zzcx", value); }
    void zzau() { set("zzau()", true); }
}

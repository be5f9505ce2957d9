// Stand-in for the Google ads SDK (not rebuilt): the signal message zzcf$zza$zza builds. Each
// setter stores its value under its own name (see zzekq.get); the no-argument zzak() is stored as
// "zzak()".
package com.google.android.gms.internal.ads;

public final class zzcf$zza extends zzekq implements zzemf {
    static final zzcf$zza zzih = new zzcf$zza();

    public static zzcf$zza$zza newBuilder() {
        return new zzcf$zza$zza();
    }

    void zzf(zzcn value) { set("zzf", value); }
    void zzg(zzcn value) { set("zzg", value); }
    void zzh(zzcn value) { set("zzh", value); }
    void zzi(zzcn value) { set("zzi", value); }
    void zzj(zzcn value) { set("zzj", value); }
    void zzac(String value) { set("zzac", value); }
    void zzad(String value) { set("zzad", value); }
    void zzae(String value) { set("zzae", value); }
    void zzaf(String value) { set("zzaf", value); }
    void zzag(String value) { set("zzag", value); }
    void zzah(String value) { set("zzah", value); }
    void zzai(String value) { set("zzai", value); }
    void zzaj(String value) { set("zzaj", value); }
    void zzak(String value) { set("zzak", value); }
    void zzal(long value) { set("zzal", value); }
    void zzam(long value) { set("zzam", value); }
    void zzan(long value) { set("zzan", value); }
    void zzao(long value) { set("zzao", value); }
    void zzap(long value) { set("zzap", value); }
    void zzaq(long value) { set("zzaq", value); }
    void zzar(long value) { set("zzar", value); }
    void zzas(long value) { set("zzas", value); }
    void zzat(long value) { set("zzat", value); }
    void zzau(long value) { set("zzau", value); }
    void zzav(long value) { set("zzav", value); }
    void zzaw(long value) { set("zzaw", value); }
    void zzax(long value) { set("zzax", value); }
    void zzay(long value) { set("zzay", value); }
    void zzaz(long value) { set("zzaz", value); }
    void zzba(long value) { set("zzba", value); }
    void zzbb(long value) { set("zzbb", value); }
    void zzbc(long value) { set("zzbc", value); }
    void zzbd(long value) { set("zzbd", value); }
    void zzbe(long value) { set("zzbe", value); }
    void zzbf(long value) { set("zzbf", value); }
    void zzbg(long value) { set("zzbg", value); }
    void zzbh(long value) { set("zzbh", value); }
    void zzbi(long value) { set("zzbi", value); }
    void zzbj(long value) { set("zzbj", value); }
    void zzbk(long value) { set("zzbk", value); }
    void zzbl(long value) { set("zzbl", value); }
    void zzbm(long value) { set("zzbm", value); }
    void zzbn(long value) { set("zzbn", value); }
    void zzbo(long value) { set("zzbo", value); }
    void zzbp(long value) { set("zzbp", value); }
    void zzbq(long value) { set("zzbq", value); }
    void zzbr(long value) { set("zzbr", value); }
    void zzak() { set("zzak()", true); }
    void zzc(zzcf$zza$zze value) { set("zzc", value); }

    static void access$7300(zzcf$zza message, zzcf$zza$zze value) {
        message.set("access$7300", value);
    }

    static void access$7900(zzcf$zza message, zzcf$zza$zzf value) {
        message.set("access$7900", value);
    }

    static void access$8000(zzcf$zza message, zzcf$zza$zzc value) {
        message.set("access$8000", value);
    }

    static void access$8100(zzcf$zza message, boolean value) {
        message.set("access$8100", value);
    }
}

/*
 * Passes values into a zzcf$zza$zzf, built from the static zzcf$zza$zzf.zzkw. Each long setter
 * casts the inherited zzioz to zzcf$zza$zzf, passes the value unchanged to one message method, and
 * returns this for chaining.
 */
package com.google.android.gms.internal.ads;

public final class zzcf$zza$zzf$zza extends zzekq$zzb implements zzemf {
    zzcf$zza$zzf$zza() {
        super(zzcf$zza$zzf.zzkw);
    }

    /**
     * zzcy through zzdb map in order to zzdc through zzdf.
     */
    public final zzcf$zza$zzf$zza zzcy(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zzf) this.zzioz).zzdc(value);
        return this;
    }

    public final zzcf$zza$zzf$zza zzcz(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zzf) this.zzioz).zzdd(value);
        return this;
    }

    public final zzcf$zza$zzf$zza zzda(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zzf) this.zzioz).zzde(value);
        return this;
    }

    public final zzcf$zza$zzf$zza zzdb(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zzf) this.zzioz).zzdf(value);
        return this;
    }
}

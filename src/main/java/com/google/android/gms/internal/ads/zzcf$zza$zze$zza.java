package com.google.android.gms.internal.ads;

/**
 * Builder for zzcf$zza$zze. The superclass gets zzcf$zza$zze.zzkr, each setter forwards to the
 * zzcf$zza$zze in zzioz, and each returns this for chaining. The cast throws ClassCastException if
 * zzioz holds any other type.
 */
public final class zzcf$zza$zze$zza extends zzekq$zzb implements zzemf {
    zzcf$zza$zze$zza() {
        super(zzcf$zza$zze.zzkr);
    }

    /**
     * zzat() takes no argument and calls zzau(). Here too the builder and target names do not line
     * up; for example, zzbs(long) goes to zzaq.
     */
    public final zzcf$zza$zze$zza zzat() {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zze) this.zzioz).zzau();
        return this;
    }

    /**
     * The long setters run zzbs to zzci, forwarding in order to zzaq, zzar, then zzcj to zzcx.
     * They pass the full 64-bit value unchanged.
     */
    public final zzcf$zza$zze$zza zzbs(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zze) this.zzioz).zzaq(j);
        return this;
    }

    public final zzcf$zza$zze$zza zzbt(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zze) this.zzioz).zzar(j);
        return this;
    }

    public final zzcf$zza$zze$zza zzbu(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zze) this.zzioz).zzcj(j);
        return this;
    }

    public final zzcf$zza$zze$zza zzbv(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zze) this.zzioz).zzck(j);
        return this;
    }

    public final zzcf$zza$zze$zza zzbw(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zze) this.zzioz).zzcl(j);
        return this;
    }

    public final zzcf$zza$zze$zza zzbx(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zze) this.zzioz).zzcm(j);
        return this;
    }

    public final zzcf$zza$zze$zza zzby(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zze) this.zzioz).zzcn(j);
        return this;
    }

    public final zzcf$zza$zze$zza zzbz(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zze) this.zzioz).zzco(j);
        return this;
    }

    public final zzcf$zza$zze$zza zzca(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zze) this.zzioz).zzcp(j);
        return this;
    }

    public final zzcf$zza$zze$zza zzcb(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zze) this.zzioz).zzcq(j);
        return this;
    }

    public final zzcf$zza$zze$zza zzcc(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zze) this.zzioz).zzcr(j);
        return this;
    }

    public final zzcf$zza$zze$zza zzcd(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zze) this.zzioz).zzcs(j);
        return this;
    }

    public final zzcf$zza$zze$zza zzce(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zze) this.zzioz).zzct(j);
        return this;
    }

    public final zzcf$zza$zze$zza zzcf(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zze) this.zzioz).zzcu(j);
        return this;
    }

    public final zzcf$zza$zze$zza zzcg(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zze) this.zzioz).zzcv(j);
        return this;
    }

    public final zzcf$zza$zze$zza zzch(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zze) this.zzioz).zzcw(j);
        return this;
    }

    public final zzcf$zza$zze$zza zzci(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zze) this.zzioz).zzcx(j);
        return this;
    }

    /**
     * zzk and zzl both take zzcn, and they forward to zzm and zzn respectively. Calling the wrong
     * one stores the value in the other target.
     */
    public final zzcf$zza$zze$zza zzk(zzcn value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zze) this.zzioz).zzm(value);
        return this;
    }

    public final zzcf$zza$zze$zza zzl(zzcn value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zze) this.zzioz).zzn(value);
        return this;
    }
}

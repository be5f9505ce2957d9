/*
 * Passes values into a zzcf$zza$zze through chained calls. The constructor gives zzekq$zzb the
 * static zzcf$zza$zze.zzkr. Each method casts the inherited zzioz to zzcf$zza$zze, forwards its
 * argument (or nothing) to one message method, and returns this. No argument is checked and
 * nothing is stored in the builder, so any limits on the values are the message's concern.
 */
package com.google.android.gms.internal.ads;

/**
 * Final, with a package-private constructor, so only code in this package creates it and it cannot
 * be subclassed.
 */
public final class zzcf$zza$zze$zza extends zzekq$zzb implements zzemf {
    zzcf$zza$zze$zza() {
        // Each setter later casts zzioz to zzcf$zza$zze, so the superclass must hold an object of
        // that type there.
        super(zzcf$zza$zze.zzkr);
    }

    /**
     * This is the only method without an argument; it calls the message's no-argument zzau.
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
     * zzbs and zzbt break the pattern of the rest: they reach zzaq and zzar, whereas zzbu onward
     * map in order to zzcj and later.
     */
    public final zzcf$zza$zze$zza zzbs(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zze) this.zzioz).zzaq(value);
        return this;
    }

    public final zzcf$zza$zze$zza zzbt(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zze) this.zzioz).zzar(value);
        return this;
    }

    /**
     * From zzbu through zzci the target suffix runs in step, for example zzbu to zzcj, zzbz to
     * zzco and zzci to zzcx; each long is passed unchanged.
     */
    public final zzcf$zza$zze$zza zzbu(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zze) this.zzioz).zzcj(value);
        return this;
    }

    public final zzcf$zza$zze$zza zzbv(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zze) this.zzioz).zzck(value);
        return this;
    }

    public final zzcf$zza$zze$zza zzbw(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zze) this.zzioz).zzcl(value);
        return this;
    }

    public final zzcf$zza$zze$zza zzbx(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zze) this.zzioz).zzcm(value);
        return this;
    }

    public final zzcf$zza$zze$zza zzby(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zze) this.zzioz).zzcn(value);
        return this;
    }

    public final zzcf$zza$zze$zza zzbz(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zze) this.zzioz).zzco(value);
        return this;
    }

    public final zzcf$zza$zze$zza zzca(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zze) this.zzioz).zzcp(value);
        return this;
    }

    public final zzcf$zza$zze$zza zzcb(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zze) this.zzioz).zzcq(value);
        return this;
    }

    public final zzcf$zza$zze$zza zzcc(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zze) this.zzioz).zzcr(value);
        return this;
    }

    public final zzcf$zza$zze$zza zzcd(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zze) this.zzioz).zzcs(value);
        return this;
    }

    public final zzcf$zza$zze$zza zzce(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zze) this.zzioz).zzct(value);
        return this;
    }

    public final zzcf$zza$zze$zza zzcf(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zze) this.zzioz).zzcu(value);
        return this;
    }

    public final zzcf$zza$zze$zza zzcg(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zze) this.zzioz).zzcv(value);
        return this;
    }

    public final zzcf$zza$zze$zza zzch(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zze) this.zzioz).zzcw(value);
        return this;
    }

    public final zzcf$zza$zze$zza zzci(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza$zze) this.zzioz).zzcx(value);
        return this;
    }

    /**
     * The two zzcn setters zzk and zzl reach zzm and zzn; any null handling is left to those
     * message methods.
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
        // Returning this keeps the chain going on the same builder, as in zzbs(1L).zzk(x).
        return this;
    }
}

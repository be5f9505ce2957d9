package com.google.android.gms.internal.ads;

/**
 * Builder for zzcf$zza. Each setter passes its argument to a method on the zzcf$zza held in the
 * inherited field zzioz and returns this, so calls can be chained. The method names on the two
 * sides do not match, so follow the delegate call rather than the name.
 */
public final class zzcf$zza$zza extends zzekq$zzb implements zzemf {
    zzcf$zza$zza() {
        // The superclass gets zzcf$zza.zzih. Every cast below assumes zzioz holds a zzcf$zza. Any
        // other type makes each setter throw ClassCastException.
        super(zzcf$zza.zzih);
    }

    /**
     * Five overloads share the name zza, taking zzcn, zzcf$zza$zze, zzcf$zza$zzf, zzcf$zza$zzc or
     * boolean. The compiler picks one from the declared argument type, so changing a variable's
     * type quietly sends the value to a different target.
     */
    public final zzcf$zza$zza zza(zzcn value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzf(value);
        return this;
    }

    /**
     * zzaa(long) forwards to zzbh, while zzaa(String) forwards to zzaj. The same holds for zzab,
     * where long goes to zzbi and String to zzak.
     */
    public final zzcf$zza$zza zzaa(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzbh(j);
        return this;
    }

    public final zzcf$zza$zza zzab(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzbi(j);
        return this;
    }

    public final zzcf$zza$zza zzac(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzbj(j);
        return this;
    }

    public final zzcf$zza$zza zzad(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzbk(j);
        return this;
    }

    public final zzcf$zza$zza zzae(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzbl(j);
        return this;
    }

    public final zzcf$zza$zza zzaf(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzbm(j);
        return this;
    }

    public final zzcf$zza$zza zzag(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzbn(j);
        return this;
    }

    public final zzcf$zza$zza zzah(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzbo(j);
        return this;
    }

    /**
     * This takes no argument and calls the target's zzak(). It has nothing to do with this
     * builder's zzak(long), which forwards to zzbr.
     */
    public final zzcf$zza$zza zzai() {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzak();
        return this;
    }

    public final zzcf$zza$zza zzaj(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzbq(j);
        return this;
    }

    public final zzcf$zza$zza zzak(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzbr(j);
        return this;
    }

    public final zzcf$zza$zza zzb(zzcn value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzg(value);
        return this;
    }

    public final zzcf$zza$zza zzc(zzcn value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzh(value);
        return this;
    }

    public final zzcf$zza$zza zzd(zzcn value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzi(value);
        return this;
    }

    public final zzcf$zza$zza zze(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzal(j);
        return this;
    }

    public final zzcf$zza$zza zzf(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzam(j);
        return this;
    }

    public final zzcf$zza$zza zzg(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzan(j);
        return this;
    }

    public final zzcf$zza$zza zzh(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzao(j);
        return this;
    }

    public final zzcf$zza$zza zzi(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzap(j);
        return this;
    }

    public final zzcf$zza$zza zzj(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzaq(j);
        return this;
    }

    public final zzcf$zza$zza zzk(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzar(j);
        return this;
    }

    public final zzcf$zza$zza zzl(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzas(j);
        return this;
    }

    public final zzcf$zza$zza zzm(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzat(j);
        return this;
    }

    public final zzcf$zza$zza zzn(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzau(j);
        return this;
    }

    public final zzcf$zza$zza zzo(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzav(j);
        return this;
    }

    public final zzcf$zza$zza zzp(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzaw(j);
        return this;
    }

    public final zzcf$zza$zza zzq(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzax(j);
        return this;
    }

    public final zzcf$zza$zza zzr(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzay(j);
        return this;
    }

    public final zzcf$zza$zza zzs(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzaz(j);
        return this;
    }

    /**
     * zzt through zzz each exist in a String and a long form, and the two forms reach different
     * methods. For example, zzt(String) goes to zzac and zzt(long) goes to zzba, so passing 5
     * instead of "5" writes elsewhere.
     */
    public final zzcf$zza$zza zzt(String str) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzac(str);
        return this;
    }

    public final zzcf$zza$zza zzu(String str) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzad(str);
        return this;
    }

    public final zzcf$zza$zza zzv(String str) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzae(str);
        return this;
    }

    public final zzcf$zza$zza zzw(String str) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzaf(str);
        return this;
    }

    public final zzcf$zza$zza zzx(String str) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzag(str);
        return this;
    }

    public final zzcf$zza$zza zzy(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzbf(j);
        return this;
    }

    public final zzcf$zza$zza zzz(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzbg(j);
        return this;
    }

    /**
     * zza and zzb both take zzcf$zza$zze but reach different targets. This one calls zzc, while
     * zzb goes through access$7300.
     */
    public final zzcf$zza$zza zza(zzcf$zza$zze value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzc(value);
        return this;
    }

    public final zzcf$zza$zza zzaa(String str) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzaj(str);
        return this;
    }

    public final zzcf$zza$zza zzab(String str) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzak(str);
        return this;
    }

    /**
     * zzai(long) forwards to zzbp. It is distinct from the no-argument zzai() above, which calls
     * zzak().
     */
    public final zzcf$zza$zza zzai(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzbp(j);
        return this;
    }

    public final zzcf$zza$zza zzb(zzcf$zza$zze value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        // This reaches the target through the static access$7300 rather than an instance call. The
        // cast message must be the first argument and the value the second.
        zzcf$zza.access$7300((zzcf$zza) this.zzioz, value);
        return this;
    }

    public final zzcf$zza$zza zze(zzcn value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzj(value);
        return this;
    }

    public final zzcf$zza$zza zzt(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzba(j);
        return this;
    }

    public final zzcf$zza$zza zzu(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzbb(j);
        return this;
    }

    public final zzcf$zza$zza zzv(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzbc(j);
        return this;
    }

    public final zzcf$zza$zza zzw(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzbd(j);
        return this;
    }

    public final zzcf$zza$zza zzx(long j) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzbe(j);
        return this;
    }

    public final zzcf$zza$zza zzy(String str) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzah(str);
        return this;
    }

    public final zzcf$zza$zza zzz(String str) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzai(str);
        return this;
    }

    public final zzcf$zza$zza zza(zzcf$zza$zzf value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        // Same static form, using access$7900, message first.
        zzcf$zza.access$7900((zzcf$zza) this.zzioz, value);
        return this;
    }

    public final zzcf$zza$zza zza(zzcf$zza$zzc value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        // Same static form, using access$8000, message first.
        zzcf$zza.access$8000((zzcf$zza) this.zzioz, value);
        return this;
    }

    /**
     * This is the only boolean setter. As a primitive it cannot carry null, and it is forwarded
     * through access$8100 with the message first.
     */
    public final zzcf$zza$zza zza(boolean z) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        zzcf$zza.access$8100((zzcf$zza) this.zzioz, z);
        return this;
    }
}

/*
 * Passes values into a zzcf$zza through chained calls. The constructor hands zzekq$zzb the static
 * zzcf$zza.zzih. Each method then casts the inherited zzioz field to zzcf$zza, forwards its one
 * argument (or none) to a single zzcf$zza method, and returns this. The builder keeps no state of
 * its own and checks no argument, so ranges, null handling and storage are all decided by
 * zzcf$zza. Most methods call an instance method on zzioz, while four instead pass it, along with
 * the value, to static access$ methods of zzcf$zza.
 */
package com.google.android.gms.internal.ads;

/**
 * Being final, the class cannot be subclassed. Since it is not abstract, anything zzemf declares
 * must be met by members inherited from zzekq$zzb or by defaults in zzemf.
 */
public final class zzcf$zza$zza extends zzekq$zzb implements zzemf {
    /**
     * Package-private, so only code in com.google.android.gms.internal.ads can create this
     * builder.
     */
    zzcf$zza$zza() {
        // Every setter later casts zzioz to zzcf$zza, so a ClassCastException would follow if the
        // superclass stored an object of another type there.
        super(zzcf$zza.zzih);
    }

    /**
     * Overloads named zza are told apart only by parameter type: zzcn goes to zzf, zzcf$zza$zze to
     * zzc, zzcf$zza$zzf to access$7900, zzcf$zza$zzc to access$8000 and boolean to access$8100.
     * The static type of the caller's argument therefore decides which message method runs.
     */
    public final zzcf$zza$zza zza(zzcn value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzf(value);
        // Returning the same builder, not a new one, is what lets a caller write
        // zza(a).zzaa(b).zzt(c) as one expression.
        return this;
    }

    /**
     * Long setters from zze through zzak map in order onto message methods zzal through zzbr, so
     * zzaa lands on zzbh. The zzaa(String) overload further down goes to zzaj instead, so passing
     * 5L rather than a String changes the target.
     */
    public final zzcf$zza$zza zzaa(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzbh(value);
        return this;
    }

    /**
     * zzab(long) reaches zzbi, while its String overload reaches the message's zzak(String).
     */
    public final zzcf$zza$zza zzab(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzbi(value);
        return this;
    }

    /**
     * The value passes through unchanged, so negative or very large longs reach zzbj exactly as
     * given.
     */
    public final zzcf$zza$zza zzac(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzbj(value);
        return this;
    }

    public final zzcf$zza$zza zzad(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzbk(value);
        return this;
    }

    public final zzcf$zza$zza zzae(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzbl(value);
        return this;
    }

    public final zzcf$zza$zza zzaf(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzbm(value);
        return this;
    }

    public final zzcf$zza$zza zzag(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzbn(value);
        return this;
    }

    public final zzcf$zza$zza zzah(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzbo(value);
        return this;
    }

    /**
     * This is the only setter without an argument, and it calls the message's no-argument zzak.
     * That is a different overload from the zzak(String) that zzab(String) uses, and zzai(long)
     * further down is a separate overload that goes to zzbp.
     */
    public final zzcf$zza$zza zzai() {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzak();
        return this;
    }

    /**
     * zzaj and zzak, together with zzai(long), close the long run: zzai goes to zzbp, zzaj to zzbq
     * and zzak to zzbr.
     */
    public final zzcf$zza$zza zzaj(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzbq(value);
        return this;
    }

    public final zzcf$zza$zza zzak(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzbr(value);
        return this;
    }

    /**
     * The five zzcn setters zza through zze map in order onto message methods zzf through zzj;
     * zze(zzcn) appears further down, after the access$7300 setter.
     */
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

    /**
     * zze(long) starts the long run at zzal; counting on from there, zzs reaches zzaz and
     * zzt(long) reaches zzba without a gap.
     */
    public final zzcf$zza$zza zze(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzal(value);
        return this;
    }

    public final zzcf$zza$zza zzf(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzam(value);
        return this;
    }

    public final zzcf$zza$zza zzg(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzan(value);
        return this;
    }

    public final zzcf$zza$zza zzh(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzao(value);
        return this;
    }

    public final zzcf$zza$zza zzi(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzap(value);
        return this;
    }

    public final zzcf$zza$zza zzj(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzaq(value);
        return this;
    }

    public final zzcf$zza$zza zzk(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzar(value);
        return this;
    }

    public final zzcf$zza$zza zzl(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzas(value);
        return this;
    }

    public final zzcf$zza$zza zzm(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzat(value);
        return this;
    }

    public final zzcf$zza$zza zzn(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzau(value);
        return this;
    }

    public final zzcf$zza$zza zzo(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzav(value);
        return this;
    }

    public final zzcf$zza$zza zzp(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzaw(value);
        return this;
    }

    public final zzcf$zza$zza zzq(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzax(value);
        return this;
    }

    public final zzcf$zza$zza zzr(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzay(value);
        return this;
    }

    public final zzcf$zza$zza zzs(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzaz(value);
        return this;
    }

    /**
     * The String setters form their own run: zzt through zzz reach zzac through zzai, then zzaa
     * and zzab reach zzaj and zzak. As a result, a String and a long setter with the same name
     * always target different message methods.
     */
    public final zzcf$zza$zza zzt(String value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzac(value);
        return this;
    }

    public final zzcf$zza$zza zzu(String value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzad(value);
        return this;
    }

    public final zzcf$zza$zza zzv(String value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzae(value);
        return this;
    }

    public final zzcf$zza$zza zzw(String value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzaf(value);
        return this;
    }

    public final zzcf$zza$zza zzx(String value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzag(value);
        return this;
    }

    public final zzcf$zza$zza zzy(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzbf(value);
        return this;
    }

    public final zzcf$zza$zza zzz(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzbg(value);
        return this;
    }

    /**
     * Takes the same parameter type as zzb further down, but this one calls zzc on the message.
     */
    public final zzcf$zza$zza zza(zzcf$zza$zze value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzc(value);
        return this;
    }

    public final zzcf$zza$zza zzaa(String value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzaj(value);
        return this;
    }

    public final zzcf$zza$zza zzab(String value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzak(value);
        return this;
    }

    public final zzcf$zza$zza zzai(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzbp(value);
        return this;
    }

    public final zzcf$zza$zza zzb(zzcf$zza$zze value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        // Here the message is passed as the first argument of static access$7300 rather than being
        // the receiver of a call; access$7900, access$8000 and access$8100 below follow the same
        // form.
        zzcf$zza.access$7300((zzcf$zza) this.zzioz, value);
        return this;
    }

    /**
     * Fifth member of the zzcn run, landing on zzj.
     */
    public final zzcf$zza$zza zze(zzcn value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzj(value);
        return this;
    }

    /**
     * zzt(long) through zzx(long) reach zzba through zzbe, picking up where zzs left off at zzaz.
     */
    public final zzcf$zza$zza zzt(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzba(value);
        return this;
    }

    public final zzcf$zza$zza zzu(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzbb(value);
        return this;
    }

    public final zzcf$zza$zza zzv(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzbc(value);
        return this;
    }

    public final zzcf$zza$zza zzw(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzbd(value);
        return this;
    }

    public final zzcf$zza$zza zzx(long value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzbe(value);
        return this;
    }

    /**
     * zzy(String) and zzz(String) reach zzah and zzai, which sit between the zzx(String) and
     * zzaa(String) targets zzag and zzaj.
     */
    public final zzcf$zza$zza zzy(String value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzah(value);
        return this;
    }

    public final zzcf$zza$zza zzz(String value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        ((zzcf$zza) this.zzioz).zzai(value);
        return this;
    }

    public final zzcf$zza$zza zza(zzcf$zza$zzf value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        // The builder passes the reference on as given, so any handling of null is up to
        // access$7900.
        zzcf$zza.access$7900((zzcf$zza) this.zzioz, value);
        return this;
    }

    public final zzcf$zza$zza zza(zzcf$zza$zzc value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        zzcf$zza.access$8000((zzcf$zza) this.zzioz, value);
        return this;
    }

    /**
     * This is the only boolean setter; true and false both go straight to access$8100, with no
     * default applied here.
     */
    public final zzcf$zza$zza zza(boolean value) {
        if (0 != 0) {
            zzbiv();
            this.zzipa = false;
        }
        zzcf$zza.access$8100((zzcf$zza) this.zzioz, value);
        return this;
    }
}

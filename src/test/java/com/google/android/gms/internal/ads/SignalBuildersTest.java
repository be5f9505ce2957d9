/*
 * Builds messages with the zz-named builders and reads each value back through the message's
 * get(String), keyed by the names as they stand in the checks. Every setter is chained and must
 * return the same builder, and the no-argument calls zzai() and zzat() must store true. The first
 * test also checks that building leaves zzcf$zza.zzih and a fresh builder without the values.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class SignalBuildersTest {

    @Test
    public void signalBuilderSetsEachTargetOnItsMessage() {
        zzcn cn = new zzcn();
        zzcf$zza$zze e1 = new zzcf$zza$zze(), e2 = new zzcf$zza$zze();
        zzcf$zza$zzf f = new zzcf$zza$zzf();
        zzcf$zza$zzc c = new zzcf$zza$zzc();
        zzcf$zza$zza builder = new zzcf$zza$zza();
        // assertSame on the end of the chain holds only if every call in it returns the builder
        // itself.
        assertSame(builder, builder.zza(cn).zze(cn).zzt("s").zzt(7L).zzaa("a").zzaa(8L)
                .zzak(9L).zze(10L).zzai().zza(e1).zzb(e2).zza(f).zza(c).zza(true));
        zzcf$zza m = (zzcf$zza) builder.build();
        // assertSame rather than equals: the message must hold the very instances passed in.
        assertSame(cn, m.get("zzf"));
        assertSame(cn, m.get("zzj"));
        assertEquals("s", m.get("zzac"));
        assertEquals(7L, m.get("zzba"));
        assertEquals("a", m.get("zzaj"));
        assertEquals(8L, m.get("zzbh"));
        assertEquals(9L, m.get("zzbr"));
        assertEquals(10L, m.get("zzal"));
        // The key for the no-argument zzai() ends in (), unlike the keys for setters that take a
        // value.
        assertEquals(true, m.get("zzak()"));
        assertSame(e1, m.get("zzc"));
        assertSame(e2, m.get("access$7300"));
        assertSame(f, m.get("access$7900"));
        assertSame(c, m.get("access$8000"));
        assertEquals(true, m.get("access$8100"));
        // Each builder starts from a copy: the default instance and a new builder stay empty.
        assertNull(zzcf$zza.zzih.get("zzf"));
        assertNull(new zzcf$zza$zza().build().get("zzf"));
    }

    @Test
    public void timingBuilderSetsEachTargetOnItsMessage() {
        zzcn a = new zzcn(), b = new zzcn();
        zzcf$zza$zze m = (zzcf$zza$zze) new zzcf$zza$zze$zza().zzbs(1L).zzbt(2L).zzbu(3L)
                .zzci(4L).zzat().zzk(a).zzl(b).build();
        assertEquals(1L, m.get("zzaq"));
        assertEquals(2L, m.get("zzar"));
        assertEquals(3L, m.get("zzcj"));
        assertEquals(4L, m.get("zzcx"));
        assertEquals(true, m.get("zzau()"));
        assertSame(a, m.get("zzm"));
        assertSame(b, m.get("zzn"));
    }

    @Test
    public void fourLongBuilderSetsEachTargetOnItsMessage() {
        zzcf$zza$zzf m = (zzcf$zza$zzf) new zzcf$zza$zzf$zza().zzcy(1L).zzcz(2L).zzda(3L)
                .zzdb(Long.MIN_VALUE).build();
        assertEquals(1L, m.get("zzdc"));
        assertEquals(2L, m.get("zzdd"));
        assertEquals(3L, m.get("zzde"));
        assertEquals(Long.MIN_VALUE, m.get("zzdf"));
    }
}

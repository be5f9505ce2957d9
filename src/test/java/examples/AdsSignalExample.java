/*
 * Builds a zzcf$zza message through its builder, nesting a zzcf$zza$zze and a zzcf$zza$zzf message
 * built first, and prints the result's toString. Each build() result is cast to its message type
 * before use.
 */
package examples;

import com.google.android.gms.internal.ads.zzcf$zza;
import com.google.android.gms.internal.ads.zzcf$zza$zze;
import com.google.android.gms.internal.ads.zzcf$zza$zzf;

import org.junit.Test;

/** Builds an ads signal message with its nested timing messages and prints what it holds. */
public class AdsSignalExample {

    @Test
    public void buildSignal() {
        zzcf$zza$zze timing = (zzcf$zza$zze) zzcf$zza$zze.newBuilder().zzbs(120L).zzbt(45L).build();
        zzcf$zza$zzf counts = (zzcf$zza$zzf) zzcf$zza$zzf.newBuilder().zzcy(3L).zzcz(1L).build();
        // zza is overloaded, so each argument's type picks which setter runs.
        zzcf$zza signal = (zzcf$zza) zzcf$zza.newBuilder()
                .zzt("ru.example.app").zzaa(1700000000000L).zza(timing).zza(counts).zza(true)
                .build();
        System.out.println(signal);
    }
}

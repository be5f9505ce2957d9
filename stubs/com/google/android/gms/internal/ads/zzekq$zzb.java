// Stand-in for the Google ads SDK's protobuf-lite runtime (not rebuilt): the builder base. It holds
// the message being built in zzioz, a copy of the default instance it is given.
package com.google.android.gms.internal.ads;

public abstract class zzekq$zzb {
    protected zzekq zzioz;

    protected zzekq$zzb(zzekq defaultInstance) {
        this.zzioz = defaultInstance.copy();
    }

    public zzekq build() {
        return this.zzioz;
    }
}

// Stand-in for the Google ads SDK's protobuf-lite runtime (not rebuilt): the builder base. It holds
// the message being built in zzioz, a copy of the default instance it is given.
package com.google.android.gms.internal.ads;

public abstract class zzekq$zzb {
    protected zzekq zzioz;
    /** True once build() has handed zzioz out. */
    protected boolean zzipa;

    protected zzekq$zzb(zzekq defaultInstance) {
        this.zzioz = defaultInstance.copy();
    }

    /** Copies the held message, so one handed out by build() stays as it was. */
    protected void zzbiv() {
        this.zzioz = this.zzioz.copy();
    }

    public zzekq build() {
        this.zzipa = true;
        return this.zzioz;
    }
}

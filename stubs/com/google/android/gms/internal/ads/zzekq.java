// Stand-in for the Google ads SDK's protobuf-lite runtime (not rebuilt): the message base. A
// message keeps each value a setter stores under the setter's name.
package com.google.android.gms.internal.ads;

import java.util.LinkedHashMap;

public abstract class zzekq implements Cloneable {
    private LinkedHashMap<String, Object> values = new LinkedHashMap<String, Object>();

    final void set(String name, Object value) {
        values.put(name, value);
    }

    /** The value the setter of this name stored, or null. */
    public Object get(String name) {
        return values.get(name);
    }

    /** A copy holding the same values, which later sets on either side do not touch. */
    @SuppressWarnings("unchecked")
    final zzekq copy() {
        try {
            zzekq copy = (zzekq) clone();
            copy.values = (LinkedHashMap<String, Object>) values.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + values;
    }
}

/*
 * Adds truncation counts, so 3 and 4 give a new Meta of 7; when b is null, a itself is returned
 * rather than a copy.
 */
package com.yandex.metrica.impl.reporting;

/**
 * Adds up the meta of the parts of one batch.
 */
public final class Merger {

    private Merger() {
    }

    /**
     * The meta of a and b together. b is null when a part is absent (a request without metadata).
     */
    public static Meta merge(Meta a, Meta b) {
        if (b == null) {
            return a;
        }
        return new Meta(a.truncated + b.truncated);
    }
}

/*
 * An immutable count in which zero means nothing was lost; Merger sums the counts of several
 * parts.
 */
package com.yandex.metrica.impl.reporting;

/**
 * What converting a value lost on the way: the number of characters cut off to keep its fields
 * within their limits.
 */
public class Meta {

    public final int truncated;

    public Meta(int truncated) {
        this.truncated = truncated;
    }
}

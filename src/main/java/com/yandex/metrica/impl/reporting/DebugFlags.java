/*
 * A global switch, made volatile so that a change on one thread is seen by all threads.
 */
package com.yandex.metrica.impl.reporting;

/**
 * Switches for debug runs. When enabled, every converted item is validated.
 */
public final class DebugFlags {

    public static volatile boolean enabled = false;

    private DebugFlags() {
    }
}

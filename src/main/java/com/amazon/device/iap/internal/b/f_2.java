/*
 * An event object that hands itself to a listener, plus static helpers that throw instead of
 * returning.
 */
package com.amazon.device.iap.internal.b;

/**
 * Shared throw helpers: each call throws. An instance is a player listener event of the given
 * kind (20 to 28) for the analytics listeners.
 */
public final class f_2 implements util.ListenerEvent {
    public final int kind;

    public f_2(int kind) {
        this.kind = kind;
    }

    /**
     * invoke only checks the listener: a non-PlaybackEventListener fails the cast, a null fails
     * getClass, and kind is never read.
     */
    @Override
    public void invoke(Object listener) {
        // Every kind needs an analytics listener; its callbacks do nothing.
        ((analytics.PlaybackEventListener) listener).getClass();
    }

    // Reached only from a branch the caller's checks rule out.
    public static void e() {
        throw new IllegalStateException();
    }

    // A read of three bytes that would pass the limit.
    public static void g(int position, int limit) {
        throw new IndexOutOfBoundsException("Not enough bytes to read at " + position + " before limit " + limit);
    }

    // A required value is missing or wrong; the message says which.
    public static void p(String message) {
        throw new IllegalStateException(message);
    }
}

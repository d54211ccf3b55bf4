/*
 * Wraps a one-argument function so it can be stored as an error callback.
 */
package common;

import kotlin.jvm.functions.Function1;

/** A request's error callback, kept as a function of the PurchasesError. */
public final class ErrorFunction {
    public final Function1 callback;

    public ErrorFunction(Function1 callback) {
        this.callback = callback;
    }
}

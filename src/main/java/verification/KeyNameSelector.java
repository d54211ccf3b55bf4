/*
 * Stateless function object shared through INSTANCE. invoke casts its argument to KeyValuePair and
 * returns the pair's first field.
 */
package verification;

import functions.Function1;
import lang.KeyValuePair;

/** Picks the name (first element) of a (name, value) pair. */
public final class KeyNameSelector implements Function1 {
    public static final KeyNameSelector INSTANCE = new KeyNameSelector();

    @Override
    public Object invoke(Object pair) {
        // Anything other than a KeyValuePair fails here with a ClassCastException.
        return ((KeyValuePair) pair).first;
    }
}

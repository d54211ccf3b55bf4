/*
 * Keeps payloads in a SparseArray keyed by int item position, so keys are not boxed Integers.
 */
package content;

import android.util.SparseArray;

/** Payloads by item position. */
public final class PayloadRegistry {
    public static final class Store {
        public final SparseArray<Payload> entries = new SparseArray<>();
    }

    public final Store store = new Store();
}

/*
 * Holds one ReceiptListener that is fixed at construction, and getListener returns it as stored,
 * null included.
 */
package amazon;

import observers.ReceiptListener;

/** The Amazon receipt flow's listener; null when nobody listens. */
public final class ReceiptHolder {
    private final ReceiptListener listener;

    public ReceiptHolder(ReceiptListener listener) {
        this.listener = listener;
    }

    public ReceiptListener getListener() {
        return listener;
    }
}

/*
 * Immutable pairing of a receipt result with the mode it is posted under; both are set once.
 */
package requests;

import helpers.ReceiptMode;

import outcomes.ReceiptResult;

/** A receipt to post, with its mode. */
public final class ReceiptRequest {
    public final ReceiptResult result;
    public final ReceiptMode mode;

    public ReceiptRequest(ReceiptResult result, ReceiptMode mode) {
        this.result = result;
        this.mode = mode;
    }
}

/*
 * A singleton with no state; INSTANCE is the only object the private constructor allows.
 */
package helpers;

/** The one mode receipts are posted in. */
public final class ReceiptMode {
    public static final ReceiptMode INSTANCE = new ReceiptMode();

    private ReceiptMode() {
    }
}

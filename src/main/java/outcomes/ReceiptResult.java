/*
 * Holds the term SKU from a backend receipt, fixed at construction.
 */
package outcomes;

/** Receipt data the backend returned for an Amazon purchase. */
public final class ReceiptResult {
    public final String termSku;

    public ReceiptResult(String termSku) {
        this.termSku = termSku;
    }
}

/*
 * Sent as initiation_source in the body of a posted receipt.
 */
package billing;

/** Why purchases are being posted. */
public enum SelectionState {
    RESTORE, PURCHASE, UNSYNCED_ACTIVE_PURCHASES
}

package app.purchase;

/**
 * Told how a purchase flow ended.
 */
public interface PurchaseCallback {
}

/*
 * Five named charging choices with no data or behaviour of their own.
 */
package products;

/**
 * How a subscription change is charged.
 */
public enum ProrationMode {
    WITH_TIME_PRORATION,
    CHARGE_PRORATED_PRICE,
    WITHOUT_PRORATION,
    CHARGE_FULL_PRICE,
    DEFERRED
}

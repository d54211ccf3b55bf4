package billing;

/** An event of the billing client pushed to a flow. */
public class BillingEvent {
}

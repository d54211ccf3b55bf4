/*
 * onReceived gets the customer info and whether the log-in created the customer.
 */
package requests;

/**
 * The success side of a log-in call.
 */
public interface ConfigRequest {
    void onReceived(Object customerInfo, boolean created);
}

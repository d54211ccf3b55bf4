/*
 * Endpoint named get_customer_info, a separate object for each new instance.
 */
package endpoints;

public final class GetCustomerInfo extends Endpoint {
    public GetCustomerInfo() {
        super("get_customer_info");
    }
}

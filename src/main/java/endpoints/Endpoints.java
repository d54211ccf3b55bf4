/*
 * Shared singleton Endpoint constants, each named by its string; because Endpoint uses identity
 * equality, comparisons must use these exact instances.
 */
package endpoints;

/** The endpoints without path parameters. */
public final class Endpoints {
    public static final Endpoint GET_OFFERINGS = new Constant("get_offerings");
    public static final Endpoint GET_PRODUCT_MAPPING = new Constant("get_product_mapping");
    public static final Endpoint GET_CONFIG = new Constant("get_config");
    public static final Endpoint GET_BALANCES = new Constant("get_balances");
    public static final Endpoint POST_DIAGNOSTICS = new Constant("post_diagnostics");
    public static final Endpoint POST_EVENTS = new Constant("post_events");
    public static final Endpoint GET_HEALTH = new Constant("get_health");
    public static final Endpoint GET_CUSTOMER_CENTER = new Constant("get_customer_center");
    public static final Endpoint POST_AD_EVENTS = new Constant("post_ad_events");
    public static final Endpoint GET_STOREFRONT = new Constant("get_storefront");

    private Endpoints() {
    }

    /**
     * Private, so no code outside this class can create further constant endpoints.
     */
    private static final class Constant extends Endpoint {
        Constant(String name) {
            super(name);
        }
    }
}

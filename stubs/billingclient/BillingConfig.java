// Stand-in for the Play billing client's billing config: the user's store country.
package billingclient;

public final class BillingConfig {
    public final String countryCode;

    public BillingConfig(String countryCode) {
        this.countryCode = countryCode;
    }
}

/*
 * Immutable pair of error code and message; toString gives, for example,
 * PurchasesError(code=NetworkError, underlyingErrorMessage=timeout), and prints null for a missing
 * message.
 */
package purchasescore;

/** A purchases failure: its code and the underlying message. */
public class BillingError {
    public final ErrorCode code;
    public final String underlyingErrorMessage;

    public BillingError(ErrorCode code, String underlyingErrorMessage) {
        this.code = code;
        this.underlyingErrorMessage = underlyingErrorMessage;
    }

    @Override
    public String toString() {
        return "PurchasesError(code=" + code + ", underlyingErrorMessage=" + underlyingErrorMessage + ")";
    }
}

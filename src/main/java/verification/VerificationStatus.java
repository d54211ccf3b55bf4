/*
 * The verification outcomes that carry no data, as shared enum constants.
 */
package verification;

public enum VerificationStatus implements VerificationResult {
    NOT_REQUESTED, VERIFIED
}

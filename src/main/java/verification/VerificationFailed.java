/*
 * Failed verification outcome, carrying the error that caused it.
 */
package verification;

public final class VerificationFailed implements VerificationResult {
    public final VerificationError error;

    public VerificationFailed(VerificationError error) {
        this.error = error;
    }
}

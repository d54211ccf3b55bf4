package verification;

/** The outcome of checking a signed response. */
public interface VerificationResult {
}

/*
 * Verification mode that keeps the VerificationSettings it was built with and returns them from
 * getSignatureSettings. Like the disabled mode, it always reports a null id requirement.
 */
package verification;

import billing.VerificationSettings;
import keys.Key;

/** Signature verification mode: responses of the eligible endpoints must verify. */
public final class EnforcedVerification extends Key {
    private final VerificationSettings settings;

    public EnforcedVerification(VerificationSettings settings) {
        this.settings = settings;
    }

    @Override
    public Integer getIdRequirement() {
        return null;
    }

    /**
     * Returns the exact settings reference passed to the constructor.
     */
    @Override
    public VerificationSettings getSignatureSettings() {
        return settings;
    }
}

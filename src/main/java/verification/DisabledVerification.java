/*
 * Singleton verification mode shared through INSTANCE. The private constructor keeps it unique,
 * and it always reports a null id requirement.
 */
package verification;

import keys.Key;

/** Signature verification mode: responses are not checked. */
public final class DisabledVerification extends Key {
    public static final DisabledVerification INSTANCE = new DisabledVerification();

    private DisabledVerification() {
    }

    @Override
    public Integer getIdRequirement() {
        return null;
    }
}

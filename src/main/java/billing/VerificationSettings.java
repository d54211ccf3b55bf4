/*
 * A single final untyped field set at construction; callers cast it to the lazy holder.
 */
package billing;

/** Signature verification settings: rootKey is a lang.Lazy of the root SignatureVerifier (or null). */
public final class VerificationSettings {
    public final Object rootKey;

    public VerificationSettings(Object rootKey) {
        this.rootKey = rootKey;
    }
}

/*
 * Wraps the credential of a successful sign-in in one final field.
 */
package signin;

public final class SuccessResult {
    public final IdTokenCredential credential;

    public SuccessResult(IdTokenCredential credential) {
        this.credential = credential;
    }
}

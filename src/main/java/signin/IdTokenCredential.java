/*
 * Carries the signed-in account's names, phone number, id, picture URI and ID token as final
 * public fields, set once by the constructor.
 */
package signin;

/** The signed-in account as the Dart side gets it. */
public final class IdTokenCredential {
    public final String displayName;
    public final String familyName;
    public final String givenName;
    public final String idToken;
    public final String phoneNumber;
    public final String id;
    public final String profilePictureUri;

    /**
     * Arguments are positional strings in exactly this order, so callers must match it field for
     * field.
     */
    public IdTokenCredential(String displayName, String familyName, String givenName, String idToken, String phoneNumber, String id, String profilePictureUri) {
        this.displayName = displayName;
        this.familyName = familyName;
        this.givenName = givenName;
        this.idToken = idToken;
        this.phoneNumber = phoneNumber;
        this.id = id;
        this.profilePictureUri = profilePictureUri;
    }
}

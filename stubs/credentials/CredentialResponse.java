package credentials;

/** Stand-in for the credential manager's response. */
public final class CredentialResponse {
    public final Credential credential;

    public CredentialResponse(Credential credential) {
        this.credential = credential;
    }
}

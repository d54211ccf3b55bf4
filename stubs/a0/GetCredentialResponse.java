// Stand-in for the credential manager's get-credential response.
package a0;

public final class GetCredentialResponse {
    public final Object credential;

    public GetCredentialResponse(Object credential) {
        this.credential = credential;
    }
}

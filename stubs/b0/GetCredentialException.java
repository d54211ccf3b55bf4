// Stand-in for the credential manager's get-credential exception.
package b0;

public class GetCredentialException extends Exception {
    public GetCredentialException(String message) {
        super(message);
    }
}

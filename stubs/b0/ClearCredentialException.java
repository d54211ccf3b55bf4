// Stand-in for the credential manager's clear-credential exception.
package b0;

public class ClearCredentialException extends Exception {
    public ClearCredentialException(String message) {
        super(message);
    }
}

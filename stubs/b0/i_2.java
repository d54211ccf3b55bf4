// Stand-in for the credential manager's clear-credential exception.
package b0;

public class i_2 extends Exception {
    public i_2(String message) {
        super(message);
    }
}

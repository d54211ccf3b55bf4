// Stand-in for the credential manager's get-credential exception.
package b0;

public class e_2 extends Exception {
    public e_2(String message) {
        super(message);
    }
}

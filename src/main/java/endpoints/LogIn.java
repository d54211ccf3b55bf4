/*
 * Endpoint named log_in; each instance is a distinct object.
 */
package endpoints;

public final class LogIn extends Endpoint {
    public LogIn() {
        super("log_in");
    }
}

/*
 * Pairs a user name with a password; both are kept exactly as passed, with no check, copy or
 * encoding.
 */
package billingapi;

/** The user name and password of an RTSP URI, for the Authorization header. */
public final class SourceInfo {
    public final String username;
    public final String password;

    public SourceInfo(String username, String password) {
        this.username = username;
        this.password = password;
    }
}

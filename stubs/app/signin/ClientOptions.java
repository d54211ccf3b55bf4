package app.signin;

/**
 * Stand-in for Play services' default sign-in options: none requested.
 */
public final class ClientOptions {
    public static final ClientOptions DEFAULT = new ClientOptions();

    private ClientOptions() {
    }
}

package purchases;

/** The app configuration handed to the signing manager. */
public final class SigningConfig {
}

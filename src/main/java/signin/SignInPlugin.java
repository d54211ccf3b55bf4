/*
 * Holds the current activity binding in a mutable public field, null until one is set.
 */
package signin;

/** The sign-in plugin: the activity it is bound to, if any. */
public final class SignInPlugin {
    public platform.ActivityBinding binding;
}

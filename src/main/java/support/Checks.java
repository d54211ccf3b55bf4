/*
 * Static helpers that only throw, for code paths that are never meant to run.
 */
package support;

/** Throw helpers for branches the compiler proved unreachable. */
public final class Checks {
    private Checks() {
    }

    /** A cast that always fails. */
    public static void unexpected() {
        throw new ClassCastException();
    }

    public static void noWhenBranch() {
        // Throws Kotlin's no-match error, so the kotlin classes must be on the classpath.
        throw new kotlin.NoWhenBranchMatchedException();
    }
}

/*
 * Three static throwers that never return normally; the two security ones pass through sneaky, so
 * the checked exception leaves methods that declare nothing.
 */
package errors;

import java.security.GeneralSecurityException;

/**
 * Throw helpers. The security ones throw the checked GeneralSecurityException without declaring
 * it, as their callers declare nothing.
 */
public final class Errors {
    private Errors() {
    }

    public static void throwSecurity(String message) {
        Errors.<RuntimeException>sneaky(new GeneralSecurityException(message));
    }

    /**
     * The size is appended to the caller's own builder, which stays changed, before the whole text
     * becomes the exception message.
     */
    public static void throwWithSize(int size, StringBuilder message) {
        message.append(size);
        throw new IndexOutOfBoundsException(message.toString());
    }

    public static void throwForClass(Class type, String prefix) {
        Errors.<RuntimeException>sneaky(new GeneralSecurityException(prefix + type.getName()));
    }

    /**
     * Called with T as RuntimeException, the compiler sees only an unchecked throw, while the
     * erased cast rethrows the original GeneralSecurityException unchanged. Around these calls the
     * compiler rejects catch (GeneralSecurityException), since it sees no such throw; callers
     * catch Exception instead.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Static logging helpers over the handler inherited from LogConfig: log writes a billing error's
 * text, and keyFor turns a purchase token into a fixed-length storage key.
 */
package purchases;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import purchasescore.BillingError;

/** Log entry points of the purchases SDK; PurchasesLogger.handler is LogConfig.handler. */
public class PurchasesLogger extends LogConfig {
    protected PurchasesLogger() {
    }

    /** Errors are logged whatever the configured level. */
    public static void log(BillingError error) {
        handler.error(error.toString(), null);
    }

    /** The key a purchase token is stored under: its SHA-1 in lower-case hex. */
    public static String keyFor(String token) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(token.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes positive, so a byte of -1 prints as ff; a
                // SHA-1 digest's 20 bytes always give 40 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

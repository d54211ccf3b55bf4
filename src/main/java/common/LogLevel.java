/*
 * Names each kind of log message and looks up its leading symbols.
 */
package common;

import java.util.List;

/** purchases.LogLevel under PurchaseTask's name, with the symbols its messages start with. */
public enum LogLevel {
    DEBUG, GOOGLE_ERROR, GOOGLE_WARNING, INFO, PURCHASE, RC_ERROR, RC_PURCHASE_SUCCESS, RC_SUCCESS, USER,
    WARNING, AMAZON_WARNING, AMAZON_ERROR, VERIFICATION_WARNING, VERIFICATION_ERROR;

    public List<String> symbols() {
        // Matching is by constant name, so every constant here must exist in b8.LogIntent, or
        // valueOf throws IllegalArgumentException.
        return b8.LogIntent.valueOf(name()).a();
    }
}

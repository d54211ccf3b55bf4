/*
 * A checked IOException with a message and a cause, for input data that cannot be parsed.
 */
package support;

import java.io.IOException;

/** Malformed media or session data. */
public class ParserException extends IOException {
    public ParserException(String message, Throwable cause) {
        super(message, cause);
    }
}

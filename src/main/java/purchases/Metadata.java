/*
 * now returns a new Date holding the time of that call.
 */
package purchases;

import java.util.Date;

/**
 * Supplies the current time to an attribute entry.
 */
public class Metadata {
    public Date now() {
        return new Date();
    }
}

/*
 * Returns Collections.singletonList(value), a fixed one-element list that rejects changes and
 * allows a null element.
 */
package results;

import java.util.Collections;
import java.util.List;

/**
 * Success envelope of a basic-message channel reply: a one-element list holding the value.
 */
public final class ResultWrapper {
    private ResultWrapper() {
    }

    public static List wrap(Object value) {
        return Collections.singletonList(value);
    }
}

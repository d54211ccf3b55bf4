/*
 * The single method receives the filled map raw-typed, so its entries are unchecked.
 */
package callback;

import java.util.Map;

/** Receives a filled map. */
public interface MapCallback {
    void onResult(Map map);
}

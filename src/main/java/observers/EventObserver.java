/*
 * A single-method callback that receives an event as an untyped map.
 */
package observers;

import java.util.Map;

/**
 * Receives an event as a map of values.
 */
public interface EventObserver {
    void onEvent(Map event);
}

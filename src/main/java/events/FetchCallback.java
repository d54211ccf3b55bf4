/*
 * identifiers is a raw Map, so implementers cast its keys and values themselves.
 */
package events;

import java.util.Map;

/**
 * Receives the device identifiers once they are fetched.
 */
public interface FetchCallback {
    void onFetched(Map identifiers);
}

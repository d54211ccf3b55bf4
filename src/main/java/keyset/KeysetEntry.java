/*
 * Immutable record of one keyset key: the constructor stores the key, status, id and flags, and
 * derives state from the status once.
 */
package keyset;

import keys.Key;
import proto.KeyStatusType;

/** One parsed key of a keyset with its proto status, the state derived from it, id and flags. */
public final class KeysetEntry {
    private final Key key;
    public final KeyStatusType status;
    public final KeyState state;
    public final int id;
    public final boolean primary;
    public final boolean parseFailed;

    public KeysetEntry(Key key, KeyStatusType status, int id, boolean primary, boolean parseFailed) {
        this.key = key;
        this.status = status;
        // A status with no KeyState leaves state null, and a null status throws here.
        this.state = KeyState.of(status);
        this.id = id;
        this.primary = primary;
        this.parseFailed = parseFailed;
    }

    public Key getKey() {
        return key;
    }
}

/*
 * Maps proto key statuses onto the three states a parsed keyset entry can be in.
 */
package keyset;

import proto.KeyStatusType;

/** The status of a parsed keyset entry. */
public enum KeyState {
    ENABLED, DISABLED, DESTROYED;

    /** The state for a proto status; UNKNOWN_STATUS has none. */
    public static KeyState of(KeyStatusType status) {
        // Switching on a null status throws NullPointerException, and any status not listed yields
        // null.
        switch (status) {
            case ENABLED:
                return ENABLED;
            case DISABLED:
                return DISABLED;
            case DESTROYED:
                return DESTROYED;
            default:
                return null;
        }
    }
}

/*
 * Four key status constants, with UNKNOWN_STATUS first at ordinal zero.
 */
package proto;

/** Tink's key status. The order matters: ordinals 1 to 3 are the usable statuses. */
public enum KeyStatusType {
    UNKNOWN_STATUS, ENABLED, DISABLED, DESTROYED
}

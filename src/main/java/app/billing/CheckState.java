/*
 * Lists the four outcomes a check can have, from not yet checked to valid.
 */
package app.billing;

public enum CheckState {
    NOT_CHECKED,
    NOT_FOUND,
    STALE,
    VALID;

    CheckState() {}
}

/*
 * Five constants naming the kind of key a serialized key holds.
 */
package proto;

/** Tink's key material type: what a serialized key holds. */
public enum KeyMaterialType {
    UNKNOWN_KEYMATERIAL, SYMMETRIC, ASYMMETRIC_PRIVATE, ASYMMETRIC_PUBLIC, REMOTE
}

/*
 * wrap receives the keyset and a factory that builds each key's primitive, and may fail with
 * GeneralSecurityException.
 */
package registry;

import java.security.GeneralSecurityException;

import app.keyset.KeysetManager;

/** Combines the primitives of a keyset's keys into the one primitive asked for. */
public interface PrimitiveWrapper {
    Object wrap(KeysetManager keyset, PrimitiveFactory factory) throws GeneralSecurityException;
}

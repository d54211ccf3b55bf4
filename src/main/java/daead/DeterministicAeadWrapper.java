/*
 * Builds one DeterministicAead for a whole keyset at wrap time: the primary key's primitive does
 * all encryption, while decryption walks the enabled keys in keyset order and returns the first
 * successful result.
 */
package daead;

import com.google.crypto.tink.DeterministicAead;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import app.keyset.KeysetManager;
import keyset.KeyState;
import keyset.KeysetEntry;
import registry.PrimitiveFactory;
import registry.PrimitiveWrapper;

/**
 * The deterministic AEAD of a keyset: the primary key encrypts (its cipher writes the key's output
 * prefix), and decryption tries the enabled keys, each of which refuses a ciphertext without its prefix.
 */
public final class DeterministicAeadWrapper implements PrimitiveWrapper {
    @Override
    public Object wrap(KeysetManager keyset, PrimitiveFactory factory) throws GeneralSecurityException {
        KeysetEntry primaryEntry = keyset.findPrimary();
        // Without a primary, wrapping fails at once rather than on the first encrypt.
        if (primaryEntry == null) {
            throw new GeneralSecurityException("keyset has no enabled primary key");
        }
        // Primitives are created once here, so the returned object does not see later keyset
        // changes, and a failing createPrimitive makes wrap itself throw.
        DeterministicAead primary = (DeterministicAead) factory.createPrimitive(primaryEntry.getKey());
        List<DeterministicAead> enabled = new ArrayList<>();
        // target is cast to a raw List of KeysetEntry, so any other element type throws
        // ClassCastException.
        for (Object entry : (List) keyset.target) {
            // Keys in other states are skipped, so their ciphertexts cannot be decrypted through
            // this wrapper.
            if (((KeysetEntry) entry).state == KeyState.ENABLED) {
                enabled.add((DeterministicAead) factory.createPrimitive(((KeysetEntry) entry).getKey()));
            }
        }
        return new DeterministicAead() {
            @Override
            public byte[] encryptDeterministically(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
                return primary.encryptDeterministically(plaintext, associatedData);
            }

            @Override
            public byte[] decryptDeterministically(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
                // Each key's failure is swallowed; only when none succeeds is one generic
                // exception thrown, and an empty enabled list always ends there.
                for (DeterministicAead aead : enabled) {
                    try {
                        return aead.decryptDeterministically(ciphertext, associatedData);
                    } catch (GeneralSecurityException wrongKey) {
                        // the next key may match
                    }
                }
                throw new GeneralSecurityException("decryption failed");
            }
        };
    }
}

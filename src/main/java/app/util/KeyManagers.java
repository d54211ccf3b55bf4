/*
 * Holds one process-wide set of key managers, filled once in the private constructor. Lookups go
 * by type URL together with the primitive class wanted. The only entry parses an XChaCha20Poly1305
 * key message and checks its version. It then wraps the key bytes in an Aead that forwards
 * encryption and decryption to the cipher.
 */
package app.util;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.subtle.XChaCha20Poly1305;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

import com.google.crypto.tink.Aead;

import proto.XChaChaKeyProto;

/** Key managers by type URL: each turns a serialized key message into its primitive. */
public final class KeyManagers {
    public static final KeyManagers GLOBAL = new KeyManagers();

    /** Builds a primitive from a serialized key message. */
    public interface Manager {
        Object getPrimitive(ByteString serializedKey) throws GeneralSecurityException;
    }

    private final Map<String, Manager> managers = new HashMap<>();
    private final Map<String, Class<?>> primitiveClasses = new HashMap<>();

    private KeyManagers() {
        managers.put("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key", serialized -> {
            XChaChaKeyProto key;
            // Malformed key bytes surface as GeneralSecurityException, so callers handle only that
            // type.
            try {
                key = XChaChaKeyProto.parseFrom(serialized, ExtensionRegistryLite.getEmptyRegistry());
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed", e);
            }
            // Any version other than 0 is turned away before the key bytes are used.
            if (key.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            XChaCha20Poly1305 cipher = new XChaCha20Poly1305(key.getKeyValue().toByteArray());
            // Each getPrimitive call builds a new cipher and Aead around the key it parsed.
            return new Aead() {
                @Override
                public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
                    return cipher.encrypt(plaintext, associatedData);
                }

                @Override
                public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
                    return cipher.decrypt(ciphertext, associatedData);
                }
            };
        });
        primitiveClasses.put("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key", Aead.class);
    }

    public Manager get(Class<?> primitiveClass, String typeUrl) throws GeneralSecurityException {
        Manager manager = managers.get(typeUrl);
        // Both must match, and the class is compared by identity. So get(Aead.class, url)
        // succeeds, while asking with a supertype such as Object.class throws.
        if (manager == null || primitiveClasses.get(typeUrl) != primitiveClass) {
            throw new GeneralSecurityException("No key manager for " + typeUrl + " and " + primitiveClass.getName());
        }
        return manager;
    }
}

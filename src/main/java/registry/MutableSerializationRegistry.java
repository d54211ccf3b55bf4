/*
 * Global registry of key parsers and serializers, held as one SerializationRegistry snapshot in an
 * AtomicReference. Writers are synchronized and build a fresh snapshot from the old one before
 * swapping it in. serializeKey and parseKey each do a single get(), so they see one consistent
 * pair of maps without locking. The static block registers the built-in entries when the class
 * loads.
 */
package registry;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.util.KeyParser;
import app.util.KeySerializationFunction;
import app.util.KeySerializer;
import app.util.SecureStoreHelper;
import app.util.RegistryMaps;
import keys.Key;

/** The global key serialization registry; registering swaps in a new snapshot. */
public final class MutableSerializationRegistry {
    /**
     * Declared above the static block, so it is initialized before the registrations there run.
     */
    public static final MutableSerializationRegistry GLOBAL = new MutableSerializationRegistry();

    /**
     * Starts with two empty maps, and every write replaces the whole snapshot.
     */
    public final AtomicReference current = new AtomicReference(new SerializationRegistry(new HashMap(), new HashMap()));

    static {
        try {
            // The XChaCha20-Poly1305 key entries OutputPrefixMapper builds (its field names are swapped).
            GLOBAL.registerKeyParser(crypto.tink.adapters.OutputPrefixMapper.aesSivKeySerializer);
            GLOBAL.registerKeySerializer(crypto.tink.adapters.OutputPrefixMapper.aesSivKeyParser);
            // AES-SIV keys: the adapter parses and writes them back (and builds their cipher, see PrimitiveRegistryHolder).
            crypto.tink.adapters.AesSivKeyAdapter aesSiv = new crypto.tink.adapters.AesSivKeyAdapter(16);
            GLOBAL.registerKeyParser(new KeyParser(app.util.AsciiBytes.fromPrintable("type.googleapis.com/google.crypto.tink.AesSivKey"), aesSiv));
            GLOBAL.registerKeySerializer(new KeySerializer(aessiv.AesSivSecretKey.class, aesSiv));
        } catch (GeneralSecurityException e) {
            // A failed registration aborts class initialization, and later uses of the class then
            // fail with NoClassDefFoundError.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The registry builder (SecureStoreHelper type 0) indexes the parser as parseKey looks it up and
     * refuses a different parser for a type URL already held.
     */
    public synchronized void registerKeyParser(KeyParser parser) throws GeneralSecurityException {
        SerializationRegistry old = (SerializationRegistry) current.get();
        // The builder gets the current serializer and parser maps plus two empty maps; only its
        // quaternary map, the parsers, goes into the new snapshot.
        SecureStoreHelper builder = new SecureStoreHelper(new RegistryMaps(old.keySerializers, new HashMap(), new HashMap(), old.keyParsers));
        builder.registerKeyParser(parser);
        // Swapped in only after registration succeeds; if it throws, current keeps the old
        // snapshot.
        current.set(new SerializationRegistry((Map) builder.quaternary, old.keySerializers));
    }

    public synchronized void registerKeySerializer(KeySerializer serializer) {
        SerializationRegistry old = (SerializationRegistry) current.get();
        // Copied so readers holding the old snapshot never see it change. A serializer for an
        // already registered key class replaces the earlier one.
        HashMap serializers = new HashMap(old.keySerializers);
        serializers.put(serializer.keyClass, serializer);
        current.set(new SerializationRegistry(old.keyParsers, serializers));
    }

    /** A LegacyProtoKey needs no serializer: it is written back as it was read. */
    public Object serializeKey(Key key) throws GeneralSecurityException {
        KeySerializer serializer = (KeySerializer) ((SerializationRegistry) current.get()).keySerializers.get(key.getClass());
        if (serializer != null) {
            return ((KeySerializationFunction) serializer.function).serializeKey(key);
        }
        // Checked only after the serializer map misses, so a serializer registered for
        // LegacyProtoKey would take precedence.
        if (key instanceof LegacyProtoKey) {
            return ((LegacyProtoKey) key).serialization;
        }
        throw new GeneralSecurityException("No Key serializer for " + key.getClass() + " available");
    }

    public Key parseKey(ProtoKeySerialization serialization) throws GeneralSecurityException {
        // Built the same way parsers are indexed, so equal type URLs select the same parser
        // through ConfigSource.equals.
        ConfigSource index = new ConfigSource(ProtoKeySerialization.class, serialization.objectIdentifier);
        KeyParser parser = (KeyParser) ((SerializationRegistry) current.get()).keyParsers.get(index);
        if (parser == null) {
            throw new GeneralSecurityException("No Key Parser for requested key type " + index + " available");
        }
        return (Key) parser.function.parseKey(serialization);
    }
}

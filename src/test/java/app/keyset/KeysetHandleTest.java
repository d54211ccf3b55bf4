/*
 * Tests that KeysetManager turns Tink keyset protos into usable handles: an AES-SIV keyset
 * round-trips to the same proto and yields a DeterministicAead. Validation, turned on through a
 * global flag, refuses malformed keysets. An entry whose key type fails to parse is refused when
 * it is accessed. The AES-GCM-SIV parameter builder accepts only some key sizes. The helpers `key`
 * and `keyset` build protos through the app's `MessageBuilder`: setters act on its `b` field, and
 * `b()` is called once every field is set.
 */
package app.keyset;

import static org.junit.Assert.*;

import java.security.*;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.BeforeClass;
import org.junit.Test;
import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.proto.AesSivKey;
import com.google.crypto.tink.shaded.protobuf.*;
import com.google.protobuf.ByteString;
import app.util.*;
import flags.TinkConfig;
import params.Variant;
import proto.*;
import registry.*;

public class KeysetHandleTest {
    /**
     * Type URLs for the key entries: AES_SIV keys are parsed by the app's registries, while BROKEN
     * is given a parser that always throws.
     */
    private static final String AES_SIV = "type.googleapis.com/google.crypto.tink.AesSivKey";
    private static final String BROKEN = "type.googleapis.com/test.Broken";

    /**
     * Runs once before any test, so every keyset that holds a BROKEN entry meets the throwing
     * parser.
     */
    @BeforeClass
    public static void registerBroken() throws GeneralSecurityException {
        // AES-SIV is registered by the app's registries; this type only fails to parse.
        MutableSerializationRegistry.GLOBAL.registerKeyParser(new KeyParser(AsciiBytes.fromPrintable(BROKEN), s -> {
            throw new GeneralSecurityException("unparsable");
        }));
    }

    /**
     * Builds one enabled-or-not keyset entry with a TINK output prefix; the 64 bytes of key
     * material are all set to the id, so entries with different ids hold different keys.
     */
    private static KeysetKey key(String typeUrl, int id, KeyStatusType status) {
        byte[] material = new byte[64];
        Arrays.fill(material, (byte) id);
        // The key value is always a serialized AesSivKey, even under the BROKEN type URL, so only
        // the type decides whether parsing fails.
        byte[] value = AesSivKey.newBuilder().setKeyValue(com.google.protobuf.ByteString.copyFrom(material)).build().toByteArray();
        MessageBuilder data = KeyData.newBuilder();
        KeyData.setTypeUrl((KeyData) data.b, typeUrl);
        KeyData.setValue((KeyData) data.b, ByteString.copyFrom(value, 0, value.length));
        KeyData.setKeyMaterialType((KeyData) data.b, KeyMaterialType.SYMMETRIC);
        MessageBuilder key = KeysetKey.newBuilder();
        KeysetKey.setKeyData((KeysetKey) key.b, (KeyData) data.b());
        KeysetKey.setStatus((KeysetKey) key.b, status);
        KeysetKey.setKeyId((KeysetKey) key.b, id);
        KeysetKey.setOutputPrefixType((KeysetKey) key.b, OutputPrefixType.TINK);
        return (KeysetKey) key.b();
    }

    /**
     * The primary id is set independently of the entries, so it can name an id that no entry has,
     * as the third validation case does.
     */
    private static Keyset keyset(int primary, KeysetKey... keys) {
        MessageBuilder builder = Keyset.newBuilder();
        for (KeysetKey key : keys) {
            Keyset.addKey((Keyset) builder.b, key);
        }
        Keyset.setPrimaryKeyId((Keyset) builder.b, primary);
        return (Keyset) builder.b();
    }

    @Test
    public void aesSivKeysetParsesEncryptsAndWritesBack() throws Exception {
        Keyset proto = keyset(42, key(AES_SIV, 7, KeyStatusType.ENABLED), key(AES_SIV, 42, KeyStatusType.ENABLED));
        KeysetManager handle = KeysetManager.fromKeysetProto(proto);
        // Parsing and writing back must give a proto equal to the input, with both entries and the
        // primary id kept.
        assertEquals(proto, handle.toProto());
        DeterministicAead aead = (DeterministicAead) handle.getPrimitive(DeterministicAead.class);
        byte[] sealed = aead.encryptDeterministically("secret".getBytes(), new byte[0]);
        // With a TINK prefix the ciphertext starts with byte 1 and then the primary key id as 4
        // big-endian bytes: id 42 gives {1, 0, 0, 0, 42}.
        assertArrayEquals(new byte[] {1, 0, 0, 0, 42}, Arrays.copyOf(sealed, 5));
        assertArrayEquals("secret".getBytes(), aead.decryptDeterministically(sealed, new byte[0]));
        // What the old primary sealed still opens; a changed ciphertext opens with no key.
        DeterministicAead old = (DeterministicAead) KeysetManager.fromKeysetProto(keyset(7, key(AES_SIV, 7, KeyStatusType.ENABLED))).getPrimitive(DeterministicAead.class);
        sealed = old.encryptDeterministically("secret".getBytes(), new byte[0]);
        assertArrayEquals("secret".getBytes(), aead.decryptDeterministically(sealed, new byte[0]));
        // Byte 9 lies past the 5-byte prefix, so key 7 is still selected, but the sealed data no
        // longer authenticates and decryption throws.
        sealed[9] ^= 1;
        try {
            aead.decryptDeterministically(sealed, new byte[0]);
            fail();
        } catch (GeneralSecurityException expected) {
        }
    }

    @Test
    public void validationRefusesEmptyDuplicatedAndPrimarylessKeysets() {
        // The flag is global, so it is always reset in the finally block; otherwise later tests
        // would parse with validation on.
        AtomicBoolean flag = (AtomicBoolean) TinkConfig.validateKeysetsOnParsing.enabled;
        flag.set(true);
        try {
            // The cases are an empty keyset, two entries sharing id 1, a primary id 9 that no
            // entry has, and a primary whose status is UNKNOWN_STATUS.
            assertRefused(keyset(1));
            assertRefused(keyset(1, key(AES_SIV, 1, KeyStatusType.ENABLED), key(AES_SIV, 1, KeyStatusType.ENABLED)));
            assertRefused(keyset(9, key(AES_SIV, 1, KeyStatusType.ENABLED)));
            assertRefused(keyset(1, key(AES_SIV, 1, KeyStatusType.UNKNOWN_STATUS)));
        } finally {
            flag.set(false);
        }
    }

    /**
     * Passes only if building the handle throws GeneralSecurityException; a handle built without
     * error fails the test.
     */
    private static void assertRefused(Keyset proto) {
        try {
            KeysetManager.fromKeysetProto(proto);
            fail();
        } catch (GeneralSecurityException expected) {
        }
    }

    @Test
    public void entryThatFailedToParseIsRefused() throws Exception {
        // Parsing the whole keyset succeeds even though entry 2 cannot be parsed; the failure only
        // shows when that entry is accessed.
        KeysetManager handle = KeysetManager.fromKeysetProto(keyset(1, key(AES_SIV, 1, KeyStatusType.ENABLED), key(BROKEN, 2, KeyStatusType.ENABLED)));
        assertEquals(1, handle.getKeyEntry(0).id);
        try {
            handle.getKeyEntry(1);
            fail();
        } catch (IllegalStateException e) {
            // The message names the entry's position in the keyset (1), not its key id (2).
            assertEquals("Keyset-Entry at position 1 didn't parse correctly", e.getMessage());
        }
        try {
            // A single unparsable entry is enough for the handle to refuse a primitive, even
            // though the primary entry parsed.
            handle.getPrimitive(DeterministicAead.class);
            fail();
        } catch (GeneralSecurityException expected) {
        }
    }

    @Test
    public void aesGcmSivBuilderAcceptsOnly16And32ByteKeys() throws Exception {
        // A key size of 24 is refused as soon as it is set, while a null variant passes the
        // constructor and fails only when createParameters is called.
        KeysetManager builder = new KeysetManager(null, 5, Variant.NO_PREFIX);
        builder.setKeySize(32);
        assertEquals(32, builder.createParameters().keySize);
        builder.setKeySize(16);
        assertEquals(16, builder.createParameters().keySize);
        try {
            builder.setKeySize(24);
            fail();
        } catch (InvalidAlgorithmParameterException expected) {
        }
        try {
            new KeysetManager(null, 5, null).createParameters();
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof GeneralSecurityException);
        }
    }
}

/*
 * Tests the AesSivKeyAdapter kinds that handle keys. Kind 2 converts AES-SIV keys and parameters
 * to and from ProtoKeySerialization, kind 0 serializes XChaCha keys, kind 16 builds a
 * deterministic AEAD, and kind 3 builds an AEAD from a LegacyProtoKey. Test keys come from
 * KeyBuilder or XChaChaKey.create. Each test checks round trips and output prefixes, then refusals
 * of a wrong type URL, key size or prefix type.
 */
package crypto.tink.adapters;

import static org.junit.Assert.*;
import aessiv.AesSivSecretKey;
import app.bridge.SecretValue;
import builders.KeyBuilder;
import bytes.ImmutableBytes;
import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.daead.AesSivParameters.Variant;
import com.google.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.MessageBuilder;
import java.security.GeneralSecurityException;
import java.util.*;
import org.junit.*;
import com.google.crypto.tink.Aead;
import proto.*;
import registry.*;
import xchacha.*;

public class TinkAdaptersTest {
    private static final byte[] AD = "ad".getBytes();

    private static SecretValue secret(int n) {
        // n sets the key length in bytes.
        return new SecretValue(12, ImmutableBytes.copyOf(new byte[n]));
    }

    private static AesSivSecretKey aesSivKey(int size, Variant variant, Integer id) throws Exception {
        clients.ParamsBuilder params = aessiv.AesSivParams.builder().setKeySizeBytes(size);
        params.variant = variant;
        // KeyBuilder kind 27 builds the AES-SIV key from the parameters, key bytes and id
        // requirement set below.
        KeyBuilder builder = new KeyBuilder(27, false);
        builder.parameters = params.build();
        builder.keyBytes = secret(size);
        builder.idRequirement = id;
        return (AesSivSecretKey) builder.build();
    }

    private static XChaChaKey xchacha(XChaChaVariant variant, Integer id) throws Exception {
        return XChaChaKey.create(variant, secret(32), id);
    }

    @Test
    public void keysAndParametersRoundTripForEachPrefix() throws Exception {
        AesSivKeyAdapter aesSiv = new AesSivKeyAdapter(2);
        // Each row is the variant, its id requirement and the expected output prefix type;
        // NO_PREFIX takes no id and maps to RAW.
        Object[][] cases = {{Variant.TINK, 7, OutputPrefixType.TINK}, {Variant.CRUNCHY, 8, OutputPrefixType.CRUNCHY},
            {Variant.NO_PREFIX, null, OutputPrefixType.RAW}};
        for (Object[] c : cases) {
            AesSivSecretKey key = aesSivKey(64, (Variant) c[0], (Integer) c[1]);
            ProtoKeySerialization serialization = aesSiv.serializeKey(key);
            assertEquals(c[2], serialization.outputPrefixType);
            // Parsing must give an equal key, and the parameters must survive a
            // serialize-and-parse cycle.
            assertEquals(key, aesSiv.parseKey(serialization));
            assertEquals(key.parameters, aesSiv.parseParameters(aesSiv.serializeParameters(key.parameters)));
        }
        for (XChaChaVariant variant : XChaChaVariant.values()) {
            // Through the keyset code and OutputPrefixMapper's registered entries.
            XChaChaKey key = xchacha(variant, variant == XChaChaVariant.RAW ? null : 5);
            // The key becomes a proto key with status ENABLED and id 5, then is parsed back.
            assertEquals(key, app.keyset.KeysetManager.parseKey(app.keyset.KeysetManager.toProtoKey(key, KeyStatusType.ENABLED, 5)));
            assertEquals(key.parameters, OutputPrefixMapper.keySerializer.function.parseParameters(
                    OutputPrefixMapper.keyParser.function.serializeParameters(key.parameters)));
        }
    }

    @Test
    public void wrongTypeUrlKeySizeOrPrefixIsRefused() throws Exception {
        AesSivKeyAdapter aesSiv = new AesSivKeyAdapter(2);
        // An XChaCha serialization handed to the AES-SIV parser fails with
        // IllegalArgumentException rather than GeneralSecurityException.
        ProtoKeySerialization x = new AesSivKeyAdapter(0).serializeKey(xchacha(XChaChaVariant.TINK, 1));
        assertThrows(IllegalArgumentException.class, () -> aesSiv.parseKey(x));
        assertThrows(IllegalArgumentException.class, () -> aesSiv.parseParameters(
                OutputPrefixMapper.keyParser.function.serializeParameters(xchacha(XChaChaVariant.RAW, null).parameters)));
        MessageBuilder builder = AesSivKeyProto.newBuilder();
        builder.e();
        // A 16-byte key value is not a valid AES-SIV size, so parsing refuses it.
        AesSivKeyProto.setKeyValue((AesSivKeyProto) builder.b, ByteString.copyFrom(new byte[16], 0, 16));
        ProtoKeySerialization shortKey = ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink.AesSivKey", ((AesSivKeyProto) builder.b()).f(),
                KeyMaterialType.SYMMETRIC, OutputPrefixType.RAW, null);
        assertThrows(GeneralSecurityException.class, () -> aesSiv.parseKey(shortKey));
        // The same value with UNKNOWN_PREFIX is refused by kind 1.
        ProtoKeySerialization unknown = ProtoKeySerialization.create(x.typeUrl, x.value, KeyMaterialType.SYMMETRIC,
                OutputPrefixType.UNKNOWN_PREFIX, 1);
        assertThrows(GeneralSecurityException.class, () -> new AesSivKeyAdapter(1).parseKey(unknown));
    }

    @Test
    public void aesSivIsDeterministicAndRefusesChangedCiphertext() throws Exception {
        DeterministicAead daead = (DeterministicAead) new AesSivKeyAdapter(16).createPrimitive(aesSivKey(64, Variant.TINK, 0x01020304));
        byte[] first = daead.encryptDeterministically("secret".getBytes(), AD);
        // Encrypting the same input twice gives identical bytes.
        assertArrayEquals(first, daead.encryptDeterministically("secret".getBytes(), AD));
        // The TINK prefix is the byte 1 followed by the id 0x01020304 as four big-endian bytes.
        assertArrayEquals(new byte[] {1, 1, 2, 3, 4}, Arrays.copyOf(first, 5));
        assertArrayEquals("secret".getBytes(), daead.decryptDeterministically(first, AD));
        // Flipping the low bit of the last byte makes decryption fail.
        first[first.length - 1] ^= 1;
        assertThrows(GeneralSecurityException.class, () -> daead.decryptDeterministically(first, AD));
        // Kind 16 refuses to build a primitive from a 32-byte key.
        assertThrows(GeneralSecurityException.class, () -> new AesSivKeyAdapter(16).createPrimitive(aesSivKey(32, Variant.NO_PREFIX, null)));
    }

    @Test
    public void legacyAeadAddsAndChecksItsPrefix() throws Exception {
        ProtoKeySerialization s = new AesSivKeyAdapter(0).serializeKey(xchacha(XChaChaVariant.CRUNCHY, 9));
        Aead aead = (Aead) new AesSivKeyAdapter(3).createPrimitive(new LegacyProtoKey(s));
        byte[] ciphertext = aead.encrypt("hello".getBytes(), AD);
        // The CRUNCHY prefix is the byte 0 followed by the id 9 as four big-endian bytes.
        assertArrayEquals(new byte[] {0, 0, 0, 0, 9}, Arrays.copyOf(ciphertext, 5));
        assertArrayEquals("hello".getBytes(), aead.decrypt(ciphertext, AD));
        // Changing the last prefix byte from 9 to 8 makes the prefix mismatch, so decryption
        // fails.
        ciphertext[4] = 8;
        assertThrows(GeneralSecurityException.class, () -> aead.decrypt(ciphertext, AD));
    }
}

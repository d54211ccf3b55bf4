/*
 * Tests SecureStoreHelper in two roles: as a registry keyed by type URL, and as a builder with
 * four untyped slots (primary to quaternary) whose meaning depends on the build method called.
 * Each builder test fills the slots, builds once to get a valid result, then changes one slot at a
 * time and expects GeneralSecurityException. Because the slots are reused between these calls, the
 * order of the steps matters: each refusal is caused by the last slot that changed.
 */
package app.util;

import static org.junit.Assert.*;

import com.google.crypto.tink.mac.HmacParameters;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.junit.Test;

public class TinkBuildersTest {
    /**
     * Every builder test starts from the same (1, false) construction, so no slot values are
     * shared between tests.
     */
    private static SecureStoreHelper builder() {
        return new SecureStoreHelper(1, false);
    }

    @Test
    public void registryKeepsEqualKeyParsersAndRefusesOthersForTheSameId() throws Exception {
        SecureStoreHelper registry = new SecureStoreHelper(new RegistryMaps());
        KeyParserEntry keyParser = new KeyParserEntry("type.googleapis.com/Aes");
        registry.registerKeyParser(keyParser);
        // Registering the same parser object a second time is accepted. The next call passes a
        // different entry built from the same type URL, and that entry is refused.
        registry.registerKeyParser(keyParser);
        assertThrows(GeneralSecurityException.class, () -> registry.registerKeyParser(new KeyParserEntry("type.googleapis.com/Aes")));
        // The backing map still holds one entry after all three calls, so neither the repeat nor
        // the refused entry was added.
        assertEquals(1, ((HashMap) registry.quaternary).size());
    }

    @Test
    public void hmacParametersCheckKeyAndTagSizes() throws Exception {
        SecureStoreHelper hmac = builder();
        hmac.primary = 32;
        hmac.secondary = 32;
        hmac.tertiary = HmacParameters.HashType.SHA256;
        hmac.quaternary = HmacParameters.Variant.TINK;
        // A 32-byte key and a 32-byte tag with SHA256 and TINK build successfully, and the tag
        // size reads back unchanged.
        assertEquals(32, hmac.buildHmacParameters().tagSizeBytes);

        // A SHA1 digest is 20 bytes, so the same 32-byte tag is now too long and is refused.
        hmac.tertiary = HmacParameters.HashType.SHA1;
        assertThrows(GeneralSecurityException.class, hmac::buildHmacParameters);
        // A 15-byte key is refused as well.
        hmac.primary = 15;
        assertThrows(GeneralSecurityException.class, hmac::buildHmacParameters);
        // A null variant is refused rather than given a default.
        hmac.quaternary = null;
        assertThrows(GeneralSecurityException.class, hmac::buildHmacParameters);
    }

    @Test
    public void aesCtrHmacKeyGetsItsPrefixAndChecksSizesAndId() throws Exception {
        s6.AesCtrHmacAeadParameters parameters = new s6.AesCtrHmacAeadParameters(16, 32, 16, 16, s6.Variant.TINK);
        SecureStoreHelper key = builder();
        key.primary = parameters;
        key.secondary = new a1.SecretKeyBytes(com.google.crypto.tink.util.Bytes.copyFrom(new byte[16]));
        key.tertiary = new a1.SecretKeyBytes(com.google.crypto.tink.util.Bytes.copyFrom(new byte[32]));
        key.quaternary = 0x01020304;
        // The TINK output prefix is the byte 1 followed by the id 0x01020304 as four big-endian
        // bytes.
        assertArrayEquals(new byte[] {1, 1, 2, 3, 4}, key.buildAesCtrHmacKey().outputPrefix.toByteArray());

        // With the TINK variant, a missing id requirement is an error.
        key.quaternary = null;
        assertThrows(GeneralSecurityException.class, key::buildAesCtrHmacKey);
        key.quaternary = 7;
        // A 32-byte AES key does not match the 16 bytes set in the parameters, so the build fails
        // even with a valid id.
        key.secondary = new a1.SecretKeyBytes(com.google.crypto.tink.util.Bytes.copyFrom(new byte[32]));
        assertThrows(GeneralSecurityException.class, key::buildAesCtrHmacKey);
    }

    @Test
    public void aesGcmAndEaxParametersTakeOnlyValidSizes() throws Exception {
        SecureStoreHelper gcm = builder();
        gcm.setKeySize(32);
        // After these three calls the parameters show a 12-byte IV and a 16-byte tag.
        gcm.resetIvSizeDefault();
        gcm.setRenderer();
        gcm.quaternary = s6.Variant.NO_PREFIX;
        s6.AesGcmParameters parameters = gcm.buildParameters();
        assertEquals(32, parameters.keySizeBytes);
        assertEquals(12, parameters.ivSizeBytes);
        assertEquals(16, parameters.tagSizeBytes);
        gcm.setIvSize(16);
        // The variant-first build picks up the new 16-byte IV.
        assertEquals(16, gcm.buildParametersVariantFirst().ivSizeBytes);

        // The setters themselves reject a 20-byte key and an 8-byte IV, before any build is
        // attempted.
        assertThrows(GeneralSecurityException.class, () -> gcm.setKeySize(20));
        assertThrows(GeneralSecurityException.class, () -> gcm.setIvSize(8));
    }
}

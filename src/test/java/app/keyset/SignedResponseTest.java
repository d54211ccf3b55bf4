/*
 * Tests response-signature checking and the key-id hash header in KeysetManager. A signature
 * chains two Ed25519 keys: the root signs the intermediate public key with its expiry day, and the
 * intermediate signs a payload. That payload joins a salt, the API key, the decoded nonce, the
 * path, a header value, the request time, the etag and the body. `sign` builds such a signature,
 * `verify` runs it through the manager with a fixed path and header, and each test changes one
 * input and expects a specific VerificationError.
 */
package app.keyset;

import static org.junit.Assert.*;

import java.nio.*;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.google.crypto.tink.subtle.Ed25519Sign;
import billing.VerificationSettings;
import endpoints.*;
import lang.*;
import results.Success;
import verification.*;

@RunWith(RobolectricTestRunner.class)
public class SignedResponseTest {
    /**
     * The nonce is 16 bytes, sent base64-encoded; the signed payload holds the decoded bytes.
     */
    private static final String NONCE = Base64.getEncoder().encodeToString("nonce-0123456789".getBytes());

    private final Ed25519Sign.KeyPair root;
    private final Ed25519Sign.KeyPair intermediate;
    private final KeysetManager manager;

    /**
     * JUnit creates a new instance for each test, so every test gets fresh root and intermediate
     * key pairs; the manager reaches the root public key through the lazy supplier.
     */
    public SignedResponseTest() throws Exception {
        root = Ed25519Sign.KeyPair.newKeyPair();
        intermediate = Ed25519Sign.KeyPair.newKeyPair();
        SignatureVerifier rootVerifier = new SignatureVerifier(root.getPublicKey());
        Lazy rootKey = () -> rootVerifier;
        manager = new KeysetManager(new EnforcedVerification(new VerificationSettings(rootKey)), null, "api_key");
    }

    /** Signature = intermediate key, expiry days (LE), root signature, salt, payload signature. */
    private String sign(int expiryDays, String path, String time, String etag, byte[] body) throws Exception {
        // The decoded signature is 32 key bytes, 4 expiry bytes, 64 root-signature bytes, 16 salt
        // bytes and 64 payload-signature bytes, 180 in all.
        byte[] expiry = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(expiryDays).array();
        byte[] key = intermediate.getPublicKey();
        byte[] rootSig = new Ed25519Sign(root.getPrivateKey()).sign(concat(expiry, key));
        byte[] salt = new byte[16];
        Arrays.fill(salt, (byte) 5);
        // An etag of null adds no bytes; "h" must match the header value that verify passes.
        byte[] payload = concat(salt, "api_key".getBytes(), Base64.getDecoder().decode(NONCE), path.getBytes(), "h".getBytes(),
                time.getBytes(), etag == null ? new byte[0] : etag.getBytes(), body);
        byte[] payloadSig = new Ed25519Sign(intermediate.getPrivateKey()).sign(payload);
        return Base64.getEncoder().encodeToString(concat(key, expiry, rootSig, salt, payloadSig));
    }

    private VerificationResult verify(String signature, String nonce, String time, byte[] body) {
        // The etag is always null here, and the body is supplied lazily as a Success.
        return manager.verifySignature("/v1/subscribers/u", signature, nonce, time, null, "h", () -> new Success(body));
    }

    private static int futureDays() {
        // Expiry is counted in whole days since the epoch; adding 30 puts it safely in the future.
        return (int) (System.currentTimeMillis() / 86_400_000L) + 30;
    }

    @Test
    public void matchingSignatureVerifiesAndAnyChangeIsRefused() throws Exception {
        byte[] body = "{\"a\":1}".getBytes();
        String signature = sign(futureDays(), "/v1/subscribers/u", "1700000000", null, body);
        assertEquals(VerificationStatus.VERIFIED, verify(signature, NONCE, "1700000000", body));
        // Changing the body, the nonce or the request time changes the payload, so the payload
        // signature no longer matches.
        assertError(VerificationError.PAYLOAD_SIGNATURE_MISMATCH, verify(signature, NONCE, "1700000000", "{\"a\":2}".getBytes()));
        assertError(VerificationError.PAYLOAD_SIGNATURE_MISMATCH, verify(signature, Base64.getEncoder().encodeToString("other".getBytes()), "1700000000", body));
        assertError(VerificationError.PAYLOAD_SIGNATURE_MISMATCH, verify(signature, NONCE, "1700000001", body));
        byte[] raw = Base64.getDecoder().decode(signature);
        // Byte 179 is the last byte of the payload signature (offsets 116 to 179).
        raw[179] ^= 1;
        assertError(VerificationError.PAYLOAD_SIGNATURE_MISMATCH, verify(Base64.getEncoder().encodeToString(raw), NONCE, "1700000000", body));
        // Byte 40 lies inside the root signature (offsets 36 to 99), so the intermediate key is
        // rejected first, even though byte 179 is still flipped.
        raw[40] ^= 1;
        assertError(VerificationError.INVALID_INTERMEDIATE_KEY_SIGNATURE, verify(Base64.getEncoder().encodeToString(raw), NONCE, "1700000000", body));
    }

    @Test
    public void missingOrMalformedPartsAndExpiredKeysAreRefused() throws Exception {
        byte[] body = "x".getBytes();
        // Errors are checked in turn: no signature, no request time, a null body, "AAAA" (valid
        // base64 but only 3 bytes) and "***" (not base64).
        assertError(VerificationError.MISSING_SIGNATURE, verify(null, NONCE, "1", body));
        assertError(VerificationError.MISSING_REQUEST_TIME, verify(sign(futureDays(), "/v1/subscribers/u", "1", null, body), NONCE, null, body));
        assertError(VerificationError.MISSING_SIGNED_PAYLOAD, verify(sign(futureDays(), "/v1/subscribers/u", "1", null, body), NONCE, "1", null));
        assertError(VerificationError.INVALID_SIGNATURE_FORMAT, verify("AAAA", NONCE, "1", body));
        assertError(VerificationError.INVALID_SIGNATURE_FORMAT, verify("***", NONCE, "1", body));
        // 30 days from now minus 60 days is 30 days in the past, so the intermediate key has
        // expired.
        assertError(VerificationError.INTERMEDIATE_KEY_EXPIRED, verify(sign(futureDays() - 60, "/v1/subscribers/u", "1", null, body), NONCE, "1", body));
        KeysetManager disabled = new KeysetManager(DisabledVerification.INSTANCE, null, "api_key");
        // With verification disabled the result is NOT_REQUESTED, even with every input null.
        assertEquals(VerificationStatus.NOT_REQUESTED, disabled.verifySignature("/p", null, null, null, null, null, () -> new Success(body)));
    }

    @Test
    public void postParamsHeaderHashesValuesOfEligibleEndpoints() throws Exception {
        List pairs = Arrays.asList(new KeyValuePair("a", "x"), new KeyValuePair("b", "y"));
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest("x\0y".getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        assertEquals("a,b:sha256:" + hex, manager.computeKeyIdHash(new GetCustomerInfo(), pairs));
        // Only some endpoints get the header: posting attributes and the storefront get null, and
        // disabled verification gives null even for offerings.
        assertNull(manager.computeKeyIdHash(new PostAttributes(), pairs));
        assertNull(manager.computeKeyIdHash(Endpoints.GET_STOREFRONT, pairs));
        assertNull(new KeysetManager(DisabledVerification.INSTANCE, null, "k").computeKeyIdHash(Endpoints.GET_OFFERINGS, pairs));
    }

    private static void assertError(VerificationError expected, VerificationResult result) {
        assertEquals(expected, ((VerificationFailed) result).error);
    }

    /**
     * Joins the parts in order by appending each one to the result so far.
     */
    private static byte[] concat(byte[]... parts) {
        byte[] out = new byte[0];
        for (byte[] part : parts) {
            out = collections.ByteArrays.plus(out, part);
        }
        return out;
    }
}

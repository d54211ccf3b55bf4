/*
 * Builds its verifying PluginBridge once, from the key bytes given to the constructor, and exposes
 * it as a final field.
 */
package verification;

import app.bridge.PluginBridge;

/**
 * An Ed25519 public key: verifier.verify(signature, data) throws when the signature is wrong.
 * The verifier is PluginBridge's type-8 signature role (no output prefix, no message suffix).
 */
public final class SignatureVerifier {
    public final PluginBridge verifier;

    public SignatureVerifier(byte[] publicKey) {
        this.verifier = new PluginBridge(publicKey);
    }
}

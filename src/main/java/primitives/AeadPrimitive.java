package primitives;

/** An authenticated cipher with associated data (Tink's Aead). */
public interface AeadPrimitive extends com.google.crypto.tink.Aead {
}

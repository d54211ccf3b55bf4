/*
 * Defines a fixed set of named constants that serve both as the HMAC hash and as the output prefix
 * variant of an AES-CTR-HMAC key, and toString returns the constant's name.
 */
package app.cipher;

/**
 * The HMAC hash of an AES-CTR-HMAC key, and the output prefix variant (both kinds share this type).
 */
public final class HashKind {
    public static final HashKind SHA1 = new HashKind("SHA1");
    public static final HashKind SHA224 = new HashKind("SHA224");
    public static final HashKind SHA256 = new HashKind("SHA256");
    public static final HashKind SHA384 = new HashKind("SHA384");
    public static final HashKind SHA512 = new HashKind("SHA512");
    public static final HashKind TINK = new HashKind("TINK");
    public static final HashKind CRUNCHY = new HashKind("CRUNCHY");
    public static final HashKind NO_PREFIX = new HashKind("NO_PREFIX");

    public final String name;

    /**
     * Private, so the eight constants are the only instances; equals is not overridden, so
     * comparisons rely on identity.
     */
    private HashKind(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

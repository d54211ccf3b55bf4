/*
 * Tagged secret holder whose equality covers both kind and value.
 */
package app.bridge;

/** Secret key material; kind 12 holds key bytes (an ImmutableBytes) in value. */
public final class SecretValue {
    public final int kind;
    public final Object value;

    public SecretValue(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SecretValue && ((SecretValue) o).kind == kind && value.equals(((SecretValue) o).value);
    }

    @Override
    public int hashCode() {
        // Hashes value alone; equal objects always share an equal value, so the hash stays
        // consistent with equals.
        return value.hashCode();
    }
}

/*
 * A fixed set of three named instances, because the constructor is private. Compare them by
 * identity; toString gives the name.
 */
package s6;

/** AEAD key variant: TINK, CRUNCHY or NO_PREFIX. */
public final class Variant {
    public static final Variant TINK = new Variant("TINK");
    public static final Variant CRUNCHY = new Variant("CRUNCHY");
    public static final Variant NO_PREFIX = new Variant("NO_PREFIX");

    private final String name;

    private Variant(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

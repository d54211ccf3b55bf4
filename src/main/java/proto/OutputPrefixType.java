/*
 * Each constant carries its proto enum number, which equals its ordinal here; for example RAW.b()
 * returns 3.
 */
package proto;

/** Tink's output prefix type. The ordinal order is relied on: the adapters switch on ordinals 1 to 4. */
public enum OutputPrefixType {
    UNKNOWN_PREFIX(0), TINK(1), LEGACY(2), RAW(3), CRUNCHY(4);

    private final int number;

    OutputPrefixType(int number) {
        this.number = number;
    }

    /** The proto enum number. */
    public int b() {
        return number;
    }
}

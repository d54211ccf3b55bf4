/*
 * Joins three strings, so concat("a", null, "c") gives "anullc".
 */
package p7;

/** String joining helpers. */
public final class Strings {
    private Strings() {
    }

    /** The three parts joined; a null middle part reads "null". */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}

/*
 * Plain string concatenation; a null argument shows up as "null" in the result.
 */
package app.bridge;

public final class Texts {
    private Texts() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}

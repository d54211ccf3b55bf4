/*
 * Joins text, an int and text, either into a String or into a StringBuilder that the caller can
 * keep appending to.
 */
package support;

/** String building for messages that put a number between two texts. */
public final class Texts {
    private Texts() {
    }

    public static String concat(String before, int value, String after) {
        return before + value + after;
    }

    public static StringBuilder builder(String before, int value, String after) {
        return new StringBuilder(before).append(value).append(after);
    }
}

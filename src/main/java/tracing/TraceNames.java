/*
 * Truncates trace section names to 127 characters; a 200-character name keeps its first 127.
 */
package tracing;

public final class TraceNames {
    /** The platform's longest section name. */
    private static final int MAX_LENGTH = 127;

    private TraceNames() {
    }

    /** Cuts a name to the platform's limit. */
    public static String normalize(String name) {
        return name.length() <= MAX_LENGTH ? name : name.substring(0, MAX_LENGTH);
    }
}

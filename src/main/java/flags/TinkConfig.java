/*
 * Static holder only; every reader shares the one validateKeysetsOnParsing flag instance.
 */
package flags;

/** Global keyset flags; keyset validation on parsing is off unless set. */
public final class TinkConfig {
    public static final TinkFlag validateKeysetsOnParsing = new TinkFlag(false);

    private TinkConfig() {
    }
}

/*
 * Holds one final string key; equality is by identity, since equals is not overridden.
 */
package remote;

/**
 * An attribution network key (the attribute name its id is stored under).
 */
public final class RemoteConfigSource {
    public final String key;

    public RemoteConfigSource(String key) {
        this.key = key;
    }
}

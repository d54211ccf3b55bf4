/*
 * Wraps one final name; instances compare by identity, since equals is not overridden.
 */
package remote;

/**
 * An attribute key as the backend names it.
 */
public final class ConfigKey {
    public final String name;

    public ConfigKey(String name) {
        this.name = name;
    }
}

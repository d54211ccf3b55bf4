/*
 * Keeps one ConfigRegistry in a final field, fixed at construction and never replaced.
 */
package callback;

import shared.ConfigRegistry;

/** Holds the config registry. */
public final class RegistryHolder {
    public final ConfigRegistry registry;

    public RegistryHolder(ConfigRegistry registry) {
        this.registry = registry;
    }
}

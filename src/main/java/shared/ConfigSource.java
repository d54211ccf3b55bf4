/*
 * A single-method sink that takes one ConfigEntry at a time.
 */
package shared;

/** Receives config entries. */
public interface ConfigSource {
    void submit(ConfigEntry entry);
}

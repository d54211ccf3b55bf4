/*
 * Holds the config source that entries go back to and the holder of the follow-up action; both are
 * fixed at construction.
 */
package callback;

import handle.Holder;
import shared.ConfigSource;

/** Re-submits registry entries to configSource; completion holds the action to run after. */
public final class ConfigController {
    public final ConfigSource configSource;
    public final Holder completion;

    public ConfigController(ConfigSource configSource, Holder completion) {
        this.configSource = configSource;
        this.completion = completion;
    }
}

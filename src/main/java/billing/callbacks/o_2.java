package billing.callbacks;

import java.util.Map;

import config.ConfigKeys;

/**
 * Completion of the device-identifier fetch (DispatchTask kind 0): b hands the identifiers to
 * invoke. The fetch's ListenerWrapper is one.
 */
public abstract class o_2 implements ConfigKeys {
    public void b(Map identifiers) {
        invoke(identifiers);
    }
}

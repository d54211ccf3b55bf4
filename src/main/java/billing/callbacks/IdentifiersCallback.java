/*
 * Subclasses supply invoke from ConfigKeys; onIdentifiers only adds a typed entry point to it.
 */
package billing.callbacks;

import java.util.Map;

import config.ConfigKeys;

/**
 * Completion of the device-identifier fetch (DispatchTask kind 0): onIdentifiers hands the
 * identifiers to invoke. The fetch's ListenerWrapper is one.
 */
public abstract class IdentifiersCallback implements ConfigKeys {
    public void onIdentifiers(Map identifiers) {
        invoke(identifiers);
    }
}

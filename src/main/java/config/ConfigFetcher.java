/*
 * Narrows remote.ConfigFetcher to one method: implementors supply initialize, and the default
 * fetch forwards to it unchanged, so both callers reach the same code.
 */
package config;

import android.app.Application;

import billing.callbacks.ListenerWrapper;

/**
 * Collects the device identifiers in the background and hands them to the listener. The same
 * role is called remote.ConfigFetcher.fetch by the remote-config task, so fetch forwards here.
 */
public interface ConfigFetcher extends remote.ConfigFetcher {
    void initialize(Application application, ListenerWrapper listener);

    @Override
    default void fetch(Application application, ListenerWrapper listener) {
        initialize(application, listener);
    }
}

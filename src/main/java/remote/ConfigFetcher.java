/*
 * fetch takes the Application and reports through the wrapped listener rather than by return
 * value.
 */
package remote;

import android.app.Application;

import billing.callbacks.ListenerWrapper;

/** Fetches the device identifiers and reports them to the listener. */
public interface ConfigFetcher {
    void fetch(Application application, ListenerWrapper listener);
}

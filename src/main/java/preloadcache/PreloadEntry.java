/*
 * Tracks one preload with two flags: load sets loading and clears ready before it hands the uri to
 * the loader, and markReady clears loading and records the outcome.
 */
package preloadcache;

import android.net.Uri;

import mediautil.Consumer;

/** One preloaded media item: loading while its data is fetched, ready once it can play. */
public final class PreloadEntry {
    private final Consumer loader;
    public Uri uri;
    public boolean loading;
    public boolean ready;

    /** loader starts fetching a uri's data. */
    public PreloadEntry(Consumer loader) {
        this.loader = loader;
    }

    /** Starts loading the uri, unless a load is already running. */
    public void load(Uri uri) {
        // A call made while loading is true is dropped: load(a) then load(b) with no markReady
        // between leaves uri at a and never passes b to the loader.
        if (loading) {
            return;
        }
        this.uri = uri;
        loading = true;
        ready = false;
        // The flags are set before the loader runs, so a loader that calls markReady at once
        // leaves the state that markReady set.
        loader.accept(uri);
    }

    /** A load ended; ready tells whether the item can now play. */
    public void markReady(boolean ready) {
        loading = false;
        this.ready = ready;
    }
}

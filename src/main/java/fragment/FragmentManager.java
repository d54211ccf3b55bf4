/*
 * A manager's parent, host and lifecycle dispatcher are all final and fixed at construction.
 */
package fragment;

import app.keyset.KeysetManager;

/**
 * Manages the fragments of an activity (parent null) or of a parent fragment; its lifecycle
 * dispatcher (kind 23) tells the parent's manager first, then its own callbacks.
 */
public final class FragmentManager {
    public final Fragment parent;
    public final FragmentHost host;
    public final KeysetManager lifecycleDispatcher;

    public FragmentManager(Fragment parent, FragmentHost host) {
        this.parent = parent;
        this.host = host;
        // The dispatcher is created last and given this, so parent and host are already assigned
        // if the KeysetManager constructor reads them.
        this.lifecycleDispatcher = new KeysetManager(this);
    }
}

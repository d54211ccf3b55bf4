/*
 * Keeps a fixed reference to the Holder whose session it loads into.
 */
package content;

import handle.Holder;

/** Loads into the session held by owner. */
public final class Loader {
    public final Holder owner;

    public Loader(Holder owner) {
        this.owner = owner;
    }
}

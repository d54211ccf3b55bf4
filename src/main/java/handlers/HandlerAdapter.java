/*
 * Stores the kind and the owner as given; nothing here checks that they agree.
 */
package handlers;

/** Points an engine channel binding back at its owner (kind 8: the plugin session). */
public final class HandlerAdapter {
    public final int kind;
    public final Object owner;

    public HandlerAdapter(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}

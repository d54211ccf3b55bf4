/*
 * Immutable list item pairing an int position with an optional payload; callers must handle a null
 * payload().
 */
package content;

/** A list item: its position and its payload (null when it has none). */
public final class Item {
    private final int position;
    private final Payload payload;

    public Item(int position, Payload payload) {
        this.position = position;
        this.payload = payload;
    }

    public Payload payload() {
        return payload;
    }

    public int position() {
        return position;
    }
}

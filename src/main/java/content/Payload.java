/*
 * Immutable holder of one item's text; nothing here checks it for null.
 */
package content;

/** Content shown for one list item. */
public final class Payload {
    public final String text;

    public Payload(String text) {
        this.text = text;
    }
}

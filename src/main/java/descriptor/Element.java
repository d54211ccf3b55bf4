/*
 * An iterable of values whose Descriptor exposes the element's name.
 */
package descriptor;

/** A named element holding values. */
public interface Element extends Iterable<Object> {
    interface Descriptor {
        String getName();
    }

    Descriptor descriptor();
}

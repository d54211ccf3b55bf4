/*
 * ListTransforms calls apply on every element read, with no caching.
 */
package functions;

/** A function from one value to another. */
public interface Mapper {
    Object apply(Object input);
}

/*
 * A source of objects: each call to get supplies an instance.
 */
package inject;

/** Supplies an instance on each get. */
public interface Provider {
    Object get();
}

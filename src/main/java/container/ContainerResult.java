/*
 * Immutable wrapper passing one value, of any type, onward.
 */
package container;

/** What the container extractor hands on. */
public final class ContainerResult {
    public final Object value;

    public ContainerResult(Object value) {
        this.value = value;
    }
}

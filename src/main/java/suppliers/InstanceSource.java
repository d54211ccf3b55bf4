/*
 * A provider contract with get and getDelegate, both returning plain Objects.
 */
package suppliers;

/** A provider in the component graph. */
public interface InstanceSource {
    Object get();

    Object getDelegate();
}

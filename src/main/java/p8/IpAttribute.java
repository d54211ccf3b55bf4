/*
 * A singleton key object with a fixed backendKey; INSTANCE is the only instance.
 */
package p8;

/** Subscriber attribute key for whether the backend records the IP address; backendKey is the key the backend stores it under. */
public final class IpAttribute {
    public static final IpAttribute INSTANCE = new IpAttribute();
    public final String backendKey = "$ip";

    private IpAttribute() {
    }
}

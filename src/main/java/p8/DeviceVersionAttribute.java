/*
 * A singleton key object; the private constructor keeps INSTANCE the only one, so identity
 * comparison works.
 */
package p8;

/** Subscriber attribute key for whether the backend records the device version; backendKey is the key the backend stores it under. */
public final class DeviceVersionAttribute {
    public static final DeviceVersionAttribute INSTANCE = new DeviceVersionAttribute();
    public final String backendKey = "$deviceVersion";

    private DeviceVersionAttribute() {
    }
}

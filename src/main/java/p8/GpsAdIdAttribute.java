/*
 * A singleton key object; the private constructor keeps INSTANCE the only one.
 */
package p8;

/** Subscriber attribute key for the Google advertising id; backendKey is the key the backend stores it under. */
public final class GpsAdIdAttribute {
    public static final GpsAdIdAttribute INSTANCE = new GpsAdIdAttribute();
    public final String backendKey = "$gpsAdId";

    private GpsAdIdAttribute() {
    }
}

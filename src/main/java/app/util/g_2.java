package app.util;

/** Parameters parser entry of the serialization registry, keyed by its object id a. */
public class g_2 {
    public final Object a;

    public g_2(Object objectId) {
        this.a = objectId;
    }
}

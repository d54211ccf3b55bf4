package app.util;

/** Key parser entry of the serialization registry, keyed by its object id a. */
public class w_2 {
    public final Object a;

    public w_2(Object objectId) {
        this.a = objectId;
    }
}

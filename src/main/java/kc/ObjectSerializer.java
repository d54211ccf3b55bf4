/*
 * Keeps a serial name and the annotation list used to build an object's descriptor; the list is
 * stored as given, typed as Object.
 */
package kc;

import java.util.List;

/** Serializer of an object or enum: annotations are those its descriptor is built with. */
public final class ObjectSerializer {
    public final String serialName;
    public final Object annotations;

    public ObjectSerializer(String serialName, List annotations) {
        this.serialName = serialName;
        this.annotations = annotations;
    }
}

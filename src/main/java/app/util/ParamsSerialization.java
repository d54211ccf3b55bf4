/*
 * Wraps a key template as a Serialization. The constructor is private, so instances come only from
 * create.
 */
package app.util;

import proto.KeyTemplateProto;

/** Parameters in serialized form: a key template. */
public final class ParamsSerialization implements Serialization {
    public final Object template;

    private ParamsSerialization(KeyTemplateProto template) {
        this.template = template;
    }

    public static ParamsSerialization create(KeyTemplateProto template) {
        return new ParamsSerialization(template);
    }
}

/*
 * KeyTemplateBuilder fills the package-private fields and callers read them through getters; the
 * type URL starts empty, the prefix type starts as UNKNOWN_PREFIX, and value stays null until set.
 */
package proto;

import com.google.protobuf.ByteString;

/** Key template: the parameters of a key type as type URL, serialized format and output prefix. */
public final class KeyTemplateProto {
    String typeUrl = "";
    ByteString value;
    OutputPrefixType outputPrefixType = OutputPrefixType.UNKNOWN_PREFIX;

    public static KeyTemplateBuilder newBuilder() {
        return new KeyTemplateBuilder();
    }

    public String getTypeUrl() {
        return typeUrl;
    }

    public ByteString getValue() {
        return value;
    }

    public OutputPrefixType getOutputPrefixType() {
        return outputPrefixType;
    }
}

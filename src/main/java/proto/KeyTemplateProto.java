package proto;

import com.google.crypto.tink.shaded.protobuf.g_2;

/** Key template: the parameters of a key type as type URL, serialized format and output prefix. */
public final class KeyTemplateProto {
    String typeUrl = "";
    g_2 value;
    OutputPrefixType outputPrefixType = OutputPrefixType.UNKNOWN_PREFIX;

    public static KeyTemplateBuilder newBuilder() {
        return new KeyTemplateBuilder();
    }

    public String getTypeUrl() {
        return typeUrl;
    }

    public g_2 getValue() {
        return value;
    }

    public OutputPrefixType getOutputPrefixType() {
        return outputPrefixType;
    }
}

package proto;

import com.google.crypto.tink.shaded.protobuf.g_2;

/** Builds a KeyTemplateProto; each build returns a new template. */
public final class KeyTemplateBuilder {
    private final KeyTemplateProto template = new KeyTemplateProto();

    public KeyTemplateBuilder setTypeUrl(String typeUrl) {
        template.typeUrl = typeUrl;
        return this;
    }

    public KeyTemplateBuilder setValue(g_2 value) {
        template.value = value;
        return this;
    }

    public KeyTemplateBuilder setOutputPrefixType(OutputPrefixType type) {
        template.outputPrefixType = type;
        return this;
    }

    public Object b() {
        KeyTemplateProto built = new KeyTemplateProto();
        built.typeUrl = template.typeUrl;
        built.value = template.value;
        built.outputPrefixType = template.outputPrefixType;
        return built;
    }
}

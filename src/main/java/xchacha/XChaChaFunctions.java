package xchacha;

import app.util.ParamsParsingFunction;
import app.util.ParamsSerialization;
import app.util.ParamsSerializationFunction;

import com.google.crypto.tink.proto.XChaCha20Poly1305KeyFormat;
import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

import crypto.tink.adapters.OutputPrefixMapper;

import java.security.GeneralSecurityException;

import primitives.KeyParameters;

import proto.KeyTemplateProto;

/** Serializes (kind 28) and parses (kind 29) XChaCha20-Poly1305 parameters as key templates. */
public final class XChaChaFunctions implements ParamsSerializationFunction, ParamsParsingFunction {
    private static final String TYPE_URL = "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key";
    public final int kind;

    public XChaChaFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public ParamsSerialization serializeParameters(KeyParameters parameters) throws GeneralSecurityException {
        byte[] format = XChaCha20Poly1305KeyFormat.getDefaultInstance().toByteArray();
        return ParamsSerialization.create((KeyTemplateProto) KeyTemplateProto.newBuilder().setTypeUrl(TYPE_URL)
                .setValue(h_2.e(format, 0, format.length))
                .setOutputPrefixType(OutputPrefixMapper.variantToOutputPrefixType(((ConfigRepository) parameters).variant))
                .b());
    }

    @Override
    public KeyParameters parseParameters(ParamsSerialization serialization) throws GeneralSecurityException {
        KeyTemplateProto template = (KeyTemplateProto) serialization.template;
        if (!template.getTypeUrl().equals(TYPE_URL)) {
            throw new IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters: "
                    + template.getTypeUrl());
        }
        XChaCha20Poly1305KeyFormat format;
        try {
            format = XChaCha20Poly1305KeyFormat.parseFrom(template.getValue().g(), ExtensionRegistryLite.getEmptyRegistry());
        } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Parsing XChaCha20Poly1305Parameters failed: ", e);
        }
        if (format.getVersion() != 0) {
            throw new GeneralSecurityException("Only version 0 parameters are accepted");
        }
        return new ConfigRepository(OutputPrefixMapper.outputPrefixTypeToVariant(template.getOutputPrefixType()));
    }
}

/*
 * Immutable record of one stored key. Instances come only from create, which runs the constructor
 * and then LegacyProtoKey.checkSerialization. As a result, every instance has an id requirement
 * exactly when its prefix type is not RAW. objectIdentifier is derived from the type URL, and
 * parseKey wraps it in a ConfigSource to find the parser.
 */
package registry;

import app.util.AsciiBytes;
import app.util.Serialization;

import bytes.ImmutableBytes;

import com.google.protobuf.ByteString;

import java.security.GeneralSecurityException;

import proto.KeyMaterialType;
import proto.OutputPrefixType;

/** A key as stored in a keyset: type URL, serialized key message, material type and prefix. */
public final class ProtoKeySerialization implements Serialization {
    public final String typeUrl;
    public final ByteString value;
    public final KeyMaterialType keyMaterialType;
    public final OutputPrefixType outputPrefixType;
    public final Integer idRequirement;
    /** The type URL's bytes; parsers are looked up by it. */
    public final ImmutableBytes objectIdentifier;

    /**
     * Private: only create constructs instances, so every instance has passed the id check.
     */
    private ProtoKeySerialization(String typeUrl, ByteString value, KeyMaterialType keyMaterialType,
            OutputPrefixType outputPrefixType, Integer idRequirement) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.keyMaterialType = keyMaterialType;
        this.outputPrefixType = outputPrefixType;
        this.idRequirement = idRequirement;
        this.objectIdentifier = AsciiBytes.fromPrintable(typeUrl);
    }

    public static ProtoKeySerialization create(String typeUrl, ByteString value, KeyMaterialType keyMaterialType,
            OutputPrefixType outputPrefixType, Integer idRequirement) throws GeneralSecurityException {
        ProtoKeySerialization serialization = new ProtoKeySerialization(typeUrl, value, keyMaterialType,
                outputPrefixType, idRequirement);
        // Throws for a bad prefix and id pairing before the object can escape.
        LegacyProtoKey.checkSerialization(serialization);
        return serialization;
    }
}

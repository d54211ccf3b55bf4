/*
 * Key that keeps a ProtoKeySerialization no parser handled and takes its id requirement straight
 * from it. checkSerialization is the rule that ProtoKeySerialization.create enforces.
 */
package registry;

import java.security.GeneralSecurityException;

import keys.Key;

import proto.OutputPrefixType;

/** A key no parser knows: it keeps its serialization and is served by a registered key manager. */
public final class LegacyProtoKey extends Key {
    /**
     * MutableSerializationRegistry.serializeKey returns this unchanged when no serializer is
     * registered for the class.
     */
    public final ProtoKeySerialization serialization;

    public LegacyProtoKey(ProtoKeySerialization serialization) {
        this.serialization = serialization;
    }

    /** A RAW key must carry no id; every other prefix type needs one, as its prefix holds it. */
    public static void checkSerialization(ProtoKeySerialization serialization) throws GeneralSecurityException {
        boolean raw = serialization.outputPrefixType == OutputPrefixType.RAW;
        // Example: RAW with id 5 throws the first message, and a non-RAW type with a null id
        // throws the second; RAW with null, or non-RAW with an id, passes.
        if (raw != (serialization.idRequirement == null)) {
            throw new GeneralSecurityException(raw ? "RAW keys must not have an id requirement"
                    : "Keys with output prefix type " + serialization.outputPrefixType + " need an id requirement");
        }
    }

    @Override
    public Integer getIdRequirement() {
        return serialization.idRequirement;
    }
}

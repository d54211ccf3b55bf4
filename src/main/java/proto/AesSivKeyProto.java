/*
 * Mirrors the version and raw key bytes of an AES-SIV key and converts to and from bytes through
 * Tink's protobuf AesSivKey. parseFrom copies the parsed fields into a new instance, and f
 * rebuilds a wire message from them and serializes it. A new instance holds an empty key and
 * version zero.
 */
package proto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.MessageBuilder;
import com.google.protobuf.ExtensionRegistryLite;

/** AES-SIV key message; the wire format is Tink's own AesSivKey. */
public final class AesSivKeyProto extends GeneratedMessageLite {
    private int version;
    private ByteString keyValue = ByteString.copyFrom(new byte[0], 0, 0);

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new AesSivKeyProto());
    }

    /**
     * The value is stored as given, with no null check.
     */
    public static void setKeyValue(AesSivKeyProto message, ByteString keyValue) {
        message.keyValue = keyValue;
    }

    public static AesSivKeyProto parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        try {
            com.google.crypto.tink.proto.AesSivKey wire = com.google.crypto.tink.proto.AesSivKey.parseFrom(data.toByteArray(),
                    ExtensionRegistryLite.getEmptyRegistry());
            AesSivKeyProto message = new AesSivKeyProto();
            message.version = wire.getVersion();
            // The key bytes pass through a fresh array, so the stored value is a copy independent
            // of the parsed wire message.
            byte[] key = wire.getKeyValue().toByteArray();
            message.keyValue = ByteString.copyFrom(key, 0, key.length);
            return message;
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Parse failures surface as a new InvalidProtocolBufferException wrapping the
            // original.
            throw new InvalidProtocolBufferException(e);
        }
    }

    public int getVersion() {
        return version;
    }

    public ByteString getKeyValue() {
        return keyValue;
    }

    /** The serialized message. */
    public ByteString f() {
        byte[] bytes = com.google.crypto.tink.proto.AesSivKey.newBuilder().setVersion(version)
                .setKeyValue(ByteString.copyFrom(keyValue.toByteArray())).build().toByteArray();
        return ByteString.copyFrom(bytes, 0, bytes.length);
    }
}

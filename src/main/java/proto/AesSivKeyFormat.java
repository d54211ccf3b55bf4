/*
 * Mirrors the key size and version of an AES-SIV key format and converts to and from bytes through
 * Tink's matching protobuf class. parseFrom reads bytes into a wire message and copies its two
 * fields into a new instance, while f builds a fresh wire message from the current fields and
 * serializes it. Fields never set read as zero.
 */
package proto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.MessageBuilder;
import com.google.protobuf.ExtensionRegistryLite;

/** AES-SIV key format message; the wire format is Tink's own AesSivKeyFormat. */
public final class AesSivKeyFormat extends GeneratedMessageLite {
    private int keySize;
    private int version;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new AesSivKeyFormat());
    }

    public static void setKeySize(AesSivKeyFormat message, int keySize) {
        message.keySize = keySize;
    }

    /**
     * Any parse failure is rethrown as a new InvalidProtocolBufferException that wraps the
     * original.
     */
    public static AesSivKeyFormat parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        try {
            com.google.crypto.tink.proto.AesSivKeyFormat wire = com.google.crypto.tink.proto.AesSivKeyFormat.parseFrom(
                    data.toByteArray(), ExtensionRegistryLite.getEmptyRegistry());
            AesSivKeyFormat message = new AesSivKeyFormat();
            message.keySize = wire.getKeySize();
            message.version = wire.getVersion();
            return message;
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new InvalidProtocolBufferException(e);
        }
    }

    public int getVersion() {
        return version;
    }

    public int getKeySize() {
        return keySize;
    }

    /** The serialized message. */
    public ByteString f() {
        byte[] bytes = com.google.crypto.tink.proto.AesSivKeyFormat.newBuilder().setKeySize(keySize).setVersion(version)
                .build().toByteArray();
        // copyFrom copies the array, so the returned ByteString shares no storage with the
        // serialized output.
        return ByteString.copyFrom(bytes, 0, bytes.length);
    }
}

/*
 * Mirrors the version and raw key bytes of an XChaCha20-Poly1305 key and converts to and from
 * bytes through Tink's protobuf XChaCha20Poly1305Key. parseFrom copies the parsed fields into a
 * new instance, and f builds a fresh wire message from the current fields and serializes it. A new
 * instance holds an empty key and version zero.
 */
package proto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.MessageBuilder;
import com.google.protobuf.ExtensionRegistryLite;

/** XChaCha20-Poly1305 key message; the wire format is Tink's own XChaCha20Poly1305Key. */
public final class XChaChaKeyProto extends GeneratedMessageLite {
    private int version;
    private ByteString keyValue = ByteString.copyFrom(new byte[0], 0, 0);

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new XChaChaKeyProto());
    }

    /**
     * Stores the value as given, with no null check.
     */
    public static void setKeyValue(XChaChaKeyProto message, ByteString keyValue) {
        message.keyValue = keyValue;
    }

    public static XChaChaKeyProto parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        try {
            com.google.crypto.tink.proto.XChaCha20Poly1305Key wire = com.google.crypto.tink.proto.XChaCha20Poly1305Key.parseFrom(data.toByteArray(),
                    ExtensionRegistryLite.getEmptyRegistry());
            XChaChaKeyProto message = new XChaChaKeyProto();
            message.version = wire.getVersion();
            // Copying through a new array leaves the stored key independent of the parsed wire
            // message.
            byte[] key = wire.getKeyValue().toByteArray();
            message.keyValue = ByteString.copyFrom(key, 0, key.length);
            return message;
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The parse failure is wrapped in a new InvalidProtocolBufferException and rethrown.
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
        byte[] bytes = com.google.crypto.tink.proto.XChaCha20Poly1305Key.newBuilder().setVersion(version)
                .setKeyValue(ByteString.copyFrom(keyValue.toByteArray())).build().toByteArray();
        return ByteString.copyFrom(bytes, 0, bytes.length);
    }
}

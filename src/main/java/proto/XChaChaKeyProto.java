package proto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.g_2;
import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.crypto.tink.shaded.protobuf.n_2;
import com.google.crypto.tink.shaded.protobuf.t_2;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;

/** XChaCha20-Poly1305 key message; the wire format is Tink's own XChaCha20Poly1305Key. */
public final class XChaChaKeyProto extends GeneratedMessageLite {
    private int version;
    private g_2 keyValue = h_2.e(new byte[0], 0, 0);

    public static t_2 newBuilder() {
        return new t_2(new XChaChaKeyProto());
    }

    public static void setKeyValue(XChaChaKeyProto message, g_2 keyValue) {
        message.keyValue = keyValue;
    }

    public static XChaChaKeyProto parseFrom(h_2 data, n_2 registry) throws InvalidProtocolBufferException {
        try {
            com.google.crypto.tink.proto.XChaCha20Poly1305Key wire = com.google.crypto.tink.proto.XChaCha20Poly1305Key.parseFrom(data.g(),
                    ExtensionRegistryLite.getEmptyRegistry());
            XChaChaKeyProto message = new XChaChaKeyProto();
            message.version = wire.getVersion();
            byte[] key = wire.getKeyValue().toByteArray();
            message.keyValue = h_2.e(key, 0, key.length);
            return message;
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new InvalidProtocolBufferException(e);
        }
    }

    public int getVersion() {
        return version;
    }

    public g_2 getKeyValue() {
        return keyValue;
    }

    /** The serialized message. */
    public g_2 f() {
        byte[] bytes = com.google.crypto.tink.proto.XChaCha20Poly1305Key.newBuilder().setVersion(version)
                .setKeyValue(ByteString.copyFrom(keyValue.g())).build().toByteArray();
        return h_2.e(bytes, 0, bytes.length);
    }
}

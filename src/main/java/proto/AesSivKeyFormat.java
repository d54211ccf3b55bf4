package proto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.g_2;
import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.crypto.tink.shaded.protobuf.n_2;
import com.google.crypto.tink.shaded.protobuf.t_2;
import com.google.protobuf.ExtensionRegistryLite;

/** AES-SIV key format message; the wire format is Tink's own AesSivKeyFormat. */
public final class AesSivKeyFormat extends GeneratedMessageLite {
    private int keySize;
    private int version;

    public static t_2 newBuilder() {
        return new t_2(new AesSivKeyFormat());
    }

    public static void setKeySize(AesSivKeyFormat message, int keySize) {
        message.keySize = keySize;
    }

    public static AesSivKeyFormat parseFrom(h_2 data, n_2 registry) throws InvalidProtocolBufferException {
        try {
            com.google.crypto.tink.proto.AesSivKeyFormat wire = com.google.crypto.tink.proto.AesSivKeyFormat.parseFrom(
                    data.g(), ExtensionRegistryLite.getEmptyRegistry());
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
    public g_2 f() {
        byte[] bytes = com.google.crypto.tink.proto.AesSivKeyFormat.newBuilder().setKeySize(keySize).setVersion(version)
                .build().toByteArray();
        return h_2.e(bytes, 0, bytes.length);
    }
}

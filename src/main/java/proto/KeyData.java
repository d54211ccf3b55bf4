/*
 * Holds a keyset key's type URL, serialized key and material type, defaulting to an empty URL,
 * empty bytes and UNKNOWN_KEYMATERIAL. The static setters reject null with NullPointerException,
 * and the fields change only through them, so the getters never return null.
 */
package proto;

import java.util.Objects;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.MessageBuilder;

/** Keyset key material: type URL, serialized key message and its material type. */
public final class KeyData extends GeneratedMessageLite {
    private String typeUrl = "";
    private ByteString value = ByteString.copyFrom(new byte[0], 0, 0);
    private KeyMaterialType keyMaterialType = KeyMaterialType.UNKNOWN_KEYMATERIAL;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new KeyData());
    }

    public static void setTypeUrl(KeyData message, String typeUrl) {
        message.typeUrl = Objects.requireNonNull(typeUrl);
    }

    public static void setValue(KeyData message, ByteString value) {
        message.value = Objects.requireNonNull(value);
    }

    public static void setKeyMaterialType(KeyData message, KeyMaterialType type) {
        message.keyMaterialType = Objects.requireNonNull(type);
    }

    public String getTypeUrl() {
        return typeUrl;
    }

    public ByteString getValue() {
        return value;
    }

    public KeyMaterialType getKeyMaterialType() {
        return keyMaterialType;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof KeyData)) {
            return false;
        }
        KeyData other = (KeyData) o;
        // Equal only when URL and bytes match by content and the material type is the same
        // constant; hashCode uses the same three fields, so equal objects hash alike.
        return typeUrl.equals(other.typeUrl) && value.equals(other.value) && keyMaterialType == other.keyMaterialType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(typeUrl, value, keyMaterialType);
    }
}

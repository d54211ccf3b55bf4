/*
 * Holds one keyset key: its key data, status, id and output prefix type, defaulting to
 * UNKNOWN_STATUS, id zero and UNKNOWN_PREFIX. The static setters write straight into the message
 * and reject null for the object fields with NullPointerException.
 */
package proto;

import java.util.Objects;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageBuilder;

/** One key of a keyset message: key data, status, id and output prefix type. */
public final class KeysetKey extends GeneratedMessageLite {
    private KeyData keyData;
    private KeyStatusType status = KeyStatusType.UNKNOWN_STATUS;
    private int keyId;
    private OutputPrefixType outputPrefixType = OutputPrefixType.UNKNOWN_PREFIX;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new KeysetKey());
    }

    public static void setKeyData(KeysetKey message, KeyData keyData) {
        message.keyData = Objects.requireNonNull(keyData);
    }

    public static void setStatus(KeysetKey message, KeyStatusType status) {
        message.status = Objects.requireNonNull(status);
    }

    public static void setKeyId(KeysetKey message, int keyId) {
        message.keyId = keyId;
    }

    public static void setOutputPrefixType(KeysetKey message, OutputPrefixType type) {
        message.outputPrefixType = Objects.requireNonNull(type);
    }

    /** An unset key data reads as the empty message, as in protobuf. */
    public KeyData getKeyData() {
        // Each call on an unset key returns a new empty KeyData, so use hasKeyData to tell unset
        // from set.
        return keyData != null ? keyData : new KeyData();
    }

    public boolean hasKeyData() {
        return keyData != null;
    }

    public KeyStatusType getStatus() {
        return status;
    }

    public int getKeyId() {
        return keyId;
    }

    public OutputPrefixType getOutputPrefixType() {
        return outputPrefixType;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof KeysetKey)) {
            return false;
        }
        KeysetKey other = (KeysetKey) o;
        // The raw field is compared, so a key with no key data does not equal one whose key data
        // is an empty KeyData, even though getKeyData returns equal values for both.
        return Objects.equals(keyData, other.keyData) && status == other.status && keyId == other.keyId
                && outputPrefixType == other.outputPrefixType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(keyData, status, keyId, outputPrefixType);
    }
}

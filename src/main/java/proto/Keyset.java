/*
 * Holds a keyset's primary key id and ordered key list; addKey appends, so duplicates are kept in
 * insertion order. getKeyList returns an unmodifiable view, so later additions show through it,
 * and getKey throws IndexOutOfBoundsException for an index outside zero to getKeyCount minus one.
 */
package proto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageBuilder;

/** A keyset message: its keys and the primary key id. */
public final class Keyset extends GeneratedMessageLite {
    private int primaryKeyId;
    private ArrayList<KeysetKey> keys = new ArrayList<>();

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new Keyset());
    }

    public static void addKey(Keyset message, KeysetKey key) {
        message.keys.add(key);
    }

    public static void setPrimaryKeyId(Keyset message, int id) {
        message.primaryKeyId = id;
    }

    /** The key list is copied too, so a built keyset does not change when its builder goes on. */
    @Override
    public GeneratedMessageLite copy() {
        Keyset copy = (Keyset) super.copy();
        copy.keys = new ArrayList<>(keys);
        return copy;
    }

    public int getKeyCount() {
        return keys.size();
    }

    public List<KeysetKey> getKeyList() {
        return Collections.unmodifiableList(keys);
    }

    public KeysetKey getKey(int index) {
        return keys.get(index);
    }

    public int getPrimaryKeyId() {
        return primaryKeyId;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only when the primary ids match and both lists hold equal keys in the same order.
        return o instanceof Keyset && primaryKeyId == ((Keyset) o).primaryKeyId && keys.equals(((Keyset) o).keys);
    }

    @Override
    public int hashCode() {
        // Example: primary id 2 with an empty list hashes to 31 * 2 + 1 = 63, since an empty
        // list's hash is 1.
        return 31 * primaryKeyId + keys.hashCode();
    }
}

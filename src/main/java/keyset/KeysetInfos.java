/*
 * Renders a keyset as text: the primary key id, then for each key its type URL, status, id and
 * output prefix type.
 */
package keyset;

import proto.Keyset;
import proto.KeysetKey;

/** The printable description of a keyset: ids, types, statuses and prefixes, no key material. */
public final class KeysetInfos {
    public static final int FORMAT = 0;

    private KeysetInfos() {
    }

    public static Object describe(Keyset keyset) {
        StringBuilder out = new StringBuilder("primary_key_id: ").append(keyset.getPrimaryKeyId()).append('\n');
        for (KeysetKey key : keyset.getKeyList()) {
            // Each key becomes a block such as key_info { type_url: "..." status: <status> key_id:
            // 7 output_prefix_type: <type> }, with one field per line, indented by two spaces.
            out.append("key_info {\n  type_url: \"").append(key.getKeyData().getTypeUrl())
                    .append("\"\n  status: ").append(key.getStatus())
                    .append("\n  key_id: ").append(key.getKeyId())
                    .append("\n  output_prefix_type: ").append(key.getOutputPrefixType()).append("\n}\n");
        }
        return out.toString();
    }
}
